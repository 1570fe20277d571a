/*
 * Holds one exchange order from the order-list response together with its nested goods, as
 * Serializable beans with a getter and setter per field. OrderAdapter reads createTime, state and
 * the goods' title, price, image and type to draw a row. OrderActivity reads orderId and goodsId
 * to build a write-off request. Many nested fields are typed Object, so their values are whatever
 * the response parser yields for those keys.
 */
package com.lorromex.aijiyuan._activity._shop._order;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {

    private String createTime;
    /**
     * Nested goods. A row's title, price and image, and its type 1 or type 2 branch, all come from
     * here.
     */
    private OrderGoods goods;
    private String goodsId;
    private int goodsNum;
    private int goodsPrice;
    private int goodsType;
    /**
     * Kept as a long. OrderActivity turns it into a String with String.valueOf before sending it.
     */
    private long orderId;
    /**
     * Order state as the adapter reads it: for type 2 goods, 1 and 2 keep write-off available and
     * 3 marks it used. Other values set no label.
     */
    private int state;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public OrderGoods getGoods() {
        return goods;
    }

    public void setGoods(OrderGoods goods) {
        this.goods = goods;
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

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Goods data embedded in an order. It shares field names with GoodsDetailInfo, but several
     * fields here are typed Object instead of int or String.
     */
    public static class OrderGoods implements Serializable {

        /**
         * Each Object-typed field needs a type check or cast before use, since its runtime type
         * depends on the parser.
         */
        private Object beginTime;
        private Object content;
        private Object convertNum;
        private Object endTime;
        private String goodsId;
        private Object goodsNum;
        private int goodsPrice;
        private String goodsTitle;
        private List<String> imgList;
        private String imgUrl;
        private Object personId;
        private Object remaindNum;
        private String sponsorName;
        /**
         * Goods state, separate from the order's own state; the adapter chooses labels from the
         * order's state, not this one.
         */
        private int state;
        /**
         * Read by OrderAdapter to choose between the type 1 branch, which hides the write-off
         * button, and the type 2 branch, which shows it.
         */
        private int type;

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getConvertNum() {
            return convertNum;
        }

        public void setConvertNum(Object convertNum) {
            this.convertNum = convertNum;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public Object getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(Object goodsNum) {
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

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getPersonId() {
            return personId;
        }

        public void setPersonId(Object personId) {
            this.personId = personId;
        }

        public Object getRemaindNum() {
            return remaindNum;
        }

        public void setRemaindNum(Object remaindNum) {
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
    }
}
