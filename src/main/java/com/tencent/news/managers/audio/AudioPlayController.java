/*
 * Links playback started from the news detail page to the shared AudioPlayManager and keeps that
 * page's progress display current. handlePlayClick sends live items through an HTTP live-status
 * request and applyNewAudioInfo first; other items go straight to playOrPause, which pauses,
 * resumes or starts the item. Starting or resuming clears stopped and posts TIMER_MSG, so
 * AudioHandler calls updateDetailPage every second. updateDetailPage uses calcProgressMs and
 * pushes the values to the NewsDetailCallback held weakly in contextRef. All state is static and
 * shared; seekByPercent pauses the refresh loop, and stopUpdates and detachView end it.
 */
package com.tencent.news.managers.audio;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.model.pojo.audio.Response4GetAudioLiveStatus;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.newsdetail.DetailColorIds;
import com.tencent.news.ui.NewsDetailCallback;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻详情页面播放控制器
 */
public class AudioPlayController {

    /**
     * Must equal the what value that AudioHandler.handleMessage reacts to (2); any other value
     * would post messages the handler ignores.
     */
    private static final int TIMER_MSG = 2;

    /**
     * Held weakly so a closed detail page can be collected; updateDetailPage and resetPlayerUi
     * call back only while it still resolves to a NewsDetailCallback.
     */
    public static WeakReference<Context> contextRef;

    /**
     * AudioHandler reads this on each tick. While it is false the tick refreshes and reposts; once
     * it is true the chain ends.
     */
    public static boolean stopped;

    /**
     * 进度条和音轨时间等相关的view视情况定期刷新
     */
    public static Handler handler;

