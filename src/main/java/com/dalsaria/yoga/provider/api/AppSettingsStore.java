package com.dalsaria.yoga.provider.api;

/**
 * Every save has a matching getter except saveToken; getDeviceId has no saver.
 */
public interface AppSettingsStore {

    void saveVersionCode(int versionCode);

    void saveToken(String token);

    void saveUserId(String userId);

    void saveAccount(String account);

    String getDeviceId();

    String getUserId();

    String getAccount();

    int getVersionCode();
}
