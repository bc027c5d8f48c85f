package com.dalsaria.yoga.provider.domain.event;

/**
 * An event without data, sent through the EventBus.
 */
public class TrainingStartEvent {
}
