/*
 * Extends the base channel bar with two edge line views, a reset to the first tab, a pass-through
 * for alpha animations and a switch between a transparent and a normal background. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it
 * instead of running its own body. showTranBg reads the line views that initView looks up, so
 * initView must have run before it is called.
 */
package com.tencent.news.ui.speciallist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.component.ComponentIds;

public class SpecialChannelBar extends ChannelBar {
    /**
     * Looked up in initView and null until then; showTranBg hides and shows both lines together.
     */
    private View mChannelLeftLine;
    private View mChannelRightLine;

    public SpecialChannelBar(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31655, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public void doAlphaAnimation(Animation alphaAnimation) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31655, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) alphaAnimation);
        } else if (alphaAnimation != null) {
            startAnimation(alphaAnimation);
        }
    }

    @Override // com.tencent.news.channelbar.ChannelBar
    public void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31655, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        // Runs the base setup first so the layout that holds both line ids exists before
        // findViewById.
        super.initView();
        this.mChannelLeftLine = findViewById(ComponentIds.channelLeftLine);
        this.mChannelRightLine = findViewById(ResIds.channelRightLine);
    }

    public void reset() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31655, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            // Selects index 0, which puts the bar back on its first channel.
            setActive(0);
        }
    }

    public void showTranBg(boolean isZero) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31655, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, isZero);
            return;
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the lines keep their space in the layout
        // while hidden.
        this.mChannelLeftLine.setVisibility(isZero ? 4 : 0);
        this.mChannelRightLine.setVisibility(isZero ? 4 : 0);
        // SkinUtil sets the background, so the chosen colour follows the active skin.
        SkinUtil.setBackground(this, isZero ? ResColors.transparent : ResColors.channel_bar_bg);
    }

    public SpecialChannelBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31655, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }
}
