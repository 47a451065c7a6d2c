package com.tencent.qqlive.tvkplayer.qqliveasset.player;

import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.api.ITVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.common.TVKTrackUtils;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.universal.TVKBaseUniversalAccompanyFunction;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.TVKMethodMatcher;
import com.tencent.thumbplayer.api.common.TPOnInfoParam;
import com.tencent.thumbplayer.api.player.ITPPlayer;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The asset player's track switching and info messages. A call that a registered function's
 * trigger matcher accepts (method, arguments, state) starts that function; until it completes it
 * may take over the engine's info messages. Other calls switch the engine's track of the same
 * name and type; other messages go to the asset player's listener.
 */
public class TVKQQLiveAssetPlayer implements ITVKQQLiveAssetPlayer, ITVKPlayerState {

    private static final Method METHOD_SELECT_TRACK;
    private static final Method METHOD_DESELECT_TRACK;
    private static final Method METHOD_ON_INFO;

    static {
        try {
            METHOD_SELECT_TRACK = TVKQQLiveAssetPlayer.class.getMethod("selectTrack", int.class);
            METHOD_DESELECT_TRACK = TVKQQLiveAssetPlayer.class.getMethod("deselectTrack", int.class);
            METHOD_ON_INFO = TVKQQLiveAssetPlayer.class.getMethod("onInfo", int.class, TPOnInfoParam.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    private final TVKQQLiveAssetPlayerContext mAssetPlayerContext;
    private final List<TVKBaseUniversalAccompanyFunction> mFunctions = new CopyOnWriteArrayList<>();
    private final List<TVKBaseUniversalAccompanyFunction> mRunningFunctions = new CopyOnWriteArrayList<>();
    private volatile STATE mState = STATE.IDLE;

    public TVKQQLiveAssetPlayer(TVKQQLiveAssetPlayerContext assetPlayerContext) {
        mAssetPlayerContext = assetPlayerContext;
    }

    public void addFunction(TVKBaseUniversalAccompanyFunction function) {
        function.setOnFunctionCompleteListener(mRunningFunctions::remove);
        mFunctions.add(function);
    }

    @Override
    public STATE getState() {
        return mState;
    }

    public void setState(STATE state) {
        mState = state;
    }

    @Override
    public void selectTrack(int trackIndex) throws Exception {
        if (!triggerFunction(METHOD_SELECT_TRACK, trackIndex)) {
            switchTrack(trackIndex, true);
        }
    }

    @Override
    public void deselectTrack(int trackIndex) throws Exception {
        if (!triggerFunction(METHOD_DESELECT_TRACK, trackIndex)) {
            switchTrack(trackIndex, false);
        }
    }

    /** An info message of the engine. */
    public void onInfo(int what, TPOnInfoParam infoParam) {
        for (TVKBaseUniversalAccompanyFunction function : mRunningFunctions) {
            for (TVKMethodMatcher matcher : function.getTakeOverMethodMatcherList()) {
                if (matcher.isMatch(METHOD_ON_INFO, mAssetPlayerContext, this, what, infoParam)) {
                    function.takeOverMethod(METHOD_ON_INFO, what, infoParam);
                    return;
                }
            }
        }
        ITVKQQLiveAssetPlayerListener listener = mAssetPlayerContext.getAssetPlayerListener();
        if (listener != null) {
            listener.onInfo(what, infoParam.getLongParam1(), infoParam.getLongParam2(), infoParam.getObjParam());
        }
    }

    private boolean triggerFunction(Method method, Object... args) throws Exception {
        for (TVKBaseUniversalAccompanyFunction function : mFunctions) {
            for (TVKMethodMatcher matcher : function.getTriggerMatcherList()) {
                if (matcher.isMatch(method, mAssetPlayerContext, this, args)) {
                    mRunningFunctions.add(function);
                    function.execute(mAssetPlayerContext, method, args);
                    return true;
                }
            }
        }
        return false;
    }

    private void switchTrack(int trackIndex, boolean select) {
        List<TVKTrackInfo> trackInfoList = mAssetPlayerContext.getRuntimeParam().getTrackInfoList();
        if (trackIndex < 0 || trackIndex >= trackInfoList.size()) {
            throw new IllegalArgumentException("illegal track index=" + trackIndex + " size=" + trackInfoList.size());
        }
        ITPPlayer player = mAssetPlayerContext.getPlayer();
        if (player == null) {
            throw new IllegalStateException("no player to switch track " + trackIndex);
        }
        TVKTrackInfo trackInfo = trackInfoList.get(trackIndex);
        int trackId = TVKTrackUtils.getTrackIdByName(trackInfo.getTrackName(), trackInfo.getTrackType(),
                player.getTrackInfo());
        if (trackId == -1) {
            throw new IllegalArgumentException("no player track named " + trackInfo.getTrackName());
        }
        trackInfo.setSelected(select);
        if (select) {
            player.selectTrackAsync(trackId, trackId);
        } else {
            player.deselectTrackAsync(trackId, trackId);
        }
    }
}
