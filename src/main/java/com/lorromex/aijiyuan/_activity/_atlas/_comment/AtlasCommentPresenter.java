package com.lorromex.aijiyuan._activity._atlas._comment;

import com.lorromex.aijiyuan.AjyApplication;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.rx.RxUtils;

import java.util.LinkedHashMap;

/**
 * Loads the comments of an atlas (action 1, id = photoId) or the replies to one comment (action 2,
 * id = its componentId), and posts a comment or a reply.
 */
public class AtlasCommentPresenter extends BasePresenter<AtlasCommentView> {

    /**
     * referenceId is "0" for a comment on the atlas itself, else the componentId replied to.
     * position only travels through to onCommentPublished.
     */
    public void publishComment(String content, String atlasId, String referenceId, int position) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("content", content);
        map.put("photoId", atlasId);
        map.put("referenceId", referenceId);
        AjyApplication.api().commentPhoto(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult result) {
                        view.onCommentPublished(result, position);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onCommentFailed(code, msg);
                    }
                });
    }

    public void loadComments(int action, String id, int page) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("page", page);
        // Pages hold 20 items.
        map.put("size", 20);
        map.put("action", action);
        AjyApplication.api().getPhotoComments(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DataResponse<AtlasComment>>(context) {
                    @Override
                    protected void onSuccess(DataResponse<AtlasComment> response) {
                        view.showComments(response.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        view.onListFailed(code, msg);
                    }
                });
    }
}
