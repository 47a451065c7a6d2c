/*
 * Push guide bar with a switch, a prompt and a status label, as a FrameLayout that inflates its
 * own layout. The one- and two-argument constructors chain to the three-argument one, which does
 * the real setup, so inflation has already happened when their own redirectors run, and those
 * redirectors do not stop anything. Construction only inflates and looks up views; no colours are
 * applied until a caller invokes applyTheme, and the switch track colour depends on the checked
 * state at that moment, so setSwitchButtonTheme has to be rerun after the state changes.
 */
package com.tencent.news.ui.pushguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.switchbutton.SwitchButton;

public class PushGuideBar extends FrameLayout {
    private Context mContext;

    private View mRoot;

    private SwitchButton mSwitchButton;

    private IconFontView mAlarm;

    private TextView mTipsText;

    private TextView mSwitchStatusTips;

    public PushGuideBar(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PushGuideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public PushGuideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
            // Returning here skips init, so with a patch at index 3 no views are inflated or
            // looked up unless the patch does it.
            return;
        }
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // inflate with attachToRoot true returns the root passed in, so mRoot is this bar itself
        // and the background set in applyTheme lands on it.
        mRoot = LayoutInflater.from(mContext).inflate(PushLayoutIds.pushLayoutId10, this, true);

        mSwitchButton = findViewById(PushViewIds.pushViewId21);
        mTipsText = findViewById(ResIds.fa);
        mSwitchStatusTips = findViewById(PushViewIds.pushViewId22);
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The switch is themed first; when it is off, its track and the status label text both
        // take the attrGroup4Sub9 colour.
        setSwitchButtonTheme();

        SkinHelper.setTextColorRes(mSwitchStatusTips, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(mTipsText, AttrRes2.attrGroup4Sub6);

        SkinHelper.setViewBackgroundRes(mRoot, AttrRes2.attrGroup9);
    }

    public void setSwitchButtonTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4066, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        mSwitchButton.setThumbColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub11));
        // Checked gives a track coloured from attrGroup5 and unchecked one from attrGroup4Sub9,
        // while the thumb colour is the same in both states.
        int backGroundColorAttr = mSwitchButton.isChecked() ? AttrRes2.attrGroup5 : AttrRes2.attrGroup4Sub9;
        mSwitchButton.setBackColor(SkinHelper.getThemeColor(backGroundColorAttr));
    }
}
