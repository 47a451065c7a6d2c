package com.tencent.news.ui.component;

/**
 * Layouts of the shared components, collected in one place so callers need no direct R references.
 */
public final class ComponentLayouts {

    /**
     * The tip dialog: dialogImage, dialogFirstText/SecondText/ThirdText and dialogNegativeButton.
     */
    public static final int tipStyleDialog = R.layout.tip_style_dialog;
    /** ui/view/FollowTipsToastClickableView: the follow tip's text and arrow. */
    public static final int follow_tips_toast_clickable_view = R.layout.follow_tips_toast_clickable_view;
}
