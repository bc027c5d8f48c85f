package com.dalsaria.yoga.dal.http.pojo;

import java.io.Serializable;

/**
 * An entry of the membership list's "product" array; no screen reads its fields.
 */
public class Exchange implements Serializable {
}
