/*
 * Plays a list of ad videos through an underlying media player and reports lifecycle events to a
 * caller-supplied IQAdMediaPlayerCallBack. Each public IQAdMediaPlayer method only forwards to a
 * TVKAdMediaPlayerInternal built with this object as its listener, and the matching handle* method
 * does the work. Player callbacks enter through the inner TVKAdPlayerCallback, which passes them
 * to that same internal object. A shared TVKAdMediaPlayerState, guarded by
 * TVKAdMediaPlayerStateStrategy, decides which calls and callbacks are acted on. The caller sets
 * the callback first, then opens a playlist, then starts playback; errors and completion reset
 * everything so the player can be opened again.
 */
package com.tencent.ads.tvkbridge.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.tencent.ads.tvkbridge.IQAdMediaPlayer;
import com.tencent.ads.tvkbridge.IQAdPlayerView;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.ads.tvkbridge.data.TVKAdVideoInfo;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.videoad.VideoAdLogger;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.ButtonBinder.PlayerErrorCode;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tpplayer.api.BuilderAccessTag;
import com.tencent.qqlive.tvkplayer.tpplayer.api.AttachmentMatch;
import com.tencent.qqlive.tvkplayer.tpplayer.api.AnimEndCallback;
import com.tencent.thumbplayer.api.asset.ITPMediaAsset;
import com.tencent.thumbplayer.api.asset.ITPMultiMediaAsset;
import com.tencent.thumbplayer.api.asset.TPMediaAssetFactory;
import com.tencent.thumbplayer.api.common.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.common.TPDebugTrackingInfo;
import com.tencent.thumbplayer.api.common.TPError;
import com.tencent.thumbplayer.api.common.TPOnInfoParam;
import com.tencent.thumbplayer.api.common.TPSubtitleData;
import com.tencent.thumbplayer.api.common.TPVideoFrameBuffer;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;
import com.tencent.thumbplayer.api.player.ITPMediaAssetRequest;
import com.tencent.thumbplayer.api.report.v1.TPDefaultReportInfo;
import com.tencent.thumbplayer.api.report.v1.TPVodReportInfo;

import java.util.List;

/**
 * Acts both as the public ad player and as the listener that receives the forwarded handle* calls
 * from adMediaPlayerInternal.
 */
public class TVKAdMediaPlayer implements IQAdMediaPlayer, TVKAdMediaPlayerInternal.TVKAdMediaPlayerInternalListener {
    private static final String TAG = "TVKPlayer-AD[TVKAdMediaPlayer.java]";

    /*
     * 是否已上报视频下载完成事件
     */
    private boolean hadPostVideoDownloadFinishEvent = false;
    private Context mContext;
    private IQAdPlayerView mView;
    private IQAdMediaPlayerCallBack mCallBack;
    /**
     * Created in handleOpenPlayer and set back to null by reset, so it exists only between a
     * successful open and the next completion, error or stop.
     */
    private BuilderAccessTag mMediaPlayer;
    private TVKAdVideoInfo mAdVideoInfo;
    private QAdUserInfo mUserInfo;
    /**
     * Kept outside the player so that createPlayer can apply a gain that was set before the player
     * existed; reset puts it back to 1.0.
     */
    private float mAudioGain;   // 音量
    /**
     * Same role as mAudioGain, for mute; reset puts it back to false.
     */
    private boolean mOutputMute;    // 是否静音
    private long mPositionLogTime;
    /**
     * Comes from ExecutorHolder in initLooper and is handed back to ExecutorHolder in reset.
     */
    private HandlerThread mHandlerThread;
    private TVKContext mTVKContext;
    /**
     * Shared by adMediaPlayerInternal and by the underlying player that createPlayer builds.
     */
    private Looper mLooper;
    private TVKAdMediaPlayerState mPlayerState;
    /**
     * Wraps the same mPlayerState instance, so any state change made here is seen by its checks.
     */
    private TVKAdMediaPlayerStateStrategy mPlayerStateChecker;
    private TVKAdPlayerCallback mMediaPlayerListner;
    private TVKAdMediaPlayerInternal adMediaPlayerInternal;

