/*
 * Holds the summary, title and link used when sharing an article, each with a plain getter and
 * setter and no validation, so any field never set stays null. Being Serializable lets it travel
 * as an Intent or Bundle extra.
 */
package com.lorromex.aijiyuan._activity._news._details;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String shareSummary;
    private String shareTitle;
    private String shareUrl;

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
