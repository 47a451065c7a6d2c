/*
 * A CompoundButton whose label text, text colour and background follow its checked state through
 * the skin helper. Each constructor and method first asks the patch redirect centre for a
 * redirector under its own method id; when one is returned the call is forwarded to it and the
 * normal body is skipped. applyTheme does all the styling, and setSelected calls it so that a
 * selection change repaints the button.
 */
package com.tencent.news.ui.pushguide.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinHelper;

@SuppressLint("AppCompatCustomView")
public class PushGuideSwitchButton extends CompoundButton {
    public PushGuideSwitchButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public PushGuideSwitchButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public PushGuideSwitchButton(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }

    /**
     * Has no body beyond the redirector check, so construction applies no styling and the button
     * stays unstyled until applyTheme runs.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Checked and unchecked states get different text colour resources and label strings; the
        // background resource is the same for both and is set after either branch.
        if (isChecked()) {
            SkinHelper.setTextColorRes(this, ResColors.checkedText);
            setText("取消");
        } else {
            SkinHelper.setTextColorRes(this, ResColors.guideText);
            setText("好的");
        }
        SkinHelper.setViewBackgroundRes(this, ResDrawables.switchButtonBackground);
    }

    /**
     * Thin wrapper over setOnCheckedChangeListener, so the listener fires on every checked change,
     * including calls to setChecked, not only user taps.
     */
    public void setCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, onCheckedChangeListener);
            return;
        }
        setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Reapplies the theme after any selection change; the label still comes from isChecked, so
     * selecting without checking keeps the unchecked text and colour.
     */
    @Override
    public void setSelected(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4078, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, z);
            return;
        }
        super.setSelected(z);
        applyTheme();
    }
}
