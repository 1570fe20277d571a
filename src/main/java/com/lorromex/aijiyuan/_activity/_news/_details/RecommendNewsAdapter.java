/*
 * Binds NewsItem rows of several view types: text, one cover, several covers, followed-user
 * suggestions and cover-only variants. convert picks the binding by the holder's view type.
 * getItemViewType remaps two types while isAttentionMode is set. Rows with a publisher line go
 * through setupItemVisibility, which sets visibility and registers child clicks. Photo and user
 * lists get a fresh nested adapter on every bind.
 */
package com.lorromex.aijiyuan._activity._news._details;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._focus.FocusUser;
import com.lorromex.aijiyuan._activity._news.NewsItem;
import com.lorromex.aijiyuan._activity._news.RecommendUserAdapter;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;

import java.util.List;

/**
 * 推荐文章新闻列表Adapter
 */

public class RecommendNewsAdapter extends BaseMultiItemQuickAdapter<NewsItem, BaseViewHolder> {

  /**
   * Only the row whose adapter position equals this value shows ll_menu; while it holds
   * NO_POSITION, no row with a valid position shows it.
   */
  private int selectedPosition = RecyclerView.NO_POSITION;
  /**
   * When true, getItemViewType remaps some types, and the view with id R.id.view_01a7 is shown on rows
   * that call setupItemVisibility.
   */
  private boolean isAttentionMode;

  protected RecommendNewsAdapter() {
    // Starts with null data; rows come from later data calls on the base adapter.
    super(null);
  }

