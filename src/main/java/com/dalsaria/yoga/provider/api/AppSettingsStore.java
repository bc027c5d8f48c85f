package com.dalsaria.yoga.provider.api;

/**
 * Each stored value has a getter and a saver.
 */
public interface AppSettingsStore {

    void savePlayerType(int playerType);

    void saveToken(String token);

    void saveUniqueCode(String uniqueCode);

    void saveSplashUrl(String splashUrl);

    String getSplashUrl();

    String getToken();

    String getUniqueCode();

    int getPlayerType();
}
