/*
 * Groups nine fixed int dialog identifiers as public static final constants, which the compiler
 * inlines at each use site; the final class holds no state.
 */
package com.tencent.ilivesdk.commondialogservice;

public final class CommonDialogIds {
    public static final int dialogIdFirst = 2131303587;
    public static final int dialogIdSecond = 2131303935;
    public static final int dialogIdThird = 2131303936;
    public static final int dialogIdFourth = 2131303937;
    public static final int dialogIdFifth = 2131303938;
    public static final int dialogIdSixth = 2131304216;
    public static final int dialogIdSeventh = 2131304820;
    public static final int dialogIdEighth = 2131304821;
    public static final int dialogIdNinth = 2131304822;
}
