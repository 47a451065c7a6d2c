/*
 * Holds layout and behaviour settings for a floating video: layout type and params, drag and
 * auto-hide flags, and top and bottom margins. interceptTouch and touchListener are never set by
 * the constructor and keep their defaults.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class FloatVideoConfig {
    public boolean autoHide;
    public boolean canDrag;
    public boolean interceptTouch;
    public FrameLayout.LayoutParams layoutParams;
    public int layoutType;
    public int marginBottom;
    public int marginTop;
    public View.OnTouchListener touchListener;

    public FloatVideoConfig(int i, FrameLayout.LayoutParams layoutParams, boolean z, boolean z2, int i2, int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17369, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, Integer.valueOf(i), layoutParams, Boolean.valueOf(z), Boolean.valueOf(z2), Integer.valueOf(i2), Integer.valueOf(i3));
            // When redirected, every field stays at its Java default: false, null or 0.
            return;
        }
        this.layoutType = 0;
        // The constructor parameters map in order to layoutType, layoutParams, canDrag, autoHide,
        // marginTop and marginBottom.
        this.layoutType = i;
        this.layoutParams = layoutParams;
        this.canDrag = z;
        this.autoHide = z2;
        this.marginTop = i2;
        this.marginBottom = i3;
    }
}
