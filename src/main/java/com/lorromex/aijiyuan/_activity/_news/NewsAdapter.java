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

/**
 * Multi-type feed adapter. Each NewsItem's item type selects a layout registered in the
 * constructor, and convert binds by view type. When editable is true, types 993 and 994 are drawn
 * with other layouts.
 */
public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsItem, BaseViewHolder> {

    private boolean editable;

    public NewsAdapter(List<NewsItem> data, boolean editable) {
        super(data);
        this.editable = editable;

        // Every type that convert handles needs a layout registered here. So does every type
        // getItemViewType can return, 991 and 997 included.
        addItemType(990, 2131427617);
        addItemType(991, 2131427612);
        addItemType(997, 2131427644);
        addItemType(993, 2131427618);
        addItemType(994, 2131427621);
        addItemType(995, 2131427614);
        addItemType(999, 2131427610);
        addItemType(998, 2131427616);

        // Type 666 and types 1002 to 1008 share one layout, and all of them bind through
        // bindStateArticle.
        addItemType(666, 2131427602);
        addItemType(1002, 2131427602);
        addItemType(1003, 2131427602);
        addItemType(1004, 2131427602);
        addItemType(1005, 2131427602);
        addItemType(1006, 2131427602);
        addItemType(1007, 2131427602);
        addItemType(1008, 2131427602);

        addItemType(1009, 2131427555);
        addItemType(1010, 2131427556);

        addItemType(1011, 2131427607);

        addItemType(1012, 2131427608);
        addItemType(1013, 2131427601);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        // This switches on the view type, not the item type, so in editable mode 993 and 994 rows
        // arrive here as 991 and 997. Unknown types are left unbound.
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
        // In editable mode a 993 row (photo grid) is bound as a 991 row with a single cover, and a
        // 994 row as 997. Other types keep their own view type.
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
        // The title view is shown only when the article title is non-empty.
        helper.setGone(2131231842, !TextUtils.isEmpty(item.getArticleTitle()));
        helper.setText(2131231842, item.getArticleTitle());
        ImageView imageView = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), imageView);
    }

    private void bindGoodsItem(BaseViewHolder helper, NewsItem item) {
        ImageView imageView = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), imageView);
        helper.setText(2131231842, item.getArticleTitle());
        helper.setText(2131231791, "\uffe5" + item.getGoodsPrice());
        helper.setText(2131231776, "\uffe5" + item.getPrice());
        helper.setText(2131231755, String.valueOf(item.getPlayNum()));
        // The original price stays visible only when it differs from the goods price, and when
        // hidden it still keeps its space. getGoodsPrice must not be null.
        helper.setVisible(2131231776, !item.getGoodsPrice().equals(item.getPrice()));
        TextView goodsOldPrice = helper.getView(2131231776);
        // Strike-through is added to the paint's existing flags, which are kept.
        // It is reapplied on every bind.
        goodsOldPrice.getPaint().setFlags(goodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void bindSimpleArticle(BaseViewHolder helper, NewsItem item) {
        helper.setGone(2131231842, !TextUtils.isEmpty(item.getArticleTitle()));
        helper.setText(2131231842, item.getArticleTitle());
        ImageView imageView = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), imageView);
    }

    private void bindMultiPhoto(BaseViewHolder helper, NewsItem item) {
        helper.setText(2131231842, item.getTitle());
        // The count comes from getPhoto while the images come from getCovers, and getPhoto must
        // not be null.
        helper.setText(2131231773, item.getPhoto().size() + "\u56fe");
        helper.setText(2131231840, item.getPublishName() + "     " + item.getCreateTime());

        // This switches on the item type. A 1010 item shows its covers as a photo grid and a 1009
        // item only the first cover. A 1009 item with no covers loads nothing.
        switch (item.getItemType()) {
            case 1010:
                RecyclerView recyclerView = helper.getView(2131231501);
                bindPhotoList(recyclerView, item.getCovers(), helper);
                break;
            case 1009:
                if (item.getCovers().size() != 0) {
                    // This id comes from the picture library's R class, so the 1009 layout must
                    // use that same id.
                    ImageView photo = helper.getView(R.id.iv_photo);
                    ImageLoader.loadPhoto(item.getCovers().get(0), photo);
                }
                break;
            default:
                break;
        }
    }

    private void bindStateArticle(BaseViewHolder helper, NewsItem item) {
        // The state value is used directly as a drawable resource id.
        helper.setImageResource(2131231168, item.getState());
        helper.setText(2131231764, item.getPublishName());
        helper.setText(2131231842, item.getArticleTitle());
        helper.setText(2131231840, item.getCreateTime());
        ImageView photo = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    private void bindTitleOnly(BaseViewHolder helper, NewsItem item) {
        helper.setText(2131231842, item.getArticleTitle());
        ImageView photo = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    private void bindEditableArticle(BaseViewHolder helper, NewsItem item) {
        // The click reaches the fragment's child-click listener. The view is visible only when
        // editable is false, which is how the fragment builds this adapter.
        helper.addOnClickListener(2131231157);
        helper.setGone(2131231157, !editable);

        helper.setImageResource(2131231168, item.getState());
        helper.setText(2131231764, item.getPublishName());
        helper.setText(2131231842, item.getArticleTitle());
        helper.setText(2131231840, item.getCreateTime());
        ImageView photo = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), photo);
    }

    private void bindEditableNoCover(BaseViewHolder helper, NewsItem item) {
        helper.addOnClickListener(2131231157);
        helper.setGone(2131231157, !editable);
        helper.setText(2131231764, item.getPublishName());
        helper.setText(2131231842, item.getArticleTitle());
        helper.setText(2131231840, item.getCreateTime());
        helper.setImageResource(2131231168, item.getState());
    }

    private void bindEditablePhotos(BaseViewHolder helper, NewsItem item) {
        helper.addOnClickListener(2131231157);
        helper.setGone(2131231157, !editable);
        helper.setText(2131231764, item.getPublishName());
        helper.setText(2131231842, item.getArticleTitle());
        helper.setText(2131231840, item.getCreateTime());
        RecyclerView recyclerView = helper.getView(2131231501);
        bindPhotoList(recyclerView, item.getCovers(), helper);
        helper.setImageResource(2131231168, item.getState());
    }

    private void bindStatusArticle(BaseViewHolder helper, NewsItem item) {
        helper.setImageResource(2131231168, item.getState());
        helper.setText(2131231764, item.getPublishName());
        helper.setText(2131231842, item.getArticleTitle());
        helper.setText(2131231840, item.getCreateTime());
        ImageView photo = helper.getView(2131231123);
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
            helper.itemView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the grid still handles it after the
            // row has seen it.
            return false;
        });
    }

    private void bindZoneArticles(BaseViewHolder helper, NewsItem item) {
        helper.setText(2131231842, item.getArticleTitle());
        ImageView photo = helper.getView(2131231123);
        ImageLoader.loadPhoto(item.getCover(), photo);
        RecyclerView recyclerView = helper.getView(2131231505);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A fresh non-editable adapter is built on every bind. It shares this adapter's item-click
        // listener, so nested taps arrive with the nested adapter as their source. No child-click
        // listener is set on it.
        BaseQuickAdapter<NewsItem, BaseViewHolder> newsAdapter = new NewsAdapter(item.getZoneArticleList(), false);
        newsAdapter.setOnItemClickListener(getOnItemClickListener());
        recyclerView.setAdapter(newsAdapter);
        //底部分割
        helper.setGone(2131231194, item.getItemType() != 998 || helper.getLayoutPosition() != getItemCount() - 1);
    }

    private void bindRecommendUsers(BaseViewHolder helper, NewsItem item) {
        helper.setText(2131231842, item.getArticleTitle());
        helper.addOnClickListener(2131231754);
        RecyclerView recyclerView = helper.getView(2131231509);
        // Passing true hides the follow button on every recommended user.
        BaseQuickAdapter<FocusUser, BaseViewHolder> recommendUserAdapter = new RecommendUserAdapter(true, 2131427645);
        recommendUserAdapter.setNewData(item.getRecommendList());
        // Child clicks in this list reach the fragment with the RecommendUserAdapter as their
        // source, which it uses to pick the user id.
        recommendUserAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(recommendUserAdapter);
    }

}
