/*
 * Process-wide registry that maps each video page type to its layer factory. A lazily created
 * singleton, held in InstanceHolder, builds the map once from the VideoComponentFactory service.
 * Layer requests are then forwarded to the factory registered for VIDEO_COVER.
 */
package com.tencent.news.video.factory;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.video.layer.BaseLayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按页面类型保存各页面的层级工厂，用于创建视频的层级.
 */
public class VideoLayerRegistry {
    /**
     * Filled only in the constructor with exactly three entries: VIDEO_TITLE, VIDEO_PANEL and
     * VIDEO_COVER.
     */
    public Map<PageType, VideoLayerFactory> layersByPage;

    /**
     * Holder idiom: the JVM runs this static block on first access to InstanceHolder, so the
     * registry is built lazily and only once, without explicit locking.
     */
    public static class InstanceHolder {
        public static VideoLayerRegistry instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18140, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2);
            } else {
                instance = new VideoLayerRegistry();
            }
        }
    }

    public static VideoLayerRegistry getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18141, (short) 2);
        if (redirector != null) {
            return (VideoLayerRegistry) redirector.redirect((short) 2);
        }
        return InstanceHolder.instance;
    }

    public VideoLayerRegistry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18141, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The primary, secondary and tertiary factories go to title, panel and cover, in that
        // order. Changing the pairing changes which factory getLayer uses.
        layersByPage = new HashMap<>();
        VideoComponentFactory factory = Services.call(VideoComponentFactory.class);
        layersByPage.put(PageType.VIDEO_TITLE, factory.createPrimary());
        layersByPage.put(PageType.VIDEO_PANEL, factory.createSecondary());
        layersByPage.put(PageType.VIDEO_COVER, factory.createTertiary());
    }

    /**
     * 注册自定义组件，当前为空实现.
     * @param viewPoolable 自定义组件
     * @param pageType 该组件所属页面
     */
    public void register(ViewPoolable viewPoolable, PageType pageType) {
        // Apart from the redirect there is no body, so the component and page type are not stored
        // anywhere.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18141, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, viewPoolable, pageType);
        }
    }

    public BaseLayer getLayer(Context context, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18141, (short) 5);
        if (redirector != null) {
            return (BaseLayer) redirector.redirect((short) 5, this, context, index);
        }
        // Always uses the VIDEO_COVER factory, whatever the index. The index only selects a view
        // type within that factory.
        return layersByPage.get(PageType.VIDEO_COVER).createLayer(context, index);
    }
}
