/*
 * Screen for writing a post with a title, a body and up to 9 photos. It works in article mode
 * (flag 1, optionally editing an existing article) or politics-question mode (flag 2, addressed to
 * a department). initView reads the mode from the intent and sets up views, limits and the photo
 * grid; loadData then asks the presenter for the article when an id was passed. selectedMedia is
 * shared by the photo grid, the picture selector and the submit path. Publishing validates the
 * input and hands off to PublishTextPresenter, which calls back finishWithRefresh or showError;
 * the department can also arrive later as an EventBus event.
 */
package com.lorromex.aijiyuan._activity._publish._text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._activity._politics._select.DepartmentItem;
import com.lorromex.aijiyuan._activity._politics._select.SelectDepartmentActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.log.Logger;
import com.wrq.library.helper.picture.PictureBrowser;
import com.wrq.library.helper.picture.adapter.EditPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishTextActivity extends BaseActivity<PublishTextPresenter> implements
        PublishTextView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.cb_comment)
    CheckBox cbComment;

    /**
     * Photos shown in the grid and submitted. Holds local picks and, when editing, entries built
     * from the article's existing resource paths.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    EditPhotoAdapter photoAdapter;
    /**
     * articleId stays null for a new article and is sent only when editing. departmentId must be
     * set before a politics question can be published.
     */
    private String articleId, departmentId;
    // 1: article, 2: politics question
    private int mode = 1;
    /**
     * Body length cap, replaced in initView by 5000 for articles or 500 for questions. It is used
     * both for the input filter and for the remaining-characters hint.
     */
    private int maxLength = 5000;

    /**
     * Lays out photos in three columns and lets them be edited only in article mode, so it must
     * run after initView has read mode.
     */
    private void setupPhotoGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.addItemDecoration(new EditPhotoAdapter.SpaceItemDecoration(3));
        // At most 9 photos, matching the 9 used in the hint text and in selectPictures.
        photoAdapter = new EditPhotoAdapter(selectedMedia, 9);
        photoAdapter.setEditable(mode == 1);
        rvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Each launcher stores the mode under "flag", which initView reads back with 1 as the default.
     */
    public static void startWithFlag(Context context, int flag) {
        Intent intent = new Intent(context, PublishTextActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * The department passed as "bean" is only read back when flag is 2.
     */
    public static void startWithPerson(Context context, int flag, DepartmentItem departmentItem) {
        Intent intent = new Intent(context, PublishTextActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("bean", departmentItem);
        context.startActivity(intent);
    }

    /**
     * Always opens article mode; the "articleID" key is what initView reads to turn on editing.
     */
    public static void startWithArticleId(Context context, String articleId) {
        Intent intent = new Intent(context, PublishTextActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("articleID", articleId);
        context.startActivity(intent);
    }

    /**
     * Updates the hint with the photos and characters still allowed. For example, with 2 photos
     * and 10 characters in article mode it shows 7 and 4990.
     */
    @OnTextChanged(R.id.et_content)
    public void afterTextChanged(Editable s) {
        tvHint.setText("可添加" + (9 - selectedMedia.size()) + "图"+(maxLength-s.length())+"字");
    }

    /**
     * Posts the refresh event and calls the base back handling directly, skipping this class's
     * confirmation dialog after a successful publish.
     */
    @Override
    public void finishWithRefresh() {
        EventBus.getDefault().post("FRESHFRESH");
        super.onBackPressed();
    }

    @Override
    public void showArticle(NewsDetail data) {
        // A null article leaves the form empty. Otherwise each resource path becomes a LocalMedia
        // appended to selectedMedia; paths starting with http are kept as they are later instead
        // of being uploaded again.
        if (data != null) {
            etTitle.setText(data.getArticleTitle());
            etContent.setText(data.getContent());
            Logger.log("covers", JsonUtils.toJson(data.getResources()));
            for (String item : data.getResources()) {
                LocalMedia media = new LocalMedia();
                media.setPath(item);
                selectedMedia.add(media);
            }
            photoAdapter.notifyDataSetChanged();
            tvHint.setText("可添加" + (9 - selectedMedia.size()) + "图"+(maxLength-etContent.getText().toString().length())+"字");
        }
    }

    @Override
    public void showError(int code, String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // A selection result replaces the whole list rather than adding to it, since
            // selectPictures is given the current list.
            selectedMedia.clear();
            selectedMedia.addAll(result);
            photoAdapter.notifyDataSetChanged();
            tvHint.setText("可添加" + (9 - selectedMedia.size()) + "图"+(maxLength-etContent.getText().toString().length())+"字");
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving. The positive button runs the base back handling,
        // so confirming does not loop back into this method.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认放弃发布？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", (dialogInterface, i) -> super.onBackPressed());
        builder.create().show();
    }

    @OnClick({R.id.tv_left, R.id.tv_department, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                onBackPressed();
                break;
            case R.id.tv_department:
                SelectDepartmentActivity.launch(this);
                break;
            case R.id.tv_right:
                // Checks run in order: title, body, then department for questions. The first
                // failure shows a toast and returns before loading starts. Text is trimmed, so
                // whitespace-only input counts as empty.
                String title = etTitle.getText().toString().trim();
                String content = etContent.getText().toString().trim();
                if (title.length() == 0) {
                    showToast("请输入标题！");
                    return;
                }
                if (content.length() == 0) {
                    showToast("请输入内容！");
                    return;
                }
                if (mode == 2 && departmentId == null) {
                    showToast("请选择问政部门！");
                    return;
                }
                showLoading();
                hideSoftKeyboard();
                // With no photos the post is submitted right away with an empty URL list.
                // Otherwise the photos are uploaded first and their URLs submitted; the presenter
                // hides the loading indicator when this finishes.
                if (mode == 1) {
                    if (selectedMedia.size() == 0) {
                        presenter.submitArticle(articleId, title, content, cbComment.isChecked(), new ArrayList<>());
                    } else {
                        presenter.uploadAndSubmitArticle(articleId, title, content, cbComment.isChecked(), selectedMedia);
                    }
                } else {
                    if (selectedMedia.size() == 0) {
                        presenter.submitPolitics(title, content, departmentId, new ArrayList<>());
                    } else {
                        presenter.uploadAndSubmitPolitics(title, content, departmentId, selectedMedia);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity stops receiving
        // department events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Removing a photo frees a slot, so the hint is recomputed from the adapter's
                // data.
                photoAdapter.getData().remove(position);
                tvHint.setText("可添加" + (9 - photoAdapter.getData().size()) + "图"+(maxLength-etContent.getText().toString().length())+"字");
                photoAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_photo:
                // view type 1 is the "add photo" cell
                if (photoAdapter.getItemViewType(position) == 1) {
                    hideSoftKeyboard();
                    // The picker is given the current list and a cap of 9. Its result arrives in
                    // onActivityResult and replaces selectedMedia.
                    PictureBrowser.selectPictures(this, 9, selectedMedia);
                } else {
                    PictureBrowser.previewPictures(((BaseActivity) view.getContext()), photoAdapter.getData(), position);
                }
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing flag defaults to article mode. Any value other than 1 is treated as a question
        // by the visibility checks here, but the department and title are set only for exactly 2.
        mode = getIntent().getIntExtra("flag", 1);
        if (mode == 1) {
            setTitleText("发图文");
            articleId = getIntent().getStringExtra("articleID");
        }
        findViewById(R.id.rl_user).setVisibility(View.GONE);
        tvDepartment.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        tvRight.setText("发布");
        tvLeft.setText("取消");
        tvLeft.setVisibility(View.VISIBLE);
        etContent.setHint(mode == 1 ? "记录这一刻，晒给懂你的人......" : "添加正文");
        lineTop.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        cbComment.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // The cap must be set before the input filter is created, since the filter reads
        // maxLength.
        maxLength = mode == 1 ? 5000 : 500;
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setupPhotoGrid();
        // Registering the same subscriber twice makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mode == 2) {
            // A missing bean leaves departmentId null, and publishing then stops at the department
            // check until one is chosen.
            DepartmentItem departmentItem = ((DepartmentItem) getIntent().getSerializableExtra("bean"));
            if (departmentItem != null) {
                departmentId = departmentItem.getPersonId();
                tvDepartment.setText(departmentItem.getField());
            }
            setTitleText("发布问政");
        }
    }

    @Override
    public void createPresenter() {
        presenter = new PublishTextPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Object data) {
        if (data instanceof DepartmentItem) {
            tvDepartment.setText(((DepartmentItem) data).getField());
            departmentId = ((DepartmentItem) data).getPersonId();
        }
    }

    @Override
    public void loadData() {
        // Fetches the article only in edit mode; articleId is read in initView.
        if (articleId != null)
            presenter.loadArticle(articleId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_text;
    }
}
