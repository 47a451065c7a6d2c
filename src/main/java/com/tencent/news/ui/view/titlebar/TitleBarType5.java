/*
 * Extends the title-text-and-divider bar with a close button on the right that takes the back
 * button's place. Content setup creates the close button and gives it the skinned close icon, and
 * initView then hides the back button and shows the close one. Callers attach the close action
 * through setCloseBtnClickListener. Both initView and that setter use the button without a null
 * check, so addContentView has to run before either. Each method defers to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizDrawable;
import com.tencent.news.skin.SkinHelper;

public class TitleBarType5 extends TitleBarType1 {

    /**
     * Assigned only in addContentView.
     */
    private ImageView mRightCloseBtn;

    public TitleBarType5(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.addContentView();
        ImageView createRightCloseBtn = this.mCreateViewHelper.createRightCloseBtn();
        this.mRightCloseBtn = createRightCloseBtn;
        // The close icon is set as a background through SkinHelper so it follows skin changes.
        SkinHelper.setViewBackgroundRes(createRightCloseBtn, BaseBizDrawable.titleBarCloseButton);
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            // Without a redirector, this adds nothing to the parent's init.
            super.init();
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.initView();
        // 8 is View.GONE, so the back button gives up its layout space, and 0 makes the close
        // button visible. These calls come after the parent's initView, so they win over any
        // visibility set there.
        this.mBackBtn.setVisibility(8);
        this.mRightCloseBtn.setVisibility(0);
    }

    public void setCloseBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, onClickListener);
        } else {
            // Unlike the setters in TitleBarType4, this has no null check, so calling it before
            // addContentView throws NullPointerException.
            this.mRightCloseBtn.setOnClickListener(onClickListener);
        }
    }

    public TitleBarType5(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TitleBarType5(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24653, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
