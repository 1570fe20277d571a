/*
 * Lists pages of music from MusicPresenter; tapping a row previews that track, and the row's
 * tv_select button picks it. Both actions first look for a cached file named after the music id.
 * If there is none, the presenter downloads it and reports through onDownloadFinished with type 2
 * for a preview or type 1 for a pick. A pick closes the screen and posts the MusicBean, with its
 * local path set, on the default EventBus. All rows share one MediaPlayer, and MusicAdapter's
 * selected position marks the row that is playing.
 */
package com.lorromex.aijiyuan._activity._video._music;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseRefreshActivity;
import com.wrq.library.util.CacheDirs;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * @description：choose music for make a video
 */
public class ChooseMusicActivity extends BaseRefreshActivity<MusicBean, MusicPresenter>
    implements MusicView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
  MusicAdapter musicAdapter;
  @BindView(R.id.tv_unuse) TextView tvUnuse;
  @BindView(R.id.recyclerView) RecyclerView rvMusic;
  /**
   * Created in initView, paused in onPause, then released and set to null in onStop, so every use
   * has to allow for null.
   */
  MediaPlayer mediaPlayer;

  private void initMusicList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    rvMusic.setLayoutManager(layoutManager);
    musicAdapter = new MusicAdapter();
    rvMusic.setAdapter(musicAdapter);
    musicAdapter.setOnItemClickListener(this);
    musicAdapter.setOnItemChildClickListener(this);
  }

  /**
   * 播放音乐
   */
  private void playMusic(String url) {
    // One player is reused. reset returns it to the idle state so a new source can be set after an
    // earlier track, and prepare blocks until the source is ready. An IOException is only printed,
    // and the row chosen before the call stays marked as selected.
    try {
      if (mediaPlayer == null) {
        mediaPlayer = new MediaPlayer();
      }
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
      mediaPlayer.reset();//重置为初始状态
      mediaPlayer.setDataSource(url);
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, ChooseMusicActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void onMusicLoadFailed(int code, String error) {
    setListError(musicAdapter, code, error);
  }

  @Override
  protected void loadData() {
    presenter.loadMusicList(page);
  }

  @Override
  public void onMusicLoaded(List<MusicBean> musicBeanList) {
    setListData(musicAdapter, musicBeanList);
  }

  @Override public void onDownloadFinished(final int position, final String url, final int type) {
    // DownloadThread calls this from a background thread, so the UI and player work is posted to
    // the main thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        hideLoading();
        showToast("下载成功");
        MusicBean musicBean = musicAdapter.getItem(position);
        musicBean.setMusicPath(url);
        // type comes back unchanged from the download request: 2 was sent by onItemClick for a
        // preview, 1 by onItemChildClick for a pick.
        if (type == 2) {
          musicAdapter.setSelectedPosition(position);
          playMusic(url);
        } else if (type == 1) {
          onBackPressed();
          EventBus.getDefault().post(musicBean);
        }
      }
    });
  }

  @OnClick(R.id.tv_unuse)
  public void onClick(View view) {
    if (view.getId() == R.id.tv_unuse) {
      onBackPressed();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    MusicBean musicBean = musicAdapter.getItem(position);
    // The cache key comes from the music id: id 42 maps to the music cache dir plus /42.mp3, and
    // an existing file skips the download.
    File file = new File(CacheDirs.getMusicCacheDir() + "/" + musicBean.getMusicId() + ".mp3");
    if (file.exists()) {
      musicBean.setMusicPath(file.getPath());
      onBackPressed();
      EventBus.getDefault().post(musicBean);
    } else {
      showLoading();
      presenter.downloadMusic(musicBean.getMusicUrl(), musicBean.getMusicId(), position, 1);
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    MusicBean musicBean = musicAdapter.getItem(position);
    File file = new File(CacheDirs.getMusicCacheDir() + "/" + musicBean.getMusicId() + ".mp3");
    if (file.exists()) {
      musicBean.setMusicPath(file.getPath());
      // Tapping the row that is already playing pauses it; the selection goes back to -1 so the
      // row's icon resets.
      if (position == musicAdapter.getSelectedPosition()) {
        musicAdapter.setSelectedPosition(-1);
        // the player is released in onStop and may not exist yet
        if (mediaPlayer != null) {
          mediaPlayer.pause();
        }
      } else {
        musicAdapter.setSelectedPosition(position);
        playMusic(file.getPath());
      }
    } else {
      showLoading();
      // Any preview that is playing is paused and unmarked before the download starts, so the old
      // track does not keep playing while the new one loads.
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        musicAdapter.setSelectedPosition(-1);
        mediaPlayer.pause();
      }
      presenter.downloadMusic(musicBean.getMusicUrl(), musicBean.getMusicId(), position, 2);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // The selection is cleared together with the pause so the icon matches the stopped player when
    // the user comes back.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      musicAdapter.setSelectedPosition(-1);
      mediaPlayer.pause();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_choose_music;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setTitleText("选择音乐");
    tvUnuse.setText("不使用");
    initRefreshLayout(R.id.refresh_layout);
    initMusicList();
    // This is the first player; after onStop sets it to null, playMusic creates a new one when it
    // is next needed.
    mediaPlayer = new MediaPlayer();
  }

  @Override
  public void createPresenter() {
    presenter = new MusicPresenter();
  }
}