    static {
        // When a redirector is returned, the fields below are not assigned here and keep their
        // Java defaults.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
        } else {
            contextRef = null;
            stopped = false;
            // Bound to the main looper, so timer-driven refreshes run on the main thread.
            handler = new AudioHandler(Looper.getMainLooper());
        }
    }

    /**
     * 进度条和音轨时间等相关的view是否已停止刷新，以免误更新
     */
    public static boolean isStopped() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17);
        }
        return stopped;
    }

    public static void refreshDetailState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
            return;
        }
        // Called by AudioHandler on every timer tick.
        updateDetailPage();
    }

    /**
     * 获取新的音轨信息并且播放
     */
    public static void onAudioInfoReceived(AudioChannelAudioInfo[] info, Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, info, context, item);
            return;
        }
        applyNewAudioInfo(info, context, item);
    }

    public static void applyNewAudioInfo(AudioChannelAudioInfo[] info, Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, info, context, item);
            return;
        }
        // 默认沿用原来的音轨信息，直播信息有变化时才替换
        AudioChannelAudioInfo newInfo = item.getAudio();
        // Only the first element is examined. It replaces the stored audio only when
        // isChangedForLiving reports a change against it, so a null, empty or unchanged result
        // keeps the current info, and an item without audio stays without one.
        if (info != null && info.length > 0) {
            logDebug("afterGetNewAudioInfo() result length:" + info.length);
            AudioChannelAudioInfo firstInfo = info[0];
            if (firstInfo != null) {
                AudioChannelAudioInfo curInfo = item.getAudio();
                if (curInfo != null && firstInfo.isChangedForLiving(curInfo)) {
                    newInfo = firstInfo;
                }
            }
        }
        // The item is changed in place before playOrPause, so any later reader of item.getAudio
        // sees the merged info.
        item.setAudio(newInfo);
        // 播放音轨
        playOrPause(context, item);
    }

    /**
     * 计算播放的时长毫秒数，对直播和录播分别处理
     *
     * @param totleTimeMs 总时长毫秒数
     * @param item Item对象，可查询是否为直播
     * @param controllerTime 从controller中取当前时长失败时使用的毫秒数
     * @return 要显示在界面上的毫秒数
     */
    public static int calcProgressMs(int totleTimeMs, Item item, int controllerTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, new Object[]{Integer.valueOf(totleTimeMs), item, Integer.valueOf(controllerTime)});
        }
        // controllerTime is the result unless a branch below replaces it; updateDetailPage passes
        // 0.
        int currentMs = controllerTime;
        // A null item or an item without audio skips the live branch.
        if (null != item && item.getAudio() != null && item.getAudio().getIs_live() == 1
                && item.getAudio().getLive_status() == 2) {
            // 音轨为直播时
            currentMs = (int) (new Date().getTime() - item.getAudio().start_time * 1000L);
            // start_time is in seconds, hence the factor 1000. With start_time 1,000 and a clock
            // of 1,060,000 ms, the live progress is 60,000 ms. A start in the future gives a
            // negative value, which is raised to 0.
            if (currentMs < 0) {
                currentMs = 0;
            }
        } else {
            // 音轨为录播时
            try {
                // If the controller is missing or the call throws, the exception is logged and
                // controllerTime stays.
                currentMs = AudioPlayManager.getInstance().getPlayerController().getCurrentPosition();
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        // Caps the result at the total. With totleTimeMs 0, as for an item without audio, any
        // positive position becomes 0.
        if (currentMs > totleTimeMs) {
            currentMs = totleTimeMs;
        }
        return currentMs;
    }

    /**
     * 列表变动时调用，刷新播放器
     */
    public static void notifyListChanged(Context context, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, list);
            return;
        }
        // Nothing happens for a missing context or an empty list. This method only starts the
        // timer, never stops it.
        if (context == null || list == null || list.size() == 0) return;
        Item currentItem = AudioPlayManager.getInstance().getCurrentItem();
        AudioPlayManager.getInstance().getPlayState();

        if (currentItem == null || AudioPlayManager.getInstance().getPlayStatus() == -1) {
            // 如果没有当前音轨，或播放状态为未知，则直接返回
            return;
        }

        boolean the_item_found_in_list = false;
        // One item that isSameAudio matches is enough. When none matches, contextRef and the timer
        // are left as they were.
        for (Item item : list) {
            if (AudioPlayManager.isSameAudio(item, currentItem)) {
                the_item_found_in_list = true;
                break;
            }
        }
        if (the_item_found_in_list) {
            // Rebinds the progress display to the page whose list now shows the playing audio.
            contextRef = new WeakReference<Context>(context);
            stopped = false;
            // 需要开始定时器，刷新播放进度等
            handler.sendEmptyMessage(TIMER_MSG);
        }
    }

    /**
     * 更新进度条等的view
     */
    public static void updateDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        AudioPlayManager audioMan = AudioPlayManager.getInstance();
        final Item item = audioMan.getCurrentItem();
        String duration = "00:00";
        String current = "00:00";
        int totleTimeMs = 0;
        int currentMs = 0;
        String percent = "0";
        String id = "";
        // getDuration is in seconds: 120 gives totleTimeMs 120,000 and the text of
        // formatDuration(120). Without an item or audio, id stays empty and both times stay 00:00.
        if (item != null && item.getAudio() != null) {
            id = item.getAudio().getId();
            // 总时间显示
            totleTimeMs = item.getAudio().getDuration() * 1000;
            duration = StringUtil.formatDuration(totleTimeMs / 1000);
        }

        String playState = null;
        // stop appears only when no item is current; otherwise isReady decides between playing and
        // pause.
        if (item == null) {
            playState = "stop";
        } else if (audioMan.isReady()) {
            playState = "playing";
        } else {
            playState = "pause";
        }

        currentMs = calcProgressMs(totleTimeMs, item, currentMs);

        current = StringUtil.formatDuration(currentMs / 1000);
        // The percent is truncated to an integer: 30,000 of 120,000 ms gives 25.0 and "25". With
        // no total, percent stays "0" and no division happens.
        if (totleTimeMs > 0) {
            float p = (float) currentMs / totleTimeMs * 100;
            percent = String.valueOf((int) p);
        }
        // 更新详情页的View状态
        WeakReference<Context> reference = contextRef;
        if (reference != null) {
            Context context = reference.get();
            if (context != null && context instanceof NewsDetailCallback) {
                ((NewsDetailCallback) context).updateProgress(
                        id, playState, percent, current, duration);
            }
        }

        // stopped is set after the callback, so the page receives the stop state once. The next
        // AudioHandler tick then sees the flag and ends the loop.
        if ("stop".equals(playState)) {
            // 设置新闻详情页面播放器为停止状态
            stopped = true;
        }
        logDebug("->detailPageUpdateState()," + "playState:" + playState + "/percent:" + percent
                + "/t1:" + current + "/t2:" + duration + "/");
    }

    public static void seekByPercent(String id, String p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, id, p);
            return;
        }
        if (p == null || p.length() == 0) return;
        // 拉进度条的时候不能拉直播
        boolean toPlay = true;
        Item item = AudioPlayManager.getInstance().getCurrentItem();
        // A seek is refused only when id names the current audio and that audio is live; any other
        // id seeks the current player.
        if (item != null) {
            AudioChannelAudioInfo audio = item.getAudio();
            if (audio != null && id != null && (id.equals(audio.getId()))) {
                if (audio.getIs_live() == 1) {
                    toPlay = false;
                }
            }
        }
        if (!toPlay) {
            return;
        }

        float pp = -1;
        try {
            pp = Float.parseFloat(p);
        } catch (Exception e) {
            pp = -1;
        }
        // Text that fails to parse becomes -1 and is rejected, as is any value outside 0 to 100.
        if (pp == -1 || !(pp >= 0 && pp <= 100)) {
            return;
        }
        if (AudioPlayManager.getInstance().getPlayerController() == null) {
            return;
        }
        // 暂停进度刷新
        stopped = true;
        // With stopped set and the queued tick removed, no refresh reads the position while the
        // seek is under way. Both are restored right after seekTo.
        handler.removeMessages(2);

        // seek
        int toMs = 0;
        try {
            // The percent is applied to the player's duration: 25 of 200,000 ms seeks to 50,000
            // ms. If getDuration throws, the seek goes to 0.
            toMs = (int) (AudioPlayManager.getInstance().getPlayerController().getDuration() * pp / 100);
        } catch (Exception e) {
            toMs = 0;
        }
        AudioPlayManager.getInstance().seekTo(toMs);
        // update
        stopped = false;
        // Restarts the loop at once, so the new position shows without a one-second wait.
        handler.sendEmptyMessage(TIMER_MSG);
    }

    public static CacheHttpRequest buildAudioLiveStatusRequest(List<String> ids_) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 16);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 16, ids_);
        }
        CacheHttpRequest request = new CacheHttpRequest();
        request.setImageRequest(true);
        request.setAllowLongBack(true);
        request.setBody(HttpTagDispatch.HttpTag.GET_AUDIO_LIVE_STATUS);
        request.setMethod("GET");
        request.setUrl(UrlConstants.readHostUrl + "getAudioLiveStatus");
        // All ids are sent as one comma-separated parameter, so ["a", "b"] becomes ids=a,b.
        request.addUrlParam("ids", CollectionUtils.join(ids_, ","));
        return request;
    }

    public static boolean isLiveOngoing(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }
        // True only for a live item whose live_status is anything but 2, the status calcProgressMs
        // counts by wall clock. Non-live items, a null item and an item without audio give false.
        if (item != null && item.getAudio() != null) {
            AudioChannelAudioInfo audio = item.getAudio();
            if (audio != null && audio.getIs_live() == 1 && audio.getLive_status() != 2) {
                // 直播，但是不在直播中
                return true;
            }
        }
        return false;
    }

    /**
     * 基于item的信息，控制Audio的播放
     *
     * @param context 调用的上下文，调用updateProgress时使用
     * @param item 当前播放的item，当为音轨的录播或直播时使用
     */
    public static void handlePlayClick(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, item);
            return;
        }
        if (context == null || item == null) {
            return;
        }
        // Only live items make the network round trip. For them, playback then happens later in
        // the response callback, not inside this call.
        if (item.getAudio() != null && item.getAudio().getIs_live() == 1) {
            // 如果是直播，则重新调用接口，拉取最新的音轨数据
            List<String> ids_ = new ArrayList<String>();
            ids_.add(item.getAudio().getId());
            requestLiveStatusThenPlay(ids_, context, item);
        } else {
            // 其他情况直接播放
            playOrPause(context, item);
        }
    }

    /**
     * 播放或暂停Audio
     *
     * @param context 调用的上下文
     * @param item 可能在播放的item
     */
    public static void playOrPause(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context, item);
            return;
        }
        logDebug("->playOrPause2()");

        // 可能是没开始或者已经过了直播
        if (isLiveOngoing(item) && !AudioPlayManager.isLiveNow(item.getAudio())) {
            // Reached for a live item whose status is not 2 and that isLiveNow rejects; a tip is
            // shown and nothing plays. isLiveOngoing returns false for a null item, so the
            // isLiveNow call on this line is never reached with one.
            Resources resources = context.getResources();
            ToastHelper2.getInstance().showTip(resources.getString(DetailColorIds.detailColorId01));
            return;
        }

        // 当前系统内部播放列表的音轨信息
        Item currentItem = AudioPlayManager.getInstance().getCurrentItem();
        AudioPlayManager.getInstance().getPlayState();

        // Both flags are read before any play call below. Ready and prepared pauses, not ready
        // resumes, and ready but not prepared does nothing.
        boolean currentIsReady = AudioPlayManager.getInstance().isReady();
        boolean currentIsPrepared = AudioPlayManager.getInstance().isPrepared();

        // 检测网络状态
        boolean netConnectFlag = NetStatusHelper.isConnected();
        if (!netConnectFlag) {
            // The tip uses the application's resources rather than context. If the page is a
            // NewsDetailCallback, it is reset to a stopped, zeroed display.
            Resources resources = AppUtil.getGlobalApplication().getResources();
            ToastHelper2.getInstance().showTip(resources.getString(DetailColorIds.detailColorId02));
            // 设置详情控件不可操作
            if (context instanceof NewsDetailCallback && item.getAudio() != null) {
                ((NewsDetailCallback) context).updateProgress(
                        item.getAudio().getId(), "stop", "0", "00:00", "00:00");
            }
            return;
        }

        // The same audio counts as loaded only while the play status is not -1; otherwise it is
        // started afresh in the else branch.
        if (currentItem != null && AudioPlayManager.isSameAudio(item, currentItem)
                && AudioPlayManager.getInstance().getPlayStatus() != -1) {
            // 如果当前系统播放列表中正在播放该音轨，暂停或播放
            AudioPlayManager.getInstance().setPlayState(3);
            // Both branches set play state 3 and repeat mode 0 first; resetPlayerUi acts only when
            // the play state is 3.
            AudioPlayManager.getInstance().setRepeatMode(0);
            // 重设上下文
            contextRef = new WeakReference<Context>(context);
            // 播放控制
            if (currentIsReady) {
                // When pausing, updateDetailPage runs before stopped is set, so the page receives
                // its final paused values.
                if (currentIsPrepared) {
                    // 如果已经开始播放，则暂停播放
                    AudioPlayManager.getInstance().pause();
                    // 更新UI
                    updateDetailPage();
                    // 设置新闻详情页面播放器为停止状态
                    stopped = true;
                }
            } else {
                // 恢复播放
                AudioPlayManager.getInstance().resume();
                // 设置新闻详情页面播放器为开始状态
                stopped = false;
                // 需要开始定时器，刷新播放进度等
                handler.sendEmptyMessage(TIMER_MSG);
            }
        } else {
            // 如果当前系统播放列表中没有播放该音轨，则开始播放
            AudioPlayManager.getInstance().setPlayState(3);
            // resetPlayerUi runs before playItemWithContext and before contextRef is replaced.
            // This way the previous page is told to show stop for the audio that was current, and
            // contextRef moves to the new page only at the end.
            AudioPlayManager.getInstance().setRepeatMode(0);
            // 重置之前的播放界面
            resetPlayerUi();
            // 播放控制
            AudioPlayManager.getInstance().playItemWithContext(item, 3, context);
            // 设置新闻详情页面播放器为开始状态
            stopped = false;
            // 需要开始定时器，刷新播放进度等
            handler.sendEmptyMessage(TIMER_MSG);
            // 重设上下文
            contextRef = new WeakReference<Context>(context);
        }
    }

    public static void resetPlayerUi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        // Only acts when the play state is 3, which both branches of playOrPause set beforehand.
        if (AudioPlayManager.getInstance().getPlayState() == 3) {
            // Updates only when contextRef holds a NewsDetailCallback.
            if (contextRef != null && contextRef.get() instanceof NewsDetailCallback) {
                Item current = AudioPlayManager.getInstance().getCurrentItem();
                Item playitem = AudioPlayManager.getInstance().getPlayingItem();
                // The current item's audio id is preferred; the playing item's id is used only
                // when no item is current. Nothing is sent unless a non-empty id is found.
                String id = "";
                if (current != null && current.getAudio() != null) {
                    id = current.getAudio().getId();
                }
                if (current == null && playitem != null && playitem.getAudio() != null) {
                    id = playitem.getAudio().getId();
                }
                if (id != null && id.length() > 0)
                    ((NewsDetailCallback) contextRef.get()).updateProgress(
                            id, "stop", "0", "00:00", "00:00");
            }
        }
    }

    public static void requestLiveStatusThenPlay(
            List<String> ids_, final Context context, final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, ids_, context, item);
            return;
        }
        // A null or empty id list sends nothing and, unlike a failed request, does not fall back
        // to playOrPause.
        if (ids_ == null || ids_.size() <= 0) {
            return;
        }

        CacheHttpRequest request = buildAudioLiveStatusRequest(ids_);

        // buildAudioLiveStatusRequest returns null only when its redirector does; the request is
        // then dropped.
        if (request == null) {
            return;
        }

        NetworkCommandHelper.executeCommand(
                request, new HttpRecvListener() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20361, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, context, item);
                        }
                    }

                    @Override
                    public void onHttpRecvOK(
                            CacheHttpRequest request, Object object) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20361, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, request, object);
                            return;
                        }
                        // needAction stays true unless the request tag is GET_AUDIO_LIVE_STATUS
                        // and ret is "0". Any other reply falls back to playOrPause with the
                        // item's existing audio info.
                        boolean needAction = true;
                        if (request != null
                                && HttpTagDispatch.HttpTag.GET_AUDIO_LIVE_STATUS.equals(request.getTag())) {
                            Response4GetAudioLiveStatus resp = (Response4GetAudioLiveStatus) object;
                            if (resp != null && "0".equals(resp.ret)) {
                                needAction = false;
                                AudioChannelAudioInfo[] result = resp.data;
                                // applyNewAudioInfo ends by calling playOrPause, so each path
                                // through this callback plays at most once.
                                onAudioInfoReceived(result, context, item);
                            }
                        }
                        if (needAction) {
                            playOrPause(context, item);
                        }
                    }

                    @Override
                    public void onHttpRecvCancelled(CacheHttpRequest request) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20361, (short) 4);
                        if (redirector != null) {
                            redirector.redirect((short) 4, this, request);
                            return;
                        }
                        // A cancelled request still tries to play with the data already on the
                        // item; playOrPause then makes its own network check.
                        playOrPause(context, item);
                    }

                    @Override
                    public void onHttpRecvError(CacheHttpRequest request,
                            HttpCode resultCode, String msg) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20361, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, request, resultCode, msg);
                            return;
                        }
                        // Same fallback as for a cancelled request.
                        playOrPause(context, item);
                    }
                });
    }

    /**
     * 移除定时器
     */
    public static void detachView(NewsDetailCallback v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, v);
            return;
        }
        // Acts only when v is the very page held in contextRef. removeCallbacksAndMessages(null)
        // clears everything queued on the handler, but stopped is unchanged, so a later TIMER_MSG
        // restarts the loop.
        if (v != null && null != contextRef && v == contextRef.get()) {
            if (AudioPlayController.handler != null) {
                AudioPlayController.handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 停止刷新并重置界面
     */
    public static void stopUpdates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            return;
        }
        // 无论如何，先停止后台的定时器
        stopped = true;
        // Removing the queued tick as well as setting stopped ends the loop at once, not one tick
        // later. resetPlayerUi then shows stop on the registered page when the play state is 3.
        handler.removeMessages(TIMER_MSG);
        resetPlayerUi();
    }

    public static void logDebug(final String str) {
        // The message is handled only when a redirector is returned, which receives str; otherwise
        // the call has no effect.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20362, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, str);
        }
    }
}
