/*
 * Builds the cover layer that sits over a video. It first maps an integer index to a cover
 * ViewType, then maps that type to a concrete BaseLayer. Some covers are constructed directly and
 * others are obtained from services looked up through Services. createLayer overrides the base
 * class, so covers are built fresh each time instead of being taken from the page's view pool.
 */
package com.tencent.news.video.factory;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.live.LiveVideoCoverApi;
import com.tencent.news.kkvideo.shortvideo.TLLiveCover;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoCover;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shortvideo.api.ShortVideoViewFactory;
import com.tencent.news.topic.pubweibo.view.WeiboVideoViewCover;
import com.tencent.news.ui.view.ListCoverView;
import com.tencent.news.video.layer.BaseLayer;

/**
 * 视频封面层级的工厂.
 *
 * @see com.tencent.news.shortvideo.api.ShortVideoViewFactory
 */
public class VideoCoverLayerFactory extends VideoLayerFactory {

    public VideoCoverLayerFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17748, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public PageType getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17748, (short) 5);
        if (redirector != null) {
            return (PageType) redirector.redirect((short) 5, this);
        }
        return PageType.VIDEO_COVER;
    }

    @Override
    public ViewType getViewType(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17748, (short) 4);
        if (redirector != null) {
            return (ViewType) redirector.redirect((short) 4, this, index);
        }
        // Index 31 and index 32 both give the vertical cover. Any index not listed, for example 0,
        // falls to VIDEO_COVER_NORMAL and so to ListCoverView.
        switch (index) {
            case 8:
                return ViewType.VIDEO_COVER_WEIBO;
            case 31:
            case 32:
                return ViewType.VIDEO_COVER_VERTICAL;
            case 11:
                return ViewType.VIDEO_COVER_FLOAT_LIVE;
            case 3:
                return ViewType.VIDEO_COVER_TL_LIVE;
            case 13:
                return ViewType.VIDEO_COVER_CARE_RELATE;
            default:
                return ViewType.VIDEO_COVER_NORMAL;
        }
    }

    @Override
    public BaseLayer createLayer(Context context, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17748, (short) 2);
        if (redirector != null) {
            return (BaseLayer) redirector.redirect((short) 2, this, context, index);
        }
        // Skips initViewPool and the pool lookup of the base class, so viewPool stays null for
        // this factory unless initViewPool is called elsewhere.
        return createCoverLayer(context, getViewType(index));
    }

    public final BaseLayer createCoverLayer(Context context, ViewType type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17748, (short) 3);
        if (redirector != null) {
            return (BaseLayer) redirector.redirect((short) 3, this, context, type);
        }
        // VIDEO_COVER_LIVE is never returned by getViewType, so that branch is reached only when a
        // caller passes that type directly to this public method.
        switch (type) {
            case VIDEO_COVER_WEIBO:
                return new WeiboVideoViewCover(context);
            case VIDEO_COVER_VERTICAL:
                return new VerticalVideoCover(context);
            case VIDEO_COVER_LIVE:
                // The service result is cast to BaseLayer, so the registered implementation must
                // return a BaseLayer subclass, or a ClassCastException follows.
                return (BaseLayer) Services.instance().get(LiveVideoCoverApi.class).createRoseVideoCover(context);
            case VIDEO_COVER_TL_LIVE:
                return new TLLiveCover(context);
            case VIDEO_COVER_FLOAT_LIVE:
                return (BaseLayer) Services.instance().get(LiveVideoCoverApi.class).createFloatVideoCover(context);
            case VIDEO_COVER_CARE_RELATE:
                return (BaseLayer) Services.instance().get(ShortVideoViewFactory.class).createView(context);
            default:
                return new ListCoverView(context);
        }
    }

}
