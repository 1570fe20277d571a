/*
 * Holds one shop product from the goods list, including a display price that falls back from one
 * price field to another. GoodsListAdapter reads the title, cover, both prices and the view count
 * for each row. GoodsListFragment passes the URL, id and goosdSource to openGoods on tap.
 * getItemType always returns 1, but GoodsListAdapter overrides view type selection once it has
 * rows, so this value does not pick the layout then.
 */
package com.lorromex.aijiyuan._fragment._goods;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GoodsItem implements Serializable, MultiItemEntity {

    private String goodsTitle;
    private String goodsUrl;
    /**
     * Read by openGoods: 1 tries an installed app's URI scheme before falling back to the web
     * page, 2 opens the web page, and any other value opens nothing.
     */
    private int goosdSource;
    private String goodsDesc;
    private String goodsPrice;
    private int objectOrder;
    private String price;
    private String coverUrl;
    private String goodsId;
    private int goodsState;

    /**
     * viewNum is the count that GoodsListAdapter shows on each row.
     */
    private int viewNum;
    private int viewNumReal;

    private String adminId;
    private String createTime;

    public String getAdminId() {
        return adminId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Returns goodsPrice unless it is null, empty or exactly "0", in which case it returns price.
     * For example, goodsPrice "0" with price "59.9" yields "59.9", while "0.0" is kept because
     * only the exact string "0" is skipped. Returns null if both fields are unset.
     */
    public String getGoodsPrice() {
        if (!TextUtils.isEmpty(goodsPrice) && !goodsPrice.equals("0")) {
            return goodsPrice;
        }
        return price;
    }

    public int getGoodsState() {
        return goodsState;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public int getGoosdSource() {
        return goosdSource;
    }

    public int getObjectOrder() {
        return objectOrder;
    }

    public String getPrice() {
        return price;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getViewNumReal() {
        return viewNumReal;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsState(int goodsState) {
        this.goodsState = goodsState;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setGoosdSource(int goosdSource) {
        this.goosdSource = goosdSource;
    }

    public void setObjectOrder(int objectOrder) {
        this.objectOrder = objectOrder;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewNumReal(int viewNumReal) {
        this.viewNumReal = viewNumReal;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
