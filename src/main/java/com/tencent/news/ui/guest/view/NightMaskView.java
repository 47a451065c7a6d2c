/*
 * ImageView that shows itself only under the default skin theme and is bound to the skin system
 * while attached. onAttachedToWindow binds it through SkinHelper, and applySkin switches it
 * between VISIBLE and GONE by SkinHelper.isDefaultTheme. onDetachedFromWindow unbinds it. The two
 * text hooks call SkinNotifier directly and, unlike the other methods, skip the redirector check.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;

public class NightMaskView extends ImageView implements Skinnable {
    public NightMaskView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31620, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public NightMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31620, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public NightMaskView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31620, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applySkin()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31620, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Under the default theme the mask becomes VISIBLE. Under any other theme it becomes GONE,
        // which also frees its layout space.
        if (SkinHelper.isDefaultTheme()) {
            this.setVisibility(VISIBLE);
        }
        else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31620, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onAttachedToWindow();
        SkinHelper.bindSkin(this, this);

        // Attaching can only make the view visible. If the theme is not the default here, the view
        // keeps whatever visibility it had, and hiding is left to applySkin.
        if (SkinHelper.isDefaultTheme()) {
            this.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31620, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDetachedFromWindow();
        // Pairs with bindSkin in onAttachedToWindow, so every attach that ran its local body is
        // matched by an unbind here.
        SkinHelper.unbindSkin(this);
    }
}
