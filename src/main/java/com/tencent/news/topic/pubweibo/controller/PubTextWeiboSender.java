/*
 * Publishes text-and-picture weibo posts through a single shared sender. sendWeibo marks a post as
 * sending, fills missing image sizes and copies the first local picture and gif into the tag
 * extras. It then caches the post, uploads every not-yet-uploaded picture in parallel, stores the
 * returned URLs, saves the post to the database and sends the publish request, with the work on
 * the io scheduler and the callbacks on the main thread. handleSendResult turns the server reply
 * into success handling (flags, report, integral task, cache and topic history) or failure
 * handling (tip, trace). sendFromComment reuses doSendRequest without the upload stage, and the
 * pushChecker field is shared state that addIntegral sets for the tip action.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.news.biz.push.api.PushEnabledChecker;
import com.tencent.news.biz.push.api.PushGuideFactory;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.pubweibo.pojo.PubWeiboFromCommentResult;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.pubweibo.spanhelper.CurrentWBImageItem;
import com.tencent.news.pubweibo.spanhelper.WBImageItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.topic.api.TopicInfoProvider;
import com.tencent.news.topic.pubweibo.db.PubWeiboDataCache;
import com.tencent.news.topic.pubweibo.db.WeiboDbSaver;
import com.tencent.news.topic.pubweibo.error.PubWeiboException;
import com.tencent.news.topic.pubweibo.mananger.PubWeiboManager;
import com.tencent.news.topic.pubweibo.PubWeiboReporter;
import com.tencent.news.topic.pubweibo.request.PublishWeiboSubscriber;
import com.tencent.news.topic.pubweibo.request.PublishWeiboRequest;
import com.tencent.news.topic.pubweibo.request.RequestParser;
import com.tencent.news.topic.pubweibo.sp.PubSuccessStore;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;
import com.tencent.news.topic.topic.select.storage.TopicSelectHistory;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class PubTextWeiboSender extends AbstractPubWeiboController {
    /**
     * Shared instance returned by getInstance; the pushChecker field lives on it, so every publish
     * through INSTANCE sees the same checker.
     */
    public static final PubTextWeiboSender INSTANCE = new PubTextWeiboSender();

    /**
     * Last checker built by addIntegral; it is left unchanged when no activity is alive, so a
     * later post can reuse the checker of an earlier one.
     */
    public PushEnabledChecker pushChecker;

    /**
     * Copies the gif into the first CurrentWBImageItem found in the tag extras, then re-serializes
     * the whole map into weibo_tag_ext_str so the string form matches the object map; the break
     * means only that first entry changes, and a null argument or an empty map changes nothing.
     */
    public static void syncGifToWeiboTags(TextPicWeibo weibo, CommentGif commentGif) {
        if (weibo != null && commentGif != null) {
            HashMap<String, Object> weibo_tag_ext_obj = weibo.weibo_tag_ext_obj;
            if (!CollectionUtils.isEmptyMap(weibo_tag_ext_obj)) {
                for (Map.Entry<String, Object> entry : weibo_tag_ext_obj.entrySet()) {
                    Object val = entry.getValue();
                    if (val instanceof CurrentWBImageItem) {
                        WBImageItem.copyToWbImageItem(commentGif, (CurrentWBImageItem) val);
                        weibo.weibo_tag_ext_str = GsonProvider.getGsonInstance().toJson(weibo.weibo_tag_ext_obj);
                        break;
                    }
                }
            }
        }
    }

    /**
     * True only for a non-null object whose url passes isHttpUrl.
     */
    public static boolean isUploadPicUrlValid(UploadPicUrl uploadPicUrl) {
        return null != uploadPicUrl && isHttpUrl(uploadPicUrl.url);
    }

    /**
     * Checks every CurrentWBImageItem entry without stopping, so each bad URL is logged; a null
     * post or an empty map counts as valid and returns true.
     */
    public static boolean checkCurrentImageUrls(TextPicWeibo weibo) {
        boolean ret = true;
        if (null != weibo) {
            HashMap<String, Object> weibo_tag_ext_obj = weibo.weibo_tag_ext_obj;
            if (!CollectionUtils.isEmptyMap(weibo_tag_ext_obj)) {
                for (Map.Entry<String, Object> entry : weibo_tag_ext_obj.entrySet()) {
                    Object val = entry.getValue();
                    if (val instanceof CurrentWBImageItem) {
                        if (!isHttpUrl(((CurrentWBImageItem) val).url)) {
                            LogFacade.error("PubTextWeibo", "checkValidCurrentImageUrl error!!! url:" + ((CurrentWBImageItem) val).url);
                            ret = false;
                        }
                    }
                }
            }
        }
        return ret;
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    public static PubTextWeiboSender getInstance() {
        return INSTANCE;
    }

    /**
     * Prefix used by every log and trace message of this sender.
     */
    public PubTextWeiboSender() {
        this.tag = "PubWeibo-Text";
    }

    /**
     * Used as the factory callback in addIntegral to build a checker for the current activity.
     */
    public static PushEnabledChecker createPushDialog(Activity activity, PushGuideFactory pushGuide) {
        return pushGuide.create(activity);
    }

    public void sendWeibo(final TextPicWeibo weibo) {
        if (weibo == null) {
            return;
        }
        // Status is set on the caller thread before subscription, so the post already reads as
        // sending when the io work starts.
        weibo.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SENDING.getValue();
        Observable.create(new Observable.OnSubscribe<TextPicWeibo>() {
            @Override
            public void call(Subscriber<? super TextPicWeibo> s) {
                // Sizes are filled before the sync step, so the first Image copied into the tag
                // extras already carries its width and height.
                fillPicSizesOf(PubTextWeiboSender.this, weibo);
                syncLocalPicsAndGifs(weibo);
                // The post is cached before onPublishStart, and both happen before any upload
                // begins.
                PubWeiboDataCache.getInstance().addWeibo(weibo);
                onPublishStart(weibo);
                s.onNext(weibo);
                s.onCompleted();
            }
        }).map(new Func1<TextPicWeibo, List<Observable<UploadPicResult>>>() {
            @Override
            public List<Observable<UploadPicResult>> call(TextPicWeibo tw) {
                // Reads the outer weibo, which is the same object emitted as tw.
                List<String> unUploadPics = weibo.getUnCompletePics(); //needUpload Pic
                ArrayList<Observable<UploadPicResult>> uploadTasks = new ArrayList<>(); //current upload task

                if (unUploadPics != null && unUploadPics.size() > 0) {
                    // Uploads share 75 progress points by integer division: 3 pictures give 25
                    // each (75 total), 4 give 18 each (72), and more than 75 pictures give 0;
                    // handleUploadResults later reports 80 once all are done.
                    int step = 75 / unUploadPics.size();
                    for (String localPath : unUploadPics) {
                        // The action handed to uploadPic adds this picture's step to the running
                        // progress.
                        uploadTasks.add(uploadPic(localPath, () -> addProgress(weibo, step)));
                    }
                }

                LogFacade.warnMessage(tag, "need upload pics size is: " + CollectionUtils.countOf(unUploadPics));
                return uploadTasks;
            }

            // Accumulates into weibo.pubProgress and reports the running total rather than the
            // step.
            private void addProgress(TextPicWeibo weibo, int add) {
                weibo.pubProgress += add;
                onPublishProgress(weibo, weibo.pubProgress);
            }
        }).flatMap(new Func1<List<Observable<UploadPicResult>>, Observable<TextPicWeibo>>() {
            @Override
            public Observable<TextPicWeibo> call(List<Observable<UploadPicResult>> observables) {
                // With no pending uploads the chain skips zipping and goes straight to the
                // validity filter.
                if (observables.isEmpty()) {
                    return Observable.just(weibo);
                }
                return uploadPicsObservable(PubTextWeiboSender.this, weibo, observables);
            }
        }).filter(createValidityFilter()).flatMap(new Func1<TextPicWeibo, Observable<PublishWeiboResult>>() {
            @Override
            public Observable<PublishWeiboResult> call(TextPicWeibo textPicWeibo) {
                // doSendRequest checks again that every picture has been uploaded and that the tag
                // image URLs are http URLs.
                return doSendRequest(weibo);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PublishWeiboResult>() {
            @Override
            public void onCompleted() {
                LogFacade.warnMessage(tag, "send weibo onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A null throwable ends the publish as failed without tracing.
                if (e == null) {
                    onPublishEnd(weibo, false);
                    return;
                }
                if (e instanceof PubWeiboException) {
                    PubWeiboException ex = (PubWeiboException) e;
                    LogFacade.error(tag, "send text weibo onError PubWeiboExcetption: " + ex.toString());
                    // The exception carries its own stage code for the trace; any other throwable
                    // is traced with 213, and its message may be null.
                    traceError(ex.getErrorStage(), ex.toString());
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showTip("[Debug]" + ex.toString());
                    }
                } else {
                    LogFacade.error(tag, "send text weibo onError " + e.toString());
                    traceError(213, e.getMessage());
                }
                onPublishEnd(weibo, false);
            }

            @Override
            public void onNext(PublishWeiboResult pubResult) {
                // Goes through notifyPublishResult to handleSendResult, which decides success or
                // failure.
                handleResult(pubResult);
            }

            public void handleResult(PublishWeiboResult pubResult) {
                LogFacade.warnMessage(tag, "send text weibo onNext: " + pubResult.toString());
                notifyPublishResult(PubTextWeiboSender.this, pubResult, weibo);
            }
        });
    }

    /**
     * Turns a server reply into the end of a publish: success updates flags, reports, store,
     * integral and cache; failure shows a tip, ends the publish and traces 220.
     */
    public final void handleSendResult(PublishWeiboResult pubResult, TextPicWeibo twb) {
        // A reply with ret 0 that still carries a non-blank errorTips.info is rewritten to ret -1
        // before isSuccess is checked.
        if (pubResult.errorTips != null && !StringUtil.isBlank(pubResult.errorTips.info) && pubResult.getRet() == 0) {
            pubResult.setRet(-1);
        }
        if (pubResult.isSuccess()) {
            WeiboPublishUtils.applySensitiveFlag(twb, pubResult);
            PubWeiboReporter.reportPubTextSuccess(twb.reportExtras);
            if (isFromSceneFlag256(twb)) {
                PubSuccessStore.addId(twb.id);
            }
            // addIntegral runs only when isFromSceneFlag2 is false, and only after the success
            // report.
            if (!isFromSceneFlag2(twb)) {
                addIntegral(twb);
            }
            onSendSuccess(pubResult, twb);
        } else {
            LogFacade.error(tag, "send text weibo result error ret " + pubResult.getRet() + " ,retCode" + pubResult.retCode + " ,errmsg " + pubResult.getErrmsg());
            // The generic error tip is shown only while the account login is still valid.
            if (pubResult.isAccountLoginValid()) {
                showPublishErrorTip();
            }
            onPublishEnd(twb, false);
            traceError(220, pubResult.toString());
        }
        // The server's tip text is shown on both success and failure.
        if (pubResult.errorTips != null && !StringUtil.isBlank(pubResult.errorTips.info)) {
            ToastHelper2.getInstance().showLegacy(pubResult.errorTips.info);
        }
    }

    /**
     * Ends the progress as success first, then updates the cache with the server result, records
     * the post's topics in the selection history and traces success.
     */
    public final void onSendSuccess(PublishWeiboResult pubResult, TextPicWeibo tw) {
        onPublishEnd(tw, true);
        PubWeiboDataCache.getInstance().onTextPicPublished(tw, pubResult);
        TopicSelectHistory.addListToHistory(tw.getHistoryItems());
        traceSuccess();
    }

    public final void addIntegral(@NonNull TextPicWeibo tw) {
        Activity activity = ActivityMonitor.getCurrentAliveActivity();
        if (activity != null) {
            // The checker is rebuilt only when an activity is alive; otherwise the field keeps
            // whatever an earlier call left there.
            pushChecker = Services.getMayNull(PushGuideFactory.class, p -> createPushDialog(activity, p));
        }
        // Forward posts run the integral task against the origin item and pass isQaPost false, so
        // their tip action shows nothing.
        if (tw.isForwardWeibo()) {
            Action0 wrap = new IntegralTipAction(false, pushChecker, tw);
            Services.call(IntegralTaskApi.class).runWithItemFirst(TextPicWeibo.getOriginItem(tw, "STAR_ORIGIN_ITEM"), wrap);
        } else {
            // A post counts as QA only when it has a topic item of QA type; a missing topic item
            // means not QA.
            boolean isQA = tw.topicItem != null && tw.topicItem.isQAType();
            Action0 action = new IntegralTipAction(isQA, pushChecker, tw);
            if (isQA) {
                TopicInfoProvider p = Services.get(TopicInfoProvider.class);
                // QA posts run the integral task with the topic name from TopicInfoProvider.
                Services.call(IntegralTaskApi.class).runWithScheme(action, p.getTopicName());
            } else {
                Services.call(IntegralTaskApi.class).runCallback(action);
            }
        }
    }

    /**
     * Callback handed to the integral task API; it shows a toast only for QA posts, and only when
     * TopicInfoProvider reports the topic as not visible.
     */
    public static class IntegralTipAction implements Action0 {
        public boolean isQaPost;
        public PushEnabledChecker dialog;

        public IntegralTipAction(boolean isQaPost, PushEnabledChecker dialog, PubWeiboItem weibo) {
            this.isQaPost = isQaPost;
            this.dialog = dialog;
        }

        @Override
        public void call() {
            if (isQaPost) {
                TopicInfoProvider p = Services.get(TopicInfoProvider.class);
                // A missing provider means no toast.
                if (p != null && !p.isTopicVisible()) {
                    showIntegralTip();
                }
            }
        }

        public void showIntegralTip() {
            // Chooses one of two question-posted messages: the first is used when a checker exists
            // and reports notifications enabled, the second otherwise, including when no checker
            // was built.
            if (dialog != null && dialog.isEnabled()) {
                ToastHelper2.getInstance().showLegacy("提问成功\n开启通知，嘉宾回答通知我");
            } else {
                ToastHelper2.getInstance().showLegacy("提问成功\n嘉宾回答后，将立即通知您");
            }
        }
    }

    /**
     * Marks the post as failed and caches it; it is queued with PubWeiboManager only when the
     * account has not changed since the post was made.
     */
    public void saveFailedWeibo(TextPicWeibo weibo) {
        weibo.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue();
        PubWeiboDataCache.getInstance().addWeibo(weibo);
        if (!isAccountChanged(weibo)) {
            PubWeiboManager.getInstance().enqueue(weibo);
        }
    }

    /**
     * Marks the post as sending, caches it and starts the progress, like the first step of
     * sendWeibo but without the upload chain.
     */
    public void saveSendingWeibo(TextPicWeibo weibo) {
        weibo.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SENDING.getValue();
        PubWeiboDataCache.getInstance().addWeibo(weibo);
        onPublishStart(weibo);
    }

    /**
     * Reports a send click with a type chosen from text and picture counts: text only gives "1",
     * pictures only give "2", both give "3" (text plus 2 pictures gives "3"); a post with neither
     * is not reported.
     */
    public void reportWeiboSend(TextPicWeibo weibo) {
        if (weibo == null) {
            return;
        }
        int pubPicCount = weibo.mPicUrlMap == null ? 0 : weibo.mPicUrlMap.size();
        if (pubPicCount == 0 && StringUtil.isEmpty(weibo.mText)) //no type pic or text
        {
            return;
        }
        String label = WeiboPublishUtils.toChannelName(weibo.pubFromPosition);
        String type = StringUtil.isEmpty(weibo.mText) && pubPicCount > 0 ? "2" : (!StringUtil.isEmpty(weibo.mText) && pubPicCount == 0 ? "1" : "3");
        BeaconInteractReport.reportPubWeiboClick(weibo, type, null, label);
    }

    /**
     * Sends the publish request once uploads are complete; it errors with 212 if any picture is
     * still pending or if no usable image URL can be found for the tag extras.
     */
    public Observable<PublishWeiboResult> doSendRequest(final TextPicWeibo weibo) {
        return Observable.create(new Observable.OnSubscribe<PublishWeiboResult>() {
            @Override
            public void call(Subscriber<? super PublishWeiboResult> s) {
                if (!weibo.getUnCompletePics().isEmpty()) {
                    s.onError(PubWeiboException.build(212, "has unUpload pics"));
                } else {
                    //check latestPicUrls
                    if (!checkCurrentImageUrls(weibo)) {
                        boolean isUploadPicUrlValid = false;
                        if (!CollectionUtils.isEmptyMap(weibo.mPicUrlMap) && !CollectionUtils.isEmpty(weibo.mPicLocalPaths)) {
                            String filePath = weibo.mPicLocalPaths.get(0).getUrl();
                            if (!TextUtils.isEmpty(filePath)) {
                                UploadPicUrl uploadPicUrl = weibo.mPicUrlMap.get(filePath);
                                isUploadPicUrlValid = checkUploadPicUrl(uploadPicUrl);

                                if (isUploadPicUrlValid) {
                                    syncUrlToWeiboTags(weibo, uploadPicUrl);
                                }
                            }
                        }

                        if (!isUploadPicUrlValid) {
                            // The uploaded URLs are dropped from mPicUrlMap before the error is
                            // emitted.
                            weibo.mPicUrlMap.clear();
                            s.onError(PubWeiboException.build(212, "pic url is not valid"));
                            return;
                        }
                    }
                    // Reported only once the URL checks pass, just before the request goes out.
                    reportWeiboSend(weibo);
                    // PublishWeiboSubscriber forwards the parsed reply to the observable's
                    // subscriber.
                    NetworkCommandHelper.executeCommand(new PublishWeiboRequest(weibo), new PublishWeiboSubscriber(s, new RequestParser() {
                        @Override
                        public Object parse(CacheHttpRequest request, Object data) {
                            return toPublishResult(request, data);
                        }

                        public PublishWeiboResult toPublishResult(CacheHttpRequest request, Object data) {
                            // The request data is cast directly, so it must already be a
                            // PublishWeiboResult.
                            return (PublishWeiboResult) data;
                        }
                    }));
                }
            }
        });
    }

    /**
     * Static route to handleSendResult on the given sender.
     */
    public static void notifyPublishResult(PubTextWeiboSender self, PublishWeiboResult result, TextPicWeibo weibo) {
        self.handleSendResult(result, weibo);
    }

    /**
     * Only the first local image and the first gif are synced; both write into the same first
     * CurrentWBImageItem, and the gif copy runs second.
     */
    public static void syncLocalPicsAndGifs(TextPicWeibo weibo) {
        if (weibo != null) {
            if (!CollectionUtils.isEmpty(weibo.mPicLocalPaths)) {
                Image image = weibo.mPicLocalPaths.get(0);
                PubTextWeiboSender.syncImageToWeiboTags(weibo, image);
            }
            if (!CollectionUtils.isEmpty(weibo.gifs)) {
                PubTextWeiboSender.syncGifToWeiboTags(weibo, weibo.gifs.get(0));
            }

        }
    }

    /**
     * Same pattern as the gif sync: the first CurrentWBImageItem takes the image fields and the
     * string form is rebuilt from the map.
     */
    public static void syncImageToWeiboTags(TextPicWeibo weibo, Image image) {
        if (weibo != null && image != null) {
            HashMap<String, Object> weibo_tag_ext_obj = weibo.weibo_tag_ext_obj;
            if (!CollectionUtils.isEmptyMap(weibo_tag_ext_obj)) {
                for (Map.Entry<String, Object> entry : weibo_tag_ext_obj.entrySet()) {
                    Object val = entry.getValue();
                    if (val instanceof CurrentWBImageItem) {
                        WBImageItem.copyToWbImageItem(image, (CurrentWBImageItem) val);
                        weibo.weibo_tag_ext_str = GsonProvider.getGsonInstance().toJson(weibo.weibo_tag_ext_obj);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Used after each successful upload and in the doSendRequest fallback to put the uploaded URL
     * into the tag extras.
     */
    public static void syncUrlToWeiboTags(TextPicWeibo weibo, UploadPicUrl uploadPicUrl) {
        if (weibo != null && uploadPicUrl != null) {
            HashMap<String, Object> weibo_tag_ext_obj = weibo.weibo_tag_ext_obj;
            if (!CollectionUtils.isEmptyMap(weibo_tag_ext_obj)) {
                for (Map.Entry<String, Object> entry : weibo_tag_ext_obj.entrySet()) {
                    Object val = entry.getValue();
                    if (val instanceof CurrentWBImageItem) {
                        WBImageItem.copyToWbImageItem(uploadPicUrl, (CurrentWBImageItem) val);
                        weibo.weibo_tag_ext_str = GsonProvider.getGsonInstance().toJson(weibo.weibo_tag_ext_obj);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Static route to uploadPics, which sendWeibo's chain calls.
     */
    public static Observable uploadPicsObservable(PubTextWeiboSender self, TextPicWeibo weibo, List uploadTasks) {
        return self.uploadPics(weibo, uploadTasks);
    }

    /**
     * Builds a new map and leaves the input unchanged: each CurrentWBImageItem becomes a new item
     * built from image, and other entries are copied as they are; a null image gives an empty map
     * even for a non-empty input.
     */
    public static HashMap<String, Object> replaceImageItems(final HashMap<String, Object> weibo_tag_ext_obj, Image image) {
        HashMap<String, Object> newMap = new HashMap<>();
        if (CollectionUtils.isEmptyMap(weibo_tag_ext_obj)) {
            return newMap;
        }

        if (image != null && !CollectionUtils.isEmptyMap(weibo_tag_ext_obj)) {
            for (Map.Entry<String, Object> entry : weibo_tag_ext_obj.entrySet()) {
                if (entry.getValue() instanceof CurrentWBImageItem) {
                    CurrentWBImageItem currentWBImageItem = new CurrentWBImageItem(image);
                    newMap.put(entry.getKey(), currentWBImageItem);
                } else {
                    newMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return newMap;
    }

    /**
     * Static route to fillPicSizes.
     */
    public static void fillPicSizesOf(PubTextWeiboSender self, TextPicWeibo tw) {
        self.fillPicSizes(tw);
    }

    /**
     * Same test as isUploadPicUrlValid: non-null and an http URL.
     */
    public static boolean checkUploadPicUrl(UploadPicUrl uploadPicUrl) {
        return isUploadPicUrlValid(uploadPicUrl);
    }

    /**
     * Reads sizes from the file only for images that have a path but an empty or zero width or
     * height; a null size leaves the fields as they were, and mPicLocalPaths must be non-null for
     * the loop.
     */
    public final void fillPicSizes(@NonNull TextPicWeibo weibo) {
        for (Image image : weibo.mPicLocalPaths) {
            if (!StringUtil.isEmpty(image.getUrl()) && (StringUtil.isEmptyOrZeroNumber(image.width) || StringUtil.isEmptyOrZeroNumber(image.height))) {
                Pair<Integer, Integer> size = ImageUtil.getImageSize(image.getUrl());
                if (size != null) {
                    image.width = String.valueOf(size.first);
                    image.height = String.valueOf(size.second);
                }
            }
        }
    }

    /**
     * zip waits until every upload observable has emitted one result and passes them on as a list
     * in task order; an error from any upload ends the whole chain with that error.
     */
    public final Observable<TextPicWeibo> uploadPics(final TextPicWeibo weibo, List<Observable<UploadPicResult>> uploadTasks) {
        return Observable.zip(uploadTasks, new FuncN<List<UploadPicResult>>() {
            @Override
            public List<UploadPicResult> call(Object... args) {
                return toUploadResults(args);
            }

            public List<UploadPicResult> toUploadResults(Object... results) {
                ArrayList<UploadPicResult> targetRet = new ArrayList<>();
                for (Object obj : results) {
                    targetRet.add((UploadPicResult) obj);
                }
                return targetRet;
            }
        }).flatMap(new Func1<List<UploadPicResult>, Observable<TextPicWeibo>>() {
            @Override
            public Observable<TextPicWeibo> call(List<UploadPicResult> uploadPicResults) {
                return handleUploadResults(uploadPicResults);
            }

            public Observable<TextPicWeibo> handleUploadResults(List<UploadPicResult> uploadPicResults) {
                // Progress jumps to 80 once all uploads have answered, whatever the step sum
                // reached.
                onPublishProgress(weibo, 80);

                for (UploadPicResult result : uploadPicResults) {
                    LogFacade.warnMessage(tag, "uploadPics : " + result.toString());

                    if (result.isSuccess()) {
                        // Only the first URL of each result is kept, keyed by its local path.
                        weibo.mPicUrlMap.put(result.mLocalPicPath, result.getUrls()[0]);
                        syncUrlToWeiboTags(weibo, result.getUrls()[0]);
                    } else {
                        // The first failed result stops the loop with stage 209, while URLs from
                        // earlier successes stay in mPicUrlMap.
                        return Observable.error(PubWeiboException.build(209, result.toString()));
                    }
                }
                // The updated post is saved and emitted through the save observable for the send
                // step.
                return WeiboDbSaver.getInstance().saveObservable(weibo);
            }
        });
    }

    /**
     * False for a null post or when any listed file is missing; a post with no local pictures
     * returns true.
     */
    public boolean hasLocalPicFiles(TextPicWeibo decWb) {
        if (decWb == null) {
            return false;
        }

        if (!CollectionUtils.isEmpty(decWb.mPicLocalPaths)) {
            for (Image img : decWb.mPicLocalPaths) {
                if (!FileUtil2.fileExists(img.getUrl())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Publishes without an upload stage, so its pictures must already be uploaded; no schedulers
     * are set here, so the caller's subscription decides the threads.
     */
    public Observable<PubWeiboFromCommentResult> sendFromComment(TextPicWeibo model) {
        fillPicSizes(model);

        model.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SENDING.getValue();
        PubWeiboDataCache.getInstance().addWeibo(model);
        if (!CollectionUtils.isEmpty(model.mPicLocalPaths)) {
            // With pictures the progress is shown as complete at once; without pictures it starts
            // normally.
            onPublishProgress(model, 100);
        } else {
            onPublishStart(model);
        }
        model.weibo_source = 3;

        return doSendRequest(model).map(new Func1<PublishWeiboResult, PubWeiboFromCommentResult>() {
            @Override
            public PubWeiboFromCommentResult call(PublishWeiboResult pubResult) {
                return buildCommentResult(pubResult);
            }

            public PubWeiboFromCommentResult buildCommentResult(PublishWeiboResult pubResult) {
                Properties properties = new Properties();
                // reportExtras is replaced with a map holding only location before
                // handleSendResult reports success with it.
                properties.put("location", model.location);
                model.reportExtras = properties;
                notifyPublishResult(PubTextWeiboSender.this, pubResult, model);

                // The caller gets only the success flag; the full reply has already gone through
                // handleSendResult.
                PubWeiboFromCommentResult pubWeiboFromCommentResult = new PubWeiboFromCommentResult(pubResult.isSuccess());
                return pubWeiboFromCommentResult;
            }
        });
    }

    @Override
    @NonNull
    public String getBizScene() {
        // Scene name this sender reports for its publishes.
        return "pubTextWeibo";
    }
}
