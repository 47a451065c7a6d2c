/*
 * Runtime service that publishing code calls for article and Q&A work. It exposes host values such
 * as hosts, a token, a tag selector URL, guide text and a debug flag. It also opens pages, dialogs
 * and H5 selectors, uploads images and videos, and loads, saves and publishes drafts and answers.
 * Methods taking a callback report through a nested single-purpose interface extending
 * IRuntimeResponse, except the self-declaration dialog, which uses IRequestCallback.
 */
package com.tencent.news.dlplugin.plugin_interface.publish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.ArrayList;

public interface IArticlePublish extends IRuntimeService {
    public static final String DRAFT_ID = "draftId";
    public static final String DRAFT_TYPE = "draftType";
    public static final int IMAGE_UPLOAD_CONTENT = 1;
    public static final int IMAGE_UPLOAD_COVER_SINGLE = 2;
    public static final int IMAGE_UPLOAD_COVER_WECHAT = 3;
    public static final String code = "0.1";
    public static final String name = "article_publish";

    public static interface ActivitySelectionCallback extends IRuntimeService.IRuntimeResponse {
        void onActivitySelected(Bundle bundle);
    }

    public static interface ArticleLinkSelectionCallback extends IRuntimeService.IRuntimeResponse {
        void onArticleSelected(Bundle bundle);
    }

    public static interface ClueSelectionCallback extends IRuntimeService.IRuntimeResponse {
        void onClueSelected(String str);
    }

    /**
     * DraftInfoCallback is the only callback here whose error and success methods both carry a
     * string. onPublishError and onSaveError carry nothing.
     */
    public static interface DraftInfoCallback extends IRuntimeService.IRuntimeResponse {
        void onError(String str);

        void onSuccess(String str);
    }

    public static interface GetArticleCategoryCallback extends IRuntimeService.IRuntimeResponse {
        void onGetArticleCategory(String str);
    }

    public static interface PublishArticleCallback extends IRuntimeService.IRuntimeResponse {
        void onPublishError();

        void onPublishSuccess(String str);
    }

    public static interface SaveDraftCallback extends IRuntimeService.IRuntimeResponse {
        void onSaveError();

        void onSaveSuccess();
    }

    public static interface TagSelectionCallback extends IRuntimeService.IRuntimeResponse {
        void onTagSelected(String str);
    }

    public static interface UploadImageCallback extends IRuntimeService.IRuntimeResponse {
        void onImageLocalUploaded(String str, int i);
    }

    public static interface UploadVideoCallback extends IRuntimeService.IRuntimeResponse {
        void onVideoLocalUploaded(Bundle bundle);
    }

    String getAttachModuleGuideText();

    void getArticleCategory(GetArticleCategoryCallback getArticleCategoryCallback);

    void getDraftInfo(String str, String str2, DraftInfoCallback draftInfoCallback);

    String getNewsHost();

    String getPublishToken();

    String getTNewsHost();

    String getTagSelectorUrl();

    void insertLinkToAnswer(Context context, int i, ArticleLinkSelectionCallback articleLinkSelectionCallback);

    boolean isPaiKeDebugMode();

    void openActivitySelectionH5(Context context, String str, ActivitySelectionCallback activitySelectionCallback);

    void openAlbum(Context context, int i, @SelectMode int i2);

    void openHotClueH5(Context context, String str, ClueSelectionCallback clueSelectionCallback);

    void openTagSelectionH5(Context context, String str, TagSelectionCallback tagSelectionCallback);

    void openUrl(Context context, String str);

    void preView(Bundle bundle);

    /**
     * publishArticle, publishQA and updateQA share PublishArticleCallback, so one implementation
     * can serve all three.
     */
    void publishArticle(String commentID, PublishArticleCallback publishArticleCallback);

    void publishQA(String str, PublishArticleCallback publishArticleCallback);

    void saveDraft(String str, SaveDraftCallback saveDraftCallback);

    void showPublishArticleTips(Context context, View view, String str);

    /**
     * The notice JSON goes in, and results come back as the CommonResponseData class through
     * onLoading, onSuccess or onFail, binding IRequestCallback's type parameter to that class.
     */
    void showSelfDeclarationDialog(String noticeJson, IRequestCallback<CommonResponseData> requestCallback);

    void showSharePlatformListDialog(Context context);

    void updateQA(String commentID, PublishArticleCallback publishArticleCallback);

    /**
     * Images go in as an ArrayList of strings with an int, and results arrive through
     * onImageLocalUploaded as a string and an int.
     */
    void uploadImages(ArrayList<String> arrayList, int i, UploadImageCallback uploadImageCallback);

    void uploadVideos(Bundle bundle, UploadVideoCallback uploadVideoCallback);
}
