/*
 * Holds the styleable id array that AverageLayout reads, plus the positions of its two attributes
 * within that array.
 */
package com.tencent.ilive.averagelayout;

public final class AverageLayoutAttrs {
    public static final int[] styleable;
    public static final int leftAndRightZeroDisIndex = 0;
    public static final int itemWidthIndex = 1;

    static {
        styleable = new int[]{2131101065, 2131101079};
    }
}
