/*
 * A FrameLayout that picks up its host's share dialog when it is constructed. Each constructor
 * calls init, which keeps the ShareDialogController only when the Context implements
 * ShareDialogHolder. getShareDialog then returns that cached instance. When a redirector is
 * registered for a constructor, the constructor returns before init and mShareDialog stays null.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;

public class SlideRemoveView extends FrameLayout {
    /**
     * Null when the construction Context is not a ShareDialogHolder, or when the constructor was
     * redirected.
     */
    public ShareDialogController mShareDialog;

    public SlideRemoveView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16950, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16950, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        // Only the Context passed in is checked. A wrapping Context that does not itself implement
        // ShareDialogHolder leaves the field null.
        if (context instanceof ShareDialogHolder) {
            // The cast assumes the holder's dialog is a ShareDialogController; any other type
            // throws ClassCastException here.
            this.mShareDialog = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
        }
    }

    public ShareDialogController getShareDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16950, (short) 5);
        // Returns the instance cached during construction rather than looking it up again, so it
        // reflects the Context given at that time.
        return iPatchRedirector != null ? (ShareDialogController) iPatchRedirector.redirect((short) 5, (Object) this) : this.mShareDialog;
    }

    public SlideRemoveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16950, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        init(context);
    }

    public SlideRemoveView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16950, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init(context);
    }
}
