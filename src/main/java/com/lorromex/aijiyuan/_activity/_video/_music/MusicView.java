/*
 * Callbacks that MusicPresenter and DownloadThread use to hand list results and finished downloads
 * back to the screen.
 */
package com.lorromex.aijiyuan._activity._video._music;

import com.wrq.library.base.BaseView;

import java.util.List;

interface MusicView extends BaseView {
  void onMusicLoadFailed(int code, String error);

  void onMusicLoaded(List<MusicBean> musicBeanList);

  void onDownloadFinished(int downloadingPosition, String url, int type);
}
