/*
 * Declares the app's HTTP endpoints for Retrofit, which AjyApplication.api() turns into one shared
 * implementation that adds the token header to every request. Map bodies are written as JSON by
 * the Gson converter, and replies are decoded by Gson into AttentionResult, a BaseResponse of one
 * type, or a DataResponse of one type; the two wrappers come from different library packages. Each
 * Observable is cold: a request is sent once per subscription, on the subscribing thread because
 * the call adapter has no scheduler, and it emits one decoded reply or an error.
 */
package com.lorromex.aijiyuan;

import com.lorromex.aijiyuan._activity._atlas.PhotoType;
import com.lorromex.aijiyuan._activity._atlas._comment.AtlasComment;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasItem;
import com.lorromex.aijiyuan._activity._auth._influencer.ApplyInfo;
import com.lorromex.aijiyuan._activity._auth._organization.OrganizationInfo;
import com.lorromex.aijiyuan._activity._celebrity.CelebrityType;
import com.lorromex.aijiyuan._activity._celebrity._type.Celebrity;
import com.lorromex.aijiyuan._activity._community._activity.ActivityPage;
import com.lorromex.aijiyuan._activity._community._activity._answer.QuestionSet;
import com.lorromex.aijiyuan._activity._community._activity._answer._result.AnswerResult;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteResult;
import com.lorromex.aijiyuan._activity._community._askbar.AskInfo;
import com.lorromex.aijiyuan._activity._community._askbar._Details.AskBarDetail;
import com.lorromex.aijiyuan._activity._community._content.ContentInfo;
import com.lorromex.aijiyuan._activity._community._content.ContentListData;
import com.lorromex.aijiyuan._activity._community._content.PersonItem;
import com.lorromex.aijiyuan._activity._community._content._details.ContentComment;
import com.lorromex.aijiyuan._activity._community._content._details.ContentDetail;
import com.lorromex.aijiyuan._activity._community._content._publish.ContentTypeItem;
import com.lorromex.aijiyuan._activity._community._content._publish.VideoInfo;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._invite.InviteInfo;
import com.lorromex.aijiyuan._activity._invite._record.RecordResult;
import com.lorromex.aijiyuan._activity._launcher.LauncherInfo;
import com.lorromex.aijiyuan._activity._live._scene.LiveSceneItem;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetails;
import com.lorromex.aijiyuan._activity._live._scene._details._chat.ChatComment;
import com.lorromex.aijiyuan._activity._live._scene._details._scenelive.LiveMessage;
import com.lorromex.aijiyuan._activity._live._tv.TvChannel;
import com.lorromex.aijiyuan._activity._login.AccountInfo;
import com.lorromex.aijiyuan._activity._message.PushMessage;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._area.AreaPageData;
import com.lorromex.aijiyuan._activity._news._details.Comment;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._news._fuse.FuseNewsEntity;
import com.lorromex.aijiyuan._activity._news._fuse._type.ArticlePageType;
import com.lorromex.aijiyuan._activity._podcast.PodcastInfo;
import com.lorromex.aijiyuan._activity._podcast._details.PodcastDetailBean;
import com.lorromex.aijiyuan._activity._podcast._program.PodcastProgramData;
import com.lorromex.aijiyuan._activity._podcast._type.PodcastTypeData;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartBanner;
import com.lorromex.aijiyuan._activity._politics._department.PoliticsDepartPost;
import com.lorromex.aijiyuan._activity._politics._department._detail.DepartDetailInfo;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.lorromex.aijiyuan._activity._politics._tv.PoliticsTvItem;
import com.lorromex.aijiyuan._activity._politics._tv._detail.PoliticsTvDetail;
import com.lorromex.aijiyuan._activity._search._input.SearchCategory;
import com.lorromex.aijiyuan._activity._shop.ShopData;
import com.lorromex.aijiyuan._activity._shop.ShopInfo;
import com.lorromex.aijiyuan._activity._shop._address._list.AddressEntity;
import com.lorromex.aijiyuan._activity._shop._detail.GoodsDetailInfo;
import com.lorromex.aijiyuan._activity._shop._order.OrderItem;
import com.lorromex.aijiyuan._activity._shop._task.TaskResult;
import com.lorromex.aijiyuan._activity._subscribe._add.DictItem;
import com.lorromex.aijiyuan._activity._subscribe._user.UserInfo;
import com.lorromex.aijiyuan._activity._video._all.VideoCategory;
import com.lorromex.aijiyuan._activity._video._all.VideoItem;
import com.lorromex.aijiyuan._activity._video._comment.VideoComment;
import com.lorromex.aijiyuan._activity._video._music.MusicBean;
import com.lorromex.aijiyuan._fragment._convenient.ConvenientData;
import com.lorromex.aijiyuan._fragment._goods.GoodsListData;
import com.lorromex.aijiyuan._fragment._homepage.PageConfig;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.lorromex.aijiyuan._fragment._visual.VisualData;
import com.wrq.library.common.weather.model.WeatherInfo;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.response.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server API. Each call posts its parameters as a JSON object to api/<method name>; the
 * methods taking a url post to that relative path instead. Uploads post a multipart body.
 */
