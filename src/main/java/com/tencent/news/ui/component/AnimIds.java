package com.tencent.news.ui.component;

import com.tencent.news.R;

/**
 * The slide pair a page uses to come in from the right over the one below (which holds still) and to
 * leave to the right again.
 */
public final class AnimIds {
    public static final int slide_in_right = R.anim.slide_in_from_right;
    public static final int slide_in_from_right = R.anim.slide_in_from_right;
    public static final int slide_out_right = R.anim.slide_out_to_right;
    public static final int hold = R.anim.no_animation;
    /** topic/pubweibo/PubTextWeiboActivity: the publish page comes up from the bottom and leaves downwards. */
    public static final int slideInBottom = R.anim.slide_in_from_bottom;
    public static final int slideOutBottom = R.anim.slide_out_to_bottom;
}
