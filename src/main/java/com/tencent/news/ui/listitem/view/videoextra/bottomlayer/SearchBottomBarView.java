/*
 * Shows match info under a video and highlights its title text with SearchHighlighter. The
 * CanInterceptListener comes from a Func0 supplier. setOperatorHandlerFun stores the supplier, and
 * each later setTitleText call invokes it again, so every update uses the listener the supplier
 * returns at that moment. The view's controller is a SchemeMatchController bound to this view.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.CanInterceptListener;
import com.tencent.news.ui.search.SearchHighlighter;

import rx.functions.Func0;

public class SearchBottomBarView extends VideoMatchInfoView {
    /**
     * Supplier of the listener handed to the highlighter. It stays null until
     * setOperatorHandlerFun is called, and until then the highlighter gets a null listener.
     */
    private Func0<CanInterceptListener> mGetOperatorHandler;

    public SearchBottomBarView(Context context) {
        super(context);
        // A redirector is looked up by this class's key and a per-method index. In constructors it
        // runs after super and does not skip anything.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SearchBottomBarView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27568, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public SearchBottomBarView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27568, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void initController() {
        // When a redirector exists, it receives the call and the method returns without running
        // the local body. This pattern repeats in every method of these files.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27568, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The controller field set here comes from the parent class; this view always gets a
        // SchemeMatchController tied to itself.
        this.controller = new SchemeMatchController(this);
    }

    public void setOperatorHandlerFun(Func0<CanInterceptListener> func0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27568, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, func0);
            return;
        }
        this.mGetOperatorHandler = func0;
    }

    @Override
    public void setTitleText(CharSequence charSequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27568, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, charSequence);
            return;
        }
        // The supplier is copied to a local so the null check and the call use the same reference.
        // Without a supplier the text is still written to matchInfoText, with a null listener.
        Func0<CanInterceptListener> func0 = this.mGetOperatorHandler;
        SearchHighlighter.setHighlightedText(func0 != null ? func0.call() : null, this.matchInfoText, charSequence);
    }
}
