/*
 * Notice bar with a prompt and an on/off switch for push notifications, as a FrameLayout that
 * inflates its own layout into itself. Construction stores the context and an optional initial
 * checked state, then init inflates the children, applies that state and the skin colours, and
 * finally runs initListener, which does nothing unpatched. Callers then drive the switch through
 * setChecked, setCheckedImmediately and setOnCheckedChangeListener, or take it directly from
 * getSwitchButton. When a constructor's redirector exists it returns before init, leaving every
 * child view field null unless the patch fills them.
 */
package com.tencent.news.ui.pushguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.settings.AttrIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.switchbutton.SwitchButton;

public class MyMessagePushNoticeBarView extends FrameLayout {
    private Context mContext;
    /**
     * Initial switch state; only the boolean constructor sets it, so the other constructors start
     * with the switch off.
     */
    private boolean mIsChecked;
    private TextView mTipText;
    private View mLine;
    private SwitchButton mSwitchButton;
    private View mLine1;

    public MyMessagePushNoticeBarView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mContext = context;
        init();
    }

    public MyMessagePushNoticeBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mContext = context;
        init();
    }

    public MyMessagePushNoticeBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        mContext = context;
        init();
    }

    public MyMessagePushNoticeBarView(@NonNull Context context, boolean checked) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, checked});
            return;
        }
        mContext = context;
        // Must be assigned before init, because initView copies it into the switch once and never
        // reads it again.
        mIsChecked = checked;
        init();

    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        initView();
        initListener();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // With attachToRoot true the inflated children become children of this view, so the
        // findViewById calls below search this bar's own hierarchy.
        LayoutInflater.from(mContext).inflate(PushLayoutIds.pushLayoutId2, this, true);
        mTipText = findViewById(ResIds.fa);
        mLine1 = findViewById(PushViewIds.pushViewId13);
        mLine = findViewById(ResIds.w1);
        mSwitchButton = findViewById(PushViewIds.pushViewId21);
        mSwitchButton.setChecked(mIsChecked);
        // Colours are applied once here; a later skin change only shows up if applyTheme is called
        // again.
        applyTheme();
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        SkinHelper.setTextColorRes(mTipText, AttrRes2.attrGroup4Sub6);
        mSwitchButton.setThumbColorRes(AttrIds.ATTR_3);
        mSwitchButton.setBackColorRes(AttrIds.ATTR_1);
        SkinHelper.setViewBackgroundRes(mLine1, AttrRes2.attrGroup2Sub8);
        SkinHelper.setViewBackgroundRes(mLine, AttrRes2.attrGroup2Sub8);
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    public SwitchButton getSwitchButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 10);
        if (redirector != null) {
            return (SwitchButton) redirector.redirect((short) 10, this);
        }
        return mSwitchButton;
    }

    /**
     * Forwards to the switch; neither this nor setCheckedImmediately updates mIsChecked, which
     * only holds the state given at construction.
     */
    public void setChecked(boolean isChecked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, isChecked);
            return;
        }
        mSwitchButton.setChecked(isChecked);
    }

    public void setCheckedImmediately(boolean isChecked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isChecked);
            return;
        }
        mSwitchButton.setCheckedImmediately(isChecked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4065, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, listener);
            return;
        }
        // A null listener is ignored rather than passed on, so an existing listener cannot be
        // cleared through this method.
        if (null != listener) {
            mSwitchButton.setOnCheckedChangeListener(listener);
        }
    }
}
