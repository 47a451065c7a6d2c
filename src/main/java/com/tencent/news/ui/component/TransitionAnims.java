package com.tencent.news.ui.component;

import com.tencent.news.R;

/**
 * The open transition of a detail page started by a jump from another app (BaseDetailFragment,
 * "sp_from_jump_other_app"): the page fades in over the one below, which stays as it is (the same
 * pair AbsDetailActivity uses for its fade-in open).
 */
public final class TransitionAnims {
    public static final int enter = R.anim.fade_in;
    public static final int exit = R.anim.no_animation;
}
