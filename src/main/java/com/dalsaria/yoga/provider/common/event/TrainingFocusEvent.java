package com.dalsaria.yoga.provider.common.event;

/**
 * An event without data, sent through the EventBus.
 */
public class TrainingFocusEvent {
}
