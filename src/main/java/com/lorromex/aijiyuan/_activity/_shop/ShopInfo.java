/*
 * Response model for the shop request, which ShopPresenter hands to ShopActivity. ShopActivity
 * reads integralNum for the header and for goods detail launches, turns bannerList into banner
 * images and click targets by position, and gives hot to the grid adapter. The nested BannerItem
 * and HotGoods hold one slide and one grid cell each. All are Serializable with plain accessors.
 */
package com.lorromex.aijiyuan._activity._shop;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {

    /**
     * Shown in the header as text and passed along with every GoodsDetailActivity launch from this
     * screen.
     */
    private int integralNum;
    private String checkIn;
    private String turntable;
    /**
     * Order matters: setupBanner builds image i from element i, and OnBannerClick uses the same
     * index to choose the click target.
     */
    private List<BannerItem> bannerList;
    /**
     * Handed to ShopAdapter as the grid rows in showShopInfo.
     */
    private List<HotGoods> hot;

    /**
     * Returns the stored list itself; setupBanner loops over it, so it needs a non-null value.
     */
    public List<BannerItem> getBannerList() {
        return bannerList;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getTurntable() {
        return turntable;
    }


    public List<HotGoods> getHot() {
        return hot;
    }

    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setTurntable(String turntable) {
        this.turntable = turntable;
    }



    public void setHot(List<HotGoods> hot) {
        this.hot = hot;
    }

    /**
     * One banner slide, with bannerUrl as the image and type deciding what a tap opens.
     */
    public static class BannerItem implements Serializable {

        private String bannerUrl;
        private String bannerLink;
        private String bannerId;
        /**
         * When this is 1, a tap opens the goods detail for goodsId; any other value opens
         * bannerLink in a web page.
         */
        private int type;
        /**
         * Read only for banners whose type is 1.
         */
        private String goodsId;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getBannerLink() {
            return bannerLink;
        }

        public void setBannerLink(String bannerLink) {
            this.bannerLink = bannerLink;
        }

        public String getBannerId() {
            return bannerId;
        }

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }

    /**
     * One grid cell in the shop list, rendered by ShopAdapter.convert.
     */
    public static class HotGoods implements Serializable{

        /**
         * Loaded into the cell's picture view.
         */
        private String imgUrl;
        /**
         * Passed to GoodsDetailActivity when the cell is tapped.
         */
        private String goodsId;
        private String goodsTitle;
        /**
         * Shown as the number followed by a fixed suffix.
         */
        private int goodsPrice;
        private int goodsNum;
        /**
         * Zero or below shows the convert button in its sold-out state; above zero restores the
         * layout's default look.
         */
        private int remaindNum;
        private String beginTime;
        private String endTime;
        private int maxCovert;
        private int maxNum;
        private int convertNum;
        private String sponsorName;
        private int type;
        private List<String> imgList;
        private List<String> resourcesList;

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public List<String> getResourcesList() {
            return resourcesList;
        }

        public void setResourcesList(List<String> resourcesList) {
            this.resourcesList = resourcesList;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getRemaindNum() {
            return remaindNum;
        }

        public void setRemaindNum(int remaindNum) {
            this.remaindNum = remaindNum;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getMaxCovert() {
            return maxCovert;
        }

        public void setMaxCovert(int maxCovert) {
            this.maxCovert = maxCovert;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public int getConvertNum() {
            return convertNum;
        }

        public void setConvertNum(int convertNum) {
            this.convertNum = convertNum;
        }

        public String getSponsorName() {
            return sponsorName;
        }

        public void setSponsorName(String sponsorName) {
            this.sponsorName = sponsorName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
