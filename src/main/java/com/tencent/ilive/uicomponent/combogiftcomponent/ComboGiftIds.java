/*
 * View ids copied from R for the combo-gift component: six under generic names (widgets, content
 * container and view, loading layout and view) and six named for a gift row's head, sender name,
 * gift name, count, image and image animator.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftIds {
    public static final int viewOne = R.id.cga_widget;
    public static final int viewTwo = R.id.cgr_widget;
    public static final int viewThree = R.id.contentContainer;
    public static final int viewFour = R.id.contentView;
    public static final int viewFive = R.id.loading_layout;
    public static final int viewSix = R.id.loading_view;
    public static final int head = R.id.head;
    public static final int sender_name = R.id.sender_name;
    public static final int gift_name = R.id.gift_name;
    public static final int gift_count = R.id.gift_count;
    public static final int gift_image = R.id.gift_image;
    public static final int gift_image_animator = R.id.gift_image_animator;
}
