package com.dalsaria.yoga.provider.dal.net.http.url;

import android.net.Uri;

import com.dalsaria.yoga.provider.util.StringUtils;

public final class CdnUrls {

    private static final String cdnHost = "media-cdn.example";

    private CdnUrls() {}

    public static String cdnPrefix() {
        return "";
    }

    public static String backupPrefix() {
        return "";
    }

    /**
     * Add cdn prefix to the url
     *
     * @param url mostly server return path
     * @return full cdn path
     */
    public static String addCdnPrefix(String url) {
        // url must not be null, because contains would throw on it.
        String prefix = cdnPrefix();
        // The prefix is checked anywhere in the url, not just at the start. A url that already
        // carries it is returned as is, so applying this twice does not double it.
        if (!url.contains(prefix)) {
            url = prefix + url;
        }
        return url;
    }


    /**
     * Add backup cdn prefix to the url
     *
     * @param url mostly server return path
     * @return full cdn path
     */
    public static String addBackupPrefix(String url) {
        String prefix = backupPrefix();
        if (!url.contains(prefix)) {
            url = prefix + url;
        }
        return url;
    }

    /**
     * Check if the url is a cdn url
     *
     * @param url The url you want to test
     * @return true if the url's host is the cdn host, false otherwise
     */
    public static boolean isCdnUrl(String url) {
        if (url != null) {
            // A server-relative path has no host, so it is rejected before parsing.
            if (url.startsWith("/")) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // The host is matched with contains, not equals, so any host that includes cdnHost
            // counts as well. For example, both "a.media-cdn.example" and "media-cdn.example.org"
            // match.
            if (!StringUtils.isEmpty(host) && host.contains(cdnHost)) {
                return true;
            }
        }
        return false;
    }

}
