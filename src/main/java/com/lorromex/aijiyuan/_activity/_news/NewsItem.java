/*
 * Holds one news-feed entry and works out how it is shown. getItemType maps the numeric moduleId
 * to one of the NEWS_* row types, using showType or photoNum for some modules, so those three
 * fields decide the row layout. The same object also feeds a banner through getBannerTitle and
 * getBannerImg and a marquee through marqueeMessage, and these read the raw articleTitle and cover
 * fields. Many text and image getters fall back to a sibling field when their own is empty, so the
 * displayed value may come from a different field than the one that was set. An item can nest
 * further items in zoneArticleList.
 */
package com.lorromex.aijiyuan._activity._news;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasItem;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.sunfusheng.marqueeview.IMarqueeItem;
import com.wrq.library.log.Logger;
import com.wrq.library.util.DateUtils;
import com.wrq.library.widget.WBanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable covers every field, so covers, recommendList, photo and zoneArticleList are written
 * along with their elements; FocusUser and AtlasItem.AtlasPhoto must be serializable too, or
 * writing an item fails.
 */
public class NewsItem implements Serializable, MultiItemEntity, WBanner.BannerItem, IMarqueeItem {

    /**
     * Row type for moduleId 7. getItemType returns only these constants, and MultiItemEntity hands
     * the value to the adapter as the view type, so two constants must never share a number.
     */
    public static final int NEWS_LINK = 999;

    /**
     * 专属区域
     */
    public static final int NEWS_SPECIAL_AREA = 998;

    /**
     * 视频推荐
     */
    public static final int NEWS_VIDEO_RECOMMEND = 997;

    /**
     * 推荐关注样式
     */
    public static final int NEWS_RECOMMEND_USER = 995;

    /**
     * 文章列表——视频
     */
    public static final int NEWS_VIDEO = 994;

    /**
     * 文章列表——三图
     */
    public static final int NEWS_THREE_PHOTO = 993;

    /**
     * 文章列表——文字
     */
    public static final int NEWS_TEXT = 990;

    /**
     * 文章列表——单图
     */
    public static final int NEWS_ONE_PHOTO = 991;

    /**
     * 文章列表的大图
     */
    public static final int NEWS_BIG_PHOTO = 666;

    /**
     * 电视直播
     */
    public static final int NEWS_TV_LIVE = 1002;

    /**
     * 广播直播
     */
    public static final int NEWS_BROADCAST_LIVE = 1003;

    /**
     * 现场直播
     */
    public static final int NEWS_SCENE_LIVE = 1004;

    /**
     * 投票
     */
    public static final int NEWS_VOTE = 1005;

    /**
     * 我要参加
     */
    public static final int NEWS_JOIN = 1006;

    /**
     * 回答问题
     */
    public static final int NEWS_ANSWER = 1007;

    /**
     * 提问吧
     */
    public static final int NEWS_ASK_BAR = 1008;

    /**
     * 图集——少于3张图
     */
    public static final int NEWS_ATLAS_ONE_PHOTO = 1009;
    /**
     * 图集——3张及以上
     */
    public static final int NEWS_ATLAS_THREE_PHOTO = 1010;

    /**
     * 商品样式
     */
    public static final int NEWS_SHOP_GOODS = 1011;

    /**
     * 商品列表样式
     */
    public static final int NEWS_SHOP_GOODS_LIST = 1012;

    /**
     * 小程序
     */
    public static final int NEWS_APPLET = 1013;

    /**
     * 标题
     */
    private String title = "";

    /**
     * 文章标题
     */
    private String articleTitle = "";

    /**
     * 封面地址列表
     */
    private List<String> covers = new ArrayList<>();

    /**
     * Single cover address. getCover prefers it over the first entry of covers, getTopCover
     * prefers covers, and getBannerImg returns it with no fallback at all.
     */
    private String cover = "";

    /**
     * 文章链接
     */
    private String articleUrl;

    /**
     * 文章id
     */
    private String articleId;

    /**
     * 来源
     */
    private int origin;

    /**
     * 是否关注
     */
    private int isAttention;

    /**
     * 是否收藏
     */
    private int isCollection;

    /**
     * 是否评论
     */
    private int isComment;

    /**
     * 是否热门
     */
    private int isHot;

    /**
     * 是否订阅
     */
    private int isSub;

    /**
     * 是否置顶
     */
    private int isTop;

    /**
     * 模块id，决定列表样式
     */
    private String moduleId;

    /**
     * ios原生跳转地址
     */
    private String iosUrl;

