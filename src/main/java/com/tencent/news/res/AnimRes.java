package com.tencent.news.res;

/**
 * Animation resources for page transitions.
 */
public final class AnimRes {

    public static final int no_animation = R.anim.no_animation;
    public static final int table_msg_dialog_exit_animation = R.anim.table_msg_dialog_exit_animation;
    public static final int enter_anim = R.anim.enter_anim;
    public static final int slidePlay = R.anim.gallery_slide_play;
}
