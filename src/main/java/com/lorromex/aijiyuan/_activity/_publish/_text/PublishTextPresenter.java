/*
 * Sends the publish screen's requests: loading an article to edit, publishing an article or a
 * politics question, and uploading photos first when there are any. The two upload methods hand
 * the resulting URL list to submitArticle or submitPolitics. Those build the form parameters and
 * report back through finishWithRefresh or showError. Every submit and upload outcome hides the
 * loading indicator the activity shows before calling, either directly or through the submit
 * method it leads to.
 */
package com.lorromex.aijiyuan._activity._publish._text;

import android.text.TextUtils;

import com.lorromex.aijiyuan.AjyApplication;
import com.lorromex.aijiyuan._activity._news._details.NewsDetail;
import com.lorromex.aijiyuan._utils.ImageUploader;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.net.bean.AttentionResult;
import com.wrq.library.http.response.DataResponse;
import com.wrq.library.net.response.BaseResponse;
import com.wrq.library.net.rx.RxUtils;
import com.wrq.library.net.observer.BaseObserver;
import com.wrq.library.net.util.JsonUtils;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.log.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class PublishTextPresenter extends BasePresenter<PublishTextView> {

    /**
     * Fetches an existing article and passes its data to showArticle; failures only show a toast.
     */
    public void loadArticle(String id) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("articleId", id);
        AjyApplication.api().getArticleDetail(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BaseResponse<NewsDetail>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<NewsDetail> result) {
                        view.showArticle(result.getData());
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Sends a question to the chosen department. resourceUrl is omitted when there are no images;
     * otherwise it joins the URLs, each followed by a comma, so two URLs give "u1,u2,".
     */
    public void submitPolitics(String title, String summary, String adminId, List<String> imgUrls) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("title", title);
        params.put("comment", summary);
        params.put("adminId", adminId);
        if (imgUrls.size() != 0) {
            StringBuilder imgs = new StringBuilder();
            for (String url : imgUrls) {
                imgs.append(url).append(",");
            }
            params.put("resourceUrl", imgs.toString());
        }
        AjyApplication.api().publishPolitics(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult result) {
                        // Success closes the screen through finishWithRefresh, which posts the
                        // refresh event.
                        hideLoading();
                        view.finishWithRefresh();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        view.showError(code,msg);
                    }
                });
    }

    /**
     * Publishes a new article, or updates one when articleId is non-empty. Images are split into
     * covers and resources by count. For example, four URLs a, b, c, d give moduleId 3, covers
     * "a,b,c" and resources "d,", while two URLs give moduleId 2, covers "a" and resources "b".
     */
    public void submitArticle(String articleId,String title, String summary, boolean isComment, List<String> imgUrls) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(articleId))
            params.put("articleId", articleId);
        params.put("articleTitle", title);
        params.put("summary", title);
        params.put("content", summary);
        // The comment switch is sent as 1 or 0.
        params.put("isComment", isComment ? 1 : 0);
        String cover = "";
        String resources = "";
        // the module id depends on how many images are attached
        if (imgUrls.size() == 0) {
            params.put("moduleId", 1);
        } else if (imgUrls.size() == 1) {
            params.put("moduleId", 2);
            cover = imgUrls.get(0);
            params.put("covers", cover);
        } else if (imgUrls.size() == 2) {
            params.put("moduleId", 2);
            cover = imgUrls.get(0);
            resources = imgUrls.get(1);
            params.put("covers", cover);
            params.put("resources", resources);
        } else if (imgUrls.size() == 3) {
            params.put("moduleId", 3);
            cover = imgUrls.get(0) + "," + imgUrls.get(1) + "," + imgUrls.get(2);
            params.put("covers", cover);
        } else {
            params.put("moduleId", 3);
            cover = imgUrls.get(0) + "," + imgUrls.get(1) + "," + imgUrls.get(2);
            params.put("covers", cover);
            // Every image after the third goes into resources, each followed by a comma.
            for (int i = 3; i < imgUrls.size(); i++) {
                resources+=imgUrls.get(i)+",";
            }
            params.put("resources", resources);
        }
        Logger.log("resources", resources);
        Logger.log("covers", cover);
        AjyApplication.api().publishArticle(params)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<AttentionResult>(context) {
                    @Override
                    protected void onSuccess(AttentionResult result) {
                        hideLoading();
                        view.finishWithRefresh();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        hideLoading();
                        view.showError(code,msg);
                    }
                });
    }

    /**
     * Uploads every selected item, whatever its path, then submits the question with the returned
     * URL list. An upload failure hides loading and shows a toast without submitting.
     */
    public void uploadAndSubmitPolitics(String title, String summary, String adminId,List<LocalMedia> imgUrls) {
        ImageUploader.uploadImages(3, imgUrls, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onSuccess(DataResponse<String> result) {
                submitPolitics(title, summary, adminId, result.getData());
            }

            @Override
            protected void onFailure(int code, String msg) {
               hideLoading();
               showToast(msg);
            }
        });
    }

    public void uploadAndSubmitArticle(String articleId,String title, String summary, boolean isComment, List<LocalMedia> imgUrls) {
        Logger.log("uploadPhoto", JsonUtils.toJson(imgUrls));
        // only local files are uploaded; remote urls are kept as they are
        List<LocalMedia> localImgNetList = new ArrayList<>();
        for (LocalMedia item:imgUrls) {
            if (item.getPath() != null && !item.getPath().startsWith("http") ) localImgNetList.add(item);

        }
        ImageUploader.uploadImages(1, localImgNetList, new BaseObserver<DataResponse<String>>(context) {
            @Override
            protected void onSuccess(DataResponse<String> result) {
                // Rebuilds the full list in the original order, taking the next returned URL for
                // each uploaded item and the existing path for the rest. This pairing requires the
                // upload result to list URLs in the order the items were sent. For example, remote
                // a, local b and local c with results B, C give a, B, C.
                List<String> imgNetList = new ArrayList<>();
                int i = 0;
                for (LocalMedia item:imgUrls) {
                    if (item.getPath() != null && !item.getPath().startsWith("http") ){
                        imgNetList.add(result.getData().get(i));
                        i++;
                    }else {
                        imgNetList.add(item.getPath());
                    }
                }
                Logger.log("imgNetList", JsonUtils.toJson(imgNetList));
                submitArticle(articleId,title,summary,isComment,imgNetList);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Failure stops before submitting, so nothing is published.
                hideLoading();
                showToast(msg);
            }
        });
    }


}
