package com.tencent.ads.v2.ui.news;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Anonymous frame owned by NewsAdUI that takes every touch away from its children unless a patch
 * redirector overrides it.
 */
class NewsAdUI$1 extends FrameLayout {
    public final NewsAdUI this$0;

    /**
     * The redirector runs after the fields are set, so it sees a fully linked outer instance.
     */
    public NewsAdUI$1(NewsAdUI this$0, Context context) {
        super(context);
        this.this$0 = this$0;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22436, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, this$0, context);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22436, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, ev);
        }
        // Returning true intercepts every gesture, so child views never receive touch events and
        // this frame handles them itself.
        return true;
    }
}
