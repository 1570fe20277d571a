/*
 * Lists the user's point tasks under a header that shows the current points and two reward
 * buttons. loadData and every onRestart ask TaskPresenter for the list. showTasks replaces the
 * header and fills the adapter, while showError passes failures to the base list helper. The
 * header buttons and the sign-in task call claimReward, whose answer comes back through
 * openTaskUrl and opens a web page. Each row's action button is dispatched on the task's mark: to
 * another screen, to the main screen's first page, or, for articles, to an auth check whose result
 * arrives in handleAuth.
 */
package com.lorromex.aijiyuan._activity._shop._task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._activity._auth._influencer.InfluencerActivity;
import com.lorromex.aijiyuan._activity._invite.InviteActivity;
import com.lorromex.aijiyuan._activity._main.MainActivity;
import com.lorromex.aijiyuan._activity._publish._text.PublishTextActivity;
import com.lorromex.aijiyuan._activity._video._record.VideoRecordActivity;
import com.lorromex.aijiyuan._activity._web.WebActivity;
import com.lorromex.aijiyuan._fragment._mine.BannerItem;
import com.wrq.library.base.BaseRefreshActivity;

public class TaskActivity extends BaseRefreshActivity<TaskItem, TaskPresenter> implements TaskView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.task_recyclerView)
    RecyclerView recyclerView;
    TaskAdapter taskAdapter;

    /**
     * Both header buttons are wired to this activity's onClick. Only the last two characters of
     * the score text, the suffix, are recoloured. For 150 the text is five characters long, so the
     * span covers indices 3 to 5.
     */
    private View createScoreHeader(int integralNum) {
        View view = LayoutInflater.from(this).inflate(R.layout.header_task, null);
        TextView tvScore = view.findViewById(R.id.headerTask_score);
        view.findViewById(R.id.headerTask_invite).setOnClickListener(this);
        view.findViewById(R.id.headerTask_sign).setOnClickListener(this);
        SpannableString spannableString = new SpannableString(integralNum + "积分");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvScore.setText(spannableString);
        return view;
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new TaskAdapter();
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showError(int error, String errorMsg) {
        setListError(taskAdapter, error, errorMsg);
    }

    @Override
    public void showTasks(TaskResult info) {
        // Old headers are removed first because this runs on every reload; without that, each load
        // would stack another score header.
        taskAdapter.removeAllHeaderView();
        taskAdapter.addHeaderView(createScoreHeader(info.getScore()));
        setListData(taskAdapter, info.getList());
    }

    @Override
    protected void loadData() {
        presenter.loadTasks();
    }

    @Override
    public void openTaskUrl(BannerItem item) {
        // The page is opened with an empty title.
        WebActivity.openUrlWithTitle(this, item.getUrl(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headerTask_invite:
                // The two header buttons send reward types 0 and 1. The presenter's answer is
                // opened by openTaskUrl.
                presenter.claimReward(0);
                break;
            case R.id.headerTask_sign:
                presenter.claimReward(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskItem item = taskAdapter.getItem(position);
        // A mark that matches no case leaves the click without effect.
        switch (item.getMark()) {
            case "inviter":
                InviteActivity.start(this);
                break;
            case "news":
            case "comment":
            case "praise":
            case "collection":
            case "shareNews": {
                // Closes this screen, then switches MainActivity's static pager to its first page
                // without animation.
                finish();
                MainActivity.getViewPager().setCurrentItem(0, false);
                break;
            }
            case "article":
                // Nothing opens here. The answer arrives later in handleAuth, which either opens
                // the publish screen or offers verification.
                presenter.checkInfluencerAuth();
                break;
            case "politics":
                PublishTextActivity.startWithFlag(this, 2);
                break;
            case "videoShort":
                VideoRecordActivity.startForResult(this, 0x3e0);
                break;
            case "signin":
                // The sign-in row uses reward type 3, unlike the header buttons' 0 and 1.
                presenter.claimReward(3);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the user comes back from another screen, so completion states and
        // points reflect what was done there. showTasks also rebuilds the header.
        presenter.loadTasks();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("更多任务");
        setBackIcon(R.id.iv_back);
        initRecycler();
        // Pull-to-refresh is off, so loads come from loadData and onRestart.
        setRefreshEnabled(false);
    }

    @Override
    public void createPresenter() {
        presenter = new TaskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task;
    }

    /**
     * When true, opens the text publisher with flag 1. When false, shows a dialog the back key
     * cannot dismiss: its confirm button opens the influencer verification screen and its cancel
     * button only closes it.
     */
    @Override
    public void handleAuth(boolean auth) {
        if (auth) {
            PublishTextActivity.startWithFlag(TaskActivity.this, 1);
        } else {
            AlertDialog.Builder ab = new AlertDialog.Builder(TaskActivity.this);
            ab.setTitle("提示"); // 标题
            ab.setMessage("暂无权限，\n去进行大V认证？");  // 内容
            ab.setCancelable(false);  // 是否响应返回键取消
            ab.setNegativeButton("取消", null);
            ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    InfluencerActivity.start(getBaseContext());
                }

            });
            ab.create().show();
        }
    }
}
