package com.tencent.qqlive.tvkplayer.api.postprocess;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx;

import java.util.ArrayList;

/**
 * Stand-in for the video player SDK's type of a post-processor that puts effects on the picture
 * (the app's own TVKMonetProcessorV2 is one): effects are added and removed, listed, and the
 * processor is destroyed with its player.
 */
public interface ITVKVideoFxProcessor {

    void addFxModel(ITVKVideoFx fxModel) throws IllegalStateException;

    void removeFx(ITVKVideoFx fxModel);

    ArrayList<ITVKVideoFx> getFxList();

    void destroy();
}
