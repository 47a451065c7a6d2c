/*
 * Drawable id constants for the vote panel's background, divider, and the option icon in its off
 * and on states.
 */
package com.tencent.ilive.livevotecomponent;

public final class VoteDrawableIds {

    public static final int voteBackground = 2130906659;

    public static final int voteDivider = 2130906663;

    public static final int voteIconOff = 2130906431;

    public static final int voteIconOn = 2130906432;

}
