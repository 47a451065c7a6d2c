/*
 * Builds the subtitle plugin: create wraps the player context, the host view group and the
 * surface-or-image choice in a new SubtitlePlugin and returns it as a Plugin.
 */
package com.tencent.qqlive.tvkplayer.subtitle.api;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.subtitle.SubtitlePlugin;

public class SubtitleFactory {
    public static Plugin create(@NonNull TVKContext tvkContext, ViewGroup layout, boolean useSurface) {
        return new SubtitlePlugin(tvkContext, layout, useSurface);
    }
}
