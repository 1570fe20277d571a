package com.lorromex.aijiyuan._fragment._mine;

/**
 * A link the server hands out (banner, shop, task or shared-link target), opened in the web screen.
 */
public class BannerItem {

    private String url;

    public String getUrl() {
        return url;
    }
}
