/*
 * Holds one shop item's detail as returned by the goods-detail request, with a getter and setter
 * for each field and no logic of its own. GoodsDetailActivity reads the title, price, remaindNum,
 * sponsorName, personNum and imgList. It uses them to fill the screen and to decide whether
 * exchange is allowed.
 */
package com.lorromex.aijiyuan._activity._shop._detail;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailInfo implements Serializable {

    private String beginTime;
    /**
     * Typed as Object, so it holds whatever the response parser produces for this key. A caller
     * must check its type before using it.
     */
    private Object content;
    private int convertNum;
    private String endTime;
    private String goodsId;
    private int goodsNum;
    /**
     * Price in points. It is compared with the user's balance, and only a value above the balance
     * blocks exchange.
     */
    private int goodsPrice;
    private String goodsTitle;
    private String imgUrl;
    private int maxCovert;
    private int maxNum;
    /**
     * A value of 0 or below disables the convert button, but only after the stock and price checks
     * have both passed.
     */
    private int personNum;
    /**
     * A value of 0 or below disables the convert button ahead of every other check. It is also
     * shown after the remaining-count label.
     */
    private int remaindNum;
    private String sponsorName;
    private int state;
    private int type;
    /**
     * Passed as it is to the banner, which loads each string through BannerImageLoader as one
     * slide.
     */
    private List<String> imgList;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public int getConvertNum() {
        return convertNum;
    }

    public void setConvertNum(int convertNum) {
        this.convertNum = convertNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getRemaindNum() {
        return remaindNum;
    }

    public void setRemaindNum(int remaindNum) {
        this.remaindNum = remaindNum;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