    /**
     * initLooper must run before adMediaPlayerInternal is built, because the internal object
     * receives mLooper. Only the application context is kept, not the context passed in.
     */
    public TVKAdMediaPlayer(TVKContext tvkContext, IQAdPlayerView adPlayerView) {
        mTVKContext = tvkContext;
        mContext = mTVKContext.getContext().getApplicationContext();
        mView = adPlayerView;
        initLooper();
        mAudioGain = 1.0f;
        mOutputMute = false;
        mPositionLogTime = 0;
        mPlayerState = new TVKAdMediaPlayerState();
        mPlayerStateChecker = new TVKAdMediaPlayerStateStrategy(mPlayerState);
        adMediaPlayerInternal = new TVKAdMediaPlayerInternal(TAG, mLooper, this);
    }


    /**
     * Each public method from here down to setQAdMediaPlayerCallback only forwards to
     * adMediaPlayerInternal; the matching handle* method below does the work.
     */
    @Override
    public long getCurrentPositionMs() {
        return adMediaPlayerInternal.getCurrentPositionMs();
    }

    @Override
    public void openPlayer(List<QAdVideoItem> playList, long startPositionMs) {
        adMediaPlayerInternal.openPlayer(playList, startPositionMs);
    }

    @Override
    public void start() {
        adMediaPlayerInternal.start();
    }

    @Override
    public void stop() {
        adMediaPlayerInternal.stop();
    }

    @Override
    public void pause() {
        adMediaPlayerInternal.pause();
    }

    @Override
    public boolean isPlaying() {
        return adMediaPlayerInternal.isPlaying();
    }

    @Override
    public boolean isPausing() {
        return adMediaPlayerInternal.isPausing();
    }

    @Override
    public void seekToNextVideo() {
        adMediaPlayerInternal.seekToNextVideo();
    }

    @Override
    public void setAudioGainRatio(float volumeGain) {
        adMediaPlayerInternal.setAudioGainRatio(volumeGain);
    }

    @Override
    public void updateRenderSurface(IQAdPlayerView adPlayerView) {
        adMediaPlayerInternal.updateRenderSurface(adPlayerView);
    }

    @Override
    public void updateUserInfo(QAdUserInfo userInfo) {
        adMediaPlayerInternal.updateUserInfo(userInfo);
    }

    @Override
    public boolean setOutputMute(boolean bMute) {
        return adMediaPlayerInternal.setOutputMute(bMute);
    }

