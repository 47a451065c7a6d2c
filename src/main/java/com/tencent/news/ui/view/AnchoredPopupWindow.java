/*
 * A touchable, focusable popup that sizes itself to its content and is placed relative to an
 * anchor view's position on screen. Each method first asks the patch redirector center for a
 * handler and, if one is returned, hands the call over and skips its own body.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ViewConstructor"})
public class AnchoredPopupWindow extends PopupWindow {
    public Context context;
    public View contentView;

    public AnchoredPopupWindow(Context context, View contentView) {
        // The two -2 values request wrap-content width and height for the window.
        super(contentView, -2, -2);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31722, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, contentView);
            return;
        }
        this.context = context;
        this.contentView = contentView;
        // The background is an empty BitmapDrawable built from the stored context's resources, so
        // the context must be non-null here.
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(16973826);
        update();
    }

    public void showAnchored(View anchor, View contentView, int offsetX, int offsetY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31722, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, anchor, contentView, Integer.valueOf(offsetX), Integer.valueOf(offsetY));
            return;
        }
        setContentView(contentView);
        this.contentView = contentView;
        // The content is measured before it is positioned because the y coordinate used below
        // depends on the measured height.
        this.contentView.measure(-2, -2);
        // The popup's top-left corner is set to the anchor's left plus offsetX, and the anchor's
        // top minus the content height plus offsetY. For example, an anchor top of 500, a height
        // of 120 and zero offsets place the popup from 380 to 500.
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        anchor.getWidth();
        // 显示在锚点视图的上方
        showAtLocation(anchor, 0, anchorLocation[0] + offsetX, anchorLocation[1] - this.contentView.getMeasuredHeight() + offsetY);
    }
}
