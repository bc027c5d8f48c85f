/*
 * Keeps the key given at construction in a final field and nothing else.
 */
package com.dalsaria.yoga.provider.dal.token;

public class TokenCacheImpl implements TokenCache {

    private final String key;

    public TokenCacheImpl(String key) {
        this.key = key;
    }
}
