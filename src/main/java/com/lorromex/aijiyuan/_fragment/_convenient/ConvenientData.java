/*
 * Holds the convenience page response: banner image URLs, banner entries with their click targets,
 * and titled sections of link items. CoverJump feeds the banner widget through its BannerItem
 * methods, GroupSection feeds ConvenientAdapter rows, and GroupItem feeds the inner grid cells.
 * The flag fields arrive as ints and are exposed as booleans, true only when the value is 1.
 */
package com.lorromex.aijiyuan._fragment._convenient;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.wrq.library.widget.WBanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConvenientData implements Serializable {

    private List<String> cover;
    private List<CoverJump> coverJump;
    private List<GroupSection> group;

    public List<String> getCover() {
        return cover;
    }

    /**
     * Returns a new empty list when the field is null, so callers can call size() without a null
     * check. Adding to that empty list does not change this object.
     */
    public List<CoverJump> getCoverJump() {
        return coverJump == null ? new ArrayList<>() : coverJump;
    }

    /**
     * Uses the same null fallback as getCoverJump; ConvenientFragment passes the result straight
     * to setListData.
     */
    public List<GroupSection> getGroup() {
        return group == null ? new ArrayList<>() : group;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    public void setCoverJump(List<CoverJump> coverJump) {
        this.coverJump = coverJump;
    }

    public void setGroup(List<GroupSection> group) {
        this.group = group;
    }

    public static class CoverJump implements Serializable, WBanner.BannerItem {

        private String bannerUrl;
        private String linkUrl;
        private int needLogin;
        /**
         * Defaults to 1, so an entry that never has this value set reads as true from
         * getSmrzState.
         */
        private int smrzState = 1;

        @Override
        public String getBannerTitle() {
            // No title is supplied for any banner entry; only the image is used.
            return "";
        }

        @Override
        public String getBannerImg() {
            // Banner image source; it is the same field that getBannerUrl returns.
            return bannerUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * True only for the value 1; 0, 2 or any other number reads as false.
         */
        public boolean getNeedLogin() {
            return needLogin == 1;
        }

        public boolean getSmrzState() {
            return smrzState == 1;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setNeedLogin(int needLogin) {
            this.needLogin = needLogin;
        }

        public void setSmrzState(int smrzState) {
            this.smrzState = smrzState;
        }
    }

    public static class GroupSection implements Serializable {

        private String title;
        private List<GroupItem> list;

        /**
         * Unlike the outer getters, this returns null when the list is absent, and
         * ConvenientAdapter passes it to the inner adapter as it is.
         */
        public List<GroupItem> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<GroupItem> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class GroupItem implements Serializable, MultiItemEntity {

            private String img;
            private String url;
            private String title;
            private int needLogin;
            /**
             * Defaults to 1, as in CoverJump, so an unset value reads as true.
             */
            private int smrzState = 1;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean getNeedLogin() {
                return needLogin == 1;
            }

            public boolean getSmrzState() {
                return smrzState == 1;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setNeedLogin(int needLogin) {
                this.needLogin = needLogin;
            }

            public void setSmrzState(int smrzState) {
                this.smrzState = smrzState;
            }

            @Override
            public int getItemType() {
                // Every item reports type 1, a single view type.
                return 1;
            }
        }
    }
}
