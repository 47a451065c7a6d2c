/*
 * Holds the primary and secondary pendant entry layout resource IDs, read from R.layout.
 */
package com.tencent.ilive.pendantcomponent;

public final class PendantLayouts {
    public static final int layoutId;
    public static final int secondaryLayoutId;

    static {
        layoutId = R.layout.live_pendant_entry_item;
        secondaryLayoutId = R.layout.live_pendant_secondary_entry_item;
    }
}
