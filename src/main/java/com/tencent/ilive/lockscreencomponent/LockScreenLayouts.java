/*
 * Holds the layout ids for the lock button stub and its toast.
 */
package com.tencent.ilive.lockscreencomponent;

public final class LockScreenLayouts {
    public static final int stubLayoutRes = 2131496198;
    public static final int toastLayoutRes = 2131495854;
}
