/*
 * Handles the network side of ChooseMusicActivity. loadMusicList fetches one page of twenty tracks
 * and passes either the list or the failure code and message to the view. downloadMusic starts a
 * file download and leaves the result to a DownloadObserver that carries the row position and
 * type.
 */
package com.lorromex.aijiyuan._activity._video._music;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.net.RetrofitUtils;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

class MusicPresenter extends BasePresenter<MusicView> {

  public void downloadMusic(String musicUrl, String musicId, int position, int type) {
    RetrofitUtils.downloadFile(musicUrl).subscribe(new DownloadObserver(this, musicId, position, type));
  }

  public void loadMusicList(int page) {
    // LinkedHashMap keeps page and size in the order they are put, which is the order they are
    // passed to getMusicList.
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    params.put("page", page);
    params.put("size", 20);
    AjyApplication.api().getMusicList(params).compose(RxUtils.applySchedulers())
        .subscribe(new BaseObserver<DataResponse<MusicBean>>(context) {
          @Override
          protected void onFailure(int code, String error) {
            view.onMusicLoadFailed(code, error);
          }

          @Override
          protected void onSuccess(DataResponse<MusicBean> response) {
            view.onMusicLoaded(response.getData());
          }
        });
  }

}
