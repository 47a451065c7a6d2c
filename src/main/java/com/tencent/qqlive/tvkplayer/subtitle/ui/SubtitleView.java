/*
 * Contract shared by the bitmap and text subtitle renderers. It covers subtitle and track
 * selection, feeding decoded subtitle data, lifecycle calls, layout refresh on video size changes
 * and reattaching to another view group.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.thumbplayer.api.common.TPSubtitleData;

public interface SubtitleView {

    void selectSubTitle(TVKNetVideoInfo.SubTitle subTitle);

    void selectTrack(int track);

    void updateSubtitle(TPSubtitleData subtitleData);

    void setSubtitleUrl(String url);

    void init();

    void stop();

    void refreshLayout();

    void onVideoSizeChanged(int videoWidth, int videoHeight);

    void attachTo(ViewGroup group, boolean useSurface);
}
