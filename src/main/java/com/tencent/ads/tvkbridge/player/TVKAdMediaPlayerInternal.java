/*
 * Turns the ad media player API into messages on a given Looper, so that every command and every
 * player callback reaches a TVKAdMediaPlayerInternalListener on that looper's thread, in the order
 * it was posted. Each public method packs its arguments, often into a TVKAdMediaPlayerCommons
 * params object, and posts it through internalMessage; EventHandler unpacks the message and calls
 * the matching handle method. Queries that return a value take the write lock, post, and wait on
 * the lock's condition for up to API_CALL_TIME_OUT_MS. The handler stores the answer in a shared
 * field under the same lock and signals, and the caller then returns that field. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it
 * instead of running its own body.
 */
package com.tencent.ads.tvkbridge.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.ads.tvkbridge.IQAdMediaPlayer;
import com.tencent.ads.tvkbridge.IQAdPlayerView;
import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKReadWriteLock;
import com.tencent.qqlive.tvkplayer.tpplayer.api.BuilderAccessTag;

import java.util.List;

/**
 * Callers may be on any thread; only the listener's work is bound to the looper passed to the
 * constructor.
 */
public class TVKAdMediaPlayerInternal implements IQAdMediaPlayer {
    // 内部使用的api call默认等待超时时间
    private static final int API_CALL_TIME_OUT_MS = 500;

    // 指令，使用者投递指令，内部进行解析
    // 基类指令
    private static final int MSG_INDEX = 0;
    /**
     * Command codes run 1 to 13 (MSG_START = 1 up to MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK = 13) and
     * callback codes run 14 to 19 (MSG_ON_PREPARED = 14 up to MSG_ON_SEEK_COMPLETE = 19); adding a
     * code in the middle shifts every later value, and any new code needs a case in
     * EventHandler.handleMessage.
     */
    private static final int MSG_START = MSG_INDEX + 1;
    private static final int MSG_STOP = MSG_START + 1;
    private static final int MSG_PAUSE = MSG_STOP + 1;
    private static final int MSG_OPEN_PLAYER = MSG_PAUSE + 1;
    private static final int MSG_GET_CURRENT_POSITION_MS = MSG_OPEN_PLAYER + 1;
    private static final int MSG_IS_PAUSING = MSG_GET_CURRENT_POSITION_MS + 1;
    private static final int MSG_IS_PLAYING = MSG_IS_PAUSING + 1;
    private static final int MSG_SEEK_TO_NEXT_VIDEO = MSG_IS_PLAYING + 1;
    private static final int MSG_SET_AUDIO_GAIN_RATIO = MSG_SEEK_TO_NEXT_VIDEO + 1;
    private static final int MSG_UPDATE_RENDER_SURFACE = MSG_SET_AUDIO_GAIN_RATIO + 1;
    private static final int MSG_UPDATE_USER_INFO = MSG_UPDATE_RENDER_SURFACE + 1;
    private static final int MSG_SET_OUTPUT_MUTE = MSG_UPDATE_USER_INFO + 1;
    private static final int MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK = MSG_SET_OUTPUT_MUTE + 1;
    // 回调指令
    private static final int MSG_ON_PREPARED = MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK + 1;
    private static final int MSG_ON_COMPLETE = MSG_ON_PREPARED + 1;
    private static final int MSG_ON_ERROR = MSG_ON_COMPLETE + 1;
    private static final int MSG_ON_INFO = MSG_ON_ERROR + 1;
    private static final int MSG_ON_VIDEO_SIZE_CHANGED = MSG_ON_INFO + 1;
    private static final int MSG_ON_SEEK_COMPLETE = MSG_ON_VIDEO_SIZE_CHANGED + 1;
    /**
     * Stored by the constructor; no code in this class reads it.
     */
    private String mLogTag;
    // 消息处理回调，内部指令在这里处理，完成实际逻辑
    private TVKAdMediaPlayerInternalListener mHandleListener;
    // 同步用锁，是否同步取决于api是否可保证自线程串行
    private TVKReadWriteLock mLock;
    // 消息循环looper（适合延时循环）
    private Looper mLooper;
    // 消息循环handler（适合延时循环）
    private EventHandler mEventHandler;

    // 内部使用的变量，等待wait使用
    private boolean mIsPlaying;
    /**
     * Like mIsPlaying, these fields carry a result from the looper thread back to a waiting
     * caller: the handler writes them under the write lock and the public getters read them after
     * the wait, so on timeout the getter returns whatever value was stored last.
     */
    private boolean mIsPausing;
    private long mCurrentPositionMs;
    private boolean mSetOutPutResult;

