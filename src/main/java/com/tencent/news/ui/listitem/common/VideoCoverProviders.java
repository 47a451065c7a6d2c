/*
 * Default cover-image lookup for a VideoHost; it always returns null, so a host using it shows no
 * cover.
 */
package com.tencent.news.ui.listitem.common;

import androidx.annotation.Nullable;

import com.tencent.news.video.view.coverview.CoverImageBinder;

/**
 * getCoverImageProvider 的默认实现，不提供封面
 */
public final class VideoCoverProviders {
    @Nullable
    public static CoverImageBinder getCoverImageProvider(VideoHost videoHost) {
        return null;
    }
}
