/*
 * Skins a View's background from a resource id while keeping its padding. The id comes from the
 * XML styleable attribute in loadAttributes or from setBackgroundResId. applySkin loads the
 * skinned drawable via SkinInternalHelper, greys it through GreyModeHelper and sets it. Padding is
 * read before and written back after, because setting a background drawable can replace the view's
 * padding with the drawable's own. In day mode, loadAttributes only records the id.
 */
package com.tencent.news.skin.core;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinStyleables;
import com.tencent.news.utils.theme.GreyModeHelper;

/**
 * View 换肤辅助类，支持背景换肤并保持Padding
 */
public class ViewSkin extends SkinViewHelper<View> implements SkinTarget {

    /**
     * View背景图Id
     */
    public int backgroundResId;
    /**
     * View的四个Padding
     */
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public ViewSkin(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37218, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.backgroundResId = 0;
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37218, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // 获取View
        final View view = getView();
        if (view == null) return;

        // 背景换肤
        backgroundResId = sanitizeColor(backgroundResId);
        // The sanitized id is stored back, so if it became 0, later calls return here too, and the
        // padding is left untouched.
        if (backgroundResId == 0) return;

        // 记录当前Padding
        paddingLeft = view.getPaddingLeft();
        paddingRight = view.getPaddingRight();
        paddingTop = view.getPaddingTop();
        paddingBottom = view.getPaddingBottom();

        // A null drawable skips the background change, but the recorded padding is still written
        // back unchanged.
        final Drawable drawable = SkinInternalHelper.getSkinDrawableOf(view, backgroundResId, shouldUseNight());
        if (drawable != null) {
            // 设置背景
            view.setBackgroundDrawable(GreyModeHelper.applyGreyToDrawable(drawable));
        }

        // Padding处理
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 加载自定义View属性，根据 AttributeSet.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37218, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, attrs, defStyleAttr);
            return;
        }
        // 获取View
        final View view = getView();
        if (view == null) return;

        // 获取属性
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, SkinStyleables.styleableAttrs, defStyleAttr, 0);
        try {
            // 属性值
            int index = SkinStyleables.backgroundAttr;
            if (a.hasValue(index)) backgroundResId = a.getResourceId(index, 0);
        } finally {
            // 属性回收
            a.recycle();
        }

        if (isNightMode(view.getContext())) applySkin();
    }

    public void setBackgroundResId(int backgroundResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37218, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, backgroundResId);
            return;
        }
        this.backgroundResId = backgroundResId;
        applySkin();
    }
}
