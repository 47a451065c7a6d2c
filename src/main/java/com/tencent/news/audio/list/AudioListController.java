/*
 * Prepares news items for listening and keeps shared audio state. It fills an Item's radio info
 * from article text, taken either from the local detail cache or from a "tts" network request. It
 * swaps in text-to-speech URLs when the item's own audio can't be used. Before a task runs, it
 * checks the playing voice and fetches a new one if that voice is invalid or expired. The
 * constructor ties two bus events to clearing the play state and stopping the mini bar. Play-state
 * changes update AudioPlayable.AudioSettings, publish an AudioStateEvent and ask lists to refresh.
 */
package com.tencent.news.audio.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.audio.tingting.TingTingClockDialog;
import com.tencent.news.audio.tingting.TingTingPlayListDialog;
import com.tencent.news.audio.tingting.fetcher.TingTingRadioInfoFetcher;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.audioplay.common.QNAudioStatus;
import com.tencent.news.cache.NewsDetailCache;
import com.tencent.news.config.ObjectWrapper;
import com.tencent.news.framework.entry.ItemRequestApi;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.TingTingVoice;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.PlaceholderHolder;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.TtsTextBuilder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 电台听听基础组件，提供基础数据和基础UI接口
 */
public class AudioListController {

    /**
     * Built eagerly. Because the constructor is public and subscribes to the bus, each extra
     * instance adds its own pair of subscriptions.
     */
    public static final AudioListController instance = new AudioListController();

    /**
     * 播放状态变化事件
     */
    public static class AudioStateEvent {

        /**
         * The flag is not stored, so a subscriber learns only that the state changed, not whether
         * audio is now playing.
         */
        public AudioStateEvent(boolean isPlaying) {
        }
    }

    /**
     * The subscriptions that subscribe returns are not kept, so they stay active for as long as
     * the bus holds them.
     */
    public AudioListController() {
        RxBus.getDefault().toObservable(PlaceholderHolder.class)
                .subscribe(new Action1<PlaceholderHolder>() {
                    @Override
                    public void call(PlaceholderHolder event) {
                        runClearPlayState(AudioListController.this);
                    }
                });

        RxBus.getDefault().toObservable(ObjectWrapper.class)
                .subscribe(new Action1<ObjectWrapper>() {
                    @Override
                    public void call(ObjectWrapper wrapper) {
                        // isAudioEnabled returns false only in debug mode with the local
                        // "disable_audio_function" switch on, and it also writes the flag into
                        // AudioSettings. When it is false, paused playback is cleared, and the
                        // mini bar stops whether or not audio was paused.
                        if (!isAudioEnabled()) {
                            if (PlayListManager.getInstance().isAudioPaused()) {
                                PlayListManager.getInstance().clearPlayback();
                            }
                            AudioMiniBarManager.stop();
                        }
                    }
                });
    }

    @NonNull
    public static AudioListController getInstance() {
        return instance;
    }


