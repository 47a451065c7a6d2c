package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

/**
 * Picks, for the features of one play, the player and then the video decoder it may use.
 */
public interface ITVKPlayerAndDecoderChooser {

    TVKStrategyEnum.PlayerStrategy choosePlayerStrategy();

    TVKStrategyEnum.VideoDecoderStrategy chooseVideoDecoderStrategy(TVKStrategyEnum.PlayerStrategy playerStrategy);
}
