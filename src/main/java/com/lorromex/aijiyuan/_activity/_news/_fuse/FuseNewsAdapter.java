/*
 * Renders a mixed feed in which each FuseNewsEntity row is one kind of block. The constructor maps
 * type codes 601 to 611, except 604, to layouts, and convert dispatches on the row's view type to
 * a bind method that fills the block from the entity's NewsItem list. List blocks nest a child
 * RecyclerView with its own adapter but reuse this adapter's click listeners, so a single handler
 * receives both outer and inner clicks. Banner and marquee taps go to openItem, which picks a
 * destination screen from the item's module id and sends some ids to login first when no token is
 * stored.
 */
package com.lorromex.aijiyuan._activity._news._fuse;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas._details.AtlasDetailsActivity;
import com.lorromex.aijiyuan._activity._atlas._type.AtlasItem;
import com.lorromex.aijiyuan._activity._community._activity._answer.AnswerActivity;
import com.lorromex.aijiyuan._activity._community._activity._vote.VoteActivity;
import com.lorromex.aijiyuan._activity._community._askbar._Details.AskBarDetailsActivity;
import com.lorromex.aijiyuan._activity._live._broadcast._details.BroadcastLiveDetailsActivity;
import com.lorromex.aijiyuan._activity._live._scene._details.SceneDetailsActivity;
import com.lorromex.aijiyuan._activity._live._tv._details.TVLiveDetailsActivity;
import com.lorromex.aijiyuan._activity._login.LoginActivity;
import com.lorromex.aijiyuan._activity._news.NewsAdapter;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news._area.SpecialAreaActivity;
import com.lorromex.aijiyuan._activity._news._details.NewsDetailsActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._goods.GoodsListActivity;
import com.lorromex.aijiyuan._fragment._goods.GoodsListAdapter;
import com.lorromex.aijiyuan._utils.UrlUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.base.BaseApplication;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.util.PreferenceUtils;
import com.wrq.library.util.ScreenUtils;
import com.wrq.library.widget.MarqueeSwitcherView;
import com.wrq.library.widget.WBanner;

import java.util.List;

public class FuseNewsAdapter extends BaseMultiItemQuickAdapter<FuseNewsEntity, BaseViewHolder> {
    /**
     * Used to build the child layout managers and as the launch context in openItem.
     */
    private Context context;

    public FuseNewsAdapter(Context context, List<FuseNewsEntity> data) {
        super(data);
        this.context = context;
        // Each code must equal the itemType the entity reports. 601 and 611 use different layouts
        // but are both bound by bindList.
        addItemType(601, R.layout.item_fuse_list);
        addItemType(602, R.layout.item_fuse_zone);
        addItemType(603, R.layout.item_fuse_four_palace);
        addItemType(605, R.layout.item_fuse_marquee);
        addItemType(606, R.layout.item_fuse_two_palace);
        addItemType(607, R.layout.item_fuse_wide_banner);
        addItemType(608, R.layout.item_fuse_recommend_users);
        addItemType(609, R.layout.item_fuse_horizontal_list);
        addItemType(610, R.layout.item_fuse_banner);
        addItemType(611, R.layout.item_fuse_list_2);
    }

    private void bindBanner(BaseViewHolder helper, FuseNewsEntity item) {
        WBanner banner = helper.getView(R.id.item_banners);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The banner height is a quarter of the screen width, for example 1080 px gives 270 px,
        // matching the 0.25 ratio set below. The params are written back so the new height applies
        // to this row.
        params.height = ScreenUtils.getScreenWidth() / 4;
        banner.setLayoutParams(params);
        banner.setIndicatorStyle(1);
        banner.setBackground(null);
        banner.setData(item.getData());
        banner.setRatio(0.25);
        banner.setItemClickListener(new WBanner.OnBannerClickListener<NewsItem>() {
            @Override
            public void onBannerClick(List<NewsItem> data, int position) {
                NewsItem newsItem = data.get(position);
                openItem(newsItem);
            }
        });
        banner.start();
    }

    private void bindNewsList(BaseViewHolder helper, FuseNewsEntity item) {
        // The first NewsItem supplies the zone header, its title and cover, and its
        // zoneArticleList fills the vertical child list; the block's other items are not shown.
        // Because convert returns early on empty data, get(0) always has an element here.
        NewsItem newsItem = item.getData().get(0);
        helper.setText(R.id.zone_title, newsItem.getArticleTitle());
        ImageView imageView = helper.getView(R.id.item_cover_riv);
        ImageLoader.loadPhoto(newsItem.getCover(), imageView);
        // Registering tv_more as a child view routes its taps to this adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.tv_more);
        RecyclerView rvZone = helper.getView(R.id.fragment_content_rv);
        rvZone.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<NewsItem, BaseViewHolder> zoneContentAdapter = new NewsAdapter(newsItem.getZoneArticleList(), false);
        zoneContentAdapter.setOnItemClickListener(getOnItemClickListener());
        zoneContentAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // An empty zone list gives the cover a 9 dp bottom margin, converted to pixels by dp2px; a
        // non-empty list gives 0. Both cases are set on every bind because a recycled view may
        // carry the other value.
        params.bottomMargin = newsItem.getZoneArticleList().size() == 0 ? ScreenUtils.dp2px(9.0F) : 0;
        imageView.setLayoutParams(params);
        rvZone.setAdapter(zoneContentAdapter);
    }

