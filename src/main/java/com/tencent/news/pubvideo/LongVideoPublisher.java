/*
 * Drives the publish flow for a long video: it uploads an optional WechatCover image, then the
 * local thumbnail, then the video itself, and finally sends either a publish or a save-draft
 * request, reporting each stage through PublishFloatWindowNotifier. publishLongVideo starts the
 * flow, and each image step starts the next one only from its success callback, so a failure at an
 * image step posts an error event and goes no further. From the thumbnail callback onward the work
 * runs as an RxJava chain on a heavy background scheduler. Cancellation is checked before and
 * after the video upload, and results arrive on the Android main thread. The withVideoUpload flag
 * travels from publishLongVideo down to the final subscriber and picks both the request sent and
 * how its result is shown. Methods first ask PatchRedirectCenter for a redirector and, when one is
 * returned, usually hand it the call instead of running their own body.
 */
package com.tencent.news.pubvideo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.highway.transaction.UploadProgressInfo;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.cgihelper.ImageUploadCallback;
import com.tencent.news.cgihelper.ImageUploadKt;
import com.tencent.news.cgihelper.PublishApiKt;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.PublishData;
import com.tencent.news.model.PublishDataKt;
import com.tencent.news.model.WechatCover;
import com.tencent.news.pubarticle.impl.PublishLog;
import com.tencent.news.pubarticle.PublishFloatWindowNotifier;
import com.tencent.news.pubarticle.PublishTypeMapper;
import com.tencent.news.pubarticle.model.CoverImgResModel;
import com.tencent.news.pubarticle.model.PublishResModel;
import com.tencent.news.publish.RegisterAuthHelper;
import com.tencent.news.publish.CameraCacheCleaner;
import com.tencent.news.rx.schedulers.NewsSchedulers;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle;
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LongVideoPublisher {

    /**
     * Set to the simple class name by the static initializer only when no redirector takes over;
     * getTag and logMessage read it.
     */
    public static String TAG;
    /**
     * Optional helper that the lifecycle and task methods forward to; it stays null until
     * setProcessor is called, and until then each forwarding method does nothing.
     */
    public PubLongVideoProcessor processor;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36);
        } else {
            TAG = LongVideoPublisher.class.getSimpleName();
        }
    }

    public LongVideoPublisher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Entry point; the order matters because the cancel event from removeLocalDraft is posted
     * before the cover step begins.
     */
    public void publishLongVideo(PublishData publishData, boolean withVideoUpload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, publishData, Boolean.valueOf(withVideoUpload)});
            return;
        }
        removeLocalDraft(publishData, withVideoUpload);
        uploadWechatCover(publishData, withVideoUpload);
    }

    /**
     * Wrapper that the WechatCoverCallback completion lambda calls, so the thumbnail step runs
     * once the cover step is done; it returns Unit to fit Function0<Unit>.
     */
    private Unit uploadLocalThumbnail(PublishData publishData, boolean withVideoUpload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 29);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 29, new Object[]{this, publishData, Boolean.valueOf(withVideoUpload)});
        }
        return uploadThumbnail(publishData, withVideoUpload);
    }

    /**
     * First upload step. It falls through to uploadThumbnail when there is no cover or its URL is
     * empty, so a missing cover never blocks publishing, while a null publishData stops the whole
     * flow without any event.
     */
    public final void uploadWechatCover(PublishData publishData, boolean withVideoUpload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, publishData, Boolean.valueOf(withVideoUpload)});
            return;
        }
        if (publishData == null) {
            return;
        }
        WechatCover wechatCover = publishData.getWechatCover();
        if (wechatCover == null) {
            uploadThumbnail(publishData, withVideoUpload);
            return;
        }
        String url = wechatCover.getUrl();
        if (TextUtils.isEmpty(url)) {
            uploadThumbnail(publishData, withVideoUpload);
            return;
        }
        // The callback carries the next step as a lambda, which runs only when the cover is ready:
        // at once for a remote URL, or after a successful upload.
        WechatCoverCallback wechatCoverCallback = new WechatCoverCallback(publishData, () -> {
            return uploadLocalThumbnail(publishData, withVideoUpload);
        });
        // A remote cover needs no upload.
        if (url.startsWith("http")) {
            WechatCoverCallback.runCallback(wechatCoverCallback);
        } else {
            ArrayList<String> localImagePaths = new ArrayList<>();
            localImagePaths.add(url);
            // Uploads the single local cover with source 3; the server reply arrives in
            // WechatCoverCallback.onUploaded, which rewrites the cover URL before continuing.
            ImageUploadKt.uploadImages(localImagePaths, 3, wechatCoverCallback, publishData);
        }
    }

    /**
     * Completion handler for the cover step: it checks the upload reply, stores the uploaded URL
     * back into the cover, and only then runs onComplete, which starts the thumbnail step.
     */
    public static class WechatCoverCallback implements ImageUploadCallback {

        public PublishData publishData;
        public Function0<Unit> onComplete;

        public WechatCoverCallback(PublishData publishData, Function0<Unit> onComplete) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19494, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, publishData, onComplete);
                return;
            }
            this.publishData = publishData;
            this.onComplete = onComplete;
        }

        /**
         * Static entry used when no upload is needed; it takes the same invokeComplete path as a
         * successful upload.
         */
        public static void runCallback(WechatCoverCallback callback) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19494, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, callback);
                return;
            }

            callback.invokeComplete();
        }

        @Override
        public void onUploaded(@NonNull String uploadedUrls, int source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19494, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, uploadedUrls, source);
                return;
            }

            // An empty reply counts as success only when the data already has a WechatCover.
            // Without one, the empty string goes to Gson, which yields null for empty input, so
            // the flow ends in onFailure.
            if (TextUtils.isEmpty(uploadedUrls) && PublishDataKt.getHasWechatCover(publishData)) {
                invokeComplete();
                return;
            }

            // Each check below sends a malformed or failed reply to onFailure. The parsed model
            // must exist and carry code 0, it must have data, and its URL map must hold a
            // non-empty value under key "1". For example, a map {"1": "u"} passes and sets the
            // cover URL to "u", while a map with only other keys fails.
            CoverImgResModel res = GsonProvider2.getGson().fromJson(uploadedUrls, CoverImgResModel.class);
            if (res == null) {
                onFailure();
                return;
            }
            if (res.getCode() != 0) {
                onFailure();
                return;
            }
            CoverImgResModel.Cover data = res.getData();
            if (data == null) {
                onFailure();
                return;
            }
            HashMap<String, String> urls = data.getUrl();
            if (urls.isEmpty()) {
                onFailure();
                return;
            }
            if (!urls.containsKey("1")) {
                onFailure();
                return;
            }
            String uploadUrl = urls.get("1");
            if (TextUtils.isEmpty(uploadUrl)) {
                onFailure();
                return;
            }
            WechatCover wechatCover = publishData.getWechatCover();
            if (wechatCover == null) {
                onFailure();
                return;
            }
            // The cover's local path is replaced by the uploaded URL and persisted through
            // saveWechatCover before the next step runs.
            wechatCover.setUrl(uploadUrl);
            PublishDataKt.saveWechatCover(publishData);

            invokeComplete();
        }

        /**
         * Runs the stored next step; it is reached only after the cover is known to be usable.
         */
        public final void invokeComplete() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19494, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }

            onComplete.invoke();
        }

        @Override
        public void onFailure() {
            // A failure here never calls onComplete. The thumbnail upload and the publish chain
            // that follows it do not start; an error event is posted instead.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19494, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            PublishFloatWindowNotifier.postErrorEvent(publishData);
        }
    }

    /**
     * Posts a cancel event for this data only when withVideoUpload is true; with false it does
     * nothing.
     */
    public final void removeLocalDraft(PublishData publishData, boolean withVideoUpload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, publishData, Boolean.valueOf(withVideoUpload)});
            return;
        }

        if (!withVideoUpload) {
            return;
        }
        PublishFloatWindowNotifier.postCancelEvent(publishData);
    }

    /**
     * Second step: it uploads the local thumbnail with source 2 and hands the reply to a
     * PublishUploadCallback, which starts the publish chain. A null publishData returns at once
     * and nothing else runs. It returns Unit so it can serve as the Function0 body through
     * uploadLocalThumbnail.
     */
    public final Unit uploadThumbnail(PublishData publishData, boolean withVideoUpload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 5);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 5, new Object[]{this, publishData, Boolean.valueOf(withVideoUpload)});
        }
        if (publishData == null) return Unit.INSTANCE;

        ArrayList<String> localImagePaths = new ArrayList<>();
        String coverPath = publishData.getThumbnailLocalPath();
        if (!TextUtils.isEmpty(coverPath)) {
            localImagePaths.add(coverPath);
        }
        ImageUploadCallback callback = createUploadCallback(publishData, withVideoUpload);
        // An existing cover without a local file is passed on without upload.
        if (TextUtils.isEmpty(coverPath) && PublishDataKt.getHasCover(publishData)) {
            // The empty string is what PublishUploadCallback.onUploaded checks, together with
            // getHasCover, to skip parsing and go straight to the publish chain.
            callback.onUploaded("", 2);
        } else {
            // Reached with a non-empty path, or with an empty list when there is no path and no
            // existing cover; the callback then judges whatever reply comes back.
            ImageUploadKt.uploadImages(localImagePaths, 2, callback, publishData);
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds a new callback on each call, bound to this publisher so that its publish chain can
     * reach the observable factories, the cancel filter and the log.
     */
    public ImageUploadCallback createUploadCallback(PublishData publishData, boolean withVideoUpload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 7);
        if (redirector != null) {
            return (ImageUploadCallback) redirector.redirect((short) 7, new Object[]{this, publishData, Boolean.valueOf(withVideoUpload)});
        }
        return new PublishUploadCallback(publishData, withVideoUpload);
    }

    /**
     * Completion handler for the thumbnail step and owner of the RxJava publish chain that follows
     * it; as an inner class it uses the outer publisher for cancel checks, observables and
     * logging.
     */
    public class PublishUploadCallback implements ImageUploadCallback {

        public PublishData publishData;
        public boolean withVideoUpload;

        public PublishUploadCallback(PublishData publishData, boolean withVideoUpload) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, LongVideoPublisher.this, publishData, Boolean.valueOf(withVideoUpload)});
                return;
            }
            this.publishData = publishData;
            this.withVideoUpload = withVideoUpload;
        }

        @Override
        public void onUploaded(@NonNull String uploadedUrls, int source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, uploadedUrls, source);
                return;
            }

            // An empty reply with an existing cover skips parsing; this matches the direct call
            // made from uploadThumbnail.
            if (TextUtils.isEmpty(uploadedUrls) && PublishDataKt.getHasCover(publishData)) {
                startPublishChain();
                return;
            }
            CoverImgResModel res = GsonProvider2.getGson().fromJson(uploadedUrls, CoverImgResModel.class);
            // Success needs a parsed model with code 0 and data. Anything else, including an empty
            // reply without a cover, ends in onFailure, and the chain never starts.
            if (res != null && res.getCode() == 0 && res.getData() != null) {
                PublishFloatWindowNotifier.postCoverUploadEvent(publishData);
                // The returned URL map is reduced by PubVideoUtils.toSingleList and stored as JSON
                // in imgurl_ext, set before startPublishChain emits publishData into the stream.
                publishData.setImgurl_ext(GsonProvider2.getGson().toJson(PubVideoUtils.toSingleList(res.getData().getUrl())));
                startPublishChain();
            } else {
                onFailure();
            }
        }

        /**
         * The chain runs in this order: emit publishData, drop it if canceled, upload the video
         * (or skip the upload for an existing article), drop it again if it was canceled
         * meanwhile, then send the publish or draft request. The work is subscribed on a named
         * heavy scheduler and observed on the main thread. Registration data goes to the draft
         * subscriber, which only starts an auth check; other data goes to PublishVideoSubscriber,
         * with withVideoUpload passed as isPublish.
         */
        public final void startPublishChain() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            Observable.<PublishData>create(subscriber -> {
                emitPublishData(subscriber);
            }).filter(getCancelFilter()).<PublishData>flatMap(data -> {
                return uploadVideo(data);
            }).filter(getCancelFilter()).flatMap(data -> {
                return uploadByMode((PublishData) data);
            }).subscribeOn(NewsSchedulers.createHeavyScheduler("PubVideoWeiBo")).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    this.publishData.isRegister() ?
                            getDraftSubscriber(LongVideoPublisher.this) :
                            new PublishVideoSubscriber(publishData, this.withVideoUpload));
        }

        /**
         * Source of the chain: it logs the full data as JSON, then emits it once and completes.
         */
        private void emitPublishData(Subscriber subscriber) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, subscriber);
                return;
            }
            logPublishMessage(LongVideoPublisher.this, "onStartPublish publishData, pubContent:" + new Gson().toJson(publishData));
            subscriber.onNext(publishData);
            subscriber.onCompleted();
        }

        /**
         * Returns the outer upload observable, which emits the data again once the video has ids
         * or the article already exists.
         */
        private Observable uploadVideo(PublishData publishData) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 6);
            if (redirector != null) {
                return (Observable) redirector.redirect((short) 6, this, publishData);
            }
            LogFacade.warnMessage(getTag(), "onUploadVideo");
            return getUploadObservable(LongVideoPublisher.this, publishData);
        }

        /**
         * With withVideoUpload true this leads to getDraftObservable, requestPublishDraft and
         * PublishApiKt.publishArticle. With false it leads to getVideoObservable, requestPublish
         * and PublishApiKt.saveArticleDraft.
         */
        private Observable uploadByMode(PublishData publishData) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 5);
            if (redirector != null) {
                return (Observable) redirector.redirect((short) 5, this, publishData);
            }
            return this.withVideoUpload ? getDraftObservable(LongVideoPublisher.this, publishData) : getVideoObservable(LongVideoPublisher.this, publishData);
        }

        /**
         * Posts an error event; the publish chain is not started from this path.
         */
        @Override
        public void onFailure() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19491, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }

            PublishFloatWindowNotifier.postErrorEvent(publishData);
        }
    }

    /**
     * Filter used twice in startPublishChain; it lets the data through only while it is not
     * canceled, so a cancel made during the video upload still stops the request step.
     */
    public <T extends PublishData> Func1<T, Boolean> getCancelFilter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 14);
        if (redirector != null) {
            return (Func1) redirector.redirect((short) 14, this);
        }
        return (publishData) -> {
            return checkNotCanceled(publishData);
        };
    }

    /**
     * Returns FALSE and logs a fixed message when the data is canceled, TRUE otherwise;
     * publishData must not be null here.
     */
    private Boolean checkNotCanceled(PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this, publishData);
        }
        if (publishData.isCanceled()) {
            logMessage("\u7528\u6237\u53d6\u6d88\u53d1\u5e03");
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Deferred request: nothing is sent until the observable is subscribed, which happens inside
     * flatMap after the upload step. The request's callback then feeds the subscriber.
     */
    public final Observable<PublishResModel> createDraftObservable(PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 8);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 8, this, publishData);
        }
        return Observable.create(subscriber -> {
            requestPublishDraft(publishData,
                    subscriber);
        });
    }

    /**
     * Same deferred pattern as createDraftObservable, but it goes through requestPublish.
     */
    public final Observable<PublishResModel> createVideoObservable(PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 9);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 9, this, publishData);
        }
        return Observable.create(subscriber -> {
            requestPublish(publishData,
                    subscriber);
        });
    }

    /**
     * Emits the data after the video upload succeeds, or at once for an existing article. Upload
     * failures do not reach the subscriber, so the request step never runs for them.
     */
    public final Observable<PublishData> createUploadObservable(PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 10);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 10, this, publishData);
        }
        return Observable.create(subscriber -> {
            emitPublishVideo(publishData,
                    subscriber);
        });
    }

    /**
     * Returns a new lifecycle for each upload, holding the stream's subscriber so that onSuccess
     * can continue the chain.
     */
    public SimpleUploadVideoLifecycle createVideoUploadLifecycle(PublishData publishData, Subscriber<? super PublishData> subscriber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 11);
        if (redirector != null) {
            return (SimpleUploadVideoLifecycle) redirector.redirect((short) 11, this, publishData, subscriber);
        }
        return new VideoUploadLifecycle(publishData, subscriber);
    }

    /**
     * Bridges video upload callbacks into the Rx stream. Success emits the data with its new ids,
     * while token and upload failures are reported by an error event, a log line and a toast
     * instead.
     */
    public class VideoUploadLifecycle implements SimpleUploadVideoLifecycle {

        public Subscriber<? super PublishData> subscriber;
        public PublishData publishData;
        /**
         * Last reported progress; volatile so that a write made on one thread is seen by callbacks
         * running on another.
         */
        public volatile int lastProgress;

        public VideoUploadLifecycle(PublishData publishData, Subscriber<? super PublishData> subscriber) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, LongVideoPublisher.this, publishData, subscriber);
                return;
            }
            this.lastProgress = 0;
            this.publishData = publishData;
            this.subscriber = subscriber;
        }

        @Override
        public void onStart() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            logPublishMessage(LongVideoPublisher.this, "upload onStart");
            // Reset so that a restarted upload reports again from its first 5-point step.
            lastProgress = 0;
        }

        @Override
        public void onUploadProgress(int progress, @Nullable UploadProgressInfo info) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, progress, info);
                return;
            }
            // Only report progress in steps of at least 5.
            if (progress - lastProgress >= 5) {
                // For example, with lastProgress 0: progress 3 is skipped, 5 is reported and
                // stored, 9 is skipped, and 10 is reported. A drop in progress gives a negative
                // gap, so nothing is reported until progress passes the stored value by 5.
                logPublishMessage(LongVideoPublisher.this, "upload progress:" + progress);
                PublishFloatWindowNotifier.postUploadProgressEvent(publishData, progress);
                lastProgress = progress;
            }
        }

        @Override
        public void onSuccess(@NonNull UploadVideoResult result) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, result);
                return;
            }

            // The ids are set before onNext because the next flatMap sends this same object to the
            // request step.
            publishData.setVideo_id(result.getVideoId());
            publishData.setVid(result.getVid());
            subscriber.onNext(publishData);
        }

        @Override
        public void onStop() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this);
            }
        }

        @Override
        public void onGetTokenFail(@NonNull String msg, int dataCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, msg, dataCode);
                return;
            }
            // Neither failure path calls subscriber.onError, so the stream receives nothing and
            // the request step does not run; the user sees an error event and a toast.
            logPublishMessage(LongVideoPublisher.this, String.format("getTokenFail: msg:%s code:%s", msg, dataCode));
            PublishFloatWindowNotifier.postErrorEvent(this.publishData);
            ToastHelper2.getInstance().showWithDuration("\u89c6\u9891\u4e0a\u4f20\u83b7\u53d6token\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", 1);
        }

        @Override
        public void onUploadFail(@NonNull String msg, int dataCode) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19493, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, msg, dataCode);
                return;
            }
            logPublishMessage(LongVideoPublisher.this, String.format("uploadFail: msg:%s code:%s", msg, dataCode));
            PublishFloatWindowNotifier.postErrorEvent(this.publishData);
            ToastHelper2.getInstance().showWithDuration("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", 1);
        }
    }

    /**
     * Runs when the upload observable is subscribed. It either passes the data on unchanged or
     * starts the upload, whose lifecycle later calls onNext.
     */
    private void emitPublishVideo(PublishData publishData, Subscriber<? super PublishData> subscriber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, publishData, subscriber);
            return;
        }
        // An existing article needs no video upload.
        if (PublishDataKt.getHasArticleId(publishData)) {
            subscriber.onNext(publishData);
        } else {
            VideoUploadHelper.uploadVideo(publishData, createVideoUploadLifecycle(publishData, subscriber));
        }
    }

    /**
     * This method and the lifecycle, task, visibility and state methods after it only forward to
     * processor, each to one fixed processor method, and they do nothing while processor is null.
     */
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.showBeforeUploadTip();
        }
    }

    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.resumeUpload();
        }
    }

    public void onStop3() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.startUpload();
        }
    }

    public void onStart2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.initExportArea();
        }
    }

    /**
     * Hands the runnable and its description to processor.publishWithNetworkCheck; without a
     * processor the runnable is dropped and never runs.
     */
    public void executeTask(String desc, Runnable runnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, desc, runnable);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.publishWithNetworkCheck(desc, runnable);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, visible);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.release(visible);
        }
    }

    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.initUploadLifecycle();
        }
    }

    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.registerExporter();
        }
    }

    /**
     * Final subscriber for non-registration data. It receives the PublishResModel from the request
     * step, and isPublish, which carries withVideoUpload, chooses between success or error events
     * with a report, and draft toasts.
     */
    public class PublishVideoSubscriber extends Subscriber {
        public PublishData publishData;
        public boolean isPublish;

        public PublishVideoSubscriber(PublishData publishData, boolean isPublish) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19490, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, LongVideoPublisher.this, publishData, Boolean.valueOf(isPublish)});
                return;
            }
            this.publishData = publishData;
            this.isPublish = isPublish;
        }

        @Override
        public void onCompleted() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19490, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }

            // The local video file is deleted unless it was marked to be kept in the gallery; the
            // camera cache is cleared in both cases.
            if (!this.publishData.getShouldVideoSaveGallery()) {
                FileUtil2.deleteRecursively(new File(publishData.getVideoLocalPath()), true);
            }
            CameraCacheCleaner.clearCameraCache();
            logPublishMessage(LongVideoPublisher.this, "publish video onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19490, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, e);
                return;
            }
            // A stream error has no server reply, so a model holding only a message is built and
            // sent through the same handling as a failed reply.
            PublishResModel res = new PublishResModel();
            res.setMsg("publish long video observer error");
            handleError(res);
        }

        @Override
        public void onNext(Object o) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19490, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, o);
                return;
            }
            handleResult((PublishResModel) o);
        }

        public void handleResult(PublishResModel res) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19490, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, res);
                return;
            }
            // Codes 0, -50033 and -50034 all count as success; any other code goes to handleError.
            if (res.getCode() == 0 || res.getCode() == -50033 || res.getCode() == -50034) {
                if (isPublish) {
                    PublishFloatWindowNotifier.postSuccessEvent(this.publishData);
                    // The success report carries the article id from the reply and the type,
                    // source and event-origin fields from the data, with the type also mapped to a
                    // label by PublishTypeMapper.
                    new ReportEvent2.ReportEventBuilder()
                            .setId("ev_pub_success")
                            .putParam("article_id", res.getArticleId())
                            .putParam("article_type", this.publishData.getType())
                            .putParam("pub_from", this.publishData.getPubFrom())
                            .putParam("weibo_pub_type", PublishTypeMapper.toTypeLabel(this.publishData.getType()))
                            .putParam("pub_event_from", this.publishData.getPubEventFrom())
                            .report();
                } else {
                    ToastHelper2.getInstance().showWithDuration("\u5b58\u8349\u7a3f\u6210\u529f", 0);
                }
                // On any success the local video is removed through VideoUploadHelper, in both
                // publish and draft modes.
                VideoUploadHelper.deleteLocalVideo(this.publishData.getVideoLocalPath());
            } else {
                handleError(res);
            }
        }

        /**
         * Shows a failure the same way a success is shown: an error event when publishing, a toast
         * when saving a draft. The log line records the reply's code and message.
         */
        public final void handleError(PublishResModel res) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19490, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, res);
                return;
            }
            if (isPublish) {
                PublishFloatWindowNotifier.postErrorEvent(this.publishData);
            } else {
                ToastHelper2.getInstance().showWithDuration("\u5b58\u8349\u7a3f\u5931\u8d25", 0);
            }
            logPublishMessage(LongVideoPublisher.this, String.format((isPublish ? "\u53d1\u6587\u5931\u8d25 " : "\u5b58\u8349\u7a3f\u5931\u8d25 ") + "code:%s msg:%s", res.getCode(), res.getMsg()));
        }
    }

    /**
     * Static accessor used from PublishUploadCallback.startPublishChain to build the subscriber
     * for registration data.
     */
    public static Subscriber getDraftSubscriber(LongVideoPublisher pub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 30);
        if (redirector != null) {
            return (Subscriber) redirector.redirect((short) 30, pub);
        }
        return pub.createDraftSubscriber();
    }

    @NonNull
    public final Subscriber<PublishResModel> createDraftSubscriber() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 2);
        if (redirector != null) {
            return (Subscriber) redirector.redirect((short) 2, this);
        }
        // Anonymous subscriber: completion and errors are only logged, while each reply, whatever
        // its code, starts RegisterAuthHelper's auth check.
        return new Subscriber<PublishResModel>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19489, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, LongVideoPublisher.this);
                }
            }

            @Override
            public void onCompleted() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19489, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                LogFacade.warnMessage("getPubLocalDraftSubscriber", "onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19489, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, e);
                    return;
                }
                LogFacade.error("getPubLocalDraftSubscriber", e.getMessage());
            }

            @Override
            public void onNext(PublishResModel res) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19489, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, res);
                    return;
                }
                handleDraftResult(res);
            }

            public void handleDraftResult(PublishResModel res) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19489, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, res);
                    return;
                }

                RegisterAuthHelper.startAuthCheck();
            }
        };
    }

    /**
     * Static accessors like this one let the inner callback classes call the outer publisher's
     * factories and logging through an explicit instance.
     */
    public static Observable getDraftObservable(LongVideoPublisher pub, PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 31);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 31, pub, publishData);
        }
        return pub.createDraftObservable(publishData);
    }

    public static Observable getVideoObservable(LongVideoPublisher pub, PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 32);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 32, pub, publishData);
        }
        return pub.createVideoObservable(publishData);
    }

    /**
     * Returns null if the static initializer was redirected, since TAG is assigned only on the
     * normal path.
     */
    public static String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33);
        }
        return TAG;
    }

    public static Observable getUploadObservable(LongVideoPublisher pub, PublishData publishData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 34);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 34, pub, publishData);
        }
        return pub.createUploadObservable(publishData);
    }

    public static void logPublishMessage(LongVideoPublisher pub, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, pub, str);
            return;
        }
        pub.logMessage(str);
    }

    public final void logMessage(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
            return;
        }
        PublishLog.logInfo(TAG, str);
    }

    /**
     * Must be called before the forwarding methods can do anything; a later call replaces the
     * earlier processor.
     */
    public void setProcessor(PubLongVideoProcessor processor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, processor);
            return;
        }
        this.processor = processor;
    }

    public void onSaveState(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, bundle);
            return;
        }
        PubLongVideoProcessor processor = this.processor;
        if (processor != null) {
            processor.restoreExporterId(bundle);
        }
    }

    /**
     * Used on the withVideoUpload false path; PublishResponseCallback feeds the reply into the
     * stream.
     */
    public static void requestPublish(PublishData publishData, Subscriber subscriber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, publishData, subscriber);
            return;
        }
        PublishApiKt.saveArticleDraft(publishData, new PublishResponseCallback(subscriber));
    }

    /**
     * Used on the withVideoUpload true path; publishArticle gets null as its second argument.
     */
    public static void requestPublishDraft(PublishData publishData, Subscriber subscriber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19495, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, publishData, subscriber);
            return;
        }

        PublishApiKt.publishArticle(publishData, null, new PublishResponseCallback(subscriber));
    }

    /**
     * Turns a network callback into stream events. Each outcome's data is also posted through
     * postResultEvent, after the subscriber is notified where it is notified at all.
     */
    public static class PublishResponseCallback implements ResponseCallback<PublishResModel> {

        public Subscriber<? super PublishResModel> subscriber;

        public PublishResponseCallback(Subscriber<? super PublishResModel> subscriber) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19492, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, subscriber);
                return;
            }

            this.subscriber = subscriber;
        }

        /**
         * A canceled request only posts its result; the subscriber gets neither an item nor an
         * error, so PublishVideoSubscriber shows nothing for it.
         */
        @Override
        public void onCanceled(TNRequest<PublishResModel> request, CommandResult<PublishResModel> response) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19492, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, request, response);
                return;
            }
            PublishFloatWindowNotifier.postResultEvent(response.getData());
        }

        /**
         * The response detail is not passed on: the subscriber gets a bare Throwable, which
         * PublishVideoSubscriber.onError turns into a generic failure.
         */
        @Override
        public void onError(TNRequest<PublishResModel> request, CommandResult<PublishResModel> response) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19492, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, request, response);
                return;
            }
            subscriber.onError(new Throwable());
            PublishFloatWindowNotifier.postResultEvent(response.getData());
        }

        /**
         * The reply goes to onNext whatever its code; PublishVideoSubscriber.handleResult decides
         * success from that code.
         */
        @Override
        public void onSuccess(TNRequest<PublishResModel> request, CommandResult<PublishResModel> response) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19492, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, request, response);
                return;
            }
            subscriber.onNext(response.getData());
            PublishFloatWindowNotifier.postResultEvent(response.getData());
        }
    }

}
