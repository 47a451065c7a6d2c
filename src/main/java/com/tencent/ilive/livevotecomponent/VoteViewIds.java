/*
 * View id constants for the vote panel: root, title, four option views, submit, progress, count,
 * time, tip and result. Being static final ints, they are inlined into referencing classes at
 * compile time, so changing one means recompiling its users.
 */
package com.tencent.ilive.livevotecomponent;

public final class VoteViewIds {

    public static final int voteCountView = 2131306517;

    public static final int voteOptionFourView = 2131304942;

    public static final int voteOptionOneView = 2131303453;

    public static final int voteOptionThreeView = 2131304941;

    public static final int voteOptionTwoView = 2131304940;

    public static final int voteProgressView = 2131306514;

    public static final int voteResultView = 2131306512;

    public static final int voteRootView = 2131303450;

    public static final int voteSubmitView = 2131306368;

    public static final int voteTimeView = 2131306518;

    public static final int voteTipView = 2131306519;

    public static final int voteTitleView = 2131303452;

}
