/*
 * Video danmu container whose height is pinned to a fixed three-line band whatever the parent
 * offers, while the width spec passes to the superclass unchanged. Layer requests and poster
 * injection go straight to LayerHelper with this view as the subject. The constructors and
 * onMeasure first look up a PatchRedirectCenter redirector. If one exists, onMeasure hands the
 * whole call to it and the fixed height is skipped.
 */
package com.tencent.news.kkvideo.danmu.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.danmu.widget.VideoDanmuContainer;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;

public class VerticalVideoDanmuContainer extends VideoDanmuContainer {
    public VerticalVideoDanmuContainer(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16229, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The height spec is replaced with EXACTLY, so any AT_MOST or UNSPECIFIED limit from the
     * parent is ignored. For example, a 20 px line height and 5 px spacing give 20 * 3 + 5 * 2 =
     * 70 px.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16229, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // 固定高度：三行弹幕加两处行间距
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                DimenUtils.dimenToPx(ResourceIds.danmuLineHeight) * 3 + DimenUtils.dimenToPx(ResourceIds.danmuLineSpacing) * 2, View.MeasureSpec.EXACTLY));
    }

    public VerticalVideoDanmuContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16229, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Unlike the other members, the two LayerHelper delegates skip the redirector check.
     */
    @Nullable
    @Override
    public <T> Pair<Boolean, T> handleRequest(int request, Class<T> obj) {
        return LayerHelper.request(this, request, obj);
    }

    @Override
    public void injectPoster(@NonNull LayerHost host) {
        LayerHelper.injectPoster(this, host);
    }
}