public interface ApiService {

    /**
     * A Map body is serialized entry by entry: keys become JSON names and values keep their Java
     * type, so 1 and 1.0 are sent differently, and under Gson's default settings an entry whose
     * value is null is left out of the JSON.
     */
    @POST("api/addAddress")
    Observable<AttentionResult> addAddress(@Body Map<String, Object> map);

    /**
     * addBlacklist and removeBlack share one shape and differ only in path; getBlackList decodes
     * FocusUser items.
     */
    @POST("api/addBlacklist")
    Observable<AttentionResult> addBlacklist(@Body Map<String, Object> map);

    @POST("api/addComment")
    Observable<AttentionResult> addComment(@Body Map<String, Object> map);

    @POST("api/addCommunityComment")
    Observable<AttentionResult> addCommunityComment(@Body Map<String, Object> map);

    /**
     * The Map is untyped, so nothing here checks which keys a call needs; a missing key simply
     * reaches the server as an absent JSON name.
     */
    @POST("api/addFeedback")
    Observable<AttentionResult> addFeedback(@Body Map<String, Object> map);

    @POST("api/addVideoComment")
    Observable<AttentionResult> addVideoComment(@Body Map<String, Object> map);

    @POST("api/applyInfluencer")
    Observable<AttentionResult> applyInfluencer(@Body Map<String, Object> map);

    @POST("api/applyOrganization")
    Observable<AttentionResult> applyOrganization(@Body Map<String, Object> map);

    @POST("api/cancelAccount")
    Observable<AttentionResult> cancelAccount(@Body Map<String, Object> map);

    @POST("api/cancelSubscription")
    Observable<AttentionResult> cancelSubscription(@Body Map<String, Object> map);

    /**
     * changeAttention and toggleAttention have the same request and reply types, so only the path
     * decides which server handler runs.
     */
    @POST("api/changeAttention")
    Observable<AttentionResult> changeAttention(@Body Map<String, Object> map);

    /**
     * Retrofit passes the full generic return type to Gson, so whatever BaseResponse declares with
     * its type argument is decoded as a Boolean rather than as a Gson map; checkAuthority decodes
     * the same way.
     */
    @POST("api/checkAuth")
    Observable<BaseResponse<Boolean>> checkAuth(@Body Map<String, Object> map);

    @POST("api/checkAuthority")
    Observable<BaseResponse<Boolean>> checkAuthority(@Body Map<String, Object> map);

    @POST("api/collectCommunityInfo")
    Observable<AttentionResult> collectCommunityInfo(@Body Map<String, Object> map);

    /**
     * collectInfo, collectCommunityInfo, collectPhoto and collectVideo all reply with
     * AttentionResult, so the reply type cannot tell them apart; only the path does.
     */
    @POST("api/collectInfo")
    Observable<AttentionResult> collectInfo(@Body Map<String, Object> map);

