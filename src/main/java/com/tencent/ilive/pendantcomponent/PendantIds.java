/*
 * Collects the view IDs that the pendant entry code looks up in the inflated layout, loading them
 * from R.id once at class initialisation.
 */
package com.tencent.ilive.pendantcomponent;

public final class PendantIds {
    public static final int wrapperId;
    public static final int contentLayoutId;
    public static final int iconId;
    public static final int countTextId;
    public static final int extraId;

    static {
        wrapperId = R.id.wrapper;
        contentLayoutId = R.id.contentLayout;
        iconId = R.id.content_icon;
        countTextId = R.id.count_text;
        extraId = R.id.extra;
    }
}
