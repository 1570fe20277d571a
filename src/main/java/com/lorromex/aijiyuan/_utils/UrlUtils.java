/*
 * Builds absolute URLs by joining a relative path to the API host and appending the current user's
 * personId as a query parameter.
 */
package com.lorromex.aijiyuan._utils;

import com.wrq.library.base.BaseApplication;
import com.wrq.library.net.ApiConfig;

public class UrlUtils {

    public static String BASE_URL = ApiConfig.HOST;

    /**
     * 构建一个库中的url
     */
    public static String buildLibraryUrl(String url) {
        String host = ApiConfig.HOST;
        // The host's last character is dropped, so a host ending in "/" joined with a path that
        // starts with "/" gives a single slash.
        String s = host.substring(0, host.length() - 1) + url;
        // personId joins with "&" when a query string already exists and starts one otherwise:
        // "/a?x=1" gets "&personId=…", while "/a" gets "?personId=…".
        if (s.contains("?")) {
            s += "&personId=" + BaseApplication.getPersonId();
        } else {
            s += "?personId=" + BaseApplication.getPersonId();
        }
        return s;
    }

    /**
     * 构建一个h5 url
     */
    public static String buildUrl(String url) {
        // Works like buildLibraryUrl, except that it reads the public, non-final BASE_URL, so
        // reassigning that field changes the result.
        String host = BASE_URL;
        String s = host.substring(0, host.length() - 1) + url;
        if (s.contains("?")) {
            s += "&personId=" + BaseApplication.getPersonId();
        } else {
            s += "?personId=" + BaseApplication.getPersonId();
        }
        return s;
    }
}
