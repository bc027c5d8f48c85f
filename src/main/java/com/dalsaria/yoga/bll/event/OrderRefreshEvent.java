package com.dalsaria.yoga.bll.event;

/**
 * An event without data, sent through the EventBus.
 */
public class OrderRefreshEvent {
}
