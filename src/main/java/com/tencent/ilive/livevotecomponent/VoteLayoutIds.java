package com.tencent.ilive.livevotecomponent;

import com.tencent.ilive.live_base.R;

/**
 * Layout resource ids for the vote panel, one option item, the result view and the panel mask.
 */
public final class VoteLayoutIds {

    public static final int voteDrawable = 2131496412;

    public static final int voteItemLayout = 2131495760;

    public static final int voteLayout = 2131495759;

    public static final int voteResultLayout = 2131495761;

    public static final int panelMaskLayout = R.layout.live_vote_panel_mask;

}
