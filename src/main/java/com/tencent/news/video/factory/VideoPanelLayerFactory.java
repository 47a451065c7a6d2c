/*
 * Maps an integer decoration view type to a panel ViewType and builds the matching controller
 * layer for the VIDEO_PANEL page type. createLayer first asks the parent VideoLayerFactory for a
 * layer. Only when that returns null does it map the code with getViewType and hand the result to
 * createLayerForType. The two switches must stay in step: a ViewType that getViewType returns but
 * createLayerForType does not list falls through to the NormalVideoUIController default.
 */
package com.tencent.news.video.factory;

import android.content.Context;

import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.video.layer.BaseLayer;
import com.tencent.news.video.view.controllerview.DetailVideoUIController;
import com.tencent.news.video.view.controllerview.EmptyVideoUIController;
import com.tencent.news.video.view.controllerview.NormalVideoUIController;
import com.tencent.news.video.view.controllerview.VerticalVideoUiController;

/**
 * 用于创建 VideoPanelLayer 对应的 ViewType 视图
 * 也就是 ViewPoolPageType 为 VIDEO_PANEL 的布局
 */

public class VideoPanelLayerFactory extends VideoLayerFactory {

    @Override
    public PageType getPageType() {
        return PageType.VIDEO_PANEL;
    }

    @Override
    public ViewType getViewType(int decorationViewType) {
        ViewType viewType;
        // Any code not listed, including zero and negatives, becomes VIDEO_PANEL_LIVE. For
        // example, 9 gives VIDEO_PANEL_NORMAL, 32 gives VIDEO_PANEL_VERTICAL_TAB, and 5 gives
        // VIDEO_PANEL_LIVE.
        switch (decorationViewType) {
            case 1:
            case 2:
            case 13:
            case 14:
                viewType = ViewType.VIDEO_PANEL_DETAIL;
                break;
            case 3:
            case 11:
            case 31:
                viewType = ViewType.VIDEO_PANEL_VERTICAL;
                break;
            case 32:
                viewType = ViewType.VIDEO_PANEL_VERTICAL_TAB;
                break;
            case 9:
                viewType = ViewType.VIDEO_PANEL_NORMAL;
                break;
            default:
                viewType = ViewType.VIDEO_PANEL_LIVE;
                break;
        }
        return viewType;
    }

    @Override
    public BaseLayer createLayer(Context context, int decorationViewType) {
        // The parent factory gets the first chance, and a non-null result from it is returned
        // unchanged, skipping the mapping below.
        BaseLayer baseLayer = super.createLayer(context, decorationViewType);
        if (baseLayer == null) {
            ViewType videoUIViewType = getViewType(decorationViewType);
            // The raw decoration code is passed on as well, so the controller receives it
            // alongside the ViewType chosen from it.
            baseLayer = createLayerForType(context, videoUIViewType, decorationViewType);
        }
        return baseLayer;
    }

    /**
     * Final, so subclasses cannot change this mapping. Callers may pass a ViewType directly,
     * bypassing getViewType, and every call builds a new layer instance.
     */
    public final BaseLayer createLayerForType(Context context,
                                              ViewType viewType,
                                              int decorationViewType) {
        BaseLayer baseLayer;
        switch (viewType) {
            case VIDEO_PANEL_DETAIL:
                baseLayer = new DetailVideoUIController(context, decorationViewType);
                break;
            case VIDEO_PANEL_VERTICAL:
                // Codes 3, 11 and 31 end here with an EmptyVideoUIController;
                // VerticalVideoUiController is reached only through code 32.
                baseLayer = new EmptyVideoUIController(context, decorationViewType);
                break;
            // LIVE, NORMAL and the default all build the same controller class; they differ only
            // in the ViewType that getViewType reports for them.
            case VIDEO_PANEL_LIVE:
                baseLayer = new NormalVideoUIController(context, decorationViewType);
                break;
            case VIDEO_PANEL_VERTICAL_TAB:
                baseLayer = new VerticalVideoUiController(context, decorationViewType);
                break;
            case VIDEO_PANEL_NORMAL:
                baseLayer = new NormalVideoUIController(context, decorationViewType);
                break;

            // Reached only by a ViewType outside the five panel types, such as one passed straight
            // to createLayerForType.
            default:
                baseLayer = new NormalVideoUIController(context, decorationViewType);
                break;

        }
        return baseLayer;
    }

}
