/*
 * Hosts the atlas publish flow as a horizontal, page-snapping list. The header page collects the
 * title, tag and photos. Once its publish button's checks pass, one page per photo is appended for
 * descriptions. mediaList is the single photo selection, shared by reference with the header item
 * and the container adapter's photo grid, and descriptions maps photo paths to typed text so
 * rebuilt pages keep it. Publishing runs presenter.uploadImages, then onImagesUploaded hands the
 * URLs back to presenter.submitAtlas, and onPublishSuccess closes the screen. Tag types are
 * fetched in loadData and fetched again by tapping the error view.
 */
package com.lorromex.aijiyuan._activity._atlas._publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._atlas.AtlasTypeAdapter;
import com.lorromex.aijiyuan._activity._atlas.PhotoType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.helper.picture.PictureBrowser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publish a new atlas (photo collection).
 */
public class PublishAtlasActivity extends BaseActivity<PublishPresenter> implements PublishView,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.view_error)
    View viewError;

    private AtlasContainerAdapter containerAdapter;

    /**
     * Index 0 holds the header item; later entries are photo pages built from mediaList.
     */
    private List<PublishItem> itemList = new ArrayList<>();
    /**
     * Never reassigned, only cleared and refilled, because the header item and the photo grid hold
     * this same list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Maps photo path to description; it is filled by the adapter's text watchers and survives
     * page rebuilds.
     */
    private Map<String, String> descriptions = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_atlas_publish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 188 with RESULT_OK are handled.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Refilled in place rather than replaced, so the header item and photo grid, which
            // hold this list, see the new selection.
            mediaList.clear();
            mediaList.addAll(selectList);
            syncPhotoItems();
            containerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确认放弃发布？");
        alertDialog.setNegativeButton("取消", null);
        // Calls the superclass directly, so confirming closes the screen instead of showing this
        // dialog again.
        alertDialog.setPositiveButton("确认", (dialog, which) -> super.onBackPressed());
        alertDialog.create().show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("发布图集");
        tvRight.setText("发布");
        tvLeft.setText("取消");
        tvLeft.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        initContainer();
    }

    @Override
    public void createPresenter() {
        presenter = new PublishPresenter();
    }

    @Override
    public void loadData() {
        presenter.fetchTypes();
    }

    @Override
    public void showError(int errCode, String errMsg) {
        showToast(errMsg);
        viewError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTypesLoaded(List<PhotoType> types) {
        viewError.setVisibility(View.GONE);
        containerAdapter.setTypeList(types);
        if (types.size() > 0) {
            // Defaults the tag ID to the first type, matching tagPosition's default of 0; with an
            // empty list the ID stays at its int default.
            itemList.get(0).setTagID(types.get(0).getTypeId());
        }
    }

    @Override
    public void onImagesUploaded(List<String> imageUrls) {
        // The presenter pairs URL i with itemList entry i + 1 for its description.
        presenter.submitAtlas(itemList, imageUrls);
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        showToast("发布成功！");
        finish();
    }

    /**
     * Snap helper that updates the photo counter when scrolling through items.
     */
    private void initContainer() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvContainer.setLayoutManager(layoutManager);
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // Snapping past the last page is refused by returning -1, which is
                // RecyclerView.NO_POSITION.
                if (position >= itemList.size()) {
                    return -1;
                }
                if (position == 0) {
                    setTitleText("发布图集");
                    // Back on the header, rebinding refreshes its tag list and photo grid.
                    containerAdapter.notifyDataSetChanged();
                } else {
                    // Photo pages count from 1, so page 2 with 5 photos reads 2/5.
                    setTitleText(position + "/" + mediaList.size());
                }
                return position;
            }
        }.attachToRecyclerView(rvContainer);
        rvContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag snaps without a fling, so the title is also set for the item it
                // settles on.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    setTitleText(position == 0 ? "发布图集" : position + "/" + mediaList.size());
                }
            }
        });

        PublishItem headerItem = new PublishItem(1);
        // The header gets the activity's list itself, so later in-place changes show in its grid.
        headerItem.setPhotoList(mediaList);
        itemList.add(headerItem);

        // The adapter shares itemList and descriptions by reference; changes to itemList still
        // need a notify call to appear.
        containerAdapter = new AtlasContainerAdapter(itemList, descriptions);
        // The adapter passes these listeners on to its nested tag and photo adapters, so this
        // activity handles their taps too.
        containerAdapter.setOnItemClickListener(this);
        containerAdapter.setOnItemChildClickListener(this);
        rvContainer.setAdapter(containerAdapter);
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.view_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                publish();
                break;
            case R.id.view_error:
                presenter.fetchTypes();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tag adapter's item clicks matter here; the selection is saved in the header
        // item so rebinds restore it.
        if (adapter instanceof AtlasTypeAdapter) {
            AtlasTypeAdapter tagAdapter = (AtlasTypeAdapter) adapter;
            tagAdapter.setSelected(position);
            PublishItem item = itemList.get(0);
            item.setTagPosition(position);
            item.setTagID(tagAdapter.getItem(position).getTypeId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Removes the photo from the tapped photo adapter's data, then rebuilds any photo
                // pages from mediaList.
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                syncPhotoItems();
                containerAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_photo:
                // In the photo grid, view type 1 opens the picker with the current selection;
                // other types preview the tapped photo.
                if (adapter.getItemViewType(position) == 1) {
                    hideSoftKeyboard();
                    PictureBrowser.selectPictures(this, 9, mediaList);
                } else {
                    PictureBrowser.previewPictures((BaseActivity) view.getContext(), adapter.getData(), position);
                }
                break;
            // The header page's publish button checks photos and title, then builds the photo
            // pages and moves to the first; for example, 3 photos give 4 items and the title 1/3.
            case R.id.tv_publish:
                if (mediaList.size() == 0) {
                    showToast("请选择图片！");
                    return;
                }
                if (containerAdapter.getItem(0).getTitle().isEmpty()) {
                    showToast("请填写标题！");
                    return;
                }
                setTitleText("1/" + mediaList.size());
                buildPhotoItems();
                containerAdapter.notifyDataSetChanged();
                rvContainer.scrollToPosition(1);
                break;
        }
    }

    /**
     * Rebuilds the photo items, if already built, from mediaList so they match the selection.
     */
    private void syncPhotoItems() {
        // Photo pages exist only after the header's publish button has been tapped; before that, a
        // changed selection builds none.
        if (itemList.size() > 1) {
            buildPhotoItems();
        }
    }

    /**
     * One photo item per selected photo after the header.
     */
    private void buildPhotoItems() {
        // Removes from the end down to index 1, so indices stay valid and the header is kept.
        for (int i = itemList.size() - 1; i >= 1; i--) {
            itemList.remove(i);
        }
        for (LocalMedia localMedia : mediaList) {
            PublishItem item = new PublishItem(2);
            String path = localMedia.getPath();
            item.setPhotoPath(path);
            // Restores text typed earlier for this path; a new path gives null, which setPhotoDes
            // turns into an empty string.
            item.setPhotoDes(descriptions.get(path));
            itemList.add(item);
        }
    }

    private void publish() {
        // Repeats the header button's checks, because the title-bar button can publish before any
        // photo pages are built.
        if (mediaList.size() == 0) {
            showToast("请选择图片！");
            return;
        }
        if (containerAdapter.getItem(0).getTitle().isEmpty()) {
            showToast("请填写标题！");
            return;
        }
        // The presenter hides the loading state on upload or submit failure and on submit success.
        showLoading();
        presenter.uploadImages(mediaList);
    }

    /**
     * Launch PublishAtlasActivity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishAtlasActivity.class));
    }
}
