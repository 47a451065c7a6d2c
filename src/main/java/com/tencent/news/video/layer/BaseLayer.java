/*
 * Abstract FrameLayout base for video layers that take part in a view pool. Subclasses supply a
 * layer type and a view type. clearReference passes the view to ViewPoolUtils.recycle, and each
 * time the layer is detached from its window it registers itself with VideoLayerRegistry under
 * getVideoLayerType. Each constructor runs the matching FrameLayout constructor first and then
 * lets a registered redirector act on the new instance.
 */
package com.tencent.news.video.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.module.comment.viewpool.ViewPoolable;
import com.tencent.news.module.comment.viewpool.ViewType;
import com.tencent.news.video.factory.VideoLayerRegistry;

public abstract class BaseLayer extends FrameLayout implements ViewPoolable {

    public BaseLayer(@NonNull Context context) {
        super(context);
        // Unlike the methods below, the constructors do not return early when redirected, since
        // super has already run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18142, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BaseLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18142, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BaseLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18142, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * The key under which onDetachedFromWindow registers this layer with VideoLayerRegistry.
     */
    public abstract PageType getVideoLayerType();

    @Override
    public abstract ViewType getViewType();

    @Override
    public void clearReference() {
        // This method has no redirector check and always calls ViewPoolUtils.recycle.
        ViewPoolUtils.recycle(this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18142, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onDetachedFromWindow();
        // Registration happens after super.onDetachedFromWindow, on every detach, using the type
        // from getVideoLayerType.
        VideoLayerRegistry.getInstance().register(this, getVideoLayerType());
    }

}
