/*
 * An image view used as a back button that shows or hides itself and accepts a click handler,
 * which satisfies ClickableShowable. Every constructor and method first asks PatchRedirectCenter
 * for a redirector. If one is returned, the call is passed to it instead of running the body.
 */
package com.tencent.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SearchBoxBackBtn extends AppCompatImageView implements ClickableShowable {
    public SearchBoxBackBtn(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7285, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    /**
     * Uses GONE (8), so the button stops taking layout space as well as disappearing. hide is not
     * part of ClickableShowable, so code that holds only the interface cannot call it.
     */
    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7285, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        } else {
            setVisibility(8);
        }
    }

    /**
     * Passes the listener to View unchanged when no redirector is returned; overriding it here
     * makes this call redirectable like the rest.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7285, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) onClickListener);
        } else {
            super.setOnClickListener(onClickListener);
        }
    }

    /**
     * VISIBLE (0) restores both the drawing and the layout space that hide removed.
     */
    @Override // com.tencent.news.ui.search.ClickableShowable
    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7285, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
        } else {
            setVisibility(0);
        }
    }

    public SearchBoxBackBtn(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7285, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public SearchBoxBackBtn(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7285, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
