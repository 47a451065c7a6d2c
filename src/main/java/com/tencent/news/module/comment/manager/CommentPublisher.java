/*
 * Publishes a user's comment and, when the comment has an audio or photo attachment without a
 * remote address yet, uploads that file first and then sends the text request. send and
 * sendFromDraft pick a path on the background pool: sendAudioComment, sendPhotoComment (through
 * UploadPicTask and UploadPicCallback) or sendTextComment. Each path ends in buildCommentRequest
 * and a CommentPublishCallback, whose onHttpRecvOK leads to onResponseSuccess or showPublishError.
 * The pending publishObj, contextRef, the publishing flag and the draft keys are shared mutable
 * state across these calls. publishObj must be set before a response arrives, because both result
 * handlers return early when it is null and clear it once they finish. When a weibo is generated
 * too, the comment request and the weibo publish are zipped, and handleSendResults reacts to the
 * pair.
 */
package com.tencent.news.module.comment.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.news.CommentModuleK;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.cubetask.ChannelTaskRegistry;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.dialog.CommonPopDialogFragment;
import com.tencent.news.dialog.CommonPopDialogViewModel;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.dialog.model.SensitiveCareRepository;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.Weibo_Mb_Data;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.api.CommentPublishParams;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.module.comment.pojo.CommentWriteBackState;
import com.tencent.news.module.comment.pojo.SendCommentResult;
import com.tencent.news.module.comment.utils.CommentPublishHelper;
import com.tencent.news.module.comment.utils.CommentPushGuide;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.WriteBackEasterEggHelper;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.pubweibo.pojo.PubWeiboFromCommentResult;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ErrorReporter;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.shareprefrence.DraftPrefs;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.topic.pubweibo.PubWeiboApi;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class CommentPublisher {
    /**
     * The comment being published. send and sendFromDraft set it, and the upload branches read it
     * to continue with the text request. onResponseSuccess, showPublishError and openReloginPage
     * clear it, so a later result for the same publish finds null and returns early.
     */
    public CommentPublishObj publishObj;
    /**
     * Weak so the publisher does not keep a screen alive. When it is null or cleared,
     * notifyPublishFinished and openReloginPage do nothing.
     */
    public WeakReference<Context> contextRef;
    /**
     * Copied from the publish object in sendTextComment. Together with itemIdForDraft and
     * replyIdForDraft it selects the draft that the response callback removes.
     */
    public int which;
    public String itemIdForDraft;
    public String replyIdForDraft;
    /**
     * True while a publish or upload request is in flight. It is set in sendAudioComment,
     * sendTextComment and UploadPicTask, and reset by each CommentPublishCallback outcome and by
     * the photo-upload failure callbacks.
     */
    public boolean publishing = false;

    /**
     * Returns the value it was given, so callers can assign and test in one expression.
     */
    public static boolean setPublishing(CommentPublisher publisher, boolean publishing) {
        publisher.publishing = publishing;
        return publishing;
    }

    public static void callSendTextComment(CommentPublisher publisher, CommentPublishObj commentPublishObj) {
        publisher.sendTextComment(commentPublishObj);
    }

    public static void callShowPublishError(CommentPublisher publisher, boolean disableFakeShow, String errorMsg, HttpTagDispatch.HttpTag httpTag) {
        publisher.showPublishError(disableFakeShow, errorMsg, httpTag);
    }

    /**
     * Yields the send request ID only while a publish is in progress. In every other case, and
     * when the object has no ID, it yields an empty string, never null.
     */
    public String getPublishingRequestId() {
        String requestId = null;
        if (this.publishObj != null && this.publishing) {
            requestId = this.publishObj.getSendRequestID();
        }
        return requestId == null ? "" : requestId;
    }

    /**
     * Returns at once for a null object or context. Otherwise it records the object and context,
     * reports the publish, and does all file and network work on the background pool. Routing:
     * audio with a non-empty share URL goes straight to text, and other audio is uploaded first. A
     * photo with gifs goes to text, since only the gif is sent as JSON there, and other photos go
     * to sendPhotoComment. Everything else is sent as text.
     */
    public void send(CommentPublishObj commentPublishObj, Context context) {
        if (commentPublishObj == null || context == null) {
            return;
        }
        this.publishObj = commentPublishObj;
        this.contextRef = new WeakReference<>(context);
        // saveDraft reads this.publishObj through buildDraftProperties, so the assignment above
        // must come first. Otherwise the properties are empty and nothing is reported.
        saveDraft(commentPublishObj);
        TaskDispatcher.postToBackgroundPool((NamedPriorityTask) new NamedPriorityTask("CommentManager#send") {
            @Override
            public void run() {
                // The object is written under its send request ID before any request starts, so
                // sendFromDraft can resend it by that ID even if the upload or publish fails.
                FileUtil2.writeObjectTo(commentPublishObj, StoragePaths.commentDraftDir + commentPublishObj.getSendRequestID());
                if (commentPublishObj.isHadAttachedAudio()) {
                    // A non-empty URL from buildShareUrl is taken to mean the file already has a
                    // remote address, so the upload is skipped.
                    String buildShareUrl = Services.call(CommentListService2.class).buildShareUrl(commentPublishObj.getAttachedLocalAudioPath());
                    if (buildShareUrl == null || buildShareUrl.length() <= 0) {
                        CommentPublisher.this.sendAudioComment(commentPublishObj);
                        return;
                    } else {
                        CommentPublisher.this.sendTextComment(commentPublishObj);
                        return;
                    }
                } else if (commentPublishObj.isHadAttachedPhoto()) {
                    List<CommentGif> list = commentPublishObj.gifs;
                    if (list != null && list.size() > 0) {
                        CommentPublisher.this.sendTextComment(commentPublishObj);
                        return;
                    } else {
                        CommentPublisher.this.sendPhotoComment(commentPublishObj);
                        return;
                    }
                } else {
                    CommentPublisher.this.sendTextComment(commentPublishObj);
                }
            }
        });
    }

    /**
     * Resends a publish object saved by send. Unlike send, it does not check gifs on the photo
     * path and it has a video branch. A video with a local path is sent only when upVid is
     * non-empty; otherwise nothing is sent.
     */
    public void sendFromDraft(String draftId, Context context) {
        if (draftId == null || context == null) {
            return;
        }
        // The context is stored before the empty-ID check, so an empty draftId still replaces
        // contextRef.
        this.contextRef = new WeakReference<>(context);
        if (TextUtils.isEmpty(draftId)) {
            return;
        }
        TaskDispatcher.postToBackgroundPool((NamedPriorityTask) new NamedPriorityTask("CommentManager#send") {
            @Override
            public void run() {
                // When the file is missing or holds another type, publishObj keeps whatever value
                // it had, and that earlier object is what gets sent.
                Object readObject = FileUtil2.readObject(StoragePaths.commentDraftDir + draftId);
                if (readObject == null && AppUtil.isDebug()) {
                    ToastHelper2.getInstance().showIfEnabled("(@debug) readObjFromFile is null.");
                }
                if (readObject instanceof CommentPublishObj) {
                    CommentPublisher.this.publishObj = (CommentPublishObj) readObject;
                }
                if (CommentPublisher.this.publishObj != null) {
                    if (CommentPublisher.this.publishObj.isHadAttachedAudio()) {
                        String buildShareUrl = Services.call(CommentListService2.class).buildShareUrl(CommentPublisher.this.publishObj.getAttachedLocalAudioPath());
                        if (buildShareUrl != null && buildShareUrl.length() > 0) {
                            CommentPublisher commentPublisher = CommentPublisher.this;
                            commentPublisher.sendTextComment(commentPublisher.publishObj);
                            return;
                        }
                        CommentPublisher commentPublisher2 = CommentPublisher.this;
                        commentPublisher2.sendAudioComment(commentPublisher2.publishObj);
                    } else if (CommentPublisher.this.publishObj.isHadAttachedPhoto()) {
                        CommentPublisher commentPublisher3 = CommentPublisher.this;
                        commentPublisher3.sendPhotoComment(commentPublisher3.publishObj);
                    } else if (CommentPublisher.this.publishObj.isHadAttachedVideo() && !StringUtil.isEmpty((CharSequence) CommentPublisher.this.publishObj.getAttachedLocalVideoPath())) {
                        if (!StringUtil.isEmpty((CharSequence) CommentPublisher.this.publishObj.getUpVid())) {
                            CommentPublisher commentPublisher4 = CommentPublisher.this;
                            commentPublisher4.sendTextComment(commentPublisher4.publishObj);
                        }
                    } else {
                        CommentPublisher commentPublisher5 = CommentPublisher.this;
                        commentPublisher5.sendTextComment(commentPublisher5.publishObj);
                    }
                }
            }
        });
    }

    /**
     * When the audio already has a share URL it goes straight to the text request. Otherwise the
     * upload runs on the background pool, and the CommentPublishCallback's UPLOAD_AUDIO branch
     * continues with sendTextComment after a successful upload.
     */
    public final void sendAudioComment(final CommentPublishObj commentPublishObj) {
        String attachedLocalAudioPath = commentPublishObj.getAttachedLocalAudioPath();
        if (!TextUtils.isEmpty(Services.call(CommentListService2.class).buildShareUrl(attachedLocalAudioPath))) {
            sendTextComment(commentPublishObj);
        } else {
            TaskDispatcher.postToBackgroundPool((NamedPriorityTask) new NamedPriorityTask("CommentManager#sendAudio") {
                @Override
                public void run() {
                    // A missing file shows a tip and reports code 502. No request is made, and
                    // publishing is left unchanged because it is set only after this check.
                    if (!new File(attachedLocalAudioPath).exists()) {
                        ToastHelper2.getInstance().showTip("语音文件丢失");
                        new ErrorReporter(5).reportError(502, "audio missed");
                        return;
                    }
                    float audioDuration = CommentViewHelper.getAudioDuration(attachedLocalAudioPath);
                    CommentPublisher.this.publishing = true;
                    // The request is sent with the publish object's item ID, so getmItem() must
                    // not be null here.
                    NetworkCommandHelper.executeCommand(Services.call(CommentListService2.class).buildCommentRequest(attachedLocalAudioPath, "radio", "radio", String.valueOf(audioDuration), "comment", commentPublishObj.getmItem().getId()), new CommentPublishCallback(commentPublishObj));
                }
            });
        }
    }

    /**
     * Uploads a comment photo, unless the path is empty or the photo already has a share URL, in
     * which case the text request is sent directly.
     */
    public final void sendPhotoComment(final CommentPublishObj commentPublishObj) {
        if (commentPublishObj == null) {
            return;
        }
        String attachedLocalPhotoPath = commentPublishObj.getAttachedLocalPhotoPath();
        // An empty photo path sends the text comment here and returns, so nothing is uploaded.
        if (StringUtil.isEmpty((CharSequence) attachedLocalPhotoPath)) {
            sendTextComment(commentPublishObj);
            return;
        }
        if (!TextUtils.isEmpty(Services.call(CommentListService2.class).buildShareUrl(attachedLocalPhotoPath))) {
            sendTextComment(commentPublishObj);
            return;
        }
        // The weibo is queued before the upload starts. UploadPicCallback builds a weibo with the
        // same request ID and cancels it when the upload fails.
        if (commentPublishObj.isGenerateWeiBo) {
            TextPicWeibo textPicWeibo = buildTextPicWeibo(commentPublishObj);
            Services.call(PubWeiboApi.class).enqueueWeibo(textPicWeibo);
        }
        // UploadPicTask checks the file and uploads it, and UploadPicCallback sends the text
        // comment once the upload succeeds.
        TaskDispatcher.postToBackgroundPool((NamedPriorityTask) new UploadPicTask(this, "CommentManager#sendImage", attachedLocalPhotoPath, commentPublishObj));
    }

    /**
     * The request is built before any state changes, so a failure in buildCommentRequest leaves
     * publishing and the draft keys untouched. The method then records the draft keys, saves the
     * input as a draft, and sends either the comment alone or the comment zipped with a weibo
     * publish.
     */
    public final void sendTextComment(final CommentPublishObj commentPublishObj) {
        int which = commentPublishObj.getWhich();
        String itemIdForDraft = commentPublishObj.getItemIdForDraft();
        CacheHttpRequest request = buildCommentRequest(commentPublishObj);
        this.publishing = true;
        this.which = which;
        this.itemIdForDraft = itemIdForDraft;
        String replyIdForDraft = this.replyIdForDraft = commentPublishObj.getReplyIdForDraft();
        String lastInput = commentPublishObj.getLastInput();
        // The draft key depends on which. With which 1 the key is the item ID. With which 2 it is
        // the item ID followed by the reply ID, so item "a" and reply "b" give "ab". Any other
        // value uses "suggest". The draft is written before sending so the text survives a failed
        // publish, and the callback later removes it.
        if (lastInput != null && !"".equals(lastInput)) {
            String draftKey = itemIdForDraft;
            if (which != 1) {
                if (which == 2) {
                    draftKey = itemIdForDraft + replyIdForDraft;
                } else {
                    draftKey = "suggest";
                }
            }
            DraftPrefs.putDraftValue(draftKey, lastInput, "sp_draft");
        }
        // A new weibo is built and zipped with the comment only when the weibo service holds no
        // draft under this send request ID. Otherwise only the comment request goes out.
        if (commentPublishObj.isGenerateWeiBo && !Services.call(PubWeiboApi.class).hasDraft(commentPublishObj.sendRequestID)) {
            TextPicWeibo textPicWeibo = buildTextPicWeibo(commentPublishObj);
            Services.call(PubWeiboApi.class).setCurrentWeibo(textPicWeibo);
            // Publish the weibo and the comment together and handle both results at once.
            Observable.zip(Services.call(PubWeiboApi.class).publishFromComment(textPicWeibo),
                    Observable.<SendCommentResult>create(emitter -> sendCommentRequest(request, commentPublishObj, emitter), Emitter.BackpressureMode.BUFFER),
                    Pair::new).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> handleSendResults(commentPublishObj, pair), throwable -> {
                        // zip emits only after both streams emit. The comment stream receives its
                        // value from CommentPublishCallback through sendCommentRequest, and the
                        // pair is handled on the main thread. An error from either stream is only
                        // logged and reported as 503 here.
                        LogFacade.error("CommentPublishersendCommentAndWeiBoError", "error mag:" + throwable.getMessage());
                        new ErrorReporter(5).reportError(503, throwable.getMessage());
                    });
        } else {
            // Without an observer the callback handles success and failure itself.
            NetworkCommandHelper.executeCommand(request, new CommentPublishCallback(commentPublishObj));
        }
    }

    /**
     * Does nothing when the tag is null, the reply ID is empty, or publishObj has already been
     * cleared by an earlier result. The local comments are built from this.publishObj, not from
     * the argument.
     */
    public final void onResponseSuccess(HttpTagDispatch.HttpTag httpTag, String replyId, CommentPublishObj commentPublishObj, boolean bindingTopicTipSuccess) {
        boolean showBindingTopicTips = false;
        LogUtils.logInfo("CommentPublisher", "whenResponseSuccess 请求：" + httpTag + "replyId: " + replyId);
        if (httpTag == null || replyId == null || replyId.length() == 0) {
            return;
        }
        CommentPublishObj currentObj = this.publishObj;
        if (currentObj == null) {
            return;
        }
        // In both calls shown, bindingTopicTipSuccess is false, so this reduces to isGenerateWeiBo
        // on a non-null object.
        if (!bindingTopicTipSuccess && commentPublishObj != null && commentPublishObj.isGenerateWeiBo) {
            showBindingTopicTips = true;
        }
        Comment[] buildPublishComments = CommentPublishHelper.buildPublishComments(currentObj, replyId, httpTag);
        // Cleared before anything is dispatched, so a second result for the same publish stops at
        // the null check above.
        this.publishObj = null;
        CommentPushGuide.INSTANCE.showPushGuide();
        // processVirtualComments returns true only when commentPublishObj is null and at most one
        // comment was built. In that case exposure and the nick-setting guide are skipped.
        if (processVirtualComments(commentPublishObj, bindingTopicTipSuccess, showBindingTopicTips, buildPublishComments)) {
            return;
        }
        if (commentPublishObj != null) {
            Item item = commentPublishObj.mItem;
            if (item != null) {
                ItemHotScoreUtil.applyExposure(item, true);
            }
        }
        notifyPublishFinished();
    }

    /**
     * Builds one of three request shapes. A weibo item goes to buildWeiboCommentRequest. With
     * which 1 the request is a comment, or a reply carrying attachment URLs. Any other which gives
     * a reply with a photo or a trans comment. lastInput must not be null on the non-weibo paths
     * because trim is called on it, item must not be null, and a which other than 1 also needs a
     * non-null comment.
     */
    public final CacheHttpRequest buildCommentRequest(CommentPublishObj commentPublishObj) {
        boolean ismFromWeibo = commentPublishObj.ismFromWeibo();
        int which = commentPublishObj.getWhich();
        boolean isForbid = commentPublishObj.isForbid();
        String lastInput = commentPublishObj.getLastInput();
        String commentQQweiboStr = commentPublishObj.getCommentQQweiboStr();
        String contentQqweibo = commentPublishObj.getContentQqweibo();
        boolean isHadAttachedPhoto = commentPublishObj.isHadAttachedPhoto();
        boolean isHadAttachedAudio = commentPublishObj.isHadAttachedAudio();
        String attachedLocalPhotoPath = commentPublishObj.getAttachedLocalPhotoPath();
        String attachedLocalAudioPath = commentPublishObj.getAttachedLocalAudioPath();
        Comment comment = commentPublishObj.getComment();
        List<CommentGif> list = commentPublishObj.gifs;
        Item item = commentPublishObj.getmItem();
        String imgUrl = commentPublishObj.getImgUrl();
        String vid = commentPublishObj.getVid();
        String graphicLiveID = commentPublishObj.getGraphicLiveID();
        String graphicLiveChlid = commentPublishObj.getGraphicLiveChlid();
        String specialID = commentPublishObj.getSpecialID();
        String attr = commentPublishObj.getAttr();
        LocationItem locationItem = commentPublishObj.getmLocationItem();
        String sendRequestID = commentPublishObj.getSendRequestID();
        String upVid = commentPublishObj.getUpVid();
        commentPublishObj.getTranQQweiboStr();
        String replyContent = commentPublishObj.getReplyContent();
        boolean isFromDetail = commentPublishObj.isFromDetail();
        boolean isPhotoFrom = commentPublishObj.isPhotoFrom();
        CommentPublishParams buildCommentParams = buildCommentParams(commentPublishObj, item);
        String str2 = "";
        // A topic is attached only when a weibo is generated; otherwise tpid and tpname stay
        // empty.
        TopicItem topicItem = commentPublishObj.isGenerateWeiBo ? commentPublishObj.generateWeiBoAttachedTopicItem : null;
        String tpid = topicItem != null ? topicItem.getTpid() : str2;
        String tpname = topicItem != null ? topicItem.getTpname() : str2;
        boolean isIf_share_to_tx_weibo = commentPublishObj.isIf_share_to_tx_weibo();
        int hiddenTextNum = commentPublishObj.getmWeiboHiddenTextNum();
        String relatePostId = commentPublishObj.relate_post_id;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("photoFrom", isPhotoFrom ? "1" : "0");
        CacheHttpRequest request;
        if (!ismFromWeibo) {
            if (which == 1) {
                String shareType = commentPublishObj.getShareType();
                // When forbidden, the first "qqcomment," is removed from the share type, so
                // "qqcomment,qzone" becomes "qzone". getShareType() must not be null here.
                if (isForbid && shareType.contains("qqcomment,")) {
                    shareType = shareType.replaceFirst("qqcomment,", "");
                }
                String quoteText;
                // For blank input the quote text is a fixed prefix plus the weibo content, so
                // input "  " with content "X" gives "转X". Otherwise the quote text is the input
                // followed directly by the content.
                if (lastInput.trim().length() <= 0) {
                    quoteText = "转" + contentQqweibo;
                } else {
                    quoteText = lastInput + contentQqweibo;
                }
                // With no attachment a plain publish request is built. A photo or audio attachment
                // switches to the reply request, which carries the uploaded file URLs.
                if (!isHadAttachedPhoto && !isHadAttachedAudio) {
                    request = CommentRequestFactory.buildPublishCommentRequest(shareType, item.getId(), item.getUrl(),
                            item.getTitle(), item.getAbstract(), relatePostId, lastInput, quoteText, imgUrl, vid,
                            graphicLiveID, graphicLiveChlid, specialID, attr, locationItem, upVid, sendRequestID,
                            item.getExpid(), buildCommentParams, tpid, tpname, isFromDetail, hashMap);
                } else {
                    // The photo URL is filled only for a photo and is "" otherwise. The reply ID
                    // is filled only for audio that has a target comment.
                    String photoUrl = isHadAttachedPhoto ? Services.call(CommentListService2.class).buildShareUrl(attachedLocalPhotoPath) : "";
                    String audioUrl;
                    String replyId;
                    if (isHadAttachedAudio) {
                        audioUrl = Services.call(CommentListService2.class).buildShareUrl(attachedLocalAudioPath);
                        if (comment != null) {
                            replyId = comment.getReplyId();
                        } else {
                            replyId = "";
                        }
                    } else {
                        replyId = "";
                        audioUrl = "";
                    }
                    String gifJson;
                    // Only the first gif is sent, serialized as a one-element JSON list. A
                    // serialization failure is logged, and the gif field is sent as "".
                    if (list != null && list.size() > 0) {
                        List<CommentGif> gifList = new ArrayList<>();
                        gifList.add(list.get(0));
                        try {
                            gifJson = GsonProvider.getGsonInstance().toJson(gifList);
                        } catch (Exception e) {
                            SLog.error(e);
                            gifJson = "";
                        }
                    } else {
                        gifJson = "";
                    }
                    request = CommentRequestFactory.buildPublishReplyRequest(shareType, item.getId(), item.getUrl(),
                            item.getTitle(), item.getAbstract(), replyId, relatePostId, lastInput, quoteText, imgUrl, vid,
                            graphicLiveID, graphicLiveChlid, specialID, attr, locationItem, photoUrl, audioUrl, sendRequestID, "", item,
                            comment, gifJson, buildCommentParams, tpid, tpname, isFromDetail, hashMap);
                }
            } else {
                // For replies the quote text adds the replied-to content and a space before the
                // weibo content. Input "a", reply "b" and content "c" give "ab c".
                String quoteText;
                if (lastInput.trim().length() <= 0) {
                    quoteText = "转" + replyContent + " " + contentQqweibo;
                } else {
                    quoteText = lastInput + replyContent + " " + contentQqweibo;
                }
                // When the comment is not shared to the tx weibo, input longer than 750 characters
                // is cut to its first 750. The quote text above was already built from the full
                // input.
                if (!isIf_share_to_tx_weibo && lastInput.length() > 750) {
                    lastInput = lastInput.substring(0, 750);
                }
                // With a photo this builds a reply request that carries the photo URL and the
                // first gif. Without one it builds a trans-comment request. Both read
                // comment.getReplyId(), so the comment must not be null.
                if (isHadAttachedPhoto) {
                    String photoUrl = Services.call(CommentListService2.class).buildShareUrl(attachedLocalPhotoPath);
                    String gifJson;
                    if (list != null && list.size() > 0) {
                        List<CommentGif> gifList = new ArrayList<>();
                        gifList.add(list.get(0));
                        try {
                            gifJson = GsonProvider.getGsonInstance().toJson(gifList);
                        } catch (Exception e) {
                            SLog.error(e);
                            gifJson = "";
                        }
                    } else {
                        gifJson = "";
                    }
                    request = CommentRequestFactory.buildPublishReplyRequest(commentPublishObj.getShareType(), item.getId(), item.getUrl(),
                            item.getTitle(), item.getAbstract(), comment.getReplyId(), relatePostId, lastInput, quoteText,
                            imgUrl, vid, graphicLiveID, graphicLiveChlid, specialID, attr, locationItem, photoUrl, "", sendRequestID,
                            item.getExpid(), item, comment, gifJson, buildCommentParams, tpid, tpname, isFromDetail, hashMap);
                } else {
                    request = CommentRequestFactory.buildPublishTransCommentRequest(comment.getReplyId(), lastInput, quoteText, imgUrl, vid,
                            graphicLiveID, graphicLiveChlid, specialID, attr, locationItem, sendRequestID, comment, buildCommentParams,
                            isFromDetail, hashMap);
                }
            }
        } else {
            request = buildWeiboCommentRequest(item, hiddenTextNum, lastInput, commentQQweiboStr);
        }
        return request;
    }

    public final CacheHttpRequest buildWeiboCommentRequest(Item item, int hiddenTextNum, String lastInput, String content) {
        Weibo_Mb_Data mb_data = item.getMb_data();
        int type = mb_data.getType();
        String isRetweet = "1";
        if (type == 2) {
            if (mb_data.getSrc() != null && mb_data.getSrc().isAvailable()) {
                if (hiddenTextNum == 0) {
                    content = "" + lastInput;
                } else {
                    content = lastInput + "||@" + mb_data.getNick() + ":" + mb_data.getContent();
                }
            } else {
                content = "" + lastInput;
            }
        } else {
            isRetweet = "0";
        }
        String text = mb_data.getType() != 2 ? "#" + mb_data.getTopic() + "#" + lastInput : content;
        return CommentRequestFactory.buildQqWeiboShareRequest(isRetweet, mb_data.getMsgid(), text, item.getExpid(), item);
    }

    /**
     * A reply to a comment that is not an original comment uses the comment's suid; every other
     * case uses the item's suid. Weibo items take the weibo uin, and all other items take the
     * comment uin.
     */
    public final CommentPublishParams buildCommentParams(CommentPublishObj commentPublishObj, @NonNull Item item) {
        String weiboUin;
        String itemSuid = commentPublishObj.getComment() != null && !commentPublishObj.getComment().isOrigComment() ? commentPublishObj.getCommentSuid() : commentPublishObj.getItemSuid();
        if (item.isWeiBo()) {
            weiboUin = commentPublishObj.getWeiboUin();
        } else {
            weiboUin = commentPublishObj.getCommentUin();
        }
        return CommentPublishParams.builder().withItem(item).withSuid(itemSuid).withUin(weiboUin).withPublishObj(commentPublishObj).build();
    }

    public final void onRequestFinished() {
    }

    /**
     * The success path runs only when both the comment and the weibo succeed, and an error is
     * shown only when the comment fails. A successful comment with a failed weibo runs neither
     * branch.
     */
    private void handleSendResults(CommentPublishObj commentPublishObj, Pair<PubWeiboFromCommentResult, SendCommentResult> pair) {
        PubWeiboFromCommentResult pubWeiboFromCommentResult = pair.first;
        SendCommentResult sendCommentResult = pair.second;
        boolean weiboSuccess = pubWeiboFromCommentResult.isSuccess;
        boolean commentSuccess = sendCommentResult.isSuccess;
        if (commentSuccess && weiboSuccess) {
            onResponseSuccess(sendCommentResult.httpTag, sendCommentResult.replyID, commentPublishObj, false);
        } else if (!commentSuccess) {
            showPublishError(sendCommentResult.disableFakeShow, sendCommentResult.errorMsg, sendCommentResult.httpTag);
        }
    }

    /**
     * Removes the locally built comments from the cache. Only when that removal reports a change
     * is the last comment dispatched to listeners. Callers pass a non-empty array.
     */
    public final void disableFakeComments(String commentId, Comment[] commentArr) {
        if (CommentCache.getInstance().deleteComments(commentId, commentArr)) {
            CommentListenerManager.getInstance().dispatchComment(commentArr[commentArr.length - 1], true);
        }
        LogFacade.error("CommentManager_pub", "===== disableFakeShow =====");
    }

    /**
     * Shows the nick-setting guide after a publish. It returns silently if the context is gone or
     * the service is unavailable.
     */
    public final void notifyPublishFinished() {
        if (this.contextRef == null) {
            return;
        }
        if (this.contextRef.get() == null) {
            return;
        }
        CommentModuleK sceneGuideService = Services.call(CommentModuleK.class);
        if (sceneGuideService == null) {
            return;
        }
        sceneGuideService.showNickSetting(this.contextRef.get(), "comment", "after_pub", null, null);
    }

    /**
     * Returns without clearing anything when the tag is null, the message is empty, publishObj is
     * already null, or the message equals the text assigned for ret -3 in onHttpRecvOK.
     */
    public final void showPublishError(boolean disableFakeShow, String errorMsg, HttpTagDispatch.HttpTag httpTag) {
        if (httpTag == null || errorMsg == null || errorMsg.length() == 0 || this.publishObj == null) {
            return;
        }
        if ("\u60a8\u5df2\u88ab\u8be5\u7528\u6237\u52a0\u5165\u9ed1\u540d\u5355\uff0c\n\u4e0d\u80fd\u56de\u590d\u8fd9\u6761\u8bc4\u8bba".equals(errorMsg)) {
            return;
        }
        // An empty reply ID is passed because no server reply exists for a failed publish.
        Comment[] buildPublishComments = CommentPublishHelper.buildPublishComments(this.publishObj, "", httpTag);
        this.publishObj = null;
        this.contextRef = null;
        if (buildPublishComments == null || buildPublishComments.length <= 0) {
            return;
        }
        String commentID = buildPublishComments[buildPublishComments.length - 1].getCommentID();
        // With disableFakeShow the locally built comments are removed. Otherwise they are saved
        // under the last comment's ID and dispatched as loaded.
        if (disableFakeShow) {
            disableFakeComments(commentID, buildPublishComments);
            return;
        }
        CommentCache.getInstance().saveComments(commentID, buildPublishComments);
        CommentListenerManager.getInstance().dispatchCommentsLoaded(buildPublishComments, true);
    }

    /**
     * Returns empty properties when no publish object is set. saveDraft treats that as a signal to
     * skip reporting.
     */
    public final Properties buildDraftProperties() {
        Properties propertiesSafeWrapper = new PropertiesSafeWrapper();
        if (this.publishObj != null) {
            propertiesSafeWrapper.setProperty("type", "" + this.publishObj.getWhich());
            propertiesSafeWrapper.setProperty("channelId", "" + this.publishObj.getChannelId());
            propertiesSafeWrapper.setProperty("newsId", publishObj.getmItem() != null ? publishObj.getmItem().getId() : "");
            propertiesSafeWrapper.setProperty("replyId", publishObj.getReplyIdForDraft() != null ? publishObj.getReplyIdForDraft() : "");
            propertiesSafeWrapper.setProperty("commentId", publishObj.getCommentId());
            propertiesSafeWrapper.setProperty("imageURL", publishObj.getImgUrl() != null ? publishObj.getImgUrl() : "");
            propertiesSafeWrapper.setProperty("vId", publishObj.getVid() != null ? publishObj.getVid() : "");
        }
        return propertiesSafeWrapper;
    }

    /**
     * Returns "" instead of throwing, so a serialization failure cannot break the log lines that
     * use it.
     */
    public final String toJsonSafely(Object object) {
        String json;
        try {
            json = new Gson().toJson(object);
        } catch (Exception e) {
            LogFacade.errorWithThrowable("CommentManager_pub", "\u89e3\u6790:", e);
            json = "";
        }
        return json;
    }

    /**
     * Logs out of QQ first and always, then packs the pending publish into a bundle for the
     * relogin route. The extras depend on which: 2 adds the trans weibo text and the target
     * comment, and 1 adds the comment weibo text. If the context is gone it returns before routing
     * and before clearing publishObj and contextRef.
     */
    public final void openReloginPage() {
        ThirdPartyAccountManager.logoutQq();
        Bundle bundle = new Bundle();
        CommentPublishObj commentPublishObj = this.publishObj;
        if (commentPublishObj != null) {
            bundle.putString("com.tencent.news.write.requestID", commentPublishObj.getSendRequestID());
            bundle.putInt("com.tencent.news.write.whichUI", publishObj.getWhich());
            bundle.putString("com.tencent.news.write.channel", publishObj.getChannelId());
            bundle.putParcelable("com.tencent.news.write", publishObj.getmItem());
            bundle.putString("com.tencent.news.write.vid", publishObj.getVid());
            bundle.putString("com.tencent.news.write.graphiclivechlid", publishObj.getGraphicLiveChlid());
            bundle.putString("com.tencent.news.write.img", publishObj.getImgUrl());
            bundle.putString("com.tencent.news.write.shareType", publishObj.getShareType());
            bundle.putParcelable("com.tencent.locationitem", publishObj.getmLocationItem());
            if (publishObj.getWhich() == 2) {
                bundle.putString("com.tencent.news.write.tranqqweibo", publishObj.getTranQQweiboStr());
                bundle.putParcelable("com.tencent.news.write.tran", publishObj.getComment());
            } else if (publishObj.getWhich() == 1) {
                bundle.putString("com.tencent.news.write.commentqqweibo", publishObj.getCommentQQweiboStr());
            }
        }
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference == null) {
            return;
        }
        Context context = weakReference.get();
        if (context == null) {
            return;
        }
        RouterFacade.build(context, "/user/relogin").withBundle(bundle).start();
        this.publishObj = null;
        this.contextRef = null;
    }

    /**
     * Returns null for a null item. Otherwise it copies the item's ID, title and image URLs into a
     * new Relation.
     */
    public static Relation buildRelation(Item item) {
        if (item == null) {
            return null;
        }
        Relation relation = new Relation();
        relation.id = item.getId();
        relation.title = item.getTitle();
        relation.img = ListItemUtils.getImageUrls(item);
        return relation;
    }

    /**
     * The button dismisses the dialog only when a PublishNavigator is available. Any dismissal,
     * including a touch outside, reopens the publish dialog with the same comment, channel and
     * item so the text can be edited and sent again.
     */
    public final void showErrorDialog(final Context context, final CommentPublishObj commentPublishObj, String message) {
        AlertDialog create = new AlertDialog.Builder(context, ResourceIdSubset.dialogTheme).setTitle(" ").setMessage(message)
                .setPositiveButton("确定", (dialogInterface, buttonIndex) -> Services.callMayNull(PublishNavigator.class, publishNavigator -> dialogInterface.dismiss()))
                .create();
        create.setCanceledOnTouchOutside(true);
        create.setOnDismissListener(dialogInterface -> Services.callMayNull(PublishNavigator.class,
                publishNavigator -> publishNavigator.openPublishDialog(context, publishNavigator.buildCommentIntent(commentPublishObj.getComment(), commentPublishObj.getChannelId(), commentPublishObj.getmItem()).getExtras())));
        create.show();
    }

    /**
     * Saves and dispatches a non-empty array under the last comment's ID. Return values: false for
     * a null array; false when more than one comment was built, after a task-scoped tip; otherwise
     * true when commentPublishObj is null and false after runWithId. For example, one built
     * comment with a null object returns true, which stops onResponseSuccess early.
     */
    public final boolean processVirtualComments(final CommentPublishObj commentPublishObj, final boolean bindingTopicTipSuccess, final boolean showBindingTopicTips, Comment[] commentArr) {
        if (commentArr != null && commentArr.length > 0) {
            String commentID = commentArr[commentArr.length - 1].getCommentID();
            LogUtils.logInfo("CommentPublisher", "processVirtualComment virtualComment长度:" + commentArr.length);
            CommentCache.getInstance().saveComments(commentID, commentArr);
            CommentListenerManager.getInstance().dispatchCommentsLoaded(commentArr, true);
        }
        if (commentArr == null) {
            return false;
        }
        final Item itemForTip;
        if (commentPublishObj != null) {
            itemForTip = commentPublishObj.mItem;
        } else {
            itemForTip = null;
        }
        if (commentArr.length > 1) {
            Services.call(IntegralTaskApi.class).runWithTaskId(new Action0() {
                @Override
                public void call() {
                    LogUtils.logInfo("CommentPublisher", "processVirtualComment0 isShowBindingTopicNotFirstTimeTips:" + showBindingTopicTips + " isBindingTopicTipSuccess: " + bindingTopicTipSuccess);
                    // The weibo-forward success text takes precedence. The remote-config tip is
                    // shown only when neither the forward tip applies nor the binding tip has
                    // already succeeded.
                    if (showBindingTopicTips) {
                        ToastHelper2.getInstance().showDefault("发布成功！同时转发评论到热推了");
                    } else if (!bindingTopicTipSuccess) {
                        ToastHelper2.getInstance().showDefault(RemoteValueConfig.getCommentSendTipWord());
                    }
                }
            }, commentPublishObj == null ? "" : commentPublishObj.getCommentUin());
            return false;
        }
        Services.call(IntegralTaskApi.class).jumpWithItem(new Action0() {
            @Override
            public void call() {
                LogUtils.logInfo("CommentPublisher", "processVirtualComment1 isShowBindingTopicNotFirstTimeTips:" + showBindingTopicTips + " isBindingTopicTipSuccess: " + bindingTopicTipSuccess);
                if (showBindingTopicTips) {
                    ToastHelper2.getInstance().showDefault("发布成功！同时转发评论到热推了");
                } else if (!bindingTopicTipSuccess) {
                    CommentPublisher.this.showPublishSuccessTip(itemForTip);
                }
            }
        }, itemForTip);
        if (commentPublishObj == null) {
            return true;
        }
        Services.call(IntegralTaskApi.class).runWithId(null, commentPublishObj.getWeiboUin());
        return false;
    }

    /**
     * The item argument is not used. The tip text comes from remote config and is shown with
     * duration 0.
     */
    public final void showPublishSuccessTip(Item item) {
        ToastHelper2.getInstance().showFor(RemoteValueConfig.getCommentSendTipWord(), 0);
    }

    /**
     * No target comment gives "origin", a target without a parent gives "firstReply", and a target
     * with a parent gives "secondReply".
     */
    public String getCommentType(CommentPublishObj commentPublishObj) {
        return commentPublishObj.getComment() == null ? "origin" : commentPublishObj.getComment().getParentComment() == null ? "firstReply" : "secondReply";
    }

    /**
     * Reports the direct target's reply_id and also the reply_id of the root reached by walking
     * the parent chain. Replying to C2, whose parent is C1, reports C2 and C1.
     */
    public final void reportComment(CommentPublishObj commentPublishObj, PropertiesSafeWrapper propertiesSafeWrapper) {
        if (commentPublishObj == null) {
            return;
        }
        String replyId = commentPublishObj.getComment() != null ? commentPublishObj.getComment().reply_id : "";
        Comment comment = commentPublishObj.getComment();
        while (comment != null && comment.getParentComment() != null) {
            comment = comment.getParentComment();
        }
        BeaconInteractReport.reportPubComment(commentPublishObj.getmItem(), commentPublishObj.getChannelId(), replyId, comment != null ? comment.reply_id : "", getCommentType(commentPublishObj), propertiesSafeWrapper);
    }

    /**
     * Reports the publish rather than storing text. It runs only when buildDraftProperties is
     * non-empty, that is when this.publishObj is set, and it adds a click report when a weibo is
     * generated.
     */
    public final void saveDraft(CommentPublishObj commentPublishObj) {
        Properties buildDraftProperties = buildDraftProperties();
        if (buildDraftProperties != null && buildDraftProperties.size() != 0) {
            reportComment(commentPublishObj, new PropertiesSafeWrapper(buildDraftProperties));
            if (commentPublishObj.isGenerateWeiBo) {
                Services.call(CommentListService2.class).reportClick(commentPublishObj.getCommentId(), commentPublishObj.lastInput);
            }
        }
    }

    /**
     * Adapts the zipped stream to the callback: the callback pushes its SendCommentResult into
     * this observer instead of handling the result itself.
     */
    private void sendCommentRequest(CacheHttpRequest cacheHttpRequest, CommentPublishObj commentPublishObj, Observer<SendCommentResult> observer) {
        NetworkCommandHelper.executeCommand(cacheHttpRequest, new CommentPublishCallback(commentPublishObj, observer));
    }

    /**
     * Builds a fresh weibo keyed by the send request ID. A photo uses its parsed upload URL when
     * one exists and its local path otherwise, and only the first gif is attached. The publish
     * time is in seconds, so 1700000000123 ms becomes 1700000000.
     */
    public static TextPicWeibo buildTextPicWeibo(@NonNull CommentPublishObj commentPublishObj) {
        TextPicWeibo textPicWeibo = new TextPicWeibo("comment", "comment");
        Services.call(PubWeiboApi.class).dismissWeiboItem(textPicWeibo);
        textPicWeibo.id = commentPublishObj.getSendRequestID();
        textPicWeibo.relate_post_id = commentPublishObj.relate_post_id;
        textPicWeibo.relation = buildRelation(commentPublishObj.mItem);
        textPicWeibo.location = "comment";
        if (commentPublishObj.mItem != null) {
            textPicWeibo.weibo_origin_id = commentPublishObj.mItem.getId();
            textPicWeibo.weibo_parent_id = commentPublishObj.mItem.getId();
        }
        textPicWeibo.weibo_tag = commentPublishObj.weibo_tag;
        textPicWeibo.weibo_tag_ext_str = commentPublishObj.weibo_tag_ext_str;
        textPicWeibo.weibo_tag_ext_obj = commentPublishObj.weibo_tag_ext_obj;
        if (!StringUtil.isEmpty((CharSequence) commentPublishObj.attachedLocalPhotoPath)) {
            UploadPicUrl parseUploadPicUrl = Services.call(CommentListService2.class).parseUploadPicUrl(commentPublishObj.attachedLocalPhotoPath);
            if (parseUploadPicUrl != null) {
                textPicWeibo.putUploadUrl(commentPublishObj.attachedLocalPhotoPath, parseUploadPicUrl);
                Services.call(PubWeiboApi.class).attachUploadedPic(textPicWeibo, parseUploadPicUrl);
            } else {
                textPicWeibo.putLocalPath(commentPublishObj.attachedLocalPhotoPath);
            }
        }
        if (!CollectionUtils.isEmpty(commentPublishObj.gifs)) {
            textPicWeibo.gifs = new ArrayList<>();
            textPicWeibo.gifs.add(commentPublishObj.gifs.get(0));
            Services.call(PubWeiboApi.class).publishCommentGif(textPicWeibo, commentPublishObj.gifs.get(0));
        }
        textPicWeibo.mLocationItem = commentPublishObj.mLocationItem;
        textPicWeibo.mPubTime = System.currentTimeMillis() / 1000;
        textPicWeibo.mText = commentPublishObj.lastInput;
        textPicWeibo.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SENDING.getValue();
        textPicWeibo.pubFromScene = 258;
        if (commentPublishObj.isGenerateWeiBo && commentPublishObj.generateWeiBoAttachedTopicItem != null) {
            textPicWeibo.topicItem = commentPublishObj.generateWeiBoAttachedTopicItem;
        }
        return textPicWeibo;
    }

    /**
     * Handles publish and upload responses in two modes. Without resultObserver it shows success
     * or error itself; with one it only pushes a SendCommentResult and leaves the reaction to
     * handleSendResults. Every callback method first resets publishing.
     */
    public class CommentPublishCallback implements HttpRecvListener {
        public CommentPublishObj commentObj;
        public Observer<SendCommentResult> resultObserver;

        public CommentPublishCallback(CommentPublishObj commentPublishObj) {
            this.commentObj = commentPublishObj;
        }

        public CommentPublishCallback(CommentPublishObj commentPublishObj, Observer<SendCommentResult> observer) {
            this.commentObj = commentPublishObj;
            this.resultObserver = observer;
        }

        @Override
        public void onHttpRecvCancelled(CacheHttpRequest request) {
            // A cancel only resets the flag and logs. No error is shown and no observer is
            // notified.
            CommentPublisher.this.publishing = false;
            onRequestFinished();
            LogFacade.error("CommentManager_pub", "onHttpRecvCancelled");
        }

        @Override
        public void onHttpRecvError(CacheHttpRequest request, HttpCode httpCode, String message) {
            // In observer mode a failed result carrying the HTTP code is pushed. Otherwise the
            // generic failure text goes to showPublishError.
            CommentPublisher.this.publishing = false;
            onRequestFinished();
            Observer<SendCommentResult> observer = resultObserver;
            if (observer != null) {
                observer.onNext(new SendCommentResult(false, false, (HttpTagDispatch.HttpTag) request.getTag(), "", httpCode, message));
            } else {
                showPublishError(false, "\u53d1\u8868\u5931\u8d25\n\u8bf7\u7a0d\u540e\u518d\u8bd5", (HttpTagDispatch.HttpTag) request.getTag());
            }
            LogFacade.error("CommentManager_pub", "onHttpRecvError retCode:" + httpCode + " msg:" + message);
        }

        @Override
        public void onHttpRecvOK(CacheHttpRequest request, Object result) {
            CommentPublisher.this.publishing = false;
            WeakReference<Context> reference = CommentPublisher.this.contextRef;
            if (request.getTag().equals(HttpTagDispatch.HttpTag.PUBLISH_QQNEWS_MULTI)
                    || request.getTag().equals(HttpTagDispatch.HttpTag.PUBLISH_TRANS_COMMENT_MULTI)) {
                // A publish response that is not a CommentWriteBackState returns here, after
                // publishing has already been reset.
                if (result == null || !(result instanceof CommentWriteBackState)) {
                    return;
                }
                CommentWriteBackState state = (CommentWriteBackState) result;
                TNBaseModel.ErrorTips errorTips = state.errorTips;
                // Error tips with an empty publish field force publish to "0", so the ret codes
                // below are still evaluated.
                if (errorTips != null && errorTips.info != null && StringUtil.isEmpty(state.getPublish())) {
                    state.setPublish("0");
                }
                if ("0".equals(state.getPublish())) {
                    boolean success;
                    String replyID;
                    boolean disableFakeShow;
                    String errorMsg;
                    // Comment ret codes: "0" succeeds with the server reply ID. "1" is logged. "2"
                    // opens relogin and returns. "-2" with error tips opens the edit dialog and
                    // returns; without tips it falls through as a failure. "-3" switches errorMsg
                    // to its own text. Any other code is logged.
                    if (state.getComment() != null && state.getComment().isAvailable()) {
                        disableFakeShow = StringUtil.isEqual("1", state.getComment().disableFakeShow);
                        CommentWriteBackState.WriteBackMsg comment = state.getComment();
                        errorMsg = "\u53d1\u8868\u5931\u8d25\n\u8bf7\u7a0d\u540e\u518d\u8bd5";
                        if (comment.getRet().equals("0")) {
                            replyID = state.getComment().getReplyID();
                            success = true;
                        } else {
                            if (state.getComment().getRet().equals("1")) {
                                LogFacade.error("CommentManager_pub",
                                        "onHttpRecvOK \u53d1\u8868\u5931\u8d25 \u8fd4\u56de:" + toJsonSafely(state));
                            } else {
                                if (state.getComment().getRet().equals("2")) {
                                    openReloginPage();
                                    new ErrorReporter(5).reportError(Integer.parseInt(state.getComment().getRet()), "publish is error");
                                    return;
                                }
                                if (state.getComment().getRet().equals("-2")) {
                                    LogFacade.error("CommentManager_pub",
                                            "onHttpRecvOK \u53d1\u8868\u5931\u8d25 \u8fd4\u56de:" + toJsonSafely(state));
                                    new ErrorReporter(5).reportError(Integer.parseInt(state.getComment().getRet()), "publish is error");
                                    TNBaseModel.ErrorTips sensitiveTips = state.errorTips;
                                    if (sensitiveTips != null && sensitiveTips.info != null) {
                                        showErrorDialog(ActivityMonitor.getCurrentActivity(), commentObj,
                                                StringUtil.defaultIfEmpty(state.errorTips.info,
                                                        "\u8bc4\u8bba\u5185\u5bb9\u53ef\u80fd\u5f71\u54cd\u4ed6\u4eba\u60c5\u7eea\uff0c\u8bf7\u518d\u8003\u8651\u4e00\u4e0b\uff5e"));
                                        return;
                                    }
                                } else if (state.getComment().getRet().equals("-3")) {
                                    LogFacade.error("CommentManager_pub",
                                            "onHttpRecvOK \u88ab\u8be5\u7528\u6237\u52a0\u5165\u9ed1\u540d\u5355 \u8fd4\u56de:"
                                                    + toJsonSafely(state));
                                    errorMsg = "\u60a8\u5df2\u88ab\u8be5\u7528\u6237\u52a0\u5165\u9ed1\u540d\u5355\uff0c\n\u4e0d\u80fd\u56de\u590d\u8fd9\u6761\u8bc4\u8bba";
                                } else {
                                    LogFacade.error("CommentManager_pub",
                                            "onHttpRecvOK \u5176\u5b83\u5931\u8d25 \u8fd4\u56de:" + toJsonSafely(state));
                                }
                            }
                            // Every failure that falls through keeps an empty reply ID and the
                            // generic text, unless ret -3 replaced it.
                            replyID = "";
                            success = false;
                        }
                        if (!success) {
                            try {
                                // Integer.valueOf can throw on a non-numeric ret, and the catch
                                // keeps that from breaking the response handling.
                                new ErrorReporter(5).reportError(Integer.valueOf(state.getComment().getRet()), "publish is error");
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // A missing or unavailable comment section counts as a failure and is
                        // reported as 504.
                        errorMsg = "\u53d1\u8868\u5931\u8d25\n\u8bf7\u7a0d\u540e\u518d\u8bd5";
                        LogFacade.error("CommentManager_pub",
                                "onHttpRecvOK 01 else \u8fd4\u56de:" + toJsonSafely(state));
                        new ErrorReporter(5).reportError(504, "publish is error");
                        replyID = "";
                        success = false;
                        disableFakeShow = false;
                    }
                    // An available qqweibo section overrides disableFakeShow, and ret "0" sets
                    // success to true even after a comment failure. Ret "2" opens relogin and
                    // returns, and "-3" sets the same special message as the comment section.
                    if (state.getQqweibo() != null && state.getQqweibo().isAvailable()) {
                        disableFakeShow = StringUtil.isEqual("1", state.getQqweibo().disableFakeShow);
                        if (state.getQqweibo().getRet().equals("0")) {
                            success = true;
                        } else {
                            if (state.getQqweibo().getRet().equals("2")) {
                                openReloginPage();
                                return;
                            }
                            if (state.getQqweibo().getRet().equals("-3")) {
                                errorMsg = "\u60a8\u5df2\u88ab\u8be5\u7528\u6237\u52a0\u5165\u9ed1\u540d\u5355\uff0c\n\u4e0d\u80fd\u56de\u590d\u8fd9\u6761\u8bc4\u8bba";
                            }
                        }
                    }
                    onRequestFinished();
                    // The draft is kept only when errorMsg is the ret -3 text; every other outcome
                    // removes it.
                    if (!"\u60a8\u5df2\u88ab\u8be5\u7528\u6237\u52a0\u5165\u9ed1\u540d\u5355\uff0c\n\u4e0d\u80fd\u56de\u590d\u8fd9\u6761\u8bc4\u8bba"
                            .equals(errorMsg)) {
                        CommentViewHelper.removeDraft(which, itemIdForDraft, replyIdForDraft);
                    }
                    reportPublishResult(success);
                    reportCubeTask();
                    Observer<SendCommentResult> observer = resultObserver;
                    // Observer mode hands the result to the zipped stream. Otherwise the success
                    // path plays the write-back effect and runs onResponseSuccess, and a failure
                    // goes to showPublishError.
                    if (observer != null) {
                        observer.onNext(new SendCommentResult(success, disableFakeShow, (HttpTagDispatch.HttpTag) request.getTag(), replyID, null,
                                errorMsg));
                    } else if (success) {
                        onPublishSucceeded(replyID);
                        WriteBackEasterEggHelper.playEasterEgg(CommentPublisher.this.contextRef.get(), state);
                        onResponseSuccess((HttpTagDispatch.HttpTag) request.getTag(), replyID, commentObj, false);
                        new ErrorReporter(5).reportSuccess(null);
                    } else {
                        showPublishError(disableFakeShow, errorMsg, (HttpTagDispatch.HttpTag) request.getTag());
                    }
                }
                // Runs for any publish value once the evaluation above did not return early, so
                // server tips are shown even when publish was not "0".
                TNBaseModel.ErrorTips tips = state.errorTips;
                if (tips != null && !StringUtil.isEmpty(tips.info)) {
                    ToastHelper2.getInstance().showFor(state.errorTips.info, 1);
                }
                Context context;
                if (reference != null) {
                    context = reference.get();
                } else {
                    context = null;
                }
                // The sensitive-word dialog needs a live context whose activity, if it is one, is
                // not finishing.
                boolean finishing = context instanceof Activity && ((Activity) context).isFinishing();
                if (context != null && !finishing && !TextUtils.isEmpty(state.sensitiveWord)) {
                    CommonPopDialogFragment.newInstance(new CommonPopDialogViewModel(new SensitiveCareRepository()))
                            .showDialog(context, new PopDialogItem.Builder(context).build(), new PopupManager(context));
                }
            }
            if (HttpTagDispatch.HttpTag.UPLOAD_AUDIO.equals(request.getTag())) {
                // The draft is removed before the result is checked, so it is gone whether or not
                // the upload succeeds.
                CommentViewHelper.removeDraft(which, itemIdForDraft, replyIdForDraft);
                UploadPicResult uploadResult = (UploadPicResult) result;
                boolean uploaded;
                // Success needs ret "0" and at least one URL. The file path and URL JSON are
                // reported, and then the text request is sent for the current publishObj.
                if (uploadResult != null && "0".equals(uploadResult.getRet()) && uploadResult.getUrls().length > 0) {
                    String urls = new Gson().toJson(uploadResult.getUrls());
                    String filePath = ((MultipartUploadCommand) request).getFilePath();
                    Services.call(CommentListService2.class).reportEvent(filePath, urls);
                    CommentPublishObj currentObj = CommentPublisher.this.publishObj;
                    if (currentObj != null) {
                        sendTextComment(currentObj);
                    }
                    uploaded = true;
                } else {
                    uploaded = false;
                }
                // On failure a toast is shown, the list is refreshed for the comment ID, the
                // result is logged, and code 505 is reported.
                if (!uploaded) {
                    ToastHelper2.getInstance()
                            .showDefault("\u97f3\u9891\u4e0a\u4f20\u5931\u8d25\n\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    if (CommentPublisher.this.publishObj != null) {
                        CommentListenerManager.getInstance().dispatchRefresh(CommentPublisher.this.publishObj.getCommentId());
                    }
                    String json;
                    try {
                        json = new Gson().toJson(uploadResult);
                    } catch (Exception e) {
                        LogFacade.errorWithThrowable("CommentManager_pub",
                                "onHttpRecvOK \u4e0a\u4f20\u97f3\u9891\u5931\u8d25 \u89e3\u6790:", e);
                        json = "";
                    }
                    LogFacade.error("CommentManager_pub",
                            "onHttpRecvOK \u4e0a\u4f20\u97f3\u9891\u5931\u8d25 \u8fd4\u56de:" + json);
                    new ErrorReporter(5).reportError(505, "upload audio failed");
                }
            }
            if (HttpTagDispatch.HttpTag.UPLOAD_PHOTO.equals(request.getTag())) {
                // Follows the audio branch step by step, but a failed photo upload here is only
                // shown and logged, with no error-code report.
                CommentViewHelper.removeDraft(which, itemIdForDraft, replyIdForDraft);
                UploadPicResult uploadResult = (UploadPicResult) result;
                boolean uploaded;
                if (uploadResult != null && "0".equals(uploadResult.getRet()) && uploadResult.getUrls().length > 0) {
                    String urls = new Gson().toJson(uploadResult.getUrls());
                    String filePath = ((MultipartUploadCommand) request).getFilePath();
                    Services.call(CommentListService2.class).reportEvent(filePath, urls);
                    CommentPublishObj currentObj = CommentPublisher.this.publishObj;
                    if (currentObj != null) {
                        sendTextComment(currentObj);
                    }
                    uploaded = true;
                } else {
                    uploaded = false;
                }
                if (!uploaded) {
                    ToastHelper2.getInstance()
                            .showDefault("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\n\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    if (CommentPublisher.this.publishObj != null) {
                        CommentListenerManager.getInstance().dispatchRefresh(CommentPublisher.this.publishObj.getCommentId());
                    }
                    String json;
                    try {
                        json = new Gson().toJson(uploadResult);
                    } catch (Exception e) {
                        LogFacade.errorWithThrowable("CommentManager_pub",
                                "onHttpRecvOK \u4e0a\u4f20\u56fe\u7247\u5931\u8d25 \u89e3\u6790:", e);
                        json = "";
                    }
                    LogFacade.error("CommentManager_pub",
                            "onHttpRecvOK \u4e0a\u4f20\u56fe\u7247\u5931\u8d25 \u8fd4\u56de:" + json);
                }
            }
        }

        public final void onPublishSucceeded(String replyId) {
            if (TextUtils.isEmpty(replyId)) {
                return;
            }
            CommentPublishObj commentPublishObj = commentObj;
            if (commentPublishObj == null) {
                return;
            }
            commentPublishObj.getmItem();
        }

        /**
         * Reports the outcome with 1/0 flags for each attachment kind. The location flag is 1 only
         * when the location item exists and is available.
         */
        public final void reportPublishResult(boolean success) {
            CommentPublishObj commentPublishObj = commentObj;
            if (commentPublishObj == null) {
                return;
            }
            int hasLocation = commentPublishObj.getmLocationItem() != null && commentObj.getmLocationItem().isAvailable() ? 1 : 0;
            new ReportEvent2.ReportEventBuilder().setId("ev_cmt_success").putParam("is_cmt_pub_success", success ? 1 : 0)
                    .putParam("hasImg", commentObj.isHadAttachedPhoto() ? 1 : 0)
                    .putParam("hastext", !StringUtil.isEmpty(commentObj.lastInput) ? 1 : 0)
                    .putParam("hasvideo", commentObj.isHadAttachedVideo() ? 1 : 0).putParam("hasvoice", commentObj.isHadAttachedAudio() ? 1 : 0)
                    .putParam("hasgif", !CollectionUtils.isEmpty(commentObj.gifs) ? 1 : 0).putParam("hasloc", hasLocation)
                    .putParam("is_forward_weibo", commentObj.isGenerateWeiBo ? 1 : 0).putParam("cmt_type", getCommentType(commentObj))
                    .putParams(ItemReportParams.getItemReportMap(commentObj.getmItem())).putParams(PageReport.getCurrentPageInfo()).report();
        }

        /**
         * Adds the hot-event channel for normal or special articles that support tasks. When the
         * registry is enabled it removes the publish object's channel ID. getmItem() must not be
         * null.
         */
        public final void reportCubeTask() {
            if ((commentObj.getmItem().isNormalNewsItem() || ItemClassifier.isSpecialArticle(commentObj.getmItem()))
                    && ItemClassifier.isTaskSupported(commentObj.getmItem())) {
                Services.callMayNull(ChannelTaskRegistry.class, registry -> registry.addChannel(ItemClassifier.getHotEventCmsId(commentObj.getmItem())));
            }
            if (Boolean.TRUE.equals(Services.getMayNull(ChannelTaskRegistry.class, ChannelTaskRegistry::isEnabled))) {
                Services.callMayNull(ChannelTaskRegistry.class, registry -> registry.removeChannel(commentObj.channelId));
            }
        }
    }
}