    /**
     * Compile-time false, so messageToCommand returns null and internalWLockWait takes the normal
     * wait path.
     */
    private static final boolean ENV_DEBUG = false;

/**
     * 内部播放器接口接口
     */
    public interface TVKAdMediaPlayerInternalListener {
        /**
         * Every method here is called from EventHandler.handleMessage, that is, on the
         * constructor's looper thread, one message at a time.
         */
        void handleStart();

        void handleStop();

        void handlePause();

        void handleOpenPlayer(List<QAdVideoItem> videoItemList,
                              long startPositionMilsec);

        /**
         * Its return value becomes mCurrentPositionMs, the value getCurrentPositionMs hands back;
         * the same pattern links handleIsPausing, handleIsPlaying and handleSetOutputMute to their
         * getters.
         */
        long handleGetCurrentPositionMs();

        boolean handleIsPausing();

        boolean handleIsPlaying();

        void handleSeekToNextVideo();

        void handleSetAudioGainRatio(float audioGainRatio);

        void handleUpdateRenderSurface(IQAdPlayerView qAdPlayerView);

        void handleUpdateUserInfo(QAdUserInfo userInfo);

        /**
         * The boolean returned here is what setOutputMute reports to its caller, provided it
         * arrives before the timeout.
         */
        boolean handleSetOutputMute(boolean bMute);

        void handleSetQAdMediaPlayerCallback(
                IQAdMediaPlayer.IQAdMediaPlayerCallBack qAdMediaPlayerCallBack);

        /**
         * The handleOn methods receive the player events posted by onPrepared, onCompletion,
         * onError, onInfo, onVideoSizeChanged and onSeekComplete, delayed onto the looper thread.
         */
        void handleOnPrepared(BuilderAccessTag player);

        void handleOnCompletion(BuilderAccessTag player);

        /**
         * onError stores offlineCode and serverCode in the params fields arg1 and arg2, and the
         * handler passes them back into these two slots unchanged.
         */
        void handleOnError(BuilderAccessTag player,
                           int what,
                           int extra,
                           long offlineCode,
                           long serverCode);

        void handleOnInfo(BuilderAccessTag player,
                          int what,
                          long arg1,
                          long arg2,
                          Object extraObject);

        void handleOnVideoSizeChanged(BuilderAccessTag player,
                                      long width,
                                      long height);

        void handleOnSeekComplete(BuilderAccessTag player);
    }


    /**
     * message信息
     */
    public class EventHandler extends Handler {
        /**
         * Bound to the constructor's looper, so handleMessage always runs on that looper's thread.
         */
        private EventHandler(Looper looper) {
            super(looper);
            // When a redirector is registered for these keys it also receives the outer instance
            // and the looper; the super call has already bound the handler to the looper either
            // way.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22258, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TVKAdMediaPlayerInternal.this, looper);
            }
        }

