/*
 * Screen that shows one question and, when present, its answer. initView shows the loading view
 * and reads the "depId" extra that launch puts on the Intent. loadData passes that id to the
 * presenter, which calls back showDetail on success or showError on failure. Both callbacks hide
 * the loading view.
 */
package com.lorromex.aijiyuan._activity._politics._department._detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.helper.picture.adapter.PhotoAdapter;
import com.wrq.library.util.ImageLoader;
import com.wrq.library.widget.RoundImageView;

import java.util.List;

public class PoliticsDepartDetailActivity extends BaseActivity<PoliticsDepartDetailPresenter> implements PoliticsDepartDetailView {
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_avatar_an)
    RoundImageView ivAvatarAn;
    @BindView(R.id.tv_name_an)
    TextView tvNameAn;
    @BindView(R.id.tv_time_an)
    TextView tvTimeAn;
    @BindView(R.id.tv_ask_an)
    TextView tvAskAn;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.line2)
    View line2;
    /**
     * Set from the "depId" extra in initView. It is null if the activity was started without that
     * extra, and is then passed to fetchDetail unchanged.
     */
    private String departmentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_officer_department_detail;
    }

    @Override
    public void initView(Bundle bundle) {
        // The loading view stays up until showDetail calls showContent. showError also hides it
        // and shows a toast.
        showLoading();
        // The key must match the one launch writes, or departmentId stays null.
        departmentId = getIntent().getStringExtra("depId");
        setTitleText("问政详情");
    }

    @Override
    public void loadData() {
        // Relies on initView having already stored departmentId.
        presenter.fetchDetail(departmentId);
    }

    @Override
    public void createPresenter() {
        presenter = new PoliticsDepartDetailPresenter();
    }

    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, PoliticsDepartDetailActivity.class);
        // NEW_TASK lets launch start the activity from a Context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("depId", id);
        context.startActivity(intent);
    }

    @Override
    public void showError(int code, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showDetail(DepartDetailInfo detailInfo) {
        // The question text comes from Ask.comment, not from Ask.title.
        tvAsk.setText(detailInfo.getAsk().getComment());
        tvName.setText(detailInfo.getAsk().getField());
        tvTime.setText(detailInfo.getAsk().getPushTime());
        ImageLoader.loadAvatar(detailInfo.getAsk().getHeadPath(), ivAvatar);
        // A new PhotoAdapter is built and attached on every call.
        showPhotos(detailInfo.getAsk().getImg(), rvPhoto);
        // A reply counts as present only when its field is non-null; replayContent, replayDate and
        // headPath are not checked before use.
        if(detailInfo.getReply().getField() != null){
            tvAskAn.setText(detailInfo.getReply().getReplayContent());
            tvNameAn.setText(detailInfo.getReply().getField());
            tvTimeAn.setText(detailInfo.getReply().getReplayDate());
            ImageLoader.loadAvatar(detailInfo.getReply().getHeadPath(), ivAvatarAn);
        }else{
            // No reply yet: hide the whole answer section
            tvAnswer.setVisibility(View.GONE);
            tvAskAn.setVisibility(View.GONE);
            tvNameAn.setVisibility(View.GONE);
            tvTimeAn.setVisibility(View.GONE);
            ivAvatarAn.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        // Runs after both branches, so the loading view is removed whether or not a reply exists.
        hideLoading();
    }

    /**
     * Attaches the adapter using the RecyclerView's own Context rather than the activity
     * reference.
     */
    private void showPhotos(List<String> photos, RecyclerView rvPhoto) {
        PhotoAdapter photoAdapter = new PhotoAdapter(photos);
        photoAdapter.attachTo(rvPhoto.getContext(), rvPhoto);
    }
}
