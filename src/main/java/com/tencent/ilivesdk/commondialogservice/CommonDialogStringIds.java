/*
 * Three fixed int string identifiers, compile-time constants inlined wherever they are referenced.
 */
package com.tencent.ilivesdk.commondialogservice;

public final class CommonDialogStringIds {
    public static final int stringIdFirst = 2131495784;
    public static final int stringIdSecond = 2131495785;
    public static final int stringIdThird = 2131495826;
}