    /**
     * android原生跳转地址
     */
    private String androidUrl;

    /**
     * 图片前缀
     */
    private String imgPrefix;

    /**
     * 发布人头像
     */
    private String headPath;

    /**
     * 发布人id
     */
    private String publishId;

    /**
     * 发布人名称
     */
    private String publishName;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 播放量
     */
    private int playNum;

    /**
     * 展示样式
     */
    private int showType;

    /**
     * 用户Id
     */
    private String userId;

    /**
     * 资讯类型
     */
    private String infoType;

    /**
     * 文章内容
     */
    private String content;

    /**
     * 简介
     */
    private String summary;

    /**
     * 类型
     */
    private int type;

    /**
     * 关注(推荐人)列表
     */
    private List<FocusUser> recommendList;

    /**
     * 拒绝理由
     */
    private String failReason;

    /**
     * 审核状态
     */
    private int state;

    /**
     * 价格
     */
    private String price;

    /**
     * 商品价格
     */
    private String goodsPrice;

    /**
     * Only getField and setField touch this value; nothing else in the class reads it.
     */
    private String field;

    /**
     * 图集
     */
    private List<AtlasItem.AtlasPhoto> photo;

    /**
     * 图集的个数
     */
    private int photoNum;

    /**
     * 专属区域文章列表
     */
    private List<NewsItem> zoneArticleList;

    /**
     * Picks the row type from moduleId. Modules 8, 9 and 11 to 15 switch to NEWS_BIG_PHOTO when
     * showType is 1 and otherwise keep their own type, while modules 2 and 4 pair showType with
     * other types. For example, moduleId "4" with showType 2 gives NEWS_VIDEO_RECOMMEND (997), and
     * with any other showType it gives NEWS_VIDEO (994).
     */
    @Override
    public int getItemType() {
        // Integer.valueOf throws NumberFormatException when moduleId is not a decimal integer,
        // such as "2a". An empty or null moduleId never reaches here as is, because getModuleId
        // turns it into "1".
        switch (Integer.valueOf(getModuleId())) {
            case 2:
                return showType == 1 ? NEWS_BIG_PHOTO : NEWS_ONE_PHOTO;
            case 3:
                return NEWS_THREE_PHOTO;
            case 4:
                return showType == 2 ? NEWS_VIDEO_RECOMMEND : NEWS_VIDEO;
            case 5:
                return NEWS_RECOMMEND_USER;
            case 6:
                return NEWS_SPECIAL_AREA;
            case 7:
                return NEWS_LINK;
            case 8:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_TV_LIVE;
            case 9:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_BROADCAST_LIVE;
            case 11:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_SCENE_LIVE;
            case 12:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_VOTE;
            case 13:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_JOIN;
            case 14:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_ANSWER;
            case 15:
                if (showType == 1){
                    return NEWS_BIG_PHOTO;
                }
                return NEWS_ASK_BAR;
            case 16:
                // The atlas layout depends on photoNum, not on the size of the photo list:
                // photoNum 2 gives NEWS_ATLAS_ONE_PHOTO (1009), and 3 or more gives
                // NEWS_ATLAS_THREE_PHOTO (1010).
                if (photoNum < 3) {
                    return NEWS_ATLAS_ONE_PHOTO;
                }
                return NEWS_ATLAS_THREE_PHOTO;
            case 17:
                return NEWS_SHOP_GOODS;
            case 18:
                return NEWS_SHOP_GOODS_LIST;
            case 19:
                return NEWS_APPLET;
            // Reached for moduleId 1, including the "1" substituted for an empty id, for 10, which
            // has no case, and for any other unlisted number; all of these render as NEWS_TEXT.
            default:
                return NEWS_TEXT;
        }
    }

    /**
     * Returns title, or articleTitle when title is empty. getArticleTitle uses the reverse
     * preference, so the two getters agree only when one field is empty or both hold the same
     * text.
     */
    public String getTitle() {
        if (title.isEmpty()) {
            return articleTitle;
        }
        return title;
    }

    /**
     * Falls back to the first element of covers only when cover is empty and covers has at least
     * one entry; when both are empty it returns the empty cover.
     */
    public String getCover() {
        if (cover.isEmpty() && !covers.isEmpty()) {
            return covers.get(0);
        }
        return cover;
    }

    /**
     * Reads the raw articleTitle, not getArticleTitle, so an item with only title set shows an
     * empty banner title.
     */
    @Override
    public String getBannerTitle() {
        return articleTitle;
    }