    @POST("api/collectPhoto")
    Observable<AttentionResult> collectPhoto(@Body Map<String, Object> map);

    @POST("api/collectVideo")
    Observable<AttentionResult> collectVideo(@Body Map<String, Object> map);

    @POST("api/commentPhoto")
    Observable<AttentionResult> commentPhoto(@Body Map<String, Object> map);

    @POST("api/commitAsk")
    Observable<AttentionResult> commitAsk(@Body Map<String, Object> map);

    @POST("api/convertGoods")
    Observable<AttentionResult> convertGoods(@Body Map<String, Object> map);

    @POST("api/deleteAddress")
    Observable<AttentionResult> deleteAddress(@Body Map<String, Object> map);

    @POST("api/deleteArticle")
    Observable<AttentionResult> deleteArticle(@Body Map<String, Object> map);

    @POST("api/deleteComment")
    Observable<AttentionResult> deleteComment(@Body Map<String, Object> map);

    @POST("api/deleteCommentById")
    Observable<AttentionResult> deleteCommentById(@Body Map<String, Object> map);

    @POST("api/deletePhoto")
    Observable<AttentionResult> deletePhoto(@Body Map<String, Object> map);

    @POST("api/deleteVideo")
    Observable<AttentionResult> deleteVideo(@Body Map<String, Object> map);

    @POST("api/favoriteArticle")
    Observable<AttentionResult> favoriteArticle(@Body Map<String, Object> map);

    @POST("api/followSubscription")
    Observable<AttentionResult> followSubscription(@Body Map<String, Object> map);

    /**
     * A reply with a non-2xx HTTP status reaches subscribers as an HttpException error instead of
     * a decoded BaseResponse.
     */
    @POST("api/getActivities")
    Observable<BaseResponse<ActivityPage>> getActivities(@Body Map<String, Object> map);

    /**
     * DictItem is also the reply type of getFocusTypes and getRankTypes, so a field added to it is
     * parsed for all three endpoints.
     */
    @POST("api/getAddList")
    Observable<DataResponse<DictItem>> getAddList(@Body Map<String, Object> map);

    @POST("api/getAddressList")
    Observable<DataResponse<AddressEntity>> getAddressList(@Body Map<String, Object> map);

    @POST("api/getAnswerResult")
    Observable<BaseResponse<AnswerResult>> getAnswerResult(@Body Map<String, Object> map);

    @POST("api/getArticleDetail")
    Observable<BaseResponse<NewsDetail>> getArticleDetail(@Body Map<String, Object> map);

    @POST("api/getAskDetail")
    Observable<BaseResponse<AskBarDetail>> getAskDetail(@Body Map<String, Object> map);

    @POST("api/getAskList")
    Observable<DataResponse<AskInfo>> getAskList(@Body Map<String, Object> map);

    /**
     * Atlas types decode to PhotoType, while the atlas items read through getPageList use
     * AtlasItem.
     */
    @POST("api/getAtlasTypes")
    Observable<DataResponse<PhotoType>> getAtlasTypes(@Body Map<String, Object> map);

    /**
     * getBanner, getLinkInfo, getLinkItem and getTaskUrl all decode into BaseResponse<BannerItem>,
     * so any change to BannerItem reshapes all four replies.
     */
    @POST("api/getBanner")
    Observable<BaseResponse<BannerItem>> getBanner(@Body Map<String, Object> map);

    @POST("api/getBanners")
    Observable<DataResponse<PoliticsDepartBanner>> getBanners(@Body Map<String, Object> map);

    @POST("api/getBlackList")
    Observable<DataResponse<FocusUser>> getBlackList(@Body Map<String, Object> map);

    /**
     * Categories decode to PageConfig from the homepage fragment package, which is a different
     * type from the SearchCategory of getSearchCategories and the VideoCategory of
     * getVideoCategories.
     */
    @POST("api/getCategories")
    Observable<DataResponse<PageConfig>> getCategories(@Body Map<String, Object> map);

