/*
 * Button frame carrying a numbered red dot that stays registered with RedDotManager while the
 * button is attached to a window. Each constructor stores the Context and calls initView, which
 * inflates the layout from getLayoutId, finds the optional more button and the dot, and sets the
 * dot to show numbers. Subclasses override getLayoutId and initView to swap in their own layout.
 * onAttachedToWindow and onDetachedFromWindow call attachRedDot and disAttachRedDot, which add and
 * remove the dot under one key.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizIdsTwo;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.my.msg.view.MsgRedDotView;

public class ShareBtnWithRedDot extends FrameLayout {

    private Context mContext;

    /**
     * Public so subclasses such as MsgBtnWithRedDot can reach the dot, and assigned in initView
     * from ResIds.redDotWithNum.
     */
    public MsgRedDotView mRedDotWithNum;

    @Nullable
    public ImageView mMoreBtn;

    public ShareBtnWithRedDot(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // mContext must be set before initView, because inflation reads it. initView and
        // getLayoutId are overridable, so a subclass's versions run here before that subclass's
        // own constructor body.
        this.mContext = context;
        initView();
    }

    public ShareBtnWithRedDot(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.mContext = context;
        initView();
    }

    public ShareBtnWithRedDot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        this.mContext = context;
        initView();
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return BaseBizIdsTwo.shareBtnWithRedDot;
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // getLayoutId is a virtual call, so a subclass inflates its own layout through this same
        // code.
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mMoreBtn = (ImageView) findViewById(ResIds.moreBtn);
        mRedDotWithNum = (MsgRedDotView) findViewById(ResIds.redDotWithNum);
        // No null check here, so the inflated layout must contain ResIds.redDotWithNum or this
        // call throws a NullPointerException.
        mRedDotWithNum.setRedDotType(MsgRedDotView.RedDotType.WITH_NUMBER);
    }

    public void attachRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // 6: red-dot channel this button listens to
        RedDotManager.getInstance().addView(6, mRedDotWithNum);
    }

    public void disAttachRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Uses the same key 6 and the same view object as attachRedDot, so this removal matches
        // the earlier add.
        RedDotManager.getInstance().removeView(6, mRedDotWithNum);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onAttachedToWindow();
        // Adding after super and removing on detach ties the dot's registration to the window
        // lifetime. A view that is attached again registers again each time.
        attachRedDot();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4484, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onDetachedFromWindow();
        disAttachRedDot();
    }
}