    /**
     * Unlike getCover, there is no fallback to covers, so an item with only covers set yields an
     * empty banner image.
     */
    @Override
    public String getBannerImg() {
        return cover;
    }

    /**
     * Falls through summary, then content, then articleTitle, then title. For example, with
     * summary and content empty and articleTitle "A", it returns "A".
     */
    public String getSummary() {
        if (TextUtils.isEmpty(summary)) {
            return getContent();
        }
        return summary;
    }

    public String getArticleTitle() {
        if (articleTitle.isEmpty()) return title;
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getOrigin() {
        return origin;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsSub() {
        return isSub;
    }

    public int getIsTop() {
        return isTop;
    }

    public List<String> getCovers() {
        return covers;
    }

    /**
     * covers must not be null, because getCover calls isEmpty on it and getTopCover calls size on
     * it.
     */
    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    /**
     * cover must not be null, since getCover calls isEmpty on it.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * An empty or null moduleId logs a warning and reports "1", which getItemType maps to
     * NEWS_TEXT; the stored field stays unchanged.
     */
    public String getModuleId() {
        if (TextUtils.isEmpty(moduleId)) {
            Logger.warn("moduleID  is empty!!!");
            return "1";
        }
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getImgPrefix() {
        return imgPrefix;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getPublishId() {
        return publishId;
    }

    public String getPublishName() {
        return publishName;
    }

    /**
     * Returns createTime passed through DateUtils.getTimeAgo, not the string that was set, so the
     * raw value can't be read back here.
     */
    public String getCreateTime() {
        return DateUtils.getTimeAgo(createTime);
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getShowType() {
        return showType;
    }

    public String getUserId() {
        return userId;
    }

    public String getInfoType() {
        return infoType;
    }

    /**
     * Changing showType changes what getItemType returns for modules 2, 4, 8, 9 and 11 to 15.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * An empty content falls back to getArticleTitle, which in turn falls back to title.
     * VideoRecommendAdapter passes this result to its player as the video address.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)){
            return getArticleTitle();
        }
        return content;
    }

    public int getType() {
        return type;
    }

    public List<FocusUser> getRecommendList() {
        return recommendList;
    }

    /**
     * Uses the opposite priority to getCover: with covers ["a","b"] and cover "c", getTopCover
     * returns "a" while getCover returns "c".
     */
    public String getTopCover() {
        if (covers.size() != 0) {
            return covers.get(0);
        }
        return cover;
    }

    public String getField() {
        return field;
    }

    public String getPrice() {
        return price;
    }

    /**
     * An empty goodsPrice or the exact string "0" yields price instead; "0.00" does not match and
     * is returned as is.
     */
    public String getGoodsPrice() {
        if (TextUtils.isEmpty(goodsPrice) || goodsPrice.equals("0")){
            return price;
        }
        return goodsPrice;
    }

    public List<AtlasItem.AtlasPhoto> getPhoto() {
        return photo;
    }

    public String getFailReason() {
        return failReason;
    }

    /**
     * 审核状态对应的图标资源，无图标时返回0
     */
    public int getState() {
        // Only state 10 and state 2 have icons, and no getter returns the raw state value.
        if (state == 10) {
            return R.drawable.biz_iv_published;
        } else if (state == 2) {
            return R.drawable.biz_iv_check_pass;
        } else {
            return 0;
        }
    }

    public int getPhotoNum() {
        return photoNum;
    }

    /**
     * A null list yields a fresh empty ArrayList on every call, so items added to that result are
     * not kept by this object.
     */
    public List<NewsItem> getZoneArticleList() {
        if (zoneArticleList == null) {
            return new ArrayList<>();
        }
        return zoneArticleList;
    }

    /**
     * Uses the raw articleTitle field, without the fallback to title.
     */
    @Override
    public CharSequence marqueeMessage() {
        return articleTitle;
    }

    /**
     * articleTitle must not be null, since getArticleTitle calls isEmpty on it.
     */
    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * title must not be null, because getTitle calls isEmpty on it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setImgPrefix(String imgPrefix) {
        this.imgPrefix = imgPrefix;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRecommendList(List<FocusUser> recommendList) {
        this.recommendList = recommendList;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setPhoto(List<AtlasItem.AtlasPhoto> photo) {
        this.photo = photo;
    }

    /**
     * photoNum alone decides between the two atlas row types for moduleId 16.
     */
    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setZoneArticleList(List<NewsItem> zoneArticleList) {
        this.zoneArticleList = zoneArticleList;
    }
}
