/*
 * Saves a downloaded music body with CacheDirs.saveMusic under the music id, then gives the
 * returned path, row position and type to the presenter's view. It runs off the main thread, which
 * is why ChooseMusicActivity.onDownloadFinished posts its work with runOnUiThread.
 */
package com.lorromex.aijiyuan._activity._video._music;

import com.wrq.library.util.CacheDirs;

import okhttp3.ResponseBody;

class DownloadThread extends Thread {
  final DownloadObserver downloadObserver;
  final ResponseBody body;

  DownloadThread(DownloadObserver downloadObserver, ResponseBody body) {
    this.downloadObserver = downloadObserver;
    this.body = body;
  }

  @Override
  public void run() {
    super.run();
    String url = CacheDirs.saveMusic(body, downloadObserver.musicId);
    downloadObserver.presenter.view.onDownloadFinished(downloadObserver.position, url,
        downloadObserver.type);
  }
}