    /**
     * 加载文章详情中的文本内容
     *
     * @param item     新闻实体
     * @param remoteId 远程id
     * @param callback 数据回调
     */
    public void loadTtsContent(Item item, String remoteId, @NonNull final Action2<Boolean, SimpleNewsDetail> callback) {
        // A null callback ends the call silently, with no result delivered.
        if (callback == null) {
            return;
        }
        if (item == null) {
            callback.call(false, null);
            return;
        }
        // When the remote TTS switch is off, every item fails at once, without reading the cache
        // or the network.
        if (!RemoteValueConfig.isTtsPlayerEnabled()) {
            callback.call(false, null);
            return;
        }
        //当前播放的是早报,直接以标题和摘要作为TTS
        if (TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().getChannel())) {
            // For the morning-post channel, no detail is loaded. Title "A" and abstract "B" become
            // the TTS text "A。B" with an empty remoteId. The callback gets true with a null
            // detail, so callers must accept null on success.
            applyTtsRadioInfo(item, "", item.getTitle() + "。" + item.getAbstract());
            callback.call(true, null);
            return;
        }
        // Whether the cache file exists is checked on the calling thread. Reading and parsing
        // happen later, in the UI-pool task.
        final NewsDetailCache cache = new NewsDetailCache(item);
        if (!cache.fileExists()) {
            requestTtsDetail(item, remoteId, callback);
        } else {
            //执行缓存检查
            TaskDispatcher.postToUiPool(new NamedPriorityTask("checkTtsAudioContent") {
                @Override
                public void run() {
                    // A cached detail counts only if its text is non-empty. Otherwise the network
                    // request is made from inside the pool task.
                    final SimpleNewsDetail detail = cache.getDetail();
                    //判断缓存内容是否有效
                    if (detail != null && !StringUtil.isEmpty(detail.getText())) {
                        //注入缓存，并且处理TTS条件
                        updateRadioInfo(detail, item);
                        //处理完成，交付详情
                        callback.call(true, detail);
                    } else {
                        //TTS文章没有缓存，直接请求
                        fetchTtsDetailStatic(AudioListController.this, item, remoteId, callback);
                    }
                }
            });
        }
    }

    /**
     * Static bridge to requestTtsDetail, taking a raw Action2.
     */
    public static void fetchTtsDetailStatic(AudioListController controller, Item item, String remoteId, Action2 callback) {
        controller.requestTtsDetail(item, remoteId, callback);
    }


    /**
     * Runs task either at once on the calling thread, or after a voice refetch. Null items, items
     * with no playing voice id, and valid unexpired voices all run immediately.
     */
    public void ensureValidAudio(final Item item, final Runnable task) {
        if (item == null) {
            task.run();
            return;
        }
        String classId = item.getPlayingRadioInfo_2() == null ? "" : item.getPlayingRadioInfo_2().voice_id;
        if (StringUtil.isEmpty(classId)) {
            task.run();
            return;
        }
        boolean isVoiceInvalid = !TingTingVoice.isValid(item.getPlayingRadioInfo_2());
        // Expiry counts only while the remote int "enable_audio_deadline_check" is 1, which is
        // also its default. Any other value ignores expiry.
        boolean isVoiceOutOfDate = AudioPlayUtils.isVoiceExpired(item) && RemoteValueConfig.getRemoteInt("enable_audio_deadline_check", 1) == 1;
        if (isVoiceInvalid || isVoiceOutOfDate) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault(StringUtil.formatSafe("音频文章更新[非法:%b, 过期:%b]", isVoiceInvalid, isVoiceOutOfDate));
            }
            AudioLogger.getInstance().info("AudioController", "音频文章更新[非法:%b, 过期:%b], %s, radio:%s", isVoiceInvalid, isVoiceOutOfDate, ItemStaticMethod.getDebugStr(item), TingTingVoice.getDebugStr(item.getPlayingRadioInfo_2()));
            //播放内容检测失败时，重新获取内容，并注入
            fetchVoiceThenRun(item, task);
        } else {
            task.run();
        }
    }

    /**
     * Mode 0 is the private mode. saveLastPlayState writes here.
     */
    public SharedPreferences getPreferences() {
        return AppUtil.getSharedPreferences("audio_controller", 0);
    }

    public boolean isAudioEnabled() {
        boolean result = true;
        //调试模式下可通过本地开关关闭音频功能
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("disable_audio_function", false)) {
            result = false;
        }
        AudioPlayable.AudioSettings.setEnabled(result);
        return result;
    }

    /**
     * 清理播放状态
     */
    public final void clearPlayState() {
        // -1 is the cleared value. notifyPlayStateChanged writes 0 while playing and 1 otherwise.
        AudioPlayable.AudioSettings.setAudioType(-1);
    }

    /**
     * Requests the item with loadType "tts". Success needs a non-empty text, and updateRadioInfo
     * runs on the item before the callback. A cancelled, failed or empty response gives false with
     * a null detail.
     */
    public final void requestTtsDetail(Item item, String remoteId, @NonNull final Action2<Boolean, SimpleNewsDetail> callback) {
        ItemRequestApi.ItemRequestHolder.getRequestHelper().requestItem(item, remoteId, "news", false)
                .addBodyParams("loadType", "tts")
                .response(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(TNRequest<Object> request, CommandResult<Object> response) {
                        SimpleNewsDetail detail = (SimpleNewsDetail) response.getData();
                        //注入TTS数据，并进行TTS内容检查
                        if (detail != null && !StringUtil.isEmpty(detail.getText())) {
                            updateRadioInfo(detail, item);
                            //交付
                            callback.call(true, detail);
                        } else {
                            //数据完整性检查失败
                            callback.call(false, null);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<Object> request, CommandResult<Object> response) {
                        callback.call(false, null);
                    }

                    @Override
                    public void onError(TNRequest<Object> request, CommandResult<Object> response) {
                        callback.call(false, null);
                    }
                }).submit();
    }

    /**
     * The full-text and summary radio infos get the same TTS URL. An existing info object only has
     * voice_url replaced; a missing one is created from the item id.
     */
    public final void applyTtsRadioInfo(Item item, String remoteId, String ttsText) {
        if (item.getFulltextRadioInfo() != null) {
            item.getFulltextRadioInfo().voice_url = ItemHelper.Helper.getTtsUrl(ttsText, remoteId);
        } else {
            item.setFulltextRadioInfo(ItemHelper.Helper.createTtsRadioInfo(item.getId(), ttsText, remoteId));
        }
        if (item.getSummaryRadioInfo() != null) {
            item.getSummaryRadioInfo().voice_url = ItemHelper.Helper.getTtsUrl(ttsText, remoteId);
        } else {
            item.setSummaryRadioInfo(ItemHelper.Helper.createTtsRadioInfo(item.getId(), ttsText, remoteId));
        }
    }

    public void notifyPlayStateChanged(boolean isPlaying) {
        AudioPlayable.AudioSettings.setAudioType(!isPlaying ? 1 : 0);
        RxBus.getDefault().publish(new AudioStateEvent(isPlaying));
        //刷新列表
        ListWriteBackEvent.create(24).post();
    }

    public void showClockDialog(String event, Item item, Context context) {
        new TingTingClockDialog().withParams(event, item).show(context);
    }

    public void showPlayListDialog(String event, Context context) {
        new TingTingPlayListDialog().setChannelById(event).show(context);
    }

    /**
     * Keeps the item's own audio only when all of these hold: the playing info is present, its
     * disableNonTtsUrl is false, it passes TingTingVoice.isValid, and the full-text info is null
     * or has disableNonTtsUrl false. In every other case, the TTS title is built from the detail
     * text and SSML and passed as the remoteId argument of applyTtsRadioInfo.
     */
    public void updateRadioInfo(SimpleNewsDetail detail, Item item) {
        if (detail == null || item == null) {
            return;
        }
        //提取必要的信息
        detail.updateRadioInfoForItem(item);
        //检查音频有效性
        TingTingVoice ttsInfo = item.getPlayingRadioInfo_2();
        // Runs after updateRadioInfoForItem, so it checks the radio info just copied from the
        // detail.
        if (ttsInfo != null && !ttsInfo.disableNonTtsUrl) {
            if (TingTingVoice.isValid(ttsInfo)) {
                if (item.getFulltextRadioInfo() == null || !item.getFulltextRadioInfo().disableNonTtsUrl) {
                    return;
                }
            }
        }
        //音频不可用时改用TTS
        TtsTextBuilder tool = TtsTextBuilder.INSTANCE;
        tool.fillTtsTitle(item, detail.getText(), detail.ssml_info);
        applyTtsRadioInfo(item, tool.getTtsTitle(item), detail.getText());
    }

    /**
     * True for AudioItemMarker itself and for any class or interface that implements or extends
     * it.
     */
    public static boolean isMarkerClass(Class cls) {
        if (cls == null) {
            return false;
        }
        return AudioItemMarker.class.isAssignableFrom(cls);
    }

    /**
     * Class.forName also initializes the class it loads. An unknown name returns false rather than
     * throwing.
     */
    public static boolean isMarkerClassName(String clsName) {
        if (TextUtils.isEmpty(clsName)) {
            return false;
        }
        Class cls = null;
        try {
            cls = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return isMarkerClass(cls);
    }

    /**
     * A null item or a blank voice id runs task at once on the calling thread. Otherwise task runs
     * only from the fetcher's callback.
     */
    public void fetchVoiceThenRun(Item item, final Runnable task) {
        if (item == null) {
            task.run();
            return;
        }
        String classId = ItemStaticMethod.getVoiceId(item);
        if (!StringUtil.isBlank(classId)) {
            TingTingRadioInfoFetcher request = new TingTingRadioInfoFetcher(new Action2<Boolean, List<TingTingVoice>>() {
                @Override
                public void call(Boolean success, List<TingTingVoice> ttsVoices) {
                    //进行音频信息替换
                    if (!success && !CollectionUtils.isEmpty(ttsVoices)) {
                        TingTingVoice info = ttsVoices.get(0);
                        // Only the first returned voice is used, and only if its voice_url is
                        // non-blank. It updates the existing playing info in place; no new info is
                        // created when the item has none.
                        if (info != null && !StringUtil.isBlank(info.voice_url) && item.getPlayingRadioInfo_2() != null) {
                                item.getPlayingRadioInfo_2().update(info);
                        }
                    }
                    // Posted to the net pool whatever the fetch outcome, so on this path task
                    // never runs on the calling thread.
                    TaskBridge.getDispatcher().postToNetPool(task);
                }
            }, classId);
            request.load();
        } else {
            task.run();
        }
    }

    public static void runClearPlayState(AudioListController controller) {
        controller.clearPlayState();
    }

    /**
     * Stored under "last_play_state" in the "audio_controller" preferences. apply writes to disk
     * asynchronously.
     */
    public static void saveLastPlayState(@QNAudioStatus int type) {
        getInstance().getPreferences().edit().putInt("last_play_state", type).apply();
    }
}