    @Override
    public void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callback) {
        adMediaPlayerInternal.setQAdMediaPlayerCallback(callback);
    }


    /**
     * Returns 0 when the checker rejects call code 12, for example when no player has been opened.
     */
    @Override
    public long handleGetCurrentPositionMs() {
        if (!mPlayerStateChecker.validStateCall(12)) {
            return 0;
        }

        return mMediaPlayer.getCurrentPositionMs();
    }

    @Override
    public boolean handleIsPausing() {
        // State 6 is the value that handlePause sets after a successful pause.
        return mPlayerState.state() == 6;
    }

    @Override
    public boolean handleIsPlaying() {
        // State 5 is the value that handleStart sets after a successful start.
        return mPlayerState.state() == 5;
    }

    /**
     * State 7 is set and then at once replaced by reset, which sets state 1 and releases the
     * player. After that the caller gets event 0.
     */
    @Override
    public void handleOnCompletion(BuilderAccessTag mp) {
        if (!mPlayerStateChecker.validStateCallback(2)) {
            return;
        }

        mPlayerState.changeState(7);
        reset();

        if (mCallBack != null) {
            mCallBack.onEvent(0, 0, 0, null);
        }
    }

    /**
     * Sets state 9 and passes the player's error type as the code to callOnError. callOnError
     * resets the player and decides between event 2 and event 3.
     */
    @Override
    public void handleOnError(BuilderAccessTag mp, int what, int extra, long param1, long param2) {
        if (!mPlayerStateChecker.validStateCallback(4)) {
            return;
        }
        mPlayerState.changeState(9);
        callOnError(PlayerErrorCode.PLAYER_ERROR, what);
    }


    /**
     * Only info code 80000 is handled; it sends the download-finish event, at most once per
     * playback.
     */
    @Override
    public void handleOnInfo(BuilderAccessTag mp, int what, long extra, long param1, Object param2) {
        // P2P 下载完成
        if (what == 80000) {
            handleP2PDownloadDone();
        }
    }

    /**
     * Sends event 1 first, then event 5 with the size only when both dimensions are positive. When
     * the playlist is already cached, the download-finish event is sent at once, and the flag in
     * posVideoDownloadFinishEvent prevents sending it twice.
     */
    @Override
    public void handleOnPrepared(BuilderAccessTag mp) {
        if (!mPlayerStateChecker.validStateCallback(1)) {
            return;
        }

        mPlayerState.changeState(4);

        int videoWidth = mp.getWidth();
        int videoHeight = mp.getHeight();

        if (mCallBack != null) {
            mCallBack.onEvent(1, 0, 0, null);
            if (videoWidth > 0 && videoHeight > 0) {
                mCallBack.onEvent(5, videoWidth, videoHeight, null);
            }

            if (mAdVideoInfo != null && mAdVideoInfo.isCached()) {
                posVideoDownloadFinishEvent();
            }
        }
    }

    /**
     * The checker's result is ignored; nothing else happens on seek completion.
     */
    @Override
    public void handleOnSeekComplete(BuilderAccessTag mp) {
        mPlayerStateChecker.validStateCallback(5);
    }

    /**
     * The long sizes are cast to int for event 5, and a zero or negative size is not reported.
     */
    @Override
    public void handleOnVideoSizeChanged(BuilderAccessTag mp, long width, long height) {
        if (!mPlayerStateChecker.validStateCallback(6)) {
            return;
        }

        if (mCallBack != null && width > 0 && height > 0) {
            mCallBack.onEvent(5, (int) width, (int) height, null);
        }
    }

    /**
     * Checks run in order: state (error 111003), then playlist, view, surface and video info
     * (111002), then player creation (111004). The first failure reports through callOnError and
     * stops the open.
     */
    @Override
    public void handleOpenPlayer(List<QAdVideoItem> playList, long startPositionMs) {
        if (!mPlayerStateChecker.validStateCall(2)) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111003);
            return;
        }

        // check params
        if (!isValidForPlayerParams(mContext, playList)) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111002);
            return;
        }

        if (!isValidForPlayerView(mView)) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111002);
            return;
        }

        // A null view passes isValidForPlayerView, and playback then goes ahead with no surface. A
        // non-null view whose render is not a SurfaceHolder, SurfaceTexture or Surface yields null
        // here and fails the open.
        Surface renderSurface = getRenderSurface(mView);
        if (mView != null && renderSurface == null) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111002);
            return;
        }

        // 封装广告数据到videoInfo
        mAdVideoInfo = new TVKAdVideoInfo(playList);
        if (!mAdVideoInfo.isValid()) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111002);
            return;
        }

        // 创建播放器
        mMediaPlayer = createPlayer();
        if (mMediaPlayer == null) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111004);
            return;
        }

        // 设置额外参数和上报
        setPlayerOptionaParams(startPositionMs);
        setPlayerVideoInfo();
        setReportParams();

        // 绑定显示出来
        if (renderSurface != null) {
            mMediaPlayer.setSurface(renderSurface);
        }

        try {
            VideoAdLogger.uploadLog("-", "播放广告：" + playList);
            // A single item is played from a plain URL asset without cache path or key parameters.
            // Two or more items go through createMediaAsset, which builds one multi-asset.
            if (mAdVideoInfo.adItems().size() == 1) {
                mMediaPlayer.setDataSource(TPMediaAssetFactory.createUrlMediaAsset(mAdVideoInfo.adItems().get(0).getPlayUrl()));
            } else {
                ITPMediaAsset asset = createMediaAsset(mAdVideoInfo);
                mMediaPlayer.setDataSource(asset);
            }
            // The state is recorded before prepareAsync, so it is already set when the prepared
            // callback is checked.
            mPlayerState.changeState(3);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111004);
        }
    }

    /**
     * The state moves to 6 only if pause does not throw; an exception is swallowed and the state
     * is left as it was.
     */
    @Override
    public void handlePause() {
        if (!mPlayerStateChecker.validStateCall(6)) {
            return;
        }
        try {
            mMediaPlayer.pause();
            mPlayerState.changeState(6);
        } catch (Exception e) {
        }
    }

    /**
     * Failures are swallowed, and no state change or event follows a skip to the next video.
     */
    @Override
    public void handleSeekToNextVideo() {
        if (!mPlayerStateChecker.validStateCall(9)) {
            return;
        }

        try {
            mMediaPlayer.seekToNext(0, 4, 0L);
        } catch (Exception e) {
        }
    }

    /**
     * The gain is stored before the state check so that a player created later picks it up. A
     * reset in between, however, returns it to 1.0.
     */
    @Override
    public void handleSetAudioGainRatio(float volumeGain) {
        mAudioGain = volumeGain;

        if (!mPlayerStateChecker.validStateCall(3)) {
            return;
        }

        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setAudioVolume(mAudioGain);
    }

    /**
     * Returns the requested value even when the state check or the missing player means it was not
     * applied yet.
     */
    @Override
    public boolean handleSetOutputMute(boolean bMute) {
        mOutputMute = bMute;

        if (!mPlayerStateChecker.validStateCall(3)) {
            return mOutputMute;
        }

        if (mMediaPlayer == null) {
            return mOutputMute;
        }

        mMediaPlayer.setAudioMute(mOutputMute);

        return mOutputMute;
    }

    @Override
    public void handleSetQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callback) {
        mCallBack = callback;
    }

    /**
     * A start that throws is reported as 111001; callOnError then resets the player and sets state
     * 1.
     */
    @Override
    public void handleStart() {
        if (!mPlayerStateChecker.validStateCall(5)) {
            return;
        }
        try {
            mMediaPlayer.start();
            mPlayerState.changeState(5);
        } catch (Exception e) {
            callOnError(PlayerErrorCode.PLAYER_ERROR, 111001);
        }
    }

    /**
     * reset runs in finally, so the player is released even if stop throws. State 8 lasts only
     * until reset sets state 1.
     */
    @Override
    public void handleStop() {
        if (!mPlayerStateChecker.validStateCall(7)) {
            return;
        }
        try {
            mMediaPlayer.stop();
            mPlayerState.changeState(8);
        } catch (Exception e) {
        } finally {
            reset();
        }
    }

    /**
     * mView is updated before any check, so a later handleOpenPlayer uses the new view even when
     * it cannot be bound now. A null view gives a null surface here, which detaches the player's
     * output. A surface that exists but is not valid leaves the current binding unchanged.
     */
    @Override
    public void handleUpdateRenderSurface(IQAdPlayerView adPlayerView) {
        mView = adPlayerView;
        if (!isValidForPlayerView(adPlayerView)) return;

        if (!mPlayerStateChecker.validStateCall(4)) {
            return;
        }

        if (mMediaPlayer == null) {
            return;
        }

        Surface surface = getRenderSurface(mView);
        if (surface != null && !surface.isValid()) {
            return;
        }

        if (surface == null) {
            mMediaPlayer.setSurface(null);
        } else {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void handleUpdateUserInfo(QAdUserInfo qAdUserInfo) {
        mUserInfo = qAdUserInfo;
    }

    /*
     * 初始化子线程的Looper，取不到时使用当前线程的Looper，当前线程没有则使用主线程Looper
     */
    private void initLooper() {
        mHandlerThread = ExecutorHolder.getInstance().createThread("TVK-AdMediaPlayer");
        mLooper = mHandlerThread.getLooper();
        if (mLooper == null) {
            mLooper = Looper.myLooper();
            if (mLooper == null) {
                mLooper = Looper.getMainLooper();
            }
        }
    }

    /*
     * 校验播放参数
     */
    private boolean isValidForPlayerParams(Context context, List<QAdVideoItem> playList) {
        if (context == null) {
            return false;
        }

        if (playList == null) {
            return false;
        }

        if (playList.isEmpty()) {
            return false;
        }

        for (QAdVideoItem qAdVideoItem : playList) {
            if (qAdVideoItem == null) {
                return false;
            }
            if (TextUtils.isEmpty(qAdVideoItem.getPlayUrl())) {
                return false;
            }

            if (TextUtils.isEmpty(qAdVideoItem.getCachePath())) {
                return false;
            }

            if (TextUtils.isEmpty(qAdVideoItem.getVid())) {
                return false;
            }

            if (qAdVideoItem.getDuration() <= 0) {
                return false;
            }
        }

        return true;
    }

    /*
     * 校验播放视图
     */
    private boolean isValidForPlayerView(IQAdPlayerView adPlayerView) {
        if (adPlayerView == null) return true;

        if (adPlayerView.getRender() == null) {
            return false;
        }

        if (!adPlayerView.isPlayerViewReady()) {
            return false;
        }

        return true;
    }

    /**
     * @return NULL: 获取失败或者还没创建成功
     * @brief Get the internal surface
     */
    private Surface getRenderSurface(IQAdPlayerView adPlayerView) {
        if (adPlayerView == null || adPlayerView.getRender() == null) {
            return null;
        }

        if (null == adPlayerView.getRender()) {
            return null;
        }

        if (!adPlayerView.isPlayerViewReady()) {
            return null;
        }

        Object view = adPlayerView.getRender();
        if (view instanceof SurfaceHolder) {
            return ((SurfaceHolder) view).getSurface();
        }

        if (view instanceof SurfaceTexture && Build.VERSION.SDK_INT > 14) {
            return new Surface((SurfaceTexture) view);
        }

        if (view instanceof Surface) {
            return (Surface) view;
        }

        return null;
    }

    /*
     * 创建播放器
     */
    private BuilderAccessTag createPlayer() {
        BuilderAccessTag mediaPlayer = AnimEndCallback.create(mTVKContext, mLooper);
        mediaPlayer.setAudioMute(mOutputMute);
        mediaPlayer.setAudioVolume(mAudioGain);
        mMediaPlayerListner = new TVKAdPlayerCallback(mediaPlayer);
        mediaPlayer.setCallback(mMediaPlayerListner);
        return mediaPlayer;
    }

    /*
     * 播放前的一些额外参数设置
     */
    private void setPlayerOptionaParams(long startPositionMs) {
        //seek to start position
        TPOptionalParam<Long> paramSeek = TPOptionalParam.buildLong("optional_id_before_long_start_playing_time_ms",
                startPositionMs < 0 ? 0 : startPositionMs);
        mMediaPlayer.addOptionalParam(paramSeek);

        int bufferPoolAd = TVKMediaPlayerConfig.PlayerConfig.buffer_pool_ad;
        if (bufferPoolAd > 0) {
            TPOptionalParam<Long> prepareBufferAfter = TPOptionalParam.buildLong("optional_id_before_long_buffer_packet_total_duration_ms", bufferPoolAd);
            mMediaPlayer.addOptionalParam(prepareBufferAfter);
        }

        int timeoutDuration = TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_for_ad_ms;
        if (timeoutDuration > 0) {
            TPOptionalParam<Long> rebufferDuration = TPOptionalParam.buildLong("optional_id_before_long_buffering_timeout_ms", timeoutDuration);
            mMediaPlayer.addOptionalParam(rebufferDuration);
        }
    }

    private void setPlayerVideoInfo() {
    }

    //设置上报数据
    private void setReportParams() {
        TPDefaultReportInfo reportInfo = new TPVodReportInfo();
        reportInfo.scenesId = 1;
        reportInfo.platform = Utils.parseLong(SdkInfo.getPlatform(), 0L);
        reportInfo.guid = TVKCommParams.getStaGuid();
        reportInfo.appVersion = CpuInfo2.getAppVersion(TVKCommParams.getApplicationContext());
        mMediaPlayer.getReportManager().setReportInfoGetter(reportInfo);
    }

    private void handleP2PDownloadDone() {
        posVideoDownloadFinishEvent();
    }

    /*
     * 上报视频下载完成事件
     */
    private void posVideoDownloadFinishEvent() {
        if (mCallBack != null && !hadPostVideoDownloadFinishEvent) {
            hadPostVideoDownloadFinishEvent = true;
            mCallBack.onEvent(4, 0, 0, null);
        }
    }

    /*
     * 创建媒体资源，构建广告列表
     */
    private ITPMediaAsset createMediaAsset(TVKAdVideoInfo mAdVideoInfo) {
        //build multi media asset
        ITPMultiMediaAsset itpMultiMediaAsset = TPMediaAssetFactory.createMultiMediaAsset();
        //url media asset
        for (int i = 0; i < mAdVideoInfo.adItems().size(); i++) {
            TVKAdVideoInfo.TVKAdVideoInfoItem item = mAdVideoInfo.adItems().get(i);
            if (!TextUtils.isEmpty(item.getPlayUrl())) {
                ITPMediaAsset asset1 = TPMediaAssetFactory.createUrlMediaAsset(item.getPlayUrl());
                itpMultiMediaAsset.addAsset(asset1, item.getDuration());
                asset1.setParam("dl_param_save_path", mAdVideoInfo.adItems().get(i).getCachePath());
                asset1.setParam("dl_param_play_keyid", mAdVideoInfo.adItems().get(i).getVid() + "." + mAdVideoInfo.adItems().get(i).getDefinition());
                asset1.setParam("task_file_type", String.valueOf(6));
            }
        }
        return itpMultiMediaAsset;
    }

    /*
     * 返回错误码给业务层
     */
    private void callOnError(int mainCode, int what) {
        boolean token = false;
        switch (what) {
            case 112141:
            case 112142:
            case 113009:
            case 113010:
            case 113011:
            case 113016:
                token = true;
                break;
            default:
                token = false;
                break;
        }

        reset();

        if (token) {
            if (mCallBack != null) {
                mCallBack.onEvent(2, what, 0, null);
                return;
            }
        }

        if (mCallBack != null) {
            mCallBack.onEvent(3, what, 0, null);
        }
    }

    /**
     * Returns the gain, mute, state and download flag to their starting values so the next open
     * starts fresh. Stop and release errors are swallowed.
     */
    private void reset() {
        // 重置播放状态
        mAudioGain = 1.0f;
        mOutputMute = false;
        mPlayerState.changeState(1);
        mPositionLogTime = 0;
        hadPostVideoDownloadFinishEvent = false;
        ExecutorHolder.getInstance().remove(mHandlerThread, null);
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
            }
        }
    }


    /**
     * Binds one player instance and turns each of its callbacks into a call on
     * adMediaPlayerInternal that carries that player.
     */
    public class TVKAdPlayerCallback implements AttachmentMatch {

        private BuilderAccessTag player;


        public TVKAdPlayerCallback(BuilderAccessTag p) {
            player = p;
        }

        @Override
        public void onCompletion() {
            adMediaPlayerInternal.onCompletion(player);
        }

        @Override
        public void onPrepared() {
            adMediaPlayerInternal.onPrepared(player);
        }

        @Override
        public void onError(@NonNull TPError error) {
            // The error type becomes what and the error code becomes extra; the two long
            // parameters are always 0.
            int what = error.getErrorType();
            int extra = error.getErrorCode();
            long param1 = 0L, param2 = 0L;
            adMediaPlayerInternal.onError(player, what, extra, param1, param2);
        }

        @Override
        public void onInfo(int what, TPOnInfoParam param) {
            // With a null param, extra, param1 and param2 stay 0, 0 and null.
            long extra = 0;
            long param1 = 0;
            Object param2 = null;
            if (param != null) {
                extra = param.getLongParam1();
                param1 = param.getLongParam2();
                param2 = param.getObjParam();
            }
            adMediaPlayerInternal.onInfo(player, what, extra, param1, param2);
        }

        @Override
        public void onSeekComplete(long l) {
            // The seek position from the player is dropped; only the event is forwarded.
            adMediaPlayerInternal.onSeekComplete(player);
        }

        @Override
        public void onVideoSizeChanged(int i1, int i2) {
            // Width and height go on to handleOnVideoSizeChanged, which reports them only when
            // both are positive.
            adMediaPlayerInternal.onVideoSizeChanged(player, i1, i2);
        }

        /**
         * Subtitle, frame, asset-expiry, debug and snapshot callbacks are ignored.
         */
        @Override
        public void onSubtitleDataOut(TPSubtitleData tpSubtitleData) {
        }

        @Override
        public void onVideoFrameOut(TPVideoFrameBuffer tpVideoFrameBuffer) {
        }

        @Override
        public void onAudioFrameOut(TPAudioFrameBuffer tpAudioFrameBuffer) {
        }

        @Override
        public void onMediaAssetExpire(ITPMediaAssetRequest request) {

        }

        @Override
        public void onDebugTrackingInfo(TPDebugTrackingInfo tpDebugTrackingInfo) {

        }

        @Override
        public long onGetRemainTimeBeforePlayMs() {
            // Always reports 0 ms remaining before play.
            return 0;
        }

        @Override
        public void onSnapshotFailed(long requestId, @NonNull TPError error) {

        }

        @Override
        public void onSnapshotSuccess(long requestId, long pts, @NonNull TPVideoFrameBuffer result) {

        }
    }

}