    @POST("api/getCelebrityList")
    Observable<DataResponse<Celebrity>> getCelebrityList(@Body Map<String, Object> map);

    @POST("api/getCelebrityTypes")
    Observable<DataResponse<CelebrityType>> getCelebrityTypes(@Body Map<String, Object> map);

    /**
     * getCommentList, getComments and getPodcastComments share Comment; community comments and
     * replies use ContentComment, and photo, video and live comments each decode to their own
     * type.
     */
    @POST("api/getCommentList")
    Observable<DataResponse<Comment>> getCommentList(@Body Map<String, Object> map);

    @POST("api/getCommentReplies")
    Observable<DataResponse<ContentComment>> getCommentReplies(@Body Map<String, Object> map);

    @POST("api/getComments")
    Observable<DataResponse<Comment>> getComments(@Body Map<String, Object> map);

    @POST("api/getCommunityComments")
    Observable<DataResponse<ContentComment>> getCommunityComments(@Body Map<String, Object> map);

    @POST("api/getCommunityDetails")
    Observable<BaseResponse<ContentDetail>> getCommunityDetails(@Body Map<String, Object> map);

    @POST("api/getContentList")
    Observable<BaseResponse<ContentListData>> getContentList(@Body Map<String, Object> map);

    @POST("api/getContentTypes")
    Observable<DataResponse<ContentTypeItem>> getContentTypes(@Body Map<String, Object> map);

    @POST("api/getConvenientList")
    Observable<BaseResponse<ConvenientData>> getConvenientList(@Body Map<String, Object> map);

    /**
     * getDepartmentList and getDepartments decode to the same DepartmentItem and differ only in
     * path.
     */
    @POST("api/getDepartmentList")
    Observable<DataResponse<DepartmentItem>> getDepartmentList(@Body Map<String, Object> map);

    @POST("api/getDepartments")
    Observable<DataResponse<DepartmentItem>> getDepartments(@Body Map<String, Object> map);

    @POST("api/getFocusTypes")
    Observable<DataResponse<DictItem>> getFocusTypes(@Body Map<String, Object> map);

    @POST("api/getFuseNewsList")
    Observable<DataResponse<FuseNewsEntity>> getFuseNewsList(@Body Map<String, Object> map);

    @POST("api/getFuseTypes")
    Observable<DataResponse<ArticlePageType>> getFuseTypes(@Body Map<String, Object> map);

    /**
     * getGoodsDetail and goodsDetail post to different paths but decode into the same
     * GoodsDetailInfo.
     */
    @POST("api/getGoodsDetail")
    Observable<BaseResponse<GoodsDetailInfo>> getGoodsDetail(@Body Map<String, Object> map);

    @POST("api/getGoodsList")
    Observable<BaseResponse<GoodsListData>> getGoodsList(@Body Map<String, Object> map);

    /**
     * The String type argument makes Gson read whatever DataResponse declares with it as JSON
     * strings; getNotices decodes the same way.
     */
    @POST("api/getHotWords")
    Observable<DataResponse<String>> getHotWords(@Body Map<String, Object> map);

    @POST
    Observable<DataResponse<NewsItem>> getIndexList(@Url String url, @Body Map<String, Object> map);

    @POST("api/getInfluencerInfo")
    Observable<BaseResponse<ApplyInfo>> getInfluencerInfo(@Body Map<String, Object> map);

    /**
     * Same url-driven form as getIndexList, so the caller picks the endpoint and only the
     * ContentInfo reply type is fixed here.
     */
    @POST
    Observable<DataResponse<ContentInfo>> getInfoList(@Url String url, @Body Map<String, Object> map);

    @POST("api/getInviteInfo")
    Observable<BaseResponse<InviteInfo>> getInviteInfo(@Body Map<String, Object> map);

