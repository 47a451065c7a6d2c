/*
 * Message button built on ShareBtnWithRedDot. The parent constructor calls the overridden
 * getLayoutId and initView, so this class's msgBtnWithRedDot layout is inflated and its text view
 * bound while the parent constructor is still running. getMshBtn hands that text view to callers,
 * and red-dot registration tied to window attach and detach is inherited unchanged.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.ui.my.msg.view.MsgRedDotView;

public class MsgBtnWithRedDot extends ShareBtnWithRedDot {

    private TextView mMshBtn;

    public MsgBtnWithRedDot(@NonNull Context context) {
        // The parent constructor has already inflated the view tree by this point, so a redirector
        // found here can add work but cannot stop that inflation.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4483, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MsgBtnWithRedDot(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4483, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MsgBtnWithRedDot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4483, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4483, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return UserResIdsC.msgBtnWithRedDot;
    }

    public TextView getMshBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4483, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this);
        }
        // Gives null if initView was redirected under index 5, since mMshBtn is then never
        // assigned.
        return mMshBtn;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4483, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initView();
        mMshBtn = (TextView) findViewById(UserResIdsB.mshBtn);
        // With clickable off, the text view does not claim taps itself, so they fall through to
        // the enclosing button. Setting a click listener on it later would make it clickable
        // again.
        mMshBtn.setClickable(false);
        // The dot is pointed at ResourceIdBlockA.redDotWithNumView and re-themed only when the
        // parent's lookup actually found it.
        if (mRedDotWithNum != null) {
            mRedDotWithNum.setRedDotWithNumView(ResourceIdBlockA.redDotWithNumView);
            mRedDotWithNum.applyTheme();
        }
    }
}
