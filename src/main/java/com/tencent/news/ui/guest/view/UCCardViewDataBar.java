/*
 * GuestUserDataBarNew variant that swaps in the UserResIdsC.ucCardViewDataBar layout and otherwise
 * inherits all binding and counting. GuestUserDataBarNew.initView looks up its visit views in that
 * layout, and counts arrive through the inherited initCount and initCountForUCCard.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;

public class UCCardViewDataBar extends GuestUserDataBarNew {

    public UCCardViewDataBar(@NonNull Context context) {
        super(context);
        // The redirect has no return. The parent constructor chain has finished by this point, so
        // a redirector can only add to it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4485, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public UCCardViewDataBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4485, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public UCCardViewDataBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4485, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4485, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Used only when index 5 has no redirector. Otherwise the redirector's Integer result is
        // unboxed and returned.
        return UserResIdsC.ucCardViewDataBar;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4485, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Without a redirector under index 4 this only runs the parent initView, so behaviour
        // matches GuestUserDataBarNew apart from the layout.
        super.initView();
    }
}
