/*
 * Since each path ends with '/', plain concatenation nests them: ROOT.path + APP_CRASH.path gives
 * dalsaria_yoga/crash/.
 */
package com.dalsaria.yoga.provider.dal.file;

/**
 * Directories of the app's files, relative to a storage root; each ends with a separator.
 */
public enum PathConstants {
    ROOT("dalsaria_yoga/"),
    APP_CRASH("crash/");

    public final String path;

    PathConstants(String path) {
        this.path = path;
    }
}
