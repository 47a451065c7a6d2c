/*
 * A ViewAnimation subtype for the gallery: subclasses supply a view type and are attached to a
 * GalleryCanvas through bindView, while timing and progress still come from ViewAnimation.advance.
 */
package com.tencent.news.gallery.anim;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.ui.GalleryCanvas;

/**
 * Description: animation bound to a gallery view
 */
public abstract class PhotoViewAnimation extends ViewAnimation {
    public PhotoViewAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6462, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public abstract int getViewType();
    public abstract void bindView(GalleryCanvas view);
}
