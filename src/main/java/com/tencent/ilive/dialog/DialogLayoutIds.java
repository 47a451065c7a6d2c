/*
 * Layout resource id inflated for every dialog that DialogFactory builds.
 */
package com.tencent.ilive.dialog;

public final class DialogLayoutIds {
    public static final int defaultLayoutRes = R.layout.dialog_base_dialog;
}
