/*
 * Collects resource ids for the combo-gift component, each copied from R: three drawables under
 * generic names, plus dimensions named for the head border width, the gift image's left margin and
 * the combo gift size.
 */
package com.tencent.ilive.uicomponent.combogiftcomponent;

public final class ComboGiftDimens {
    public static final int drawableOne = R.drawable.falco_common_error_state_pic;
    public static final int drawableTwo = R.drawable.falco_common_empty_state_pic;
    public static final int drawableThree = R.drawable.green_wordart_default_pic;
    public static final int head_border_width = R.dimen.head_border_width;
    public static final int gift_img_left_margin = R.dimen.gift_img_left_margin;
    public static final int combo_gift_size = R.dimen.combo_gift_size;
}
