/*
 * Switches an AsyncImageView between a day and a night image URL. setUrls stores both URLs and the
 * base LoadParams, then applies at once. applySkin copies those params with the URL that
 * resolveUrl picks for the view context's night mode and hands them to the view. Each method
 * defers to a patch redirector under its own key when one is registered, and then skips its body.
 */
package com.tencent.news.skin.core;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;

/**
 * {@link AsyncImageView} 换肤
 */
public class AsyncImageSkin extends SkinViewHelper<AsyncImageView> {

    public String nightUrl;

    public String dayUrl;

    /**
     * Template for every reload: applySkin copies it through LoadParamsBuilder and replaces only
     * the URL. While it is null, applySkin leaves the view untouched.
     */
    public AsyncImageView.LoadParams loadParams;

    public AsyncImageSkin(AsyncImageView view) {
        super(view);
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
        }
    }

    @Override
    public void applySkin() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37242, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        final AsyncImageView iv = getView();
        // No view to reload, so the stored URLs stay unused until a later apply.
        if (iv == null) {
            return;
        }
        // only refresh when load params are set
        if (loadParams != null) {
            final AsyncImageView.LoadParams newParams = new AsyncImageView.LoadParams.LoadParamsBuilder(loadParams)
                    .setUrl(resolveUrl(iv.getContext()))
                    .build();
            iv.setUrl(newParams);
        }
    }

    public final String resolveUrl(Context context) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37242, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, context);
        }
        // Either URL may be null and is returned as is. Example: night mode on, nightUrl "n",
        // dayUrl "d" gives "n"; with night mode off it gives "d".
        return isNightMode(context) ? nightUrl : dayUrl;
    }

    /**
     * 设置日间/夜间 url
     *
     * @param nightUrl night url
     * @param dayUrl   day url
     * @param params   load params
     */
    public void setUrls(String nightUrl, String dayUrl, AsyncImageView.LoadParams params) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37242, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, nightUrl, dayUrl, params);
            return;
        }
        this.nightUrl = nightUrl;
        this.dayUrl = dayUrl;
        this.loadParams = params;
        // Applied immediately, so the view shows the right URL without waiting for a skin change.
        applySkin();
    }
}
