/*
 * Renders a mixed list of NewsItem rows, choosing a layout and a bind method from each row's view
 * type. The constructor maps each type code to a layout, and convert sends the same codes to a
 * bind method; several codes share one layout and one binder. An editable flag fixed at
 * construction remaps two types in getItemViewType and sets whether the read button shows. Zone
 * rows nest another NewsAdapter and recommend rows nest a RecommendUserAdapter, and both reuse
 * this adapter's click listeners so their clicks reach the same handler as top-level rows.
 */
package com.lorromex.aijiyuan._activity._news;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.luck.picture.lib.R;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsItem, BaseViewHolder> {

    /**
     * Fixed per instance; both constructions shown, in NewsFragment and in bindZoneArticles, pass
     * false.
     */
    private boolean editable;

    public NewsAdapter(List<NewsItem> data, boolean editable) {
        super(data);
        this.editable = editable;

        // Every code registered here has a case in convert; keep the two lists in step when adding
        // a type, or the row inflates its layout and binds nothing.
        addItemType(990, R.layout.item_news_editable_no_cover);
        addItemType(991, R.layout.item_news_editable_article);
        addItemType(997, R.layout.item_news_status_article_2);
        addItemType(993, R.layout.item_news_editable_photos);
        addItemType(994, R.layout.item_news_status_article);
        addItemType(995, R.layout.item_news_recommend_users);
        addItemType(999, R.layout.item_news_title_only);
        addItemType(998, R.layout.item_news_zone_articles);

        // Eight codes share the state-article layout, and convert sends all of them to
        // bindStateArticle.
        addItemType(666, R.layout.item_news_state_article);
        addItemType(1002, R.layout.item_news_state_article);
        addItemType(1003, R.layout.item_news_state_article);
        addItemType(1004, R.layout.item_news_state_article);
        addItemType(1005, R.layout.item_news_state_article);
        addItemType(1006, R.layout.item_news_state_article);
        addItemType(1007, R.layout.item_news_state_article);
        addItemType(1008, R.layout.item_news_state_article);

        addItemType(1009, R.layout.item_news_atlas_single);
        addItemType(1010, R.layout.item_news_atlas_grid);

        addItemType(1011, R.layout.item_news_goods);

        addItemType(1012, R.layout.item_news_simple_article);
        addItemType(1013, R.layout.item_news_title_cover);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        // Switches on the holder's view type, which after the editable remap can differ from
        // item.getItemType(); for example, in editable mode an item of type 993 arrives here as
        // 991 and is bound by bindEditableArticle.
        switch (helper.getItemViewType()) {
            case 666:
                bindStateArticle(helper, item);
                break;
            case 990:
                bindEditableNoCover(helper, item);
                break;
            case 991:
                bindEditableArticle(helper, item);
                break;
            case 993:
                bindEditablePhotos(helper, item);
                break;
            case 995:
                bindRecommendUsers(helper, item);
                break;
            case 998:
                bindZoneArticles(helper, item);
                break;
            case 994:
            case 997:
                bindStatusArticle(helper, item);
                break;
            case 999:
                bindTitleOnly(helper, item);
                break;
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008:
                bindStateArticle(helper, item);
                break;
            case 1011:
                bindGoodsItem(helper, item);
                break;
            case 1012:
                bindSimpleArticle(helper, item);
                break;
            case 1013:
                bindTitleCover(helper, item);
                break;
            case 1009:
            case 1010:
                bindMultiPhoto(helper, item);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only rows of type 993 and 994 are remapped, to 991 and 997, so editable mode gives them
        // the editable-article and second status-article layouts; every other row keeps the
        // library's type.
        if (editable) {
            int viewType = getDefItemViewType(position);
            switch (viewType) {
                case 993:
                    return 991;
                case 994:
                    return 997;
                default:
                    return super.getItemViewType(position);
            }
        }
        return super.getItemViewType(position);
    }

    private void bindTitleCover(BaseViewHolder helper, NewsItem item) {
        // setGone shows the title only when it is non-empty and removes it from the layout
        // otherwise.
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.getArticleTitle()));
        helper.setText(R.id.tv_title, item.getArticleTitle());
        ImageView imageView = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), imageView);
    }

    private void bindGoodsItem(BaseViewHolder helper, NewsItem item) {
        ImageView imageView = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), imageView);
        helper.setText(R.id.tv_title, item.getArticleTitle());
        // Both prices get the same currency-sign prefix; the old price at tv_price is made
        // invisible, keeping its space, when its string equals the goods price, and is shown
        // struck through when they differ.
        helper.setText(R.id.tv_goods_price, "\uffe5" + item.getGoodsPrice());
        helper.setText(R.id.tv_price, "\uffe5" + item.getPrice());
        helper.setText(R.id.tv_play_num, String.valueOf(item.getPlayNum()));
        helper.setVisible(R.id.tv_price, !item.getGoodsPrice().equals(item.getPrice()));
        TextView goodsOldPrice = helper.getView(R.id.tv_price);
        // Strike-through is added to the paint's existing flags, which are kept.
        // It is reapplied on every bind.
        goodsOldPrice.getPaint().setFlags(goodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void bindSimpleArticle(BaseViewHolder helper, NewsItem item) {
        helper.setGone(R.id.tv_title, !TextUtils.isEmpty(item.getArticleTitle()));
        helper.setText(R.id.tv_title, item.getArticleTitle());
        ImageView imageView = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), imageView);
    }

    private void bindMultiPhoto(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Shows the size of the photo list followed by a one-character suffix; publish name and
        // time are joined by five spaces.
        helper.setText(R.id.tv_photo_num, item.getPhoto().size() + "\u56fe");
        helper.setText(R.id.tv_time, item.getPublishName() + "     " + item.getCreateTime());

        // Branches on the item's own type, not the view type: 1010 fills a nested grid from the
        // cover list, and 1009 loads only the first cover, leaving the image untouched when the
        // list is empty.
        switch (item.getItemType()) {
            case 1010:
                RecyclerView recyclerView = helper.getView(R.id.rv_photo);
                bindPhotoList(recyclerView, item.getCovers(), helper);
                break;
            case 1009:
                if (item.getCovers().size() != 0) {
                    ImageView photo = helper.getView(R.id.iv_photo);
                    ImageLoader.loadPhoto(item.getCovers().get(0), photo);
                }
                break;
            default:
                break;
        }
    }

    private void bindStateArticle(BaseViewHolder helper, NewsItem item) {
        // getState is used directly as a drawable resource id for the status icon.
        helper.setImageResource(R.id.iv_state, item.getState());
        helper.setText(R.id.tv_name, item.getPublishName());
        helper.setText(R.id.tv_title, item.getArticleTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        ImageView photo = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    private void bindTitleOnly(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_title, item.getArticleTitle());
        ImageView photo = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    private void bindEditableArticle(BaseViewHolder helper, NewsItem item) {
        // Registers iv_read for child clicks, which NewsFragment answers by loading the article
        // detail; setGone then shows the button only while editable is false.
        helper.addOnClickListener(R.id.iv_read);
        helper.setGone(R.id.iv_read, !editable);

        helper.setImageResource(R.id.iv_state, item.getState());
        helper.setText(R.id.tv_name, item.getPublishName());
        helper.setText(R.id.tv_title, item.getArticleTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        ImageView photo = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    private void bindEditableNoCover(BaseViewHolder helper, NewsItem item) {
        helper.addOnClickListener(R.id.iv_read);
        helper.setGone(R.id.iv_read, !editable);
        helper.setText(R.id.tv_name, item.getPublishName());
        helper.setText(R.id.tv_title, item.getArticleTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setImageResource(R.id.iv_state, item.getState());
    }

    private void bindEditablePhotos(BaseViewHolder helper, NewsItem item) {
        helper.addOnClickListener(R.id.iv_read);
        helper.setGone(R.id.iv_read, !editable);
        helper.setText(R.id.tv_name, item.getPublishName());
        helper.setText(R.id.tv_title, item.getArticleTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        RecyclerView recyclerView = helper.getView(R.id.rv_photo);
        bindPhotoList(recyclerView, item.getCovers(), helper);
        helper.setImageResource(R.id.iv_state, item.getState());
    }

    private void bindStatusArticle(BaseViewHolder helper, NewsItem item) {
        helper.setImageResource(R.id.iv_state, item.getState());
        helper.setText(R.id.tv_name, item.getPublishName());
        helper.setText(R.id.tv_title, item.getArticleTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        ImageView photo = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindPhotoList(RecyclerView recyclerView, List<String> data, BaseViewHolder helper) {
        PhotoAdapter photoAdapter = new PhotoAdapter(data);
        photoAdapter.setDisplayOnly(true);
        photoAdapter.setMaxCount(6);
        photoAdapter.attachTo(recyclerView.getContext(), recyclerView, 0.75);
        photoAdapter.setOnItemClickListener(null);
        // pass touches on the photo grid through to the item itself
        recyclerView.setOnTouchListener((v, event) -> {
            // Returning false leaves the event unconsumed, so the grid's own touch handling still
            // runs after the row has seen it.
            helper.itemView.onTouchEvent(event);
            return false;
        });
    }

    private void bindZoneArticles(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_title, item.getArticleTitle());
        ImageView photo = helper.getView(R.id.iv_header);
        ImageLoader.loadPhoto(item.getCover(), photo);
        RecyclerView recyclerView = helper.getView(R.id.rv_special);
        // A fresh layout manager and nested adapter are made on each bind; the nested adapter is
        // not editable and shares this adapter's item-click listener, so a tap on a zone article
        // reaches the same handler as a top-level row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<NewsItem, BaseViewHolder> newsAdapter = new NewsAdapter(item.getZoneArticleList(), false);
        newsAdapter.setOnItemClickListener(getOnItemClickListener());
        // The bottom divider set next stays visible except on the adapter's final row, counted
        // with getItemCount, which here includes any headers and footers.
        recyclerView.setAdapter(newsAdapter);
        //底部分割
        helper.setGone(R.id.line_bottom, item.getItemType() != 998 || helper.getLayoutPosition() != getItemCount() - 1);
    }

    private void bindRecommendUsers(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_title, item.getArticleTitle());
        // tv_more and the nested user cards report through the child-click listener, so
        // NewsFragment receives RecommendUserAdapter clicks and tells them apart by adapter type.
        helper.addOnClickListener(R.id.tv_more);
        RecyclerView recyclerView = helper.getView(R.id.rv_user);
        // Passing true hides the follow button on these cards and skips their extra margins.
        BaseQuickAdapter<FocusUser, BaseViewHolder> recommendUserAdapter = new RecommendUserAdapter(true, R.layout.item_recommend_user_small);
        recommendUserAdapter.setNewData(item.getRecommendList());
        recommendUserAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(recommendUserAdapter);
    }

}
