package com.tencent.news.dialog.base;

/**
 * location of the popup's view
 */
public @interface IPopUpViewLocation {
    /**
     * The values 1, 2 and 4 are distinct bits.
     */
    int BOTTOM = 1;
    int BOTTOM_RIGHT = 2;
    int FULL = 4;
}
