/*
 * An AnimatorView subclass whose destroy does nothing; the widget calls destroy and then drops its
 * reference on release.
 */
package com.tencent.ams.fusion.widget.slidevinyl;

import com.tencent.ams.fusion.widget.animatorview.AnimatorView;

public class GuideAnimatorView extends AnimatorView {

    protected GuideAnimatorView() {
        super(null);
    }

    public void destroy() {
    }
}
