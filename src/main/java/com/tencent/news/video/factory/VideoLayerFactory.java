/*
 * Base class for factories that create video layers from a page-specific view pool. Subclasses
 * name their page type and map an integer index to a ViewType. createLayer makes sure the pool
 * exists and then asks it for a view of the mapped type. The pool is loaded lazily from
 * PagePoolProvider the first time it is needed.
 */
package com.tencent.news.video.factory;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.viewpool.PagePoolProvider;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.module.comment.viewpool.ViewTypePoolProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.video.layer.BaseLayer;

/**
 * 创建解耦的层级
 */
public abstract class VideoLayerFactory {

    /**
     * viewPool 延迟初始化，首次创建层级时才通过服务加载获取.
     */
    public volatile ViewTypePoolProvider viewPool;


    /**
     * Read only once, inside initViewPool, to pick which page's pool provider this factory uses.
     */
    public abstract PageType getPageType();

    public abstract ViewType getViewType(int index);

    public VideoLayerFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18138, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 创建层级，内部可能调用服务加载.
     * @param context 上下文
     * @param index 入参值
     * @return 层级对象
     */
    public BaseLayer createLayer(Context context, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18138, (short) 3);
        if (redirector != null) {
            return (BaseLayer) redirector.redirect((short) 3, this, context, index);
        }
        // Must come before the pool access below, which would otherwise fail with a null pointer
        // on the first call.
        initViewPool();

        ViewPoolable viewPoolable = viewPool.getViewPool(getViewType(index));
        // Returns null when the pool gives back an object that is not a BaseLayer, so callers must
        // handle a null layer.
        return viewPoolable instanceof BaseLayer ? (BaseLayer) viewPoolable : null;
    }

    public final void initViewPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18138, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Double-checked locking: the outer check avoids locking once the pool is set, and the
        // inner check stops two threads from both loading it. The field being volatile makes a
        // pool published by one thread visible to the others.
        if (viewPool == null) {
            synchronized (this) {
                if (viewPool == null) {
                    viewPool = Services.call(PagePoolProvider.class).getViewTypeProvider(getPageType());
                }
            }
        }
    }

}