    @POST("api/getInviteRecords")
    Observable<BaseResponse<RecordResult>> getInviteRecords(@Body Map<String, Object> map);

    @POST("api/getLauncherInfo")
    Observable<BaseResponse<LauncherInfo>> getLauncherInfo(@Body Map<String, Object> map);

    @POST("api/getLinkInfo")
    Observable<BaseResponse<BannerItem>> getLinkInfo(@Body Map<String, Object> map);

    @POST("api/getLinkItem")
    Observable<BaseResponse<BannerItem>> getLinkItem(@Body Map<String, Object> map);

    /**
     * Live comments decode to ChatComment; postLiveComment replies only with AttentionResult, so
     * nothing posted comes back decoded as ChatComment.
     */
    @POST("api/getLiveComments")
    Observable<DataResponse<ChatComment>> getLiveComments(@Body Map<String, Object> map);

    @POST("api/getLiveDetail")
    Observable<BaseResponse<SceneDetails>> getLiveDetail(@Body Map<String, Object> map);

    @POST("api/getLiveMessages")
    Observable<DataResponse<LiveMessage>> getLiveMessages(@Body Map<String, Object> map);

    /**
     * Messages decode to PushMessage, while readMessage and readAllMessages reply only with
     * AttentionResult.
     */
    @POST("api/getMessageList")
    Observable<DataResponse<PushMessage>> getMessageList(@Body Map<String, Object> map);

    @POST("api/getMusicList")
    Observable<DataResponse<MusicBean>> getMusicList(@Body Map<String, Object> map);

    /**
     * getNewsList, getIndexList, requestByUrl and getQuickNewsList all decode to NewsItem; of
     * these, only getQuickNewsList has a fixed path.
     */
    @POST
    Observable<DataResponse<NewsItem>> getNewsList(@Url String url, @Body Map<String, Object> map);

    @POST("api/getNotices")
    Observable<DataResponse<String>> getNotices(@Body Map<String, Object> map);

    @POST("api/getOrganizationInfo")
    Observable<BaseResponse<OrganizationInfo>> getOrganizationInfo(@Body Map<String, Object> map);

    @POST("api/getOtherUserInfo")
    Observable<BaseResponse<UserInfo>> getOtherUserInfo(@Body Map<String, Object> map);

    /**
     * The caller supplies the path for this AtlasItem list, so a change to that path needs no edit
     * here.
     */
    @POST
    Observable<DataResponse<AtlasItem>> getPageList(@Url String url, @Body Map<String, Object> map);

    /**
     * getPersonList and loadList are both url-driven FocusUser lists, the same item type as
     * getBlackList, getRankUsers and getRecommendFocusList.
     */
    @POST
    Observable<DataResponse<FocusUser>> getPersonList(@Url String url, @Body Map<String, Object> map);

    @POST("api/getPhotoComments")
    Observable<DataResponse<AtlasComment>> getPhotoComments(@Body Map<String, Object> map);

    @POST("api/getPodcastComments")
    Observable<DataResponse<Comment>> getPodcastComments(@Body Map<String, Object> map);

    @POST("api/getPodcastDetail")
    Observable<BaseResponse<PodcastDetailBean>> getPodcastDetail(@Body Map<String, Object> map);

    /**
     * The podcast calls each decode a different BaseResponse type: PodcastInfo, PodcastDetailBean,
     * PodcastProgramData and PodcastTypeData.
     */
    @POST("api/getPodcastList")
    Observable<BaseResponse<PodcastInfo>> getPodcastList(@Body Map<String, Object> map);

    @POST("api/getPodcastProgram")
    Observable<BaseResponse<PodcastProgramData>> getPodcastProgram(@Body Map<String, Object> map);

    @POST("api/getPodcastTypeList")
    Observable<BaseResponse<PodcastTypeData>> getPodcastTypeList(@Body Map<String, Object> map);

    @POST("api/getPoliticsDepartDetail")
    Observable<BaseResponse<DepartDetailInfo>> getPoliticsDepartDetail(@Body Map<String, Object> map);