    private void bindWideBanner(BaseViewHolder helper, FuseNewsEntity item) {
        WBanner banner = helper.getView(R.id.item_banners);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // A 16:9 height computed with integer math that divides first, so it truncates: 1080 / 16
        // = 67, and 67 * 9 = 603 px instead of 607.5.
        params.height = ScreenUtils.getScreenWidth() / 16 * 9;
        banner.setLayoutParams(params);
        banner.setIndicatorStyle(5);
        banner.setBackground(null);
        banner.setData(item.getData());
        banner.setItemClickListener(new WBanner.OnBannerClickListener<NewsItem>() {
            @Override
            public void onBannerClick(List<NewsItem> data, int position) {
                NewsItem newsItem = data.get(position);
                openItem(newsItem);
            }
        });
        banner.start();
    }

    private void bindFourPalace(BaseViewHolder helper, FuseNewsEntity item) {
        List<NewsItem> data = item.getData();
        RecyclerView rvZone = helper.getView(R.id.fragment_content_rv);
        // Four-column grid. Only the item click listener is forwarded, so child-view clicks inside
        // the cells do not reach this adapter.
        rvZone.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter<NewsItem, BaseViewHolder> zoneContentAdapter = new FourPalaceAdapter(data);
        zoneContentAdapter.setOnItemClickListener(getOnItemClickListener());
        rvZone.setAdapter(zoneContentAdapter);
    }

    private void bindHorizontalList(BaseViewHolder helper, FuseNewsEntity item) {
        // The title comes from the entity's objectName, not from any NewsItem, and is drawn bold
        // by setting fake bold on the text paint.
        helper.setText(R.id.zone_title, item.getObjectName());
        TextView tvTitle = helper.getView(R.id.zone_title);
        tvTitle.getPaint().setFakeBoldText(true);
        RecyclerView rvZone = helper.getView(R.id.fragment_content_rv);
        rvZone.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<NewsItem, BaseViewHolder> zoneContentAdapter = new HorizontalNewsAdapter(item.getData());
        zoneContentAdapter.setOnItemClickListener(getOnItemClickListener());
        rvZone.setAdapter(zoneContentAdapter);
    }

    private void bindList(BaseViewHolder helper, FuseNewsEntity item) {
        RecyclerView rvZone = helper.getView(R.id.fragment_content_rv);
        rvZone.setLayoutManager(new LinearLayoutManager(context));
        // A vertical list of every NewsItem in the block, used for both 601 and 611. Both item
        // clicks and child clicks are forwarded to this adapter's listeners.
        BaseQuickAdapter<NewsItem, BaseViewHolder> zoneContentAdapter = new NewsAdapter(item.getData(), false);
        zoneContentAdapter.setOnItemClickListener(getOnItemClickListener());
        zoneContentAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
        rvZone.setAdapter(zoneContentAdapter);
    }

    private void bindMarquee(BaseViewHolder helper, FuseNewsEntity item) {
        // Shows the stored WEATHER preference, and the literal given here when none is stored.
        helper.setText(R.id.item_view, PreferenceUtils.get("WEATHER", "济源"));
        MarqueeSwitcherView marqueeSwitcherView = helper.getView(R.id.flipper_view);
        // The app-wide typeface is applied only when the global flag is set; otherwise the
        // switcher keeps its default font.
        if (BaseActivity.useCustomFont) {
            marqueeSwitcherView.setTypeface(BaseApplication.typeface);
        }
        marqueeSwitcherView.setData(item.getData());
        marqueeSwitcherView.setItemClickListener(new MarqueeSwitcherView.OnItemClickListener<NewsItem>() {
            @Override
            public void onItemClick(List<NewsItem> data, int position, TextView textView) {
                NewsItem newsItem = data.get(position);
                openItem(newsItem);
            }
        });
    }

    private void bindTwoPalace(BaseViewHolder helper, FuseNewsEntity item) {
        helper.setText(R.id.zone_title, item.getObjectName());
        RecyclerView rvZone = helper.getView(R.id.fragment_content_rv);
        // Two-column grid. The span size lookup comes from TwoPalaceAdapter and is set after the
        // adapter is attached. Only item clicks are forwarded.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvZone.setLayoutManager(layoutManager);
        BaseQuickAdapter<NewsItem, BaseViewHolder> zoneContentAdapter = new TwoPalaceAdapter(item.getData());
        zoneContentAdapter.setOnItemClickListener(getOnItemClickListener());
        rvZone.setAdapter(zoneContentAdapter);
        layoutManager.setSpanSizeLookup(new TwoPalaceAdapter.GridSpanSizeLookup());
    }

