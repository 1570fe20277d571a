package com.lorromex.aijiyuan._fragment._homepage;

import java.io.Serializable;

/**
 * Holds one home tab's settings as returned by the categories request. pageClass picks the page
 * type in HomepageFragment.fillFragments, pageName is the tab label, pageId feeds some page
 * constructors, and url is read for web pages.
 */
public class PageConfig implements Serializable {

    /**
     * A value that fillFragments does not handle produces neither a page nor a tab.
     */
    private int pageClass;
    private String pageId;
    private String pageName;
    private int pageType;
    private String url;

    public int getPageClass() {
        return pageClass;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public int getPageType() {
        return pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setPageClass(int pageClass) {
        this.pageClass = pageClass;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
