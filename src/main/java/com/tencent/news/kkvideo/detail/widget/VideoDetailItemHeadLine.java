/*
 * Abstract header view for a video detail item. Each of the three constructors inflates the layout
 * from getLayoutId into this FrameLayout and then calls initView, unless PatchRedirectCenter
 * returns a redirector, which then takes the call instead. Subclasses supply the layout, the title
 * and theme handling.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class VideoDetailItemHeadLine extends FrameLayout {
    public VideoDetailItemHeadLine(@NonNull Context context) {
        super(context);

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16803, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object)this, (Object)context);
            return;
        }

        // init runs after super, so the frame exists before children are inflated into it. When a
        // redirector handled the constructor, nothing is inflated.
        init(context);
    }

    public VideoDetailItemHeadLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16803, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object)this, (Object)context, (Object)attrs);
            return;
        }

        init(context);
    }

    public VideoDetailItemHeadLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16803, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }

        init(context);
    }

    /**
     * Inflating with this as root makes the layout's views children of this frame, and initView
     * then sees them. getLayoutId is called from a constructor, so a subclass's own fields are not
     * yet initialised when it runs.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16803, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object)this, (Object)context);
            return;
        }

        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
    }

    /**
     * Empty hook that runs once after inflation; subclasses can override it to look up their child
     * views.
     */
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16803, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object)this);
            return;
        }
    }

    public abstract void applyTheme();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setTitle(CharSequence titleText);
}
