/*
 * Serializable data for the splash screen: the image URL, an optional jump URL, and an optional
 * TopicStyle of theme settings. LauncherPresenter hands the object to the view and copies the
 * TopicStyle fields into preferences.
 */
package com.lorromex.aijiyuan._activity._launcher;

import android.text.TextUtils;

import java.io.Serializable;

public class LauncherInfo implements Serializable {

    /**
     * Returned unchanged by getImgUrl, unlike jumpUrl, which is normalised.
     */
    private String imgUrl;

    private String jumpUrl;

    /**
     * May be absent; LauncherPresenter then clears every stored theme key.
     */
    private TopicStyle topic;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * A null or empty jumpUrl comes back as "", so callers can call isEmpty without checking for
     * null.
     */
    public String getJumpUrl() {
        if (TextUtils.isEmpty(jumpUrl)) {
            return "";
        }
        return jumpUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public TopicStyle getTopic() {
        return topic;
    }

    public void setTopic(TopicStyle topic) {
        this.topic = topic;
    }

    /**
     * Theme settings: five bottom navigation icons, their selected versions, two top icons, and a
     * gray flag stored as an int.
     */
    public static class TopicStyle implements Serializable {

        /**
         * 底部导航图标1
         */
        private String bottom1;
        /**
         * 底部导航图标2
         */
        private String bottom2;
        /**
         * 底部导航图标3
         */
        private String bottom3;
        /**
         * 底部导航图标4
         */
        private String bottom4;
        /**
         * 底部导航图标5
         */
        private String bottom5;
        /**
         * 底部导航选中图标1
         */
        private String bottom1_check;
        /**
         * 底部导航选中图标2
         */
        private String bottom2_check;
        /**
         * 底部导航选中图标3
         */
        private String bottom3_check;
        /**
         * 底部导航选中图标4
         */
        private String bottom4_check;
        /**
         * 底部导航选中图标5
         */
        private String bottom5_check;
        /**
         * 是否黑白模块：1是0否
         */
        private int isBlack;
        /**
         * 左上角图标
         */
        private String topLeft;
        /**
         * 顶部导航图标
         */
        private String topNav;

        public String getBottom1() {
            return bottom1;
        }

        public String getBottom1_check() {
            return bottom1_check;
        }

        public String getBottom2() {
            return bottom2;
        }

        public String getBottom2_check() {
            return bottom2_check;
        }

        public String getBottom3() {
            return bottom3;
        }

        public String getBottom3_check() {
            return bottom3_check;
        }

        public String getBottom4() {
            return bottom4;
        }

        public String getBottom4_check() {
            return bottom4_check;
        }

        public String getBottom5() {
            return bottom5;
        }

        public String getBottom5_check() {
            return bottom5_check;
        }

        /**
         * Only the value 1 maps to true; 0, a missing value (which defaults to 0), and any other
         * number such as 2 all give false.
         */
        public boolean getIsBlack() {
            return isBlack == 1;
        }

        public String getTopLeft() {
            return topLeft;
        }

        public String getTopNav() {
            return topNav;
        }

        public void setBottom1(String bottom1) {
            this.bottom1 = bottom1;
        }

        public void setBottom1_check(String bottom1_check) {
            this.bottom1_check = bottom1_check;
        }

        public void setBottom2(String bottom2) {
            this.bottom2 = bottom2;
        }

        public void setBottom2_check(String bottom2_check) {
            this.bottom2_check = bottom2_check;
        }

        public void setBottom3(String bottom3) {
            this.bottom3 = bottom3;
        }

        public void setBottom3_check(String bottom3_check) {
            this.bottom3_check = bottom3_check;
        }

        public void setBottom4(String bottom4) {
            this.bottom4 = bottom4;
        }

        public void setBottom4_check(String bottom4_check) {
            this.bottom4_check = bottom4_check;
        }

        public void setBottom5(String bottom5) {
            this.bottom5 = bottom5;
        }

        public void setBottom5_check(String bottom5_check) {
            this.bottom5_check = bottom5_check;
        }

        /**
         * The raw int is stored as it is; conversion to boolean happens only in getIsBlack.
         */
        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }

        public void setTopLeft(String topLeft) {
            this.topLeft = topLeft;
        }

        public void setTopNav(String topNav) {
            this.topNav = topNav;
        }
    }
}
