/*
 * Receives the response of a music download started by MusicPresenter.downloadMusic and hands the
 * body to a DownloadThread, which writes it to disk and reports to the view. It carries the music
 * id, the row position and the request type so the result can be matched to the row that asked for
 * it. Its subscription is added to the presenter's disposables, and an error hides the loading
 * state and shows a toast.
 */
package com.lorromex.aijiyuan._activity._video._music;

import com.wrq.library.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

class DownloadObserver implements Observer<ResponseBody> {
  final MusicPresenter presenter;
  final String musicId;
  final int position;
  final int type;

  DownloadObserver(MusicPresenter presenter, String musicId, int position, int type) {
    this.presenter = presenter;
    this.musicId = musicId;
    this.position = position;
    this.type = type;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.disposables.add(d);
  }

  @Override
  public void onNext(ResponseBody body) {
    Logger.log("onNext", "onNext");
    new DownloadThread(this, body).start();
  }

  @Override
  public void onError(Throwable e) {
    presenter.hideLoading();
    Logger.log("onError", "onError");
    presenter.showToast("下载出错");
  }

  @Override
  public void onComplete() {
    // This can run before the DownloadThread has finished writing; the activity hides loading
    // again in onDownloadFinished.
    presenter.hideLoading();
    Logger.log("onComplete", "onComplete");
  }
}
