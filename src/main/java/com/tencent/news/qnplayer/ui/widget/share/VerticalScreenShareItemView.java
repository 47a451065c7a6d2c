/*
 * Share item like the full-screen one, a text and an icon bound from a ShareTarget, but forced to
 * a fixed width on every measure pass. ShareItemView's constructor inflates the layout and calls
 * this class's init before the constructors here run. Each method first checks PatchRedirectCenter
 * under class id 17302 and defers to a redirector when one exists.
 */
package com.tencent.news.qnplayer.ui.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.VideoResIds;

/**
 * 一个ImageView + 一个TextView，宽度固定
 */
public class VerticalScreenShareItemView extends ShareItemView {
    public VerticalScreenShareItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The click listener is set once the layout exists; a redirector for index 2 skips this.
     */
    public VerticalScreenShareItemView(Context context, View.OnClickListener onClickListener) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, onClickListener);
            return;
        }
        setOnClickListener(onClickListener);
    }

    public VerticalScreenShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
        }
    }

    public VerticalScreenShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Set by init during superclass construction; leaving them without initializers keeps those
     * values, while an explicit null initializer would reset them.
     */
    private TextView tips;
    private ImageView icon;

    /**
     * Read by ShareItemView.init while this object is still being constructed, so it must not
     * depend on instance fields.
     */
    @Override
    public int getLayoutRes(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return VideoResIds.verticalScreenShareItemLayout;
    }

    /**
     * Inflation in super.init must come first, or the lookups find nothing.
     */
    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
            return;
        }
        super.init(context);
        tips = findViewById(ResIds.tips);
        icon = findViewById(ResIds.icon);
    }

    /**
     * The width spec from the parent is discarded and replaced with an exact size, so the measured
     * width ignores how much room the parent offers; height is measured as the parent asked. The
     * dimension is looked up on each measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // 宽度固定为资源中配置的尺寸
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(DimenUtils.getDimensionPixelSize(ResourceIds.verticalShareItemWidth), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Binds a non-null target: its name to the text, its resource as the icon background, and the
     * target itself as the view tag so a click listener can read it.
     */
    public void setData(ShareTarget target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17302, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, target);
            return;
        }
        if (target != null) {
            tips.setText(target.getName());
            SkinHelper.setViewBackgroundRes(icon, target.getRes());
            setTag(target);
        }
    }

}
