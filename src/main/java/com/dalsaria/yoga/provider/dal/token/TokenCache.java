package com.dalsaria.yoga.provider.dal.token;

/**
 * The current user's token cache, keyed by a hash of the token.
 */
public interface TokenCache {
}
