/*
 * Holds the layout resource ID constant for the player error retry component.
 */
package com.tencent.ilive.playererrorretrycomponent;

public final class PlayerErrorRetryIds {
    // layout ID
    public static final int layoutId = 2131495948;
}
