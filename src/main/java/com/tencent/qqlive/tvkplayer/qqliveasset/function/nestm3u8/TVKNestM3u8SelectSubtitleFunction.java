/*
 * Switches subtitle tracks for VOD assets played as a nested m3u8 whose current definition keeps
 * audio and video separate. The static trigger matchers catch selectTrack or deselectTrack in
 * PREPARED, STARTED or PAUSED, but only when the index points at a subtitle track. execute records
 * the call and dispatches it. The select and deselect paths find the player's track id by name,
 * send onInfo 127 and start an async switch. The take-over matcher then intercepts the player's
 * onInfo 10/11, maps the opaque id back to a track name, syncs the runtime selection, sends 128
 * and completes the function.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.nestm3u8;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetUtils;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.api.ITVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTrackUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.universal.TVKBaseUniversalAccompanyFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.player.TVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.track.vinfo.TVKSubtitleTrackInfoInner;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.TVKMethodMatcher;
import com.tencent.thumbplayer.api.asset.ITPMediaAsset;
import com.tencent.thumbplayer.api.common.TPError;
import com.tencent.thumbplayer.api.common.TPOnInfoParam;
import com.tencent.thumbplayer.api.common.TPTrackInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 嵌套m3u8切换字幕功能
 * 关联api: selectTrack, deselectTrack, onInfo 127, onInfo 128
 * 触发时机: PREPARED/STARTED/PAUSED 状态下 selectTrack, deselectTrack
 * 处理动作: player::selectTrackAsync, player::deselectTrackAsync
 * 异常处理: 切换失败，返回onInfo 128
 */

public class TVKNestM3u8SelectSubtitleFunction extends TVKBaseUniversalAccompanyFunction {

    private static final String TAG = "TVKNestM3u8SelectSubtitleFunction";

    /**
     * Prefix for log lines written when a public API call enters this function.
     */
    private static final String API_CALL = "api call: ";

    /**
     * Resolved once in the static block; used both to build the matchers and to tell which method
     * reached execute or takeOverMethod.
     */
    private static final Method sTriggerMethodSelectTrack;
    private static final Method sTriggerMethodDeselectTrack;
    private static final Method sTakeOverMethodOnInfo;
    private static final List<TVKMethodMatcher> sTriggerMethodMatcherList;
    private static final List<TVKMethodMatcher> sTakeOverMethodMatcherList;

    /**
     * Overwritten on every execute and handed back through getCurrentTriggerMethod and
     * getCurrentTriggerArgs.
     */
    private Method mCurrentTriggerMethod;
    @Nullable
    private Object[] mCurrentTriggerArgArray;

    static {
        // The Method fields must be assigned before the build calls, because the matchers capture
        // their values; a failed lookup aborts class initialization with a RuntimeException.
        try {

            sTriggerMethodSelectTrack = TVKQQLiveAssetPlayer.class.getMethod("selectTrack",
                    int.class);
            sTriggerMethodDeselectTrack = TVKQQLiveAssetPlayer.class.getMethod("deselectTrack", int.class);

            sTakeOverMethodOnInfo = TVKQQLiveAssetPlayer.class.getMethod("onInfo", int.class,
                    TPOnInfoParam.class);

            sTriggerMethodMatcherList = buildTriggerMethodMatchers();
            sTakeOverMethodMatcherList = buildTakeOverMethodMatchers();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("no such method! please fix me", e);
        }
    }

    /**
     * 构造函数
     *
     * @param assetPlayerContext 播放器上下文
     */
    public TVKNestM3u8SelectSubtitleFunction(@NonNull final TVKQQLiveAssetPlayerContext assetPlayerContext) {
        super(assetPlayerContext, TAG);
    }

    /**
     * Take-over matcher for the player's onInfo: it matches on the what code alone and passes null
     * as its third argument, where the trigger matchers pass a state predicate.
     */
    private static List<TVKMethodMatcher> buildTakeOverMethodMatchers() {
        List<TVKMethodMatcher> matcherList = new ArrayList<>();

        // 10: 选轨成功, 11: 选轨失败
        matcherList.add(new TVKMethodMatcher(sTakeOverMethodOnInfo, (assetPlayerContext, methodArgs) -> {
            int msgWhat = (Integer) methodArgs[0];
            return msgWhat == 10
                    || msgWhat == 11;

        }, null));

        return matcherList;
    }

