package com.tencent.news.ui.component;

import com.tencent.news.R;

/**
 * The fade pair a page uses to open and close over the one below (HippyActivity with anim=alpha in its
 * config URL).
 */
public final class ComponentAnims {
    public static final int fadeIn = R.anim.fade_in;
    public static final int fadeOut = R.anim.fade_out;
}