        /**
         * Dispatches one message by its what code; codes with no case fall through to default and
         * are dropped.
         */
        @Override
        public void handleMessage(Message msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22258, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, msg);
                return;
            }

            // Without a listener every message is discarded, including the blocking queries, so
            // their callers wait the full timeout and get the stale field value.
            if (mHandleListener == null) {
                return;
            }

            switch (msg.what) {
                case MSG_OPEN_PLAYER:
                    // The obj is the TVKOpenPlayerParams built in openPlayer; its list and start
                    // position are passed through without checks.
                    TVKAdMediaPlayerCommons.TVKOpenPlayerParams params = (TVKAdMediaPlayerCommons.TVKOpenPlayerParams) msg.obj;
                    mHandleListener.handleOpenPlayer(params.adVideoItemList,
                            params.startPositionMilsec);
                    break;
                case MSG_START:
                    mHandleListener.handleStart();
                    break;
                case MSG_PAUSE:
                    mHandleListener.handlePause();
                    break;
                case MSG_STOP:
                    mHandleListener.handleStop();
                    break;
                // 这里是有返回的指令，统一使用post blocked wait同步
                case MSG_GET_CURRENT_POSITION_MS:
                    // Takes the same write lock the caller holds while it waits, stores the
                    // result, then signals the condition so the waiting getter can return.
                    lockWrite(mLock);
                    mCurrentPositionMs = mHandleListener
                            .handleGetCurrentPositionMs();
                    // The signal must come after the field write and before the unlock, or the
                    // caller could wake and read the old value.
                    mLock.writeLockCondSignalAll();
                    unlockWrite(mLock);
                    break;
                case MSG_IS_PAUSING:
                    lockWrite(mLock);
                    mIsPausing = mHandleListener.handleIsPausing();
                    mLock.writeLockCondSignalAll();
                    unlockWrite(mLock);
                    break;
                case MSG_IS_PLAYING:
                    lockWrite(mLock);
                    mIsPlaying = mHandleListener.handleIsPlaying();
                    mLock.writeLockCondSignalAll();
                    unlockWrite(mLock);
                    break;
                // msg.obj is the autoboxed Boolean from setOutputMute; the listener's return value
                // becomes mSetOutPutResult.
                case MSG_SET_OUTPUT_MUTE:
                    lockWrite(mLock);
                    mSetOutPutResult = mHandleListener
                            .handleSetOutputMute((Boolean) msg.obj);
                    mLock.writeLockCondSignalAll();
                    unlockWrite(mLock);
                    break;
                case MSG_SEEK_TO_NEXT_VIDEO:
                    mHandleListener.handleSeekToNextVideo();
                    break;
                case MSG_SET_AUDIO_GAIN_RATIO:
                    // The float from setAudioGainRatio arrives autoboxed as a Float and is unboxed
                    // here.
                    mHandleListener.handleSetAudioGainRatio((Float) msg.obj);
                    break;
                case MSG_UPDATE_RENDER_SURFACE:
                    mHandleListener
                            .handleUpdateRenderSurface((IQAdPlayerView) msg.obj);
                    break;
                case MSG_UPDATE_USER_INFO:
                    mHandleListener.handleUpdateUserInfo((QAdUserInfo) msg.obj);
                    break;
                case MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK:
                    mHandleListener
                            .handleSetQAdMediaPlayerCallback((IQAdMediaPlayer.IQAdMediaPlayerCallBack) msg.obj);
                    break;
                case MSG_ON_PREPARED:
                    mHandleListener.handleOnPrepared((BuilderAccessTag) msg.obj);
                    break;
                case MSG_ON_COMPLETE:
                    mHandleListener.handleOnCompletion((BuilderAccessTag) msg.obj);
                    break;
                case MSG_ON_ERROR:
                    // Fields map back to listener arguments as errorType to what, errorCode to
                    // extra, arg1 to offlineCode and arg2 to serverCode.
                    TVKAdMediaPlayerCommons.TVKOnErrorParams onErrorParams = (TVKAdMediaPlayerCommons.TVKOnErrorParams) msg.obj;
                    mHandleListener.handleOnError(onErrorParams.player,
                            onErrorParams.errorType, onErrorParams.errorCode,
                            onErrorParams.arg1, onErrorParams.arg2);
                    break;
                case MSG_ON_INFO:
                    TVKAdMediaPlayerCommons.TVKOnInfoParams onInfoParams = (TVKAdMediaPlayerCommons.TVKOnInfoParams) msg.obj;
                    mHandleListener.handleOnInfo(onInfoParams.player,
                            onInfoParams.what, onInfoParams.arg1,
                            onInfoParams.arg2, onInfoParams.extraObject);
                    break;
                case MSG_ON_VIDEO_SIZE_CHANGED:
                    TVKAdMediaPlayerCommons.TVKOnVideoSizeChangedParams onVideoSizeChangedParams = (TVKAdMediaPlayerCommons.TVKOnVideoSizeChangedParams) msg.obj;
                    mHandleListener.handleOnVideoSizeChanged(
                            onVideoSizeChangedParams.player,
                            onVideoSizeChangedParams.width,
                            onVideoSizeChangedParams.height);
                    break;
                case MSG_ON_SEEK_COMPLETE:
                    mHandleListener.handleOnSeekComplete((BuilderAccessTag) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The parameter named mLogTag shadows the field, hence the explicit this. on that assignment.
     */
    public TVKAdMediaPlayerInternal(String mLogTag, Looper looper,
            TVKAdMediaPlayerInternalListener handleListener) {
        // A returned redirector replaces the whole constructor, leaving the lock and handler unset
        // in this body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, mLogTag, looper, handleListener);
            return;
        }
        this.mLooper = looper;
        this.mHandleListener = handleListener;
        this.mLogTag = mLogTag;
        mLooper = looper;
        // The lock is created before the handler so that internalMessage and the query getters can
        // use it as soon as the constructor returns.
        mLock = new TVKReadWriteLock();
        // The handler's looper decides the thread on which every listener method runs.
        mEventHandler = new EventHandler(mLooper);
    }

    /**
     * Short form for most commands: no int args, null obj allowed, no removal of pending
     * duplicates and no delay.
     */
    private void internalMessage(int what, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, what, obj);
            return;
        }
        // Passing needObj false means a null obj, such as the one start posts, is still sent.
        internalMessage(what, 0, 0, obj, false, false, 0L);
    }

    /**
     * Maps a what code to its constant name; with ENV_DEBUG false none of the cases run, and the
     * method returns null.
     */
    private String messageToCommand(int what) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this, what);
        }
        String command = null;
        // An unknown code would give a text such as "undefined command 42", but only when
        // ENV_DEBUG is on.
        if (ENV_DEBUG) {
            switch (what) {
                case MSG_START:
                    command = "MSG_START";
                    break;
                case MSG_STOP:
                    command = "MSG_STOP";
                    break;
                case MSG_PAUSE:
                    command = "MSG_PAUSE";
                    break;
                case MSG_OPEN_PLAYER:
                    command = "MSG_OPEN_PLAYER";
                    break;
                case MSG_GET_CURRENT_POSITION_MS:
                    command = "MSG_GET_CURRENT_POSITION_MS";
                    break;
                case MSG_IS_PAUSING:
                    command = "MSG_IS_PAUSING";
                    break;
                case MSG_IS_PLAYING:
                    command = "MSG_IS_PLAYING";
                    break;
                case MSG_SEEK_TO_NEXT_VIDEO:
                    command = "MSG_SEEK_TO_NEXT_VIDEO";
                    break;
                case MSG_SET_AUDIO_GAIN_RATIO:
                    command = "MSG_SET_AUDIO_GAIN_RATIO";
                    break;
                case MSG_UPDATE_RENDER_SURFACE:
                    command = "MSG_UPDATE_RENDER_SURFACE";
                    break;
                case MSG_UPDATE_USER_INFO:
                    command = "MSG_UPDATE_USER_INFO";
                    break;
                case MSG_SET_OUTPUT_MUTE:
                    command = "MSG_SET_OUTPUT_MUTE";
                    break;
                case MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK:
                    command = "MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK";
                    break;
                case MSG_ON_PREPARED:
                    command = "MSG_ON_PREPARED";
                    break;
                case MSG_ON_COMPLETE:
                    command = "MSG_ON_COMPLETE";
                    break;
                case MSG_ON_ERROR:
                    command = "MSG_ON_ERROR";
                    break;
                case MSG_ON_INFO:
                    command = "MSG_ON_INFO";
                    break;
                case MSG_ON_VIDEO_SIZE_CHANGED:
                    command = "MSG_ON_VIDEO_SIZE_CHANGED";
                    break;
                case MSG_ON_SEEK_COMPLETE:
                    command = "MSG_ON_SEEK_COMPLETE";
                    break;
                default:
                    command = "undefined command " + what;
                    break;

            }
        }
        return command;
    }
    /**
     * Posts one message with two int args and an obj, optionally dropping queued messages with the
     * same what and optionally delaying it by delayMills.
     */
    private void internalMessage(int what, int arg1, int arg2, Object obj,
            boolean needObj, boolean removePre, long delayMills) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, Integer.valueOf(what), Integer.valueOf(arg1), Integer.valueOf(arg2),
                    obj, Boolean.valueOf(needObj), Boolean.valueOf(removePre), Long.valueOf(delayMills));
            return;
        }

        // The read lock lets several threads post at once, while a thread holding the write lock
        // keeps posts from other threads waiting.
        mLock.readLock().lock();
        if (mEventHandler == null) {
            mLock.readLock().unlock();
            return;
        }

        // With needObj set, a call with a null obj posts nothing; each return path releases the
        // read lock before leaving.
        if (needObj && obj == null) {
            mLock.readLock().unlock();
            return;
        }


        // Removing earlier messages of the same what first means a burst of identical commands
        // leaves only the newest queued.
        if (removePre) {
            mEventHandler.removeMessages(what);
        }
        // obtainMessage takes the message from Android's pool and binds it to mEventHandler as its
        // target.
        Message m = mEventHandler.obtainMessage();
        m.what = what;
        // 可透传简单类型 arg1或arg2
        m.arg1 = arg1;
        m.arg2 = arg2;
        m.obj = obj;
        // With delayMills 0 the message goes to the back of the queue now, so messages from one
        // thread run in the order they were posted.
        mEventHandler.sendMessageDelayed(m, delayMills);
        mLock.readLock().unlock();
    }

    // 这里同时考虑跨线程的话，同一个指令等待过程应进入wait时只等当前线程wait
    private void internalWLockWait(String apiName, long timeOutMills) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, new Object[]{this, apiName, Long.valueOf(timeOutMills)});
            return;
        }
        // Both branches end in the same writeLockCondWait call; only the debug branch also reads
        // the clock around it.
        if (ENV_DEBUG) {
            internalWLockWaitDebug(apiName, timeOutMills);
        } else {
            internalWLockWaitNormal(timeOutMills);
        }
    }

    /**
     * apiName is accepted for debugging but only the timeout reaches the lock.
     */
    private void internalWLockWaitDebug(String apiName, long timeOutMills) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, new Object[]{this, apiName, Long.valueOf(timeOutMills)});
            return;
        }
        System.currentTimeMillis();
        mLock.writeLockCondWait(timeOutMills);
        System.currentTimeMillis();
    }

    /**
     * The wait ends when the handler calls writeLockCondSignalAll or when timeOutMills passes,
     * whichever comes first.
     */
    private void internalWLockWaitNormal(long timeOutMills) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, timeOutMills);
            return;
        }
        mLock.writeLockCondWait(timeOutMills);
    }

    /**
     * Static so that both the caller side and EventHandler lock through the same helper.
     */
    private static void lockWrite(TVKReadWriteLock lock) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, lock);
            return;
        }
        lock.writeLock().lock();
    }

    /**
     * Must pair with lockWrite on the same thread, since the write lock is released by the thread
     * that holds it.
     */
    private static void unlockWrite(TVKReadWriteLock lock) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, lock);
            return;
        }
        lock.writeLock().unlock();
    }

	/********************
     * Mediaplayer的字段和方法
     *********************/
	@Override
    public void openPlayer(List<QAdVideoItem> videoItemList,
	                       long startPositionMilsec) {
        // Builds a TVKOpenPlayerParams carrying the list and start offset, because a Message has
        // only one obj slot for both values.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, videoItemList, Long.valueOf(startPositionMilsec)});
            return;
        }
        TVKAdMediaPlayerCommons.TVKOpenPlayerParams params = new TVKAdMediaPlayerCommons.TVKOpenPlayerParams();
        params.adVideoItemList = videoItemList;
        params.startPositionMilsec = startPositionMilsec;
        // Returns right after posting; the player is opened later, on the looper thread.
        internalMessage(MSG_OPEN_PLAYER, params);
    }

    @Override
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }

        // Fire-and-forget: start, pause and stop post a bare code and return without waiting for
        // the listener.
        internalMessage(MSG_START, null);
    }

    @Override
    public void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        internalMessage(MSG_PAUSE, null);
    }

    @Override
    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }

        internalMessage(MSG_STOP, null);
    }

    @Override
    public long getCurrentPositionMs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }

        // Holding the write lock across the post and the wait gives one thread at a time a turn at
        // the result field, so two callers cannot read each other's answer.
        lockWrite(mLock);
        internalMessage(MSG_GET_CURRENT_POSITION_MS, null);
        // Waits at most 500 ms; if called from the looper's own thread, the posted message cannot
        // run until this method returns, so the wait always runs to the timeout.
        internalWLockWait("getCurrentPositionMs", API_CALL_TIME_OUT_MS);
        unlockWrite(mLock);

        // Read after the lock is released; if the handler missed the window, this is the value
        // from an earlier call.
        return mCurrentPositionMs;
    }

    @Override
    public boolean isPausing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }

        // Same post-and-wait steps as getCurrentPositionMs, with mIsPausing as the result field.
        lockWrite(mLock);
        internalMessage(MSG_IS_PAUSING, null);
        internalWLockWait("isPausing", API_CALL_TIME_OUT_MS);
        unlockWrite(mLock);

        return mIsPausing;
    }

    @Override
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }

        // Same post-and-wait steps, with mIsPlaying as the result field.
        lockWrite(mLock);
        internalMessage(MSG_IS_PLAYING, null);
        internalWLockWait("isPlaying", API_CALL_TIME_OUT_MS);
        unlockWrite(mLock);

        return mIsPlaying;
    }

    @Override
    public void seekToNextVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }

        internalMessage(MSG_SEEK_TO_NEXT_VIDEO, null);
    }

    @Override
    public void setAudioGainRatio(float audioGainRatio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Float.valueOf(audioGainRatio)});
            return;
        }

        // The float is autoboxed to a Float for msg.obj, which the handler unboxes.
        internalMessage(MSG_SET_AUDIO_GAIN_RATIO, audioGainRatio);
    }

    @Override
    public void updateRenderSurface(IQAdPlayerView iqAdPlayerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, iqAdPlayerView);
            return;
        }

        internalMessage(MSG_UPDATE_RENDER_SURFACE, iqAdPlayerView);
    }

    @Override
    public void updateUserInfo(QAdUserInfo qAdUserInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, qAdUserInfo);
            return;
        }

        internalMessage(MSG_UPDATE_USER_INFO, qAdUserInfo);
    }

    @Override
    public boolean setOutputMute(boolean outputMute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, outputMute);
        }

        // The mute request is posted and waited on like a query, because the caller needs the
        // listener's boolean result.
        lockWrite(mLock);
        internalMessage(MSG_SET_OUTPUT_MUTE, outputMute);
        internalWLockWait("setOutputMute", API_CALL_TIME_OUT_MS);
        unlockWrite(mLock);

        // On timeout this is the result of the previous setOutputMute call, false if none has
        // stored one yet.
        return mSetOutPutResult;
    }

    @Override
    public void setQAdMediaPlayerCallback(IQAdMediaPlayer.IQAdMediaPlayerCallBack callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, callBack);
            return;
        }

        internalMessage(MSG_SET_Q_AD_MEDIA_PLAYER_CALLBACK, callBack);
    }

    /**
     * The player-event entry points post the event and return at once, so the listener handles it
     * later on the looper thread.
     */
    public void onPrepared(BuilderAccessTag player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, player);
            return;
        }

        internalMessage(MSG_ON_PREPARED, player);
    }

    public void onCompletion(BuilderAccessTag player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, player);
            return;
        }

        internalMessage(MSG_ON_COMPLETE, player);
    }

    /**
     * The four numeric arguments do not fit in Message's two int args, so they travel in a
     * TVKOnErrorParams object.
     */
    public void onError(BuilderAccessTag player,
                        int errorType,
                        int errorCode,
                        long offlineCode,
                        long serverCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, player, Integer.valueOf(errorType), Integer.valueOf(errorCode),
                    Long.valueOf(offlineCode), Long.valueOf(serverCode));
            return;
        }

        TVKAdMediaPlayerCommons.TVKOnErrorParams params = new TVKAdMediaPlayerCommons.TVKOnErrorParams();
        params.player = player;
        params.errorType = errorType;
        params.errorCode = errorCode;
        // offlineCode and serverCode are stored as arg1 and arg2; the handler reads them back in
        // that order.
        params.arg1 = offlineCode;
        params.arg2 = serverCode;
        internalMessage(MSG_ON_ERROR, params);
    }

    public void onInfo(BuilderAccessTag player,
                       int what,
                       long arg1,
                       long arg2,
                       Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, player, Integer.valueOf(what), Long.valueOf(arg1), Long.valueOf(arg2),
                    obj);
            return;
        }

        // Bundles the long args and the extra object, since Message.arg1 and arg2 hold only ints.
        TVKAdMediaPlayerCommons.TVKOnInfoParams params = new TVKAdMediaPlayerCommons.TVKOnInfoParams();
        params.player = player;
        params.what = what;
        params.arg1 = arg1;
        params.arg2 = arg2;
        params.extraObject = obj;
        internalMessage(MSG_ON_INFO, params);
    }

    public void onVideoSizeChanged(BuilderAccessTag player,
                                   long width,
                                   long height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, new Object[]{this, player, Long.valueOf(width), Long.valueOf(height)});
            return;
        }

        // Width and height are longs and go in a params object rather than Message's int args.
        TVKAdMediaPlayerCommons.TVKOnVideoSizeChangedParams params = new TVKAdMediaPlayerCommons.TVKOnVideoSizeChangedParams();
        params.player = player;
        params.width = width;
        params.height = height;
        internalMessage(MSG_ON_VIDEO_SIZE_CHANGED, params);
    }

    public void onSeekComplete(BuilderAccessTag player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22260, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, player);
            return;
        }

        // The last of the player events: it is posted with the player as obj and reaches
        // handleOnSeekComplete on the looper thread.
        internalMessage(MSG_ON_SEEK_COMPLETE, player);
    }
}
