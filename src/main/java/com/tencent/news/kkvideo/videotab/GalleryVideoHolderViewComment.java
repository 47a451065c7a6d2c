/*
 * Variant of GalleryVideoHolderViewV8 whose only change is returning true from
 * isCornerLabelDurationOnly. Each constructor runs the parent constructor first and then passes
 * its arguments to a redirector when one is returned, with no early return.
 */
package com.tencent.news.kkvideo.videotab;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GalleryVideoHolderViewComment extends GalleryVideoHolderViewV8 {
    public GalleryVideoHolderViewComment(Context context) {
        super(context);
        // super has already built the view, so the redirect runs after construction and does not
        // skip anything.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16947, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public GalleryVideoHolderViewComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16947, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public GalleryVideoHolderViewComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16947, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Returns true unless a redirector supplies the value, overriding the parent's flag.
     */
    @Override
    public boolean isCornerLabelDurationOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16947, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }
}
