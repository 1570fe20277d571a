package com.wrq.library.net;

/**
 * Address of the server, a setting: the system property aijiyuan.server (default a server on this
 * machine). HOST ends with a slash; BASE_URL is the same address without it.
 */
public final class ApiConfig {

    public static final String HOST = withSlash(System.getProperty("aijiyuan.server", "http://127.0.0.1:8080/"));
    public static final String BASE_URL = HOST.substring(0, HOST.length() - 1);

    private ApiConfig() {
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
