package com.tencent.ilive.livevotecomponent;

/**
 * Layout resource ids for the vote panel, one option item and the result view.
 */
public final class VoteLayoutIds {

    public static final int voteDrawable = 2131496412;

    public static final int voteItemLayout = 2131495760;

    public static final int voteLayout = 2131495759;

    public static final int voteResultLayout = 2131495761;

}
