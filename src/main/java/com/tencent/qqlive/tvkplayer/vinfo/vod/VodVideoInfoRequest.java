/*
 * Resolves video info for one on-demand playback request and reports one result, success or
 * failure, to the supplied listener. execute moves the request from idle to running and hands
 * executeRequest to an executor. That method first tries the offline path, parsing cached info
 * from the page parameters, and otherwise starts a nested online request whose callback leads to
 * onVinfoSuccess. The shared volatile state field lets cancel suppress every later listener call
 * and event, and setParam must be called before execute because the offline check reads param.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVideoInfoFromType;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKNetworkUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.LogTextUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.ButtonBinder.PlayerErrorCode;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.ITVKCGIRequestBase;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.AnimEndCallback;
import com.tencent.qqlive.tvkplayer.vinfo.apiinner.VinfoResultCallback;

import java.util.concurrent.Executor;

public class VodVideoInfoRequest implements ITVKCGIRequestBase {
    public final Logger logger = new LogImpl(null, "TVKVodInfoRequest");
    public final int requestId;
    public final TVKContext context;
    @NonNull
    public final AnimEndCallback listener;
    /**
     * Set only by requestOnline, so it stays null while the offline path is used, and cancel then
     * has no nested request to stop.
     */
    public ITVKCGIRequestBase currentRequest;// 当前request
    /**
     * Receives results from the nested online request. Failures go straight to the listener with
     * the requestId that request passes in, and successes go through onVinfoSuccess so the offline
     * substitute check and the cancel check still apply.
     */
    public final VinfoResultCallback vinfoCallback = new VinfoResultCallback() {
        @Override
        public void onFailure(int requestId, TVKError tvkError) {
            if (checkCanceled()) {
                logger.warn("VOD CGI: [vinfo][onVInfoFailure] canceled and return");
                return;
            }
            listener.onFailure(requestId, tvkError);
        }

        @Override
        public void onSuccess(int requestId, TVKVodVideoInfo tvkVodVideoInfo) {
            onVinfoSuccess(tvkVodVideoInfo);
        }

    };
    public final Executor executor;
    @NonNull
    public final VodRequestParams requestConfig;
    @NonNull
    public final PushClickParser parser;
    /**
     * Volatile because cancel may run on a caller thread while executeRequest and callbacks read
     * it on the executor thread.
     */
    public volatile RequestState state;
    /**
     * Has no constructor value, so it stays null until setParam is called; tryOfflinePlay reads it
     * first thing on the executor thread.
     */
    @NonNull
    public PageModelConverter param;

    public VodVideoInfoRequest(final int requestId, @NonNull final TVKContext context, @NonNull final VodRequestParams requestConfig,
                               @NonNull final PushClickParser parser, @NonNull final AnimEndCallback listener) {
        this.requestId = requestId;
        this.context = context;
        this.requestConfig = requestConfig;
        this.parser = parser;
        this.listener = listener;

        // Picked once per request, and the same executor is passed on to the nested online
        // request.
        executor = createExecutor(requestConfig);
        state = RequestState.STATE_IDLE;
    }

    @Override
    public void execute() {
        // A request runs once: after running or canceled, later execute calls only log an error.
        if (state != RequestState.STATE_IDLE) {
            logger.error("VOD CGI: [vinfo] request state is not idle and return");
            return;
        }
        // Set before scheduling, so a second execute from another thread that sees this value is
        // rejected.
        state = RequestState.STATE_RUNNING;

        // 开始获取vinfo数据啦
        executor.execute(() -> executeRequest());
    }

    @Override
    public void cancel() {
        // Set before the nested request is canceled, so any callback arriving in between already
        // sees the canceled state and stays silent.
        state = RequestState.STATE_CANCELED;

        if (currentRequest != null) {
            currentRequest.cancel();
        }
    }

    public void setParam(@NonNull PageModelConverter pageModelConverter) {
        this.param = pageModelConverter;
    }

    public final void failWithCode(int i) {
        if (checkCanceled()) {
            logger.warn("VOD CGI: [vinfo][dealOnFail] canceled and return");
            return;
        }
        // Local failures map into the 1401000 range, e.g. failWithCode(24) gives code 1401024.
        final TVKError error = new TVKError(PlayerErrorCode.MODULE_CGI, 1401000 + i);
        listener.onFailure(requestId, error);
    }

    public final void failWithErrorInfo(final PushTokenHandler errInfo, final String debugInfo) {
        if (checkCanceled()) {
            logger.warn("VOD CGI: [vinfo][dealOnFail] canceled and return");
            return;
        }
        // Parser errors map into the 1300000 range by adding the parser's own error code, and the
        // raw input is kept as detail info.
        final TVKError error = new TVKError(
                PlayerErrorCode.MODULE_CGI, 1300000 + errInfo.getErrCode(), errInfo.getErrMsg()
        );

        error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, debugInfo);
        error.addExtraInfo(TVKError.ExtraInfoKey.ERROR_INSTRUCTION, errInfo.getErrInstruction());
        error.addExtraInfo(TVKError.ExtraInfoKey.IP_LIMITATION_INFO, errInfo.getIpLimitationInfo());

        listener.onFailure(requestId, error);
    }

    public final void playOfflineVinfo(String offLineInfo) {
        AttachmentParser parseResult = parser.parse(offLineInfo);
        // A nonzero error code means the cached text could not be turned into video info, so the
        // offline path ends in failure rather than falling back online.
        if (parseResult.getErrInfo().getErrCode() != 0) {
            // 解析失败
            failWithErrorInfo(parseResult.getErrInfo(), offLineInfo);
        } else {
            // 解析成功
            TVKVodVideoInfo videoInfo = parseResult.getVideoInfo();
            // Marks the info as coming from the download proxy rather than from the server.
            videoInfo.setFromType(TVKVideoInfoFromType.FROM_TYPE_DL_PROXY);
            handleOnSuccess(videoInfo);
        }
    }

    /**
     * Runs on the executor; the cancel check covers a cancel issued between execute and the task
     * actually starting.
     */
    public final void executeRequest() {
        if (checkCanceled()) {
            logger.info("executeRequest, has been cancelled, return");
            return;
        }

        // 1.支持离线播放
        if (tryOfflinePlay()) {
            return;
        }

        logger.info("VOD CGI: executeRequest, need request server");
        requestOnline();

    }

    public final Executor createExecutor(VodRequestParams requestConfig) {
        // Type 0 wraps the shared executor with the configured thread priority; every other value
        // uses the task executor.
        if (requestConfig.getExecutorType() == 0) {
            return ExecutorHolder.getInstance().createPriorityExecutor(ExecutorHolder.getInstance().getExecutor(),
                    TVKMediaPlayerConfig.PlayerConfig.tvk_thread_priority_after_modification);
        } else {
            return ExecutorHolder.getInstance().getTaskExecutor();
        }
    }

    public final boolean tryOfflinePlay() {
        // Only requests flagged as offline play take this path; all others return false and go
        // online.
        if (param.isOfflinePlay()) {
            String offlineVideoInfo = param.getOfflineVinfo();
            if (!TextUtils.isEmpty(offlineVideoInfo)) {
                // 离线视频缓存文件头找到了，走离线播放流程
                logger.info("VOD CGI: video info process : offline video , use p2p method. " +
                        "vid:" + param.getVid() + ", offlineVinfo:" + offlineVideoInfo);
                playOfflineVinfo(offlineVideoInfo);
            } else {
                // 离线cache文件头为空
                if (TVKNetworkUtils.getNetworkType() != 1) {
                    // 非wifi网络下
                    logger.info("VOD CGI: video info process : offline video , use p2p method " +
                            "url is empty and not wifi. so 1401024 error, vid:" + param.getVid());
                    // Network type is not 1, so the request fails with code 1401024.
                    failWithCode(24);
                } else {
                    // 在wifi网络下, 切换到在线播放
                    logger.info("VOD CGI: video info process : offline video , use p2p method " +
                            "url is empty but is wifi. so 1401025 error, change to online request, vid:" + param.getVid());
                    // Network type 1 still ends this request with code 1401025; no online request
                    // is started here.
                    failWithCode(25);
                }
            }
            // Returned on every offline branch, success or failure, so executeRequest never also
            // calls requestOnline.
            return true;
        }

        return false;
    }

    public final void handleOnSuccess(TVKVodVideoInfo vodInfo) {
        if (checkCanceled()) {
            logger.warn("VOD CGI: [vinfo][handleOnSuccess] canceled and return");
            return;
        }

        // Prepared here so that both offline and online results are handled the same way before
        // the listener sees them.
        ViewHolderFactory.prepare(
                vodInfo, TVKCommParams.getApplicationContext()
        );

        listener.onSuccess(requestId, vodInfo);
    }


    public final void onVinfoSuccess(final TVKVodVideoInfo videoInfo) {
        if (checkCanceled()) {
            logger.warn("VOD CGI: [vinfo][onVinfoSuccess] canceled and return");
            return;
        }

        // 通知业务方VInfoRequest成功
        sendEvent(10345, 0, 0, "", null);

        // Lets the page parameters supply offline info to use instead of the server result.
        String offlineVideoInfo = param.getOfflineSubstitute(videoInfo);
        // 有离线信息替代的处理
        if (!TextUtils.isEmpty(offlineVideoInfo)) {
            logger.info("VOD CGI: got vinfo offline substitute: ");
            logger.info(LogTextUtils.truncate(offlineVideoInfo, 4096));
            AttachmentParser parseResult = parser.parse(offlineVideoInfo);
            // If the substitute fails to parse, control falls through and the online result is
            // used instead.
            if (parseResult.getErrInfo().getErrCode() == 0) {
                // 正常解析到离线视频信息，走离线播放流程
                logger.info("VOD CGI: offline play , use offline videoinfo ");
                TVKVodVideoInfo offlineVideoInfoObj = parseResult.getVideoInfo();
                offlineVideoInfoObj.setFromType(TVKVideoInfoFromType.FROM_TYPE_DL_PROXY);
                handleOnSuccess(offlineVideoInfoObj);
                return;
            }
        }

        // 正常走在线播放的逻辑
        handleOnSuccess(videoInfo);
    }

    public final void requestOnline() {
        // The nested request shares this request's id, parameters, parser and executor, and
        // reports back only through vinfoCallback.
        currentRequest = new ButtonBinder(requestId, context, requestConfig, parser,
                vinfoCallback, executor);
        logger.info("VOD CGI: after new TVKCGIVinfoRequest, mRequestId=" + requestId);
        currentRequest.execute();
        logger.info("VOD CGI: video info process : online request. vid:" + param.getVid());
    }

    public final boolean checkCanceled() {
        return state == RequestState.STATE_CANCELED;
    }

    /**
     * Events are dropped once canceled, the same rule as for listener calls.
     */
    public final void sendEvent(final int what, final int arg1, final int arg2, final String msg, final Object obj) {
        if (checkCanceled()) {
            return;
        }
        context.getEventSender().dispatchEvent(what, arg1, arg2, msg, obj);
    }
}
