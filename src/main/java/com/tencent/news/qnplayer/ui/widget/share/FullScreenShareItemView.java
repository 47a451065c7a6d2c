/*
 * Share item for the full-screen share panel: it inflates its layout through ShareItemView, keeps
 * the text and icon views found in it, and shows a ShareTarget. Construction runs ShareItemView's
 * constructor, which normally calls the overridden init, before any code in this class's
 * constructors. Each method first checks PatchRedirectCenter under class id 17294 and hands the
 * call over to a redirector when one exists.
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
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.video.VideoResIds;

/**
 * 一个ImageView + 一个TextView
 * 用于全屏的分享弹窗
 */
public class FullScreenShareItemView extends ShareItemView {
    public FullScreenShareItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The listener is set after the parent constructor has inflated the layout; if a redirector
     * handles index 2, this constructor does not set it.
     */
    public FullScreenShareItemView(Context context, View.OnClickListener onClickListener) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, onClickListener);
            return;
        }
        setOnClickListener(onClickListener);
    }

    public FullScreenShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
        }
    }

    public FullScreenShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Assigned from init while the superclass constructor runs. They have no initializers, so Java
     * leaves those values in place; adding an explicit null initializer here would clear them
     * right after init.
     */
    private TextView tips;
    private ImageView icon;


    /**
     * Called from ShareItemView.init during superclass construction, so it must return a value
     * that needs no field of this class.
     */
    @Override
    public int getLayoutRes(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return VideoResIds.fullScreenShareItemLayout;
    }


    /**
     * super.init inflates the layout first; the lookups after it would return null before
     * inflation.
     */
    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
            return;
        }
        super.init(context);
        tips = findViewById(ResIds.tips);
        icon = findViewById(ResIds.icon);
    }

    /**
     * A null target leaves the view unchanged. The icon is set as a background resource through
     * SkinHelper, and the target is stored as the view tag, so a click listener passed to the
     * constructor can get it back with getTag.
     */
    public void setData(ShareTarget target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17294, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, target);
            return;
        }
        if (target != null) {
            tips.setText(target.getName());
            SkinHelper.setViewBackgroundRes(icon, target.getRes());
            setTag(target);
        }
    }

}
