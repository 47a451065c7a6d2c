/*
 * A FrameLayout that holds one full-size inner FrameLayout, into which danmu views are added and
 * removed. It only hosts the views and stores the shared DanmuConfig; each item runs its own
 * animation. AbstractDanmuView adds itself here through addDanmuView when attached and removes
 * itself when its run ends. It also reads the config's speed on each animation frame.
 */
package com.tencent.news.tag.view.danmu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.data.DanmuConfig;

/**
 * 仅作为弹幕View容器，弹幕动画由弹幕View自己处理
 *
 */
public class DanmuViewContainer extends FrameLayout {

    private static final String TAG = "DanmuViewContainer";

    private FrameLayout          mDanmuLayout;
    /**
     * Null until setDanmuConfig is called; the per-frame exit test of each item reads its speed.
     */
    private DanmuConfig          mDanmuConfig;

    /**
     * Both shorter constructors chain to the three-argument one, which builds the inner layout.
     */
    public DanmuViewContainer(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public DanmuViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public DanmuViewContainer(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }


    /**
     * super.addView makes the inner layout this container's own child. It matches the parent in
     * both directions, so it spans the full width that items cross.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mDanmuLayout = new FrameLayout(context);
        super.addView(mDanmuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns this container itself.
     */
    public ViewGroup getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 7);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 7, this);
        }
        return this;
    }

    /**
     * Null items are ignored. params apply to the item inside the inner layout, not to this
     * container.
     */
    public void addDanmuView(AbstractDanmuView danmuView, LayoutParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, danmuView, params);
            return;
        }
        if (danmuView != null) {
            mDanmuLayout.addView(danmuView.getView(), params);
        }
    }

    /**
     * Removes the item's view from the inner layout; null is ignored.
     */
    public void removeDanmuView(AbstractDanmuView danmuView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, danmuView);
            return;
        }
        if (danmuView != null) {
            mDanmuLayout.removeView(danmuView.getView());
        }
    }

    public DanmuConfig getDanmuConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 9);
        if (redirector != null) {
            return (DanmuConfig) redirector.redirect((short) 9, this);
        }
        return mDanmuConfig;
    }

    /**
     * Should be set before items are attached, since each item's per-frame exit test reads it.
     */
    public void setDanmuConfig(DanmuConfig danmuConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21247, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, danmuConfig);
            return;
        }
        mDanmuConfig = danmuConfig;
    }
}