    /**
     * Both triggers share isArgsMatch and the same state predicate; for example, selectTrack(2) in
     * STARTED matches only if runtime track 2 is a subtitle on a nested-m3u8 VOD asset.
     */
    private static List<TVKMethodMatcher> buildTriggerMethodMatchers() {
        List<TVKMethodMatcher> matcherList = new ArrayList<>();
        matcherList.add(new TVKMethodMatcher(sTriggerMethodSelectTrack, (assetPlayerContext, methodArgs) -> {
                    return isArgsMatch(assetPlayerContext, methodArgs);
                }, state -> state.is(ITVKPlayerState.STATE.PREPARED, ITVKPlayerState.STATE.STARTED,
                        ITVKPlayerState.STATE.PAUSED)

        ));

        matcherList.add(new TVKMethodMatcher(sTriggerMethodDeselectTrack, (assetPlayerContext, methodArgs) -> {
                    return isArgsMatch(assetPlayerContext, methodArgs);
                }, state -> state.is(ITVKPlayerState.STATE.PREPARED, ITVKPlayerState.STATE.STARTED,
                        ITVKPlayerState.STATE.PAUSED)

        ));

        return matcherList;
    }

    @Override
    public int getTargetAssetType() {
        return 1;
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getTriggerMatcherList() throws IllegalStateException {
        return sTriggerMethodMatcherList;
    }

    /**
     * Does nothing: the recorded trigger, and any selected flag already cleared by deselectTrack,
     * are left as they are.
     */
    @Override
    public void cancel() {

    }

    @Nullable
    @Override
    public Object execute(@NonNull TVKQQLiveAssetPlayerContext assetPlayerContext,
            @NonNull Method method, Object... args) throws Exception {
        // Recorded before dispatch, so the getters reflect this call even when selectTrack or
        // deselectTrack throws; the switch result itself arrives later through onInfo 128, so
        // execute returns null.
        mCurrentTriggerMethod = method;
        mCurrentTriggerArgArray = args;

        if (TVKMethodMatcher.isSameMethod(sTriggerMethodSelectTrack, method)) {
            selectTrack((int) args[0]);
        } else if (TVKMethodMatcher.isSameMethod(sTriggerMethodDeselectTrack, method)) {
            deselectTrack((int) args[0]);
        }
        return null;
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getTakeOverMethodMatcherList() {
        return sTakeOverMethodMatcherList;
    }

    @NonNull
    @Override
    public List<TVKMethodMatcher> getNotificationMatcherList() {
        // This function consumes no notifications; consumeNotification likewise always returns
        // false.
        return Collections.emptyList();
    }

    /**
     * The net video info result does not affect this function; success just returns true and
     * failure is ignored.
     */
    @Override
    public boolean processOnNetVideoInfoSuccess(int assetType, @NonNull ITPMediaAsset tpMediaAsset,
            @NonNull TVKNetVideoInfo netVideoInfo) {
        return true;
    }

    @Override
    public void processOnNetVideoInfoFailure(int errorType, @NonNull TVKError playerError) {

    }

    @Nullable
    @Override
    public Method getCurrentTriggerMethod() {
        return mCurrentTriggerMethod;
    }

    @Nullable
    @Override
    public Object[] getCurrentTriggerArgs() {
        return mCurrentTriggerArgArray;
    }

    @Override
    public boolean consumeNotification(@NonNull Method method, Object... args) {
        return false;
    }

    @Override
    public Object takeOverMethod(@NonNull Method method, Object... methodArgs) {
        // Only the intercepted onInfo is handled; null is returned in every case.
        if (TVKMethodMatcher.isSameMethod(sTakeOverMethodOnInfo, method)) {
            onInfo((Integer) methodArgs[0], (TPOnInfoParam) methodArgs[1]);
        }
        return null;
    }

    /**
     * Only 10 and 11 reach here through the take-over matcher; any other code is ignored.
     */
    private void onInfo(int what, TPOnInfoParam infoParam) {
        if (what == 10) {

            handleSelectTrackSuccess(infoParam);
        } else if (what == 11) {

            handleSelectTrackFailed(infoParam);
        }
    }

    /**
     * The index refers to the runtime TVK track list, not the player's track array. An
     * out-of-range index completes the function before throwing, so it is not left pending.
     */
    private void deselectTrack(int subtitleIndex) {
        List<TVKTrackInfo> subtitleTrackList = mAssetPlayerContext.getRuntimeParam().getTrackInfoList();
        if (subtitleIndex < 0 || subtitleIndex >= subtitleTrackList.size()) {
            mOnFunctionCompleteListener.onComplete(this);
            throw new IllegalArgumentException(
                    "deselectTrack with illegal index=" + subtitleIndex + " trackInfoList.size=" + subtitleTrackList
                            .size());
        }

        final TVKTrackInfo subtitleTrackInfo = subtitleTrackList.get(subtitleIndex);
        mLogger.info(API_CALL + "deselectTrack, with index=" + subtitleIndex + " name="
                + subtitleTrackInfo.getTrackName());
        // 有可能没选择, 校验下，未选择时，直接结束
        if (!subtitleTrackInfo.isSelected()) {
            mLogger.info(API_CALL + "deselectTrack, subtitleTrackName=" + subtitleTrackInfo.getTrackName()
                    + " has been deselected.");
            mOnFunctionCompleteListener.onComplete(this);
            return;
        }

        // The flag is cleared before the player is asked. If deselectSubtitle then finishes early
        // without a player call, the flag stays false.
        subtitleTrackInfo.setSelected(false);
        deselectSubtitle(subtitleTrackInfo);
    }

    private void notifyOnInfoMessage(int what, Object extraInfo) {
        // Convenience overload that sends zero for both numeric parameters.
        notifyOnInfoMessage(what, 0, 0, extraInfo);
    }

    private void notifyOnInfoMessage(int what, long param1, long param2, Object extraInfo) {
        ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener listener = mAssetPlayerContext.getAssetPlayerListener();
        // A missing listener is only logged; callers still go on to complete the function.
        if (listener == null) {
            mLogger.error("assetPlayerListener is null, can not notify onInfo");
            return;
        }

        listener.onInfo(what, param1, param2, extraInfo);
    }

    /**
     * Uses the same index rules as deselectTrack. Unlike that path, the selected flag is not
     * changed here; the selection is synced by name once onInfo 10 or 11 arrives.
     */
    private void selectTrack(int subtitleIndex) throws IllegalArgumentException, IllegalStateException {
        List<TVKTrackInfo> subtitleTrackList = mAssetPlayerContext.getRuntimeParam().getTrackInfoList();
        if (subtitleIndex < 0 || subtitleIndex >= subtitleTrackList.size()) {
            mOnFunctionCompleteListener.onComplete(this);
            throw new IllegalArgumentException(
                    "selectTrack with illegal index=" + subtitleIndex + " trackInfoList.size="
                            + subtitleTrackList.size());
        }

        final TVKTrackInfo subtitleTrackInfo = subtitleTrackList.get(subtitleIndex);
        mLogger.info(
                API_CALL + "selectTrack, with index=" + subtitleIndex + " name=" + subtitleTrackInfo.getTrackName());

        // 已经选择同一个字幕时，直接结束
        if (subtitleTrackInfo.isSelected()) {
            mLogger.info(
                    API_CALL + "selectTrack, subtitleTrackName=" + subtitleTrackInfo.getTrackName()
                            + " is already selected");
            mOnFunctionCompleteListener.onComplete(this);
            return;
        }

        selectSubtitle(subtitleTrackInfo);

    }

    private void handleSelectTrackFailed(TPOnInfoParam infoParam) {
        // The opaque is the track id passed as the second argument to selectTrackAsync or
        // deselectTrackAsync. A null name means the id is not a type-3 player track, and the
        // function is then left uncompleted.
        long opaque = infoParam.getLongParam1();
        String trackName = TVKTrackUtils.getTrackNameById((int) opaque, 3,
                mAssetPlayerContext.getPlayer().getTrackInfo());
        if (trackName == null) {

            mLogger.warn("onInfo, player select track failed , but not subtitle task");
            return;
        }

        // The object parameter is cast to TPError; its code becomes the first numeric parameter of
        // message 128.
        TPError tpError = (TPError) infoParam.getObjParam();

        mLogger.info("onInfo, player select subtitle track failed , opaque:" + opaque);

        // Even on failure, the runtime selection is re-synced by name to match the player's track
        // state.
        mAssetPlayerContext.getRuntimeParam().setSelectTrackByName(trackName, 3);

        // 128: 字幕切换结束
        notifyOnInfoMessage(128, tpError.getErrorCode(),
                0L, trackName);

        mOnFunctionCompleteListener.onComplete(this);
    }

    private void handleSelectTrackSuccess(TPOnInfoParam infoParam) {
        // The success path mirrors the failure path, but sends 0 as the first numeric parameter
        // where failure sends the error code.
        long opaque = infoParam.getLongParam1();
        String trackName = TVKTrackUtils.getTrackNameById((int) opaque, 3,
                mAssetPlayerContext.getPlayer().getTrackInfo());
        if (trackName == null) {

            mLogger.warn("onInfo, player select track success , but not subtitle task");
            return;
        }

        mLogger.info("onInfo, player select subtitle track success , opaque:" + opaque);

        // Updates the runtime selection for this subtitle name so it follows the player after the
        // switch.
        mAssetPlayerContext.getRuntimeParam().setSelectTrackByName(trackName, 3);

        notifyOnInfoMessage(128, 0L,
                0L, trackName);

        mOnFunctionCompleteListener.onComplete(this);
    }

    /**
     * Public, so it can be called without deselectTrack; in that case the TVK track's selected
     * flag is not cleared here.
     */
    public void deselectSubtitle(@NonNull TVKTrackInfo subtitleTrackInfo) {
        String subtitleTrackName = subtitleTrackInfo.getTrackName();
        mLogger.info("deselectSubtitle start, trackName: " + subtitleTrackName);

        // The returned id is used directly as an index into this array, so getTrackIdByName must
        // return a position within it.
        TPTrackInfo[] tpTrackInfos = mAssetPlayerContext.getPlayer().getTrackInfo();
        int trackId = TVKTrackUtils.getTrackIdByName(subtitleTrackName, 3,
                tpTrackInfos);
        // Ends early when the player has no track of that name or the track is not selected there;
        // no 127 is sent in that case.
        if (trackId == -1 || !tpTrackInfos[trackId].isSelected()) {
            mLogger.warn("deselectSubtitle , but no selected track in player");
            mOnFunctionCompleteListener.onComplete(this);
            return;
        }

        // 127: 字幕切换开始
        notifyOnInfoMessage(127, "");

        // Deselecting an id that is not in the player's track list or not selected there would
        // fail. In that case this function completes above without asking the player.
        mAssetPlayerContext.getPlayer().deselectTrackAsync(trackId, trackId);

    }

    /**
     * Public entry that skips the index and already-selected checks done in selectTrack; it only
     * requires that the player has a track with this name.
     */
    public void selectSubtitle(@NonNull TVKTrackInfo subtitleTrackInfo) {
        String subtitleTrackName = subtitleTrackInfo.getTrackName();
        mLogger.info("selectSubtitle start, trackName: " + subtitleTrackName);
        int trackId = TVKTrackUtils.getTrackIdByName(subtitleTrackName, 3,
                mAssetPlayerContext.getPlayer().getTrackInfo());
        // If no player track has this name, no 127 is sent and the function completes here.
        // Callers do not receive a 128 for this case.
        if (trackId == -1) {

            mLogger.warn("switch subtitle , but player track id -1, failed");
            mOnFunctionCompleteListener.onComplete(this);
            return;
        }

        // The select start message carries the track name, while the deselect start message
        // carries an empty string.
        notifyOnInfoMessage(127, subtitleTrackName);

        // The trackId is passed as both track id and opaque, so the later onInfo longParam1 equals
        // it and resolves back to this name.
        mAssetPlayerContext.getPlayer().selectTrackAsync(trackId, trackId);
    }

    /**
     * The checks run in order: index range, track type 3, inner subtitle class, then a VOD asset
     * with nested-m3u8 AVS info. Any failed check returns false.
     */
    private static boolean isArgsMatch(@NonNull TVKQQLiveAssetPlayerContext assetPlayerContext,
            Object... methodParam) {
        boolean isMatch = false;
        int trackIndex = (int) methodParam[0];
        List<TVKTrackInfo> trackInfoList = assetPlayerContext.getRuntimeParam().getTrackInfoList();
        if (trackIndex < 0 || trackInfoList.size() <= trackIndex) {
            return false;
        }
        TVKTrackInfo trackInfo = trackInfoList.get(trackIndex);
        // 3: 字幕轨道
        if (trackInfo.getTrackType() != 3) {
            return false;
        }

        if (!(trackInfo instanceof TVKSubtitleTrackInfoInner)) {
            return false;
        }

        TVKNetVideoInfo netVideoInfo = assetPlayerContext.getRuntimeParam().getNetVideoInfo();
        // Short-circuit evaluation means the cast to TVKVodVideoInfo runs only after isVodAsset
        // returns true.
        if (TVKAssetUtils.isVodAsset(assetPlayerContext.getRuntimeParam().getTVKAsset())
                && TVKNestM3u8SelectSubtitleFunction
                .isNestM3u8AVSVideoSource((TVKVodVideoInfo) netVideoInfo)) {
            isMatch = true;
        }

        return isMatch;
    }

    private static boolean isNestM3u8AVSVideoSource(@NonNull TVKVodVideoInfo vodVideoInfo) {
        // All four conditions must hold: a master m3u8 info object, a non-empty url, a current
        // definition, and that definition flagged avs-separate. For example, a master info with an
        // empty url yields false.
        return vodVideoInfo.getMasterM3u8Info() != null
                && !TextUtils.isEmpty(vodVideoInfo.getMasterM3u8Info().getM3u8Url())
                && vodVideoInfo.getCurDefinition() != null
                && vodVideoInfo.getCurDefinition().isAvsSeparate();
    }
}
