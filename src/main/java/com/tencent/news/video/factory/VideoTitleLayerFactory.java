/*
 * Maps an integer decoration view type to a title-bar ViewType and builds the matching title bar
 * layer for the VIDEO_TITLE page type. As with the panel factory, the parent VideoLayerFactory is
 * asked first, and the local mapping is used only when it returns null. The title bars are built
 * from the context alone, so the decoration code affects only which class is chosen.
 */
package com.tencent.news.video.factory;

import android.content.Context;

import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.video.layer.BaseLayer;
import com.tencent.news.video.view.titlebarview.EventTimelineVideoTitleBar;
import com.tencent.news.video.view.titlebarview.LiveVideoTitleBar;
import com.tencent.news.video.view.titlebarview.NormalVideoTitleBar;
import com.tencent.news.video.view.titlebarview.VerticalVideoTitleBar;

/**
 * 用来创建 VideoTitleLayer 视图
 * ViewPoolPageType 为 VIDEO_TITLE 的布局
 */

public class VideoTitleLayerFactory extends VideoLayerFactory {

    @Override
    public PageType getPageType() {
        return PageType.VIDEO_TITLE;
    }

    @Override
    public ViewType getViewType(int decorationViewType) {
        ViewType viewType;
        // Code 32 maps to VIDEO_TITLE_NORMAL here, while the panel factory gives it its own
        // vertical-tab type. Code 9 gives VIDEO_TITLE_EVENT, and any unlisted code, such as 5,
        // gives VIDEO_TITLE_LIVE.
        switch (decorationViewType) {
            case 1:
            case 2:
            case 13:
            case 14:
            case 32:
                viewType = ViewType.VIDEO_TITLE_NORMAL;
                break;
            case 3:
            case 11:
            case 31:
                viewType = ViewType.VIDEO_TITLE_VERTICAL;
                break;
            case 9:
                viewType = ViewType.VIDEO_TITLE_EVENT;
                break;
            default:
                viewType = ViewType.VIDEO_TITLE_LIVE;
                break;
        }
        return viewType;
    }

    @Override
    public BaseLayer createLayer(Context context, int decorationViewType) {
        // A non-null layer from the parent wins and skips the mapping below.
        BaseLayer baseLayer = super.createLayer(context, decorationViewType);
        if (baseLayer == null) {
            ViewType videoUIViewType = getViewType(decorationViewType);
            // Unlike the panel factory, the decoration code is not passed on, so two codes with
            // the same ViewType build identical title bars.
            baseLayer = createTitleBar(context, videoUIViewType);
        }
        return baseLayer;
    }

    /**
     * Final, so subclasses cannot override it. Each call constructs a new title bar rather than
     * reusing one.
     */
    public final BaseLayer createTitleBar(Context context, ViewType viewType) {
        BaseLayer baseLayer;
        switch (viewType) {
            case VIDEO_TITLE_NORMAL:
                baseLayer = new NormalVideoTitleBar(context);
                break;
            case VIDEO_TITLE_LIVE:
                baseLayer = new LiveVideoTitleBar(context);
                break;
            case VIDEO_TITLE_VERTICAL:
                baseLayer = new VerticalVideoTitleBar(context);
                break;
            case VIDEO_TITLE_EVENT:
                baseLayer = new EventTimelineVideoTitleBar(context);
                break;
            // Reached only by a non-title ViewType passed in directly, which falls back to the
            // normal bar.
            default:
                baseLayer = new NormalVideoTitleBar(context);
                break;
        }
        return baseLayer;
    }

}
