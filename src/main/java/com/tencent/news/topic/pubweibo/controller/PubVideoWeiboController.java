/*
 * Publishes a video weibo through one RxJava chain run on a heavy background scheduler. The chain
 * saves a draft, creates a cover frame, uploads the cover, compresses the video when needed,
 * uploads the video and sends the publish request, and the results are handled on the main thread.
 * Each stage first checks for work already done (an uploaded cover URL, an existing compressed
 * file, a vid), so a resubmitted weibo skips finished steps, and stage results are persisted
 * through WeiboDbSaver. Progress goes to onPublishProgress in bands: 0–50 while a pending file is
 * prepared, 50–60 during compression and 60–80 during upload. Stage failures carry
 * PubWeiboException codes, which the final subscriber traces.
 */
package com.tencent.news.topic.pubweibo.controller;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.highway.transaction.UploadProgressInfo;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.publish.CameraCacheCleaner;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.schedulers.NewsSchedulers;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.topic.pubweibo.PubWeiboReporter;
import com.tencent.news.topic.pubweibo.db.PubWeiboDataCache;
import com.tencent.news.topic.pubweibo.db.WeiboDbSaver;
import com.tencent.news.topic.pubweibo.error.PubWeiboException;
import com.tencent.news.topic.pubweibo.request.HttpResultSubscriber;
import com.tencent.news.topic.pubweibo.request.PublishWeiboRequest2;
import com.tencent.news.topic.pubweibo.request.RequestParser;
import com.tencent.news.topic.pubweibo.upload.VideoUploadManager;
import com.tencent.news.topic.pubweibo.utils.VideoFrameRetriever;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;
import com.tencent.news.topic.topic.select.storage.TopicSelectHistory;
import com.tencent.news.topic.weibo.utils.WeiboReportUtils;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.videoupload.api.IUploadVideoService;
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle;
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PubVideoWeiboController extends AbstractPubWeiboController {

    /**
     * Eagerly created single instance; the constructor is private, so getInstance is the only way
     * to reach the controller.
     */
    private final static PubVideoWeiboController instance = new PubVideoWeiboController();
    /**
     * Weibos waiting for their video file, keyed by file path; both readers and writers in this
     * class touch it only inside synchronized (this).
     */
    @GuardedBy("this")
    private final HashMap<String, VideoWeibo> pendingWeibos = new HashMap<>();

    private PubVideoWeiboController() {
        // Log tag for every message here; VideoCompressOnSubscribe and VideoCompressCallback also
        // read it through their controller reference.
        tag = "PubWeibo-Video";
    }

    @Override
    @NonNull
    public String getBizScene() {
        return "pubVideoWeibo";
    }

    public static PubVideoWeiboController getInstance() {
        return instance;
    }

    @Override
    public void onPublishStart(PubWeiboItem item) {
        super.onPublishStart(item);
        // Logs the whole item as JSON after the base class has handled the start.
        LogFacade.warnMessage(tag, "onStartPublish, pubContent:" + new Gson().toJson(item));
    }

    /**
     * A null weibo is ignored silently. Each stage function ignores its argument and works on the
     * captured weibo, so all stages read and mutate the same object.
     */
    public void publishVideoWeibo(final VideoWeibo weibo, boolean tryResubmit) {
        if (weibo == null) {
            return;
        }

        // Set synchronously on the calling thread, before subscribeOn moves the chain to the
        // worker thread, so the weibo shows the sending state as soon as this method returns;
        // saveWeiboDraft sets it again on the worker.
        weibo.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SENDING.getValue();
        // First stage: persists the draft, then emits the weibo to start the chain.
        Observable.create(new Observable.OnSubscribe<VideoWeibo>() {
            @Override
            public void call(Subscriber<? super VideoWeibo> subscriber) {
                saveWeiboDraft(weibo);
                subscriber.onNext(weibo);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                onGetCover();
                return createVideoCover(weibo);
            }
        }).filter(createValidityFilter())
        .flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                onUploadCover();
                return uploadCover(weibo);
            }
        }).filter(createValidityFilter())
        .flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                onCompressVideo();
                return compressVideoIfNeeded(weibo);
            }
        }).filter(createValidityFilter())
        .flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                onUploadVideo();
                return uploadVideo(weibo);
            }
        }).filter(createValidityFilter())
        .flatMap(new Func1<VideoWeibo, Observable<PublishWeiboResult>>() {
            @Override
            public Observable<PublishWeiboResult> call(VideoWeibo videoWeibo) {
                onSendWeiboFinally();
                return sendWeiboRequest(weibo);
            }
        }).subscribeOn(NewsSchedulers.createHeavyScheduler("PubVideoWeiBo"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(createPublishSubscriber(weibo));
    }

    /**
     * Final consumer of the publish result; every path through onError or onNext calls
     * onPublishEnd, with false for errors and rejected results.
     */
    private Subscriber<PublishWeiboResult> createPublishSubscriber(VideoWeibo weibo) {
        return new Subscriber<PublishWeiboResult>() {
            @Override
            public void onCompleted() {
                LogFacade.warnMessage(tag, "send weibo onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A PubWeiboException carries the stage code it failed in; any other throwable is
                // traced under the generic code 213.
                if (e instanceof PubWeiboException) {
                    final PubWeiboException pubWeiboException = (PubWeiboException) e;
                    LogFacade.error(tag, "-------pub video weibo onError: pubWeiboException: " + pubWeiboException.toString());
                    // The raw error message is toasted only in debug builds.
                    if (AppUtil.isDebugMode()) {
                        ToastHelper2.getInstance().showTip(pubWeiboException.getErrorMsg());
                    }
                    traceError(pubWeiboException.getErrorStage(), pubWeiboException.toString());
                } else {
                    LogFacade.error(tag, "-------pub video weibo onError: " + e.getMessage());
                    traceError(213, e.getMessage());
                }
                onPublishEnd(weibo, false);
            }

            @Override
            public void onNext(final PublishWeiboResult publishWeiboResult) {
                // A response with ret 0 but a non-blank error tip is rewritten to ret -1 before
                // isSuccess is consulted.
                if (publishWeiboResult.errorTips != null && !StringUtil.isBlank(publishWeiboResult.errorTips.info)
                        && publishWeiboResult.getRet() == 0) {
                    publishWeiboResult.setRet(-1);
                }

                if (publishWeiboResult.isSuccess()) {
                    WeiboPublishUtils.applySensitiveFlag(weibo, publishWeiboResult);
                    onPublishEnd(weibo, true);
                    // Report properties; topic fields are added only when a topic is attached, and
                    // contentType "4" marks a video publish.
                    HashMap<String, String> property = new HashMap<>();
                    if (weibo.topicItem != null) {
                        property.put("topicID", weibo.topicItem.getTpid());
                        property.put("topicType", weibo.topicItem.topicType);
                    }
                    property.put("location", weibo.mClickLocation);
                    property.put("contentType", "4");
                    WeiboReportUtils.reportEvent("publish_video_success", property);
                    traceSuccess();
                    PubWeiboReporter.reportPubVideoSuccess(weibo.reportExtras);
                    // Triggers the integral task callback with an empty completion action.
                    Services.call(IntegralTaskApi.class).runCallback(() -> { });
                    // The data cache is told about the published weibo and the server result,
                    // after the success report.
                    PubWeiboDataCache.getInstance().onVideoPublished(weibo, publishWeiboResult);
                    // The compressed file is deleted whenever it is separate from the original
                    // video, whatever the network's roaming state is now.
                    if (!TextUtils.equals(weibo.mCompressVideoPath, weibo.mVideoLocalPath)) {
                        deleteCompressedVideo(weibo);
                    }
                    CameraCacheCleaner.clearCameraCache();
                    TopicSelectHistory.addListToHistory(weibo.getHistoryItems());
                } else {
                    // The generic error tip is shown only while the account login is still valid.
                    if (publishWeiboResult.isAccountLoginValid()) {
                        showPublishErrorTip();
                    }
                    // Server rejections are traced under code 220, apart from the per-stage codes
                    // used in onError.
                    traceError(220, publishWeiboResult.toString());
                    onPublishEnd(weibo, false);
                    LogFacade.error(tag, "-------pub video weibo failed:: " + publishWeiboResult.toString());
                }

                // The server's error tip is toasted in both branches, so a tip-bearing ret-0
                // response that was demoted above still shows its message.
                if (publishWeiboResult.errorTips != null && !StringUtil.isBlank(publishWeiboResult.errorTips.info)) {
                    ToastHelper2.getInstance().showTip(publishWeiboResult.errorTips.info);
                }
            }
        };
    }

    /**
     * Fills width and height from the file only when either is empty; a null size from the
     * retriever leaves both unchanged. The retriever is created and released on every call, and
     * the elapsed milliseconds are logged.
     */
    private void preCheckVideoSize(VideoWeibo weibo) {
        long startTs = System.currentTimeMillis();
        VideoFrameRetriever retriever = new VideoFrameRetriever().setDataSource(weibo.mVideoLocalPath);
        if (StringUtil.isEmpty(weibo.videoWidth) || StringUtil.isEmpty(weibo.videoHeight)) {
            final Pair<String, String> videoSize = retriever.getVideoSize();
            if (videoSize != null) {
                weibo.videoWidth = videoSize.first;
                weibo.videoHeight = videoSize.second;
            }
        }
        retriever.release();
        LogFacade.warnMessage(tag, "preCheckVideoSize: getVideoSize width:" +
                weibo.videoWidth + ",height:" + weibo.videoHeight +
                ", cost:" + (System.currentTimeMillis() - startTs));
    }

    /**
     * The order matters: dimensions are filled in before the weibo enters the data cache, and
     * onPublishStart runs last.
     */
    private void saveWeiboDraft(VideoWeibo weibo) {
        weibo.weibo_audit_status = WeiBoStatus.NOT_AUDITED_SENDING.getValue();
        preCheckVideoSize(weibo);
        PubWeiboDataCache.getInstance().addWeibo(weibo);
        onPublishStart(weibo);
    }

    private void onGetCover() {
        LogFacade.warnMessage(tag, "onGetCover");
    }

    private void onUploadCover() {
        LogFacade.warnMessage(tag, "onUploadCover");
    }

    private void onCompressVideo() {
        LogFacade.warnMessage(tag, "onCompressVideo");
    }

    private void onUploadVideo() {
        LogFacade.warnMessage(tag, "onUploadVideo");
    }

    private void onSendWeiboFinally() {
        LogFacade.warnMessage(tag, "onSendWeiBoFinally");
    }

    /**
     * Does nothing for a null weibo or an empty path; any exception from the recursive delete is
     * only logged.
     */
    private void deleteCompressedVideo(VideoWeibo weibo) {
        if (weibo != null && !TextUtils.isEmpty(weibo.mCompressVideoPath)) {
            try {
                FileUtil2.deleteRecursively(new File(weibo.mCompressVideoPath), true);
            } catch (Exception e) {
                SLog.printStackTrace(e);
            }
        }
    }

    /**
     * 创建视频封面
     */
    private Observable<VideoWeibo> createVideoCover(final VideoWeibo weibo) {
        // Emits the weibo unchanged if a cover already exists; otherwise extracts the first frame,
        // saves it and emits. Either way the result is persisted, and the original weibo is
        // re-emitted.
        return Observable.create(new Observable.OnSubscribe<VideoWeibo>() {
            @Override
            public void call(Subscriber<? super VideoWeibo> subscriber) {
                final VideoFrameRetriever retriever = new VideoFrameRetriever()
                        .setDataSource(weibo.mVideoLocalPath);
                // Integer division by 1000 truncates, so a duration of 12345 becomes 12; this runs
                // even when the cover step is skipped.
                weibo.mDuration = retriever.getDuration() / 1000;
                // The skip applies when the cover was already uploaded, or when a local cover file
                // from an earlier attempt exists.
                if (weibo.mThumbnailUploadPicUrl != null || FileUtil2.fileExists(weibo.mThumbnailLocalPath)) {
                    retriever.release();
                    LogFacade.warnMessage(tag, "doGetCover: thumbnailLocalPath has existed!");
                    subscriber.onNext(weibo);
                    subscriber.onCompleted();
                    return;
                }
                LogFacade.warnMessage(tag, "doGetCover: try to create cover");
                // seek 0 时, 获取的就是第一帧
                Bitmap bitmap = retriever.getFrameAt(0);
                retriever.release();
                if (bitmap != null) {
                    // The current time is appended to the name, so each attempt writes a new file;
                    // the bitmap is saved at quality 85.
                    String coverPath = ImageCachePaths.getImagePath("video_cover_path" + System.currentTimeMillis());
                    boolean saveCover = ImageUtil.saveBitmap(bitmap, coverPath, 85);
                    LogFacade.warnMessage(tag, "doGetCover: saveCover: " + saveCover + " path: " + coverPath);
                    if (saveCover) {
                        weibo.mThumbnailLocalPath = coverPath;
                        weibo.weiboCover = coverPath;
                        subscriber.onNext(weibo);
                        subscriber.onCompleted();
                    } else {
                        // A failed save and a missing frame both fail the stage with code 208.
                        subscriber.onError(PubWeiboException.build(208, "create cover failed"));
                    }
                } else {
                    subscriber.onError(PubWeiboException.build(208, "create cover failed"));
                }
            }
        }).flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(final VideoWeibo videoWeibo) {
                return WeiboDbSaver.getInstance().saveObservable(videoWeibo);
            }
        }).flatMap(new JustWeiboFunc(this, weibo));
    }

    /**
     * 上传封面
     */
    public Observable<VideoWeibo> uploadCover(final VideoWeibo weibo) {
        // Uploads only when no upload URL is stored yet; once the URL is set, later runs pass the
        // weibo straight through.
        return Observable.just(weibo).flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                // 没有上传封面图片，需要上传；上传成功后需要刷一遍数据库
                if (weibo.mThumbnailUploadPicUrl == null) {
                    if (FileUtil2.fileExists(weibo.mThumbnailLocalPath)) {
                        return uploadCoverImage(videoWeibo);
                    }
                    // With no uploaded URL and no local cover file, the stage fails with code 209.
                    return Observable.error(PubWeiboException.build(209, "try upload cover failed, local cover pic does not exist"));
                }
                LogFacade.warnMessage(tag, "doUploadCover: cover has uploaded, does not need upload again");
                return Observable.just(weibo);
            }
        });
    }

    /**
     * Uploads the local cover through uploadPic, with null as the second argument, and hands the
     * result to onCoverUploaded.
     */
    public Observable<VideoWeibo> uploadCoverImage(VideoWeibo weibo) {
        LogFacade.warnMessage(tag, "doUploadCover: start upload, localCoverPath:" + weibo.mThumbnailLocalPath);
        return uploadPic(weibo.mThumbnailLocalPath, null)
                .flatMap(uploadPicResult -> onCoverUploaded(weibo, uploadPicResult));
    }

    @NonNull
    private Observable onCoverUploaded(@NonNull VideoWeibo weibo, @NonNull UploadPicResult uploadPicResult) {
        if (uploadPicResult.isSuccess()) {
            LogFacade.warnMessage(tag, "doUploadCover: upload success, localCoverPath:" + weibo.mThumbnailLocalPath);
            weibo.mThumbnailUploadPicUrl = uploadPicResult.getUrls()[0];
            weibo.weiboCover = uploadPicResult.getUrls()[0].url;
            return WeiboDbSaver.getInstance().saveObservable(weibo);
        }
        return Observable.error(PubWeiboException.build(209, "upload cover failed, uploadPicResult:" + uploadPicResult));
    }

    /**
     * 是否需要压缩
     */
    public boolean needsCompress(VideoWeibo weibo) {
        // Decides in order: below API 18 never compress; mVideoFrom "1" or "2" never compress;
        // otherwise compress unless roaming with a file under 30 MiB (31457280 bytes). Examples:
        // not roaming gives true; roaming with 10 MB gives false; roaming with 40 MB gives true. A
        // missing file has length 0, so roaming gives false. An exception gives true.
        if (Build.VERSION.SDK_INT < 18) {
            return false;
        } else if (String.valueOf(1).equals(weibo.mVideoFrom) ||
                String.valueOf(2).equals(weibo.mVideoFrom)) {
            return false;
        } else {
            try {
                // isRoaming 且文件小于 30M 时不压缩
                return !NetStatusHelper.isRoaming() || new File(weibo.mVideoLocalPath).length() >= 30 * 1048576;
            } catch (Exception e) {
                SLog.printStackTrace(e);
            }
            return true;
        }
    }

    /**
     * 压缩视频
     */
    public Observable<VideoWeibo> compressVideoIfNeeded(final VideoWeibo weibo) {
        return Observable.just(weibo)
                .flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
                    @Override
                    public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                        // With no compression needed, the original file is uploaded and progress
                        // jumps straight to 50, the end of the preparation band.
                        if (!needsCompress(weibo)) {
                            weibo.mUploadVideoLocalPath = weibo.mVideoLocalPath;
                            LogFacade.warnMessage(tag, "doCompressVideo: video does not need compress");
                            onPublishProgress(weibo, 50);
                            return Observable.just(videoWeibo);
                        } else if (!FileUtil2.fileExists(weibo.mCompressVideoPath)) {
                            if (FileUtil2.fileExists(weibo.mVideoLocalPath)) {
                                return compressVideo(weibo);
                            }
                            return Observable.error(PubWeiboException.build(210,
                                    "origial video does not exit, can not compress, path:" + weibo.mVideoLocalPath));
                        } else {
                            // A compressed file already on disk is reused, and the weibo passes on
                            // unchanged.
                            LogFacade.warnMessage(tag, "doCompressVideo: video has been compressed, does not need compress again");
                            return Observable.just(videoWeibo);
                        }
                    }
                });
    }

    /**
     * Runs VideoCompressOnSubscribe and saves the weibo that the compression callback emits, which
     * has its upload path already set.
     */
    public Observable<VideoWeibo> compressVideo(VideoWeibo videoWeibo) {
        return Observable.create(new VideoCompressOnSubscribe(this, videoWeibo))
                .flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
                    @Override
                    public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                        return WeiboDbSaver.getInstance().saveObservable(videoWeibo);
                    }
                });
    }

    public Observable<VideoWeibo> uploadVideo(final VideoWeibo weibo) {
        // observeOn switches to the main thread before the upload decision, so chooseVideoUpload
        // and the start of either upload path run there.
        return Observable.just(weibo)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
                    @Override
                    public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                        // 视频没有上传，需要上传
                        if (TextUtils.isEmpty(videoWeibo.mVid)) {
                            if (FileUtil2.fileExists(weibo.mUploadVideoLocalPath)) {
                                return chooseVideoUpload(videoWeibo);
                            }
                            // Fails with code 211 when the file chosen for upload is missing.
                            return Observable.error(PubWeiboException.build(211,
                                    "video to upload does not exit, path:" + weibo.mUploadVideoLocalPath));
                        }
                        LogFacade.warnMessage(tag, "doUploadVideo: video has been uploaded, does not need upload again.");
                        return Observable.just(videoWeibo);
                    }
                });
    }

    /**
     * Remote value "use_news_upload_sdk" selects the upload path: 1 (the default) uses the upload
     * service, anything else uses the plugin. The service path falls back to the plugin when the
     * service is not registered.
     */
    @Nullable
    private Observable<VideoWeibo> chooseVideoUpload(final VideoWeibo videoWeibo) {
        // A missing remote value counts as 1, which selects the upload service.
        boolean useUploadService = RemoteValueConfig.getRemoteInt("use_news_upload_sdk", 1) == 1;
        return useUploadService ? uploadVideoViaService(videoWeibo) : uploadVideoViaPlugin(videoWeibo);
    }

    /**
     * The guest info is read when this method runs, in the flatMap, not when the returned
     * Observable is subscribed.
     */
    private Observable<VideoWeibo> uploadVideoViaService(final VideoWeibo videoWeibo) {
        IUploadVideoService uploadVideoService = Services.get(IUploadVideoService.class);
        if (uploadVideoService == null) {
            return uploadVideoViaPlugin(videoWeibo);
        }
        final GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        return Observable.create(subscriber -> doUploadVideoWithService(uploadVideoService, videoWeibo, guestInfo, subscriber));
    }

    private void doUploadVideoWithService(final IUploadVideoService uploadVideoService,
                                          final VideoWeibo videoWeibo,
                                          GuestInfo guestInfo,
                                          Subscriber<? super VideoWeibo> subscriber) {
        // With no guest info, ownerUin is 0.
        long ownerUin = guestInfo == null ? 0 : guestInfo.vUID;
        uploadVideoService.uploadVideo(
                videoWeibo.mUploadVideoLocalPath,
                "tencentnews",
                "930919",
                ownerUin,
                "video_platform",
                "video_platform",
                createUploadLifecycle(subscriber, videoWeibo)
        );
    }

    @NonNull
    private SimpleUploadVideoLifecycle createUploadLifecycle(@NonNull Subscriber<? super VideoWeibo> subscriber, @NonNull VideoWeibo videoWeibo) {
        // The start time is taken when the lifecycle is built, so the logged cost includes the
        // time spent getting a token.
        final long start = SystemClock.elapsedRealtime();
        return new SimpleUploadVideoLifecycle() {

            @Override
            public void onStart() {
                LogFacade.warnMessage(tag, "doUploadVideo onStart: " + videoWeibo.mUploadVideoLocalPath);
            }

            @Override
            public void onGetTokenFail(@NonNull String msg, int code) {
                handleFailure(msg, code);
            }

            @Override
            public void onUploadProgress(int progress, @Nullable UploadProgressInfo uploadProgressInfo) {
                // 上传视频阶段进度映射到 60-80
                progress = progress * 20 / 100 + 60;
                onPublishProgress(videoWeibo, progress);
            }

            @Override
            public void onUploadFail(@NonNull String msg, int code) {
                handleFailure(msg, code);
            }

            // Token and upload failures both end the stream with code 211 and the service's
            // message.
            private void handleFailure(@NonNull String msg, int code) {
                LogFacade.warnMessage(tag, "doUploadVideo: failed, msg = " + msg + ", code = " + code);
                subscriber.onError(PubWeiboException.build(211, msg));
            }

            @Override
            public void onSuccess(@NonNull UploadVideoResult result) {
                String vid = result.getVid();
                long cost = SystemClock.elapsedRealtime() - start;
                LogFacade.warnMessage(tag, "doUploadVideo: onComplete,  cost:" + cost + ", vid:" + vid);
                // Storing the vid makes a later uploadVideo skip this upload; the weibo is then
                // emitted and the stream completes.
                videoWeibo.mVid = vid;
                subscriber.onNext(videoWeibo);
                subscriber.onCompleted();
            }

            @Override
            public void onStop() {
            }
        };
    }

    /**
     * Plugin upload path: completion, errors and progress arrive as action strings on the
     * communicator, and plugin-level failures arrive on the runtime response; the emitted weibo is
     * then saved on the IO scheduler.
     */
    public Observable<VideoWeibo> uploadVideoViaPlugin(final VideoWeibo videoWeibo) {
        return Observable.create(new Observable.OnSubscribe<VideoWeibo>() {
            @Override
            public void call(Subscriber<? super VideoWeibo> subscriber) {
                LogFacade.warnMessage(tag, "doUploadVideo: start upload");
                final long start = SystemClock.elapsedRealtime();
                File videoFile = new File(videoWeibo.mUploadVideoLocalPath);
                // Checked again here because this runs at subscription, after uploadVideo's own
                // check.
                if (!FileUtil2.fileExists(videoWeibo.mUploadVideoLocalPath)) {
                    subscriber.onError(PubWeiboException.build(211, "video to upload does not exit, path:" + videoWeibo.mUploadVideoLocalPath));
                    return;
                }
                // Marks the start of the upload band before the plugin is loaded.
                onPublishProgress(videoWeibo, 60);

                IPluginExportViewService.ICommunicator icommunicator = new IPluginExportViewService.ICommunicator() {

                    public String invoke(String s, HashMap<String, String> stringStringHashMap,
                                         IRuntimeService.IRuntimeResponse iRuntimeResponse) {
                        return null;
                    }

                    public boolean stringOnly() {
                        return false;
                    }

                    // Only onStart, onComplete, onError and onProgress are handled; any other
                    // action is ignored.
                    public void accept(Object o, String action, HashMap<String, Object> parameters) {
                        if ("onStart".equals(action)) {
                            LogFacade.warnMessage(tag, "doUploadVideo onStart: " + videoWeibo.mUploadVideoLocalPath);
                        } else if ("onComplete".equals(action)) {
                            String vid = "";
                            // A vid that is missing or not a String leaves mVid empty, so a later
                            // uploadVideo would upload again.
                            if (parameters != null && parameters.get("vid") instanceof String) {
                                vid = (String) parameters.get("vid");
                            }
                            long cost = SystemClock.elapsedRealtime() - start;
                            LogFacade.warnMessage(tag, "doUploadVideo: onComplete,  cost:" + cost + ", vid:" + vid);
                            videoWeibo.mVid = vid;
                            subscriber.onNext(videoWeibo);
                            subscriber.onCompleted();
                        } else if ("onError".equals(action)) {
                            String failMessage = buildUploadFailMessage(parameters);
                            subscriber.onError(PubWeiboException.build(211, failMessage));
                        } else if ("onProgress".equals(action)) {
                            float f = 0f;
                            // Only a Float progress is used; anything else counts as 0. For
                            // example, 50f maps to 60 + 1000/100 = 70.
                            if (parameters != null && parameters.get("progress") instanceof Float) {
                                f = (float) parameters.get("progress");
                            }
                            // 上传视频阶段进度映射到 60-80
                            int progress = 60 + (int) ((f * 20) / 100);
                            onPublishProgress(videoWeibo, progress);
                        }
                    }
                };
                IPluginRuntimeService.IReflectPluginRuntimeResponse iPluginRuntimeResponse = new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
                    @Override
                    public void onRawResponse(String s) {

                    }

                    @Override
                    public void onSuccess(Bundle data) {
                    }

                    @Override
                    public void onFail(String msg, Throwable throwable) {
                        String failMessage = "doUploadVideo: onPluginFail: msg:" + msg;
                        // The plugin's failure is reported under the video upload stage.
                        subscriber.onError(PubWeiboException.build(211, failMessage));
                    }
                };
                // 调用插件上传视频服务
                String name = "";
                // A topic with a non-empty name is prefixed as "#name#", so topic "X" and title
                // "hello" give "#X#hello".
                TopicItem topicItem = videoWeibo.topicItem;
                if (topicItem != null && !TextUtils.isEmpty(topicItem.getTpname())) {
                    name = "#" + videoWeibo.topicItem.getTpname() + "#";
                }
                String title = name + videoWeibo.mTitle;
                VideoUploadManager.loadPluginAndUpload(videoFile.getAbsolutePath(), title, icommunicator, iPluginRuntimeResponse);
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<VideoWeibo, Observable<VideoWeibo>>() {
            @Override
            public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
                return WeiboDbSaver.getInstance().saveObservable(videoWeibo);
            }
        });
    }

    /**
     * Builds a log message from the plugin's onError parameters. A value of the wrong type is
     * ignored: an Integer taskErrorCode, for example, leaves the default -1. Missing strings stay
     * empty.
     */
    public String buildUploadFailMessage(HashMap<String, Object> parameters) {
        String msg = "";
        long taskErrorCode = -1;
        String taskResponse = "";
        long eCode = -1;
        if (parameters != null) {
            if (parameters.get("msg") instanceof String) {
                msg = (String) parameters.get("msg");
            }
            if (parameters.get("taskErrorCode") instanceof Long) {
                taskErrorCode = (long) parameters.get("taskErrorCode");
            }
            if (parameters.get("taskResponse") instanceof String) {
                taskResponse = (String) parameters.get("taskResponse");
            }
            if (parameters.get("eCode") instanceof Long) {
                eCode = (long) parameters.get("eCode");
            }
        }

        return "doUploadVideo: onFail: msg:" + msg + ", taskErrorCode:" + taskErrorCode + ""
                + ", taskResponse:" + StringUtil.nullToEmpty(taskResponse) + ", eCode:" + eCode;
    }

    private Observable<PublishWeiboResult> sendWeiboRequest(final VideoWeibo videoWeibo) {
        // Reports the publish click with content type "4" before the request Observable is built;
        // the report happens even if that Observable is never subscribed.
        BeaconInteractReport.reportPubWeiboClick(videoWeibo, "4", null,
                WeiboPublishUtils.toChannelName(videoWeibo.pubFromPosition));
        // The request is executed when subscribed; HttpResultSubscriber passes the parsed result,
        // or an error, to the Rx subscriber.
        return Observable.create(new Observable.OnSubscribe<PublishWeiboResult>() {
            @Override
            public void call(Subscriber<? super PublishWeiboResult> subscriber) {
                // 发送发布微博请求
                NetworkCommandHelper.executeCommand(
                        new PublishWeiboRequest2(videoWeibo),
                        new HttpResultSubscriber<PublishWeiboResult>(subscriber, new RequestParser() {
                            @Override
                            public Object parse(CacheHttpRequest request, Object object) {
                                return toResult(request, object);
                            }

                            public PublishWeiboResult toResult(CacheHttpRequest request, Object object) {
                                // The response object is only cast, so an object of another type
                                // throws ClassCastException.
                                return (PublishWeiboResult) object;
                            }
                        })
                );
            }
        });
    }

    /**
     * Removing the entry under the lock means each pending path starts publishing at most once; an
     * unknown path does nothing. publishVideoWeibo only subscribes the chain, so the lock is held
     * briefly.
     */
    public void attachVideoPath(@NonNull String filePath, String videoLocalPath) {
        synchronized (this) {
            VideoWeibo videoWeibo = pendingWeibos.remove(filePath);
            if (videoWeibo != null) {
                videoWeibo.mVideoLocalPath = videoLocalPath;
                publishVideoWeibo(videoWeibo, false);
            }
        }
    }

    /**
     * Returns false for a path that is not pending. Otherwise it clamps progress to 0..1 and
     * scales it into the 0–50 band: 0.4 gives 20, 1.7 clamps to 50, and -0.2 gives 0.
     */
    public boolean updateUploadProgress(String filePath, float progress) {
        synchronized (this) {
            if (!pendingWeibos.containsKey(filePath)) {
                return false;
            }

            if (progress > 1.0f) {
                progress = 1.0f;
            } else if (progress < 0.0f) {
                progress = 0.0f;
            }

            // 此阶段进度映射到 0-50
            progress *= 50.0f;

            onPublishProgress(pendingWeibos.get(filePath), (int) progress);
            return true;
        }
    }

    /**
     * 检查视频微博的视频文件是否存在.
     *
     * @param weibo 视频微博实体.
     * @return 视频文件是否存在.
     */
    public boolean hasLocalVideo(VideoWeibo weibo) {
        // A null weibo counts as having no local video.
        if (weibo == null) {
            return false;
        }
        return FileUtil2.fileExists(weibo.mVideoLocalPath);
    }

}