    private void bindRecommendUsers(BaseViewHolder helper, FuseNewsEntity item) {
        helper.setText(R.id.zone_title, item.getObjectName());
        // iv_end is a child click target of this outer row, and the inner adapter's child clicks
        // go to the same listener, so one handler receives both.
        helper.addOnClickListener(R.id.iv_end);
        RecyclerView rvRecommend = helper.getView(R.id.fragment_content_rv);
        BaseQuickAdapter<NewsItem, BaseViewHolder> adapter = new FuseRecommendUserAdapter();
        adapter.setNewData(item.getData());
        adapter.setOnItemChildClickListener(getOnItemChildClickListener());
        rvRecommend.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvRecommend.setAdapter(adapter);

    }

    @Override
    protected void convert(BaseViewHolder helper, FuseNewsEntity item) {
        // Rows with null or empty data are left unbound, because every bind method below reads at
        // least one NewsItem; bindNewsList, for example, reads element 0.
        if (item.getData() == null || item.getData().size() == 0) {
            return;
        }
        // An unregistered view type falls to default and binds nothing.
        switch (helper.getItemViewType()) {
            case 601:
                bindList(helper, item);
                break;
            case 602:
                bindNewsList(helper, item);
                break;
            case 603:
                bindFourPalace(helper, item);
                break;
            case 609:
                bindHorizontalList(helper, item);
                break;
            case 605:
                bindMarquee(helper, item);
                break;
            case 606:
                bindTwoPalace(helper, item);
                break;
            case 607:
                bindWideBanner(helper, item);
                break;
            case 608:
                bindRecommendUsers(helper, item);
                break;
            case 610:
                bindBanner(helper, item);
                break;
            case 611:
                bindList(helper, item);
                break;
            default:
                break;
        }
    }

    public void openItem(NewsItem newsItem) {
        Intent intent;
        // The module id is converted to an int. Ids 1 to 4, and every id without a case of its own
        // such as 10, open the article detail screen; id 5 does nothing.
        switch (Integer.valueOf(newsItem.getModuleId())) {
            case 1:
            case 2:
            case 3:
            case 4:
                NewsDetailsActivity.start(context, newsItem.getArticleId());
                break;
            case 5:
                break;
            case 6:
                SpecialAreaActivity.start(context, newsItem.getArticleId());
                break;
            case 7:
                // Content is treated as a URL and opened directly in the web screen, titled with
                // the article title.
                WebActivity.openUrlWithTitle(context, newsItem.getContent(), newsItem.getArticleTitle());
                break;
            case 8:
                TVLiveDetailsActivity.start(context, newsItem.getArticleId());
                break;
            case 9:
                //电台
                BroadcastLiveDetailsActivity.launch(context, newsItem.getArticleId());
                break;
            case 11:
                SceneDetailsActivity.start(context, newsItem.getArticleId(), newsItem.getType());
                break;
            case 12:
                // Ids 12, 13 and 14 need a non-empty token. Without one, the login screen opens
                // and the method returns before the target screen starts.
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(context);
                    return;
                }
                VoteActivity.start(context, newsItem.getArticleId());
                break;
            case 13:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(context);
                    return;
                }
                // Unlike module 7, this branch passes content through UrlUtils.buildLibraryUrl
                // before opening it.
                WebActivity.openUrlWithTitle(context, UrlUtils.buildLibraryUrl(newsItem.getContent()), newsItem.getArticleTitle());
                break;
            case 14:
                if (BaseApplication.getToken().length() == 0) {
                    LoginActivity.start(context);
                    return;
                }
                AnswerActivity.start(context, newsItem.getArticleId());
                break;
            case 15:
                AskBarDetailsActivity.start(context, newsItem.getArticleId());
                break;
            case 16:
                // The atlas screen takes an AtlasItem, so selected NewsItem fields are copied into
                // a new one, with the article id used as the photo id.
                AtlasItem atlasItem = new AtlasItem();
                atlasItem.setIsCollection(newsItem.getIsCollection());
                atlasItem.setCollectionNum(newsItem.getIsComment());
                atlasItem.setCover(newsItem.getCovers());
                atlasItem.setPhoto(newsItem.getPhoto());
                atlasItem.setPhotoId(newsItem.getArticleId());
                AtlasDetailsActivity.start(context, atlasItem);
                break;
            case 17:
                GoodsListAdapter.openGoods(context, newsItem.getContent(), newsItem.getArticleId(), newsItem.getType());
                break;
            case 18:
                GoodsListActivity.start(context, newsItem.getArticleTitle());
                break;
            case 19:
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity. In that case only the launcher start is skipped; the mini program
                // request below is still sent.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets the start succeed when the stored context is not an Activity,
                // which Android otherwise rejects.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // WeChat may not be installed
                if (launchIntent != null) {
                    intent.setComponent(launchIntent.getComponent());
                    context.startActivity(intent);
                }
                String appId = AjyApplication.wxAppId;
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // The item's content names the mini program to open, and the release build is
                // requested.
                req.userName = newsItem.getContent();
                req.path = ""; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
            default:
                NewsDetailsActivity.start(context, newsItem.getArticleId());
                break;
        }
    }

}
