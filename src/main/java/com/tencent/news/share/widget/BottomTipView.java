/*
 * Shows one fixed share icon, stretched to fill the view's bounds, whether the view is built in
 * code or from a layout. Each of the three constructors runs init after the superclass
 * constructor. When PatchRedirectCenter returns a redirector, the call goes to the redirector
 * instead of init.
 */
package com.tencent.news.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.skin.SkinHelper;

public class BottomTipView extends ImageView {
    public BottomTipView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28951, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            init();
        }
    }

    public BottomTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28951, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        } else {
            init();
        }
    }

    public BottomTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28951, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
        } else {
            init();
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28951, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        // In the layout editor preview the icon is set as a plain image resource.
        if (isInEditMode()) {
            setImageResource(ShareIconIds.shareIconSlot2);
        }
        // FIT_XY scales the image to the view's width and height without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        // The icon is then also applied through SkinHelper with the same id, in preview and at run
        // time alike.
        SkinHelper.setImageViewRes(this, ShareIconIds.shareIconSlot2);
    }
}
