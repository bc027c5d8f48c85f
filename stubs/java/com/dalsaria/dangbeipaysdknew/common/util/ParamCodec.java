/*
 * encode and decode pass null through, and decode trims its input before decoding.
 */
package com.dalsaria.dangbeipaysdknew.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for the parameter encoding of the maker's payment library: the payment screen encodes
 * what it sends to the payment service with it and decodes the fields it reads back. Here it is
 * URL-safe Base64 of the UTF-8 text, the same encoding the stand-in server (stubs/server) uses.
 */
public class ParamCodec {

    public static String encode(String value) {
        return value == null ? null
                : Base64.getUrlEncoder().withoutPadding().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /** Text that is not in this encoding comes back unchanged. */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(value.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
