/*
 * Holds a nine-entry array of literal int values and named index constants that fall within its
 * bounds.
 */
package com.tencent.news.login.module;

public final class LoginStyleableResIds {
    /**
     * The constants cover positions 0, 1 and 3 to 8 of the nine-entry resourceIdArray; position 2
     * has no named constant.
     */
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexFive = 5;
    public static final int indexSix = 6;
    public static final int indexSeven = 7;
    public static final int indexEight = 8;

    /**
     * final fixes only the array reference; the order of entries matters because the index
     * constants above address positions, not values.
     */
    public static final int[] resourceIdArray = new int[] { 2131099745,
            2131099746,
            2131099747,
            2131099932,
            2131099933,
            2131099934,
            2131100059, 2131100595,
            2131100898 };
}
