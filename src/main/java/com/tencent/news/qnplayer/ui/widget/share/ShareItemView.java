/*
 * Base for share item views: a vertical LinearLayout, centered horizontally, that inflates the
 * layout its subclass names into itself while it is being constructed. Subclasses supply
 * getLayoutRes and may extend init, which runs from the constructor. Each method first checks
 * PatchRedirectCenter under class id 17301 and defers to a redirector when one exists.
 */
package com.tencent.news.qnplayer.ui.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 分享框 item View的 基类
 * 统一使用 LinerLayout 布局，指定布局的 gravity 为水平居中
 * 方向为：垂直布局。
 */
public abstract class ShareItemView  extends LinearLayout{

    /**
     * Chains through the two-argument constructor to the three-argument one, so init has already
     * run and any redirector for index 1 is asked only after it.
     */
    public ShareItemView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17301, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Calling the overridable init here means subclass overrides run before the subclass's own
     * field initializers and constructor bodies. A redirector for index 3 skips init entirely.
     */
    public ShareItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17301, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public void init(Context context){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17301, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot true makes the inflated views children of this layout.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
    }

}