  @Override
  protected void convert(BaseViewHolder holder, NewsItem item) {
    ImageView coverIv;

    // View types without a case here bind nothing.
    switch (holder.getItemViewType()) {
      case 990:
        //无图
        holder.setText(R.id.tv_title, item.getArticleTitle());
        holder.setText(R.id.tv_publish_name, item.getPublishName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // setGone shows the view when its flag is true, so tv_top appears only when getIsTop() is
        // 1.
        holder.setGone(R.id.tv_top, item.getIsTop() == 1);
        setupItemVisibility(holder, true);
        break;
      case 991:
        //一图
        holder.setText(R.id.tv_title, item.getArticleTitle());
        holder.setText(R.id.tv_publish_name, item.getPublishName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setGone(R.id.tv_top, item.getIsTop() == 1);
        coverIv = holder.getView(R.id.iv_header);
        List<String> covers = item.getCovers();
        // getCovers() must not be null here, since size() is read directly; an empty list leaves
        // the image unloaded.
        if (item.getCovers().size() != 0) {
          // 加载图片
          ImageLoader.loadPhoto(covers.get(0), coverIv);
        }
        setupItemVisibility(holder, true);
        break;
      case 993:
        //多图
        holder.setText(R.id.tv_title, item.getArticleTitle());
        holder.setText(R.id.tv_publish_name, item.getPublishName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setGone(R.id.tv_top, item.getIsTop() == 1);
        // This type can only appear outside attention mode, because getItemViewType turns 993 into
        // 991 there.
        RecyclerView mRvPhoto = holder.getView(R.id.rv_photo);
        setupPhotoList(mRvPhoto, item.getCovers(), holder);
        setupItemVisibility(holder, true);
        break;
      case 994:
        holder.setText(R.id.tv_title, item.getArticleTitle());
        holder.setText(R.id.tv_publish_name, item.getPublishName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setGone(R.id.tv_top, item.getIsTop() == 1);
        coverIv = holder.getView(R.id.iv_header);
        List<String> covers1 = item.getCovers();
        if (item.getCovers().size() != 0) {
          // 加载图片
          ImageLoader.loadPhoto(covers1.get(0), coverIv);
        }
        // 994 and 997 pass false, which hides view R.id.view_0404; the text and image types pass true
        // and show it.
        setupItemVisibility(holder, false);
        break;
      case 995:
        // 关注推荐
        RecyclerView rvRecommendUsers = holder.getView(R.id.rv_user);
        // The tv_more click goes to this adapter's item-child listener.
        setupRecommendUsers(rvRecommendUsers, item.getRecommendList());
        holder.addOnClickListener(R.id.tv_more);
        break;
      case 998:
      // These types set only the title and cover and skip setupItemVisibility, so they register no
      // child clicks.
      case 999: {
        holder.setText(R.id.tv_title, item.getArticleTitle());
        coverIv = holder.getView(R.id.iv_header);
        List<String> covers2 = item.getCovers();
        if (item.getCovers().size() != 0) {
          // 加载图片
          ImageLoader.loadPhoto(covers2.get(0), coverIv);
        }
        break;
      }
      case 997: {
        // Type 997 writes the publisher into tv_name rather than tv_publish_name and has no tv_top
        // handling.
        holder.setText(R.id.tv_title, item.getArticleTitle());
        holder.setText(R.id.tv_name, item.getPublishName());
        holder.setText(R.id.tv_time, item.getCreateTime());
        coverIv = holder.getView(R.id.iv_header);
        List<String> covers3 = item.getCovers();
        if (item.getCovers().size() != 0) {
          // 加载图片
          ImageLoader.loadPhoto(covers3.get(0), coverIv);
        }
        setupItemVisibility(holder, false);
        break;
      }
    }
  }

  private void setupItemVisibility(BaseViewHolder holder, boolean shareSelect) {
    int position = holder.getAdapterPosition();
    // view_01a7 is visible only while isAttentionMode is false.
    holder.setGone(R.id.view_01a7, !isAttentionMode);
    holder.setGone(R.id.view_0404, shareSelect);
    holder.setGone(R.id.ll_menu, selectedPosition == position);
    LinearLayout llShare = holder.itemView.findViewById(R.id.ll_menu);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llShare.getLayoutParams();
    // The panel takes the row's laid-out height so it covers the whole row.
    holder.itemView.post(() -> {
      params.height = holder.itemView.getHeight();
      llShare.setLayoutParams(params);
    });

    // These child clicks reach whatever OnItemChildClickListener is set on this adapter.
    holder.addOnClickListener(R.id.view_01a7);
    holder.addOnClickListener(R.id.view_0198);
    holder.addOnClickListener(R.id.view_03c4);
    holder.addOnClickListener(R.id.view_0404);
    holder.addOnClickListener(R.id.view_03f3);
  }

  /**
   * 设置多张图片的列表
   *
   * @param recyclerView 图片recyclerview
   * @param photos       图片地址集合
   * @param baseViewHolder viewholder
   */
  @SuppressLint("ClickableViewAccessibility")
  private void setupPhotoList(RecyclerView recyclerView, List<String> photos,
                              final BaseViewHolder baseViewHolder) {
    // A new PhotoAdapter is created and attached on every bind, replacing the one from the row's
    // previous binding.
    PhotoAdapter photoAdapter = new PhotoAdapter(photos);
    photoAdapter.setMultiMode(true);
    photoAdapter.attachTo(recyclerView.getContext(), recyclerView);
    // With item clicks cleared, a tap on a photo does not open the photo; the touch listener below
    // passes it to the whole row.
    photoAdapter.setOnItemClickListener(null);
    // 点击图片列表时转交给整个条目
    recyclerView.setOnTouchListener((v, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        baseViewHolder.itemView.performClick();
      }
      // Returning false keeps the event flowing to the inner RecyclerView, so it still scrolls.
      return false;
    });
  }

  /**
   * 关注推荐
   *
   * @param rvRecommendUsers RecyclerView
   * @param recommendUsers   推荐用户列表
   */
  private void setupRecommendUsers(RecyclerView rvRecommendUsers,
                                   List<FocusUser> recommendUsers) {
    BaseQuickAdapter<FocusUser, BaseViewHolder> focusAdapter =
            new RecommendUserAdapter(true, R.layout.item_recommend_user_small);
    focusAdapter.setNewData(recommendUsers);
    // Reuses the listener set on this adapter at bind time; a listener set later reaches only rows
    // bound after that.
    focusAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
    // The user list scrolls horizontally.
    rvRecommendUsers.setLayoutManager(new LinearLayoutManager(rvRecommendUsers.getContext(),
            RecyclerView.HORIZONTAL, false));
    rvRecommendUsers.setAdapter(focusAdapter);
  }


  @Override
  public int getItemViewType(int position) {
    // In attention mode, for example, an item whose own type is 993 is drawn as 991, showing only
    // its first cover, and 994 is drawn as 997; all other types keep their own value.
    if (isAttentionMode) {
      switch (getDefItemViewType(position)) {
        case 993:
          //多图新闻转化为单图
          return 991;
        case 994:
          return 997;
        default:
          return super.getItemViewType(position);
      }
    }
    return super.getItemViewType(position);
  }

}
