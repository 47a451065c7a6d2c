/*
 * Picks the subtitle renderer by format: 1 yields a BitmapSubtitleView that honours useSurface,
 * and any other value yields a TextSubtitleView without it.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.context.TVKContext;

public class SubtitleViewBuilder {

    public static SubtitleView create(TVKContext context, ViewGroup group, boolean useSurface, int format) {
        if (1 == format) {
            return new BitmapSubtitleView(context, group, useSurface);
        }
        return new TextSubtitleView(context, group);
    }

}
