/*
 * Holds no state, so instances differ only by type and serialize without fields.
 */
package com.dalsaria.yoga.provider.logic.event;

import java.io.Serializable;

public class BeanPlaceholder implements Serializable {
}
