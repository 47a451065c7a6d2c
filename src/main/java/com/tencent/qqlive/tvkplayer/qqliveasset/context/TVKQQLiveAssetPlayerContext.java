package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.api.ITVKQQLiveAssetPlayer;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.ITVKPlayerAndDecoderChooser;
import com.tencent.thumbplayer.api.player.ITPPlayer;

/**
 * What the asset player shares with its parts for one play: the player's context, what the app
 * asked for, what the play has found out, and the chooser of player and decoder.
 */
public class TVKQQLiveAssetPlayerContext {

    private final TVKContext tvkContext;
    private final TVKPlayerInputParam inputParam = new TVKPlayerInputParam();
    private final TVKPlayerRuntimeParam runtimeParam = new TVKPlayerRuntimeParam();
    private ITVKPlayerAndDecoderChooser playerAndDecoderChooser;
    private ITPPlayer player;
    private ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener assetPlayerListener;

    /** The engine's player of this play. */
    public ITPPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ITPPlayer player) {
        this.player = player;
    }

    public ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener getAssetPlayerListener() {
        return assetPlayerListener;
    }

    public void setAssetPlayerListener(ITVKQQLiveAssetPlayer.ITVKQQLiveAssetPlayerListener assetPlayerListener) {
        this.assetPlayerListener = assetPlayerListener;
    }

    public TVKQQLiveAssetPlayerContext(TVKContext tvkContext) {
        this.tvkContext = tvkContext;
    }

    public TVKContext getTVKContext() {
        return tvkContext;
    }

    public TVKPlayerInputParam getInputParam() {
        return inputParam;
    }

    public TVKPlayerRuntimeParam getRuntimeParam() {
        return runtimeParam;
    }

    public ITVKPlayerAndDecoderChooser getPlayerAndDecoderChooser() {
        return playerAndDecoderChooser;
    }

    public void setPlayerAndDecoderChooser(ITVKPlayerAndDecoderChooser playerAndDecoderChooser) {
        this.playerAndDecoderChooser = playerAndDecoderChooser;
    }
}
