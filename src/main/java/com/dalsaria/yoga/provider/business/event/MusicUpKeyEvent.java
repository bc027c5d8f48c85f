package com.dalsaria.yoga.provider.business.event;

/**
 * An event without data, sent through the EventBus.
 */
public class MusicUpKeyEvent {
}