    @POST
    Observable<DataResponse<PoliticsDepartPost>> getPosts(@Url String url, @Body Map<String, Object> map);

    /**
     * getQuestions decodes QuestionSet and getAnswerResult decodes AnswerResult, both inside
     * BaseResponse.
     */
    @POST("api/getQuestions")
    Observable<BaseResponse<QuestionSet>> getQuestions(@Body Map<String, Object> map);

    @POST("api/getQuickNewsList")
    Observable<DataResponse<NewsItem>> getQuickNewsList(@Body Map<String, Object> map);

    @POST("api/getRankTypes")
    Observable<DataResponse<DictItem>> getRankTypes(@Body Map<String, Object> map);

    @POST("api/getRankUsers")
    Observable<DataResponse<FocusUser>> getRankUsers(@Body Map<String, Object> map);

    @POST("api/getRecommendFocusList")
    Observable<DataResponse<FocusUser>> getRecommendFocusList(@Body Map<String, Object> map);

    /**
     * getRecommendList decodes into the same NewsDetail type as getArticleDetail, so both replies
     * are parsed with one model.
     */
    @POST("api/getRecommendList")
    Observable<BaseResponse<NewsDetail>> getRecommendList(@Body Map<String, Object> map);

    /**
     * Reporters decode to PersonItem, not FocusUser as the url-driven person lists do.
     */
    @POST("api/getReporters")
    Observable<DataResponse<PersonItem>> getReporters(@Body Map<String, Object> map);

    @POST("api/getSceneList")
    Observable<DataResponse<LiveSceneItem>> getSceneList(@Body Map<String, Object> map);

    @POST("api/getSearchCategories")
    Observable<DataResponse<SearchCategory>> getSearchCategories(@Body Map<String, Object> map);

    /**
     * getShopGoodsList decodes ShopData and getGoodsList decodes GoodsListData: two different
     * goods types from different packages.
     */
    @POST("api/getShopGoodsList")
    Observable<BaseResponse<ShopData>> getShopGoodsList(@Body Map<String, Object> map);

    @POST("api/getShopInfo")
    Observable<BaseResponse<ShopInfo>> getShopInfo(@Body Map<String, Object> map);

    /**
     * getTaskList decodes TaskResult, while getTaskUrl reuses BannerItem.
     */
    @POST("api/getTaskList")
    Observable<BaseResponse<TaskResult>> getTaskList(@Body Map<String, Object> map);

    @POST("api/getTaskUrl")
    Observable<BaseResponse<BannerItem>> getTaskUrl(@Body Map<String, Object> map);

    /**
     * getTvCommentList decodes a PoliticsTvDetail, whereas getTvDetails and getTvList use
     * TvChannel.
     */
    @POST("api/getTvCommentList")
    Observable<BaseResponse<PoliticsTvDetail>> getTvCommentList(@Body Map<String, Object> map);

    @POST("api/getTvDetails")
    Observable<BaseResponse<TvChannel>> getTvDetails(@Body Map<String, Object> map);

