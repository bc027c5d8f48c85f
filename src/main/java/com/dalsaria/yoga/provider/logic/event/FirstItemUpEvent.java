package com.dalsaria.yoga.provider.logic.event;

/**
 * An event without data, sent through the EventBus.
 */
public class FirstItemUpEvent {
}
