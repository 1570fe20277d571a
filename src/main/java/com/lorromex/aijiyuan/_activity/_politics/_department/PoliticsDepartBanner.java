/*
 * Holds one banner entry for the department header: imgUrl is what WBanner displays through
 * getBannerImg, and hrefUrl is the page opened when the banner is tapped.
 */
package com.lorromex.aijiyuan._activity._politics._department;

import com.wrq.library.widget.WBanner;

import java.io.Serializable;

public class PoliticsDepartBanner implements Serializable, WBanner.BannerItem {

    private String hrefUrl;
    private String imgUrl;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getBannerImg() {
        return imgUrl;
    }

    /**
     * Always empty, so banners carry no title.
     */
    @Override
    public String getBannerTitle() {
        return "";
    }

}