    @POST("api/getTvList")
    Observable<DataResponse<TvChannel>> getTvList(@Body Map<String, Object> map);

    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Body Map<String, Object> map);

    @POST("api/getVideoCategories")
    Observable<DataResponse<VideoCategory>> getVideoCategories(@Body Map<String, Object> map);

    @POST("api/getVideoCommentList")
    Observable<DataResponse<VideoComment>> getVideoCommentList(@Body Map<String, Object> map);

    /**
     * getVideoList takes its path from the caller, while getVideoRank posts to a fixed path; both
     * decode VideoItem.
     */
    @POST
    Observable<DataResponse<VideoItem>> getVideoList(@Url String url, @Body Map<String, Object> map);

    @POST("api/getVideoRank")
    Observable<DataResponse<VideoItem>> getVideoRank(@Body Map<String, Object> map);

    @POST("api/getVisualList")
    Observable<BaseResponse<VisualData>> getVisualList(@Body Map<String, Object> map);

    @POST("api/getVoteList")
    Observable<BaseResponse<VoteResult>> getVoteList(@Body Map<String, Object> map);

    /**
     * WeatherInfo comes from the library package, so its fields are defined outside this app's
     * packages.
     */
    @POST("api/getWeather")
    Observable<BaseResponse<WeatherInfo>> getWeather(@Body Map<String, Object> map);

    @POST("api/getZoneNews")
    Observable<BaseResponse<AreaPageData>> getZoneNews(@Body Map<String, Object> map);

    @POST("api/goodsDetail")
    Observable<BaseResponse<GoodsDetailInfo>> goodsDetail(@Body Map<String, Object> map);

    @POST("api/likeArticle")
    Observable<AttentionResult> likeArticle(@Body Map<String, Object> map);

    @POST
    Observable<DataResponse<FocusUser>> loadList(@Url String url, @Body Map<String, Object> map);

    /**
     * login, thirdPartyBind and thirdPartyLogin all decode into BaseResponse<AccountInfo>, and the
     * interceptor still adds the token header to these calls.
     */
    @POST("api/login")
    Observable<BaseResponse<AccountInfo>> login(@Body Map<String, Object> map);

    /**
     * Orders decode to OrderItem inside DataResponse, the same wrapper the address list uses.
     */
    @POST("api/orderList")
    Observable<DataResponse<OrderItem>> orderList(@Body Map<String, Object> map);

    @POST("api/politicsAction")
    Observable<AttentionResult> politicsAction(@Body Map<String, Object> map);

    /** Likes or unlikes an article (the details page's like button). */
    @POST("api/praiseArticle")
    Observable<AttentionResult> praiseArticle(@Body Map<String, Object> map);

    @POST("api/postComment")
    Observable<AttentionResult> postComment(@Body Map<String, Object> map);

    @POST("api/postLiveComment")
    Observable<AttentionResult> postLiveComment(@Body Map<String, Object> map);

    @POST("api/postPodcastComment")
    Observable<AttentionResult> postPodcastComment(@Body Map<String, Object> map);

    /**
     * publishArticle, publishAtlas, publishContent and publishPolitics send a JSON map, unlike
     * publishVideo, which sends multipart and replies with BaseResponse<String>.
     */
    @POST("api/publishArticle")
    Observable<AttentionResult> publishArticle(@Body Map<String, Object> map);

    @POST("api/publishAtlas")
    Observable<AttentionResult> publishAtlas(@Body Map<String, Object> map);

    @POST("api/publishContent")
    Observable<AttentionResult> publishContent(@Body Map<String, Object> map);

    @POST("api/publishPolitics")
    Observable<AttentionResult> publishPolitics(@Body Map<String, Object> map);

    @POST("api/publishTvComment")
    Observable<AttentionResult> publishTvComment(@Body Map<String, Object> map);

    /**
     * A MultipartBody is a RequestBody, so Retrofit sends it as built, with its own boundary
     * content type, and the Gson converter is not used for the request; the reply still goes
     * through Gson.
     */
    @POST("api/publishVideo")
    Observable<BaseResponse<String>> publishVideo(@Body MultipartBody body);

    @POST("api/readAllMessages")
    Observable<AttentionResult> readAllMessages(@Body Map<String, Object> map);

    @POST("api/readMessage")
    Observable<AttentionResult> readMessage(@Body Map<String, Object> map);

    @POST("api/recordGoodsClick")
    Observable<AttentionResult> recordGoodsClick(@Body Map<String, Object> map);

    @POST("api/register")
    Observable<AttentionResult> register(@Body Map<String, Object> map);

    @POST("api/removeBlack")
    Observable<AttentionResult> removeBlack(@Body Map<String, Object> map);

    @POST("api/removeInfo")
    Observable<AttentionResult> removeInfo(@Body Map<String, Object> map);

    /**
     * Each subscription sends its own request, so a caller that subscribes twice reports twice.
     */
    @POST("api/reportReadTime")
    Observable<AttentionResult> reportReadTime(@Body Map<String, Object> map);

    @POST
    Observable<DataResponse<NewsItem>> requestByUrl(@Url String url, @Body Map<String, Object> map);

    /**
     * Url-driven list that decodes PoliticsTvItem; a null url is rejected before any request is
     * made.
     */
    @POST
    Observable<DataResponse<PoliticsTvItem>> requestList(@Url String url, @Body Map<String, Object> map);

    @POST("api/resetPassword")
    Observable<AttentionResult> resetPassword(@Body Map<String, Object> map);

    @POST("api/saveUserInfo")
    Observable<AttentionResult> saveUserInfo(@Body Map<String, Object> map);

    /**
     * Whatever BaseResponse declares with its String type argument must arrive as a JSON string,
     * number or boolean; an object or array makes Gson fail, and the Observable then errors.
     */
    @POST("api/sendVerifyCode")
    Observable<BaseResponse<String>> sendVerifyCode(@Body Map<String, Object> map);

    @POST("api/submitAction")
    Observable<AttentionResult> submitAction(@Body Map<String, Object> map);

    @POST("api/submitAnswer")
    Observable<AttentionResult> submitAnswer(@Body Map<String, Object> map);

    /**
     * getInviteInfo and getInviteRecords decode InviteInfo and RecordResult, while
     * submitInviteCode replies only with AttentionResult.
     */
    @POST("api/submitInviteCode")
    Observable<AttentionResult> submitInviteCode(@Body Map<String, Object> map);

    @POST("api/submitLike")
    Observable<AttentionResult> submitLike(@Body Map<String, Object> map);

    @POST("api/thirdPartyBind")
    Observable<BaseResponse<AccountInfo>> thirdPartyBind(@Body Map<String, Object> map);

    @POST("api/thirdPartyLogin")
    Observable<BaseResponse<AccountInfo>> thirdPartyLogin(@Body Map<String, Object> map);

    @POST("api/toggleAttention")
    Observable<AttentionResult> toggleAttention(@Body Map<String, Object> map);

    /**
     * toggleSubscription, followSubscription and cancelSubscription share one Map-in,
     * AttentionResult-out shape, so the path alone decides which one applies.
     */
    @POST("api/toggleSubscription")
    Observable<AttentionResult> toggleSubscription(@Body Map<String, Object> map);

    /**
     * addAddress, updateAddress and deleteAddress post maps, and getAddressList reads
     * AddressEntity items through DataResponse.
     */
    @POST("api/updateAddress")
    Observable<AttentionResult> updateAddress(@Body Map<String, Object> map);

    @POST("api/updateCover")
    Observable<AttentionResult> updateCover(@Body Map<String, Object> map);

    /**
     * Unlike the other three multipart uploads, which reply with BaseResponse, uploadImages
     * decodes a DataResponse of strings.
     */
    @POST("api/uploadImages")
    Observable<DataResponse<String>> uploadImages(@Body MultipartBody body);

    @POST("api/uploadShortVideo")
    Observable<BaseResponse<String>> uploadShortVideo(@Body MultipartBody body);

    /**
     * uploadVideo is the only upload whose reply decodes into a model, VideoInfo, instead of
     * strings.
     */
    @POST("api/uploadVideo")
    Observable<BaseResponse<VideoInfo>> uploadVideo(@Body MultipartBody body);

    /**
     * vote and submitAnswer post maps and reply with AttentionResult; getVoteList decodes
     * VoteResult and getAnswerResult decodes AnswerResult.
     */
    @POST("api/vote")
    Observable<AttentionResult> vote(@Body Map<String, Object> map);

    /**
     * writeOff and cancelAccount have separate paths but the same Map-in, AttentionResult-out
     * shape.
     */
    @POST("api/writeOff")
    Observable<AttentionResult> writeOff(@Body Map<String, Object> map);
}
