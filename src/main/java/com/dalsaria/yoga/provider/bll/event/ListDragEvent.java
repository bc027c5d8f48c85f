package com.dalsaria.yoga.provider.bll.event;

/**
 * An event without data, sent through the EventBus.
 */
public class ListDragEvent {
}
