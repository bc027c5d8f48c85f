/*
 * Fieldless Serializable class; instances carry nothing beyond their type.
 */
package com.dalsaria.yoga.provider.logic.event;

import java.io.Serializable;

public class EmptyBean implements Serializable {
}
