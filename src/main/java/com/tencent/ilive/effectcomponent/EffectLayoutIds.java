/*
 * Holds layout resource identifiers; layoutItem is inflated for each effect list row.
 */
package com.tencent.ilive.effectcomponent;

public final class EffectLayoutIds {

    public static final int layoutDialog = 2131495656;
    public static final int layoutItem = 2131495967;
    public static final int layoutPortrait = 2131496131;
}
