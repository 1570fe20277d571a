/*
 * Serializable model holding an integral count and a list of goods entries, with plain getters and
 * setters and no validation. Goods has the same listing fields as ShopInfo.HotGoods plus content,
 * state and personId, and has no resourcesList.
 */
package com.lorromex.aijiyuan._activity._shop;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object only succeeds if the stored List implementation and every
 * Goods in it are serializable as well.
 */
public class ShopData implements Serializable {

    private int integralNum;
    private List<Goods> goodsList;

    /**
     * Returns 0 if the value was never set, since that is the int field's default.
     */
    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it change this
     * object; it is null until set.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * A static nested class, so it holds no reference to an outer ShopData and can be serialized
     * on its own.
     */
    public static class Goods implements Serializable{

        private String imgUrl;
        private String goodsId;
        private String goodsTitle;
        private int goodsPrice;
        private int goodsNum;
        /**
         * In ShopAdapter the field with this name on ShopInfo.HotGoods marks an item as sold out
         * when it is zero or below.
         */
        private int remaindNum;
        /**
         * This field and endTime are raw strings; no parsing or format check happens in this
         * class.
         */
        private String beginTime;
        private String endTime;
        private int maxCovert;
        private int maxNum;
        private int convertNum;
        private String sponsorName;
        private String content;
        /**
         * Stored and returned by reference, like goodsList.
         */
        private List<String> imgList;
        private int type;
        private int state;
        /**
         * Typed as Object, so serializing a Goods throws NotSerializableException if this field
         * holds a value that does not implement Serializable.
         */
        private Object personId;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getPersonId() {
            return personId;
        }

        public void setPersonId(Object personId) {
            this.personId = personId;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
