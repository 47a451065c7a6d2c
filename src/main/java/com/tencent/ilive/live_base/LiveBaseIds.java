package com.tencent.ilive.live_base;

/**
 * View ids of the live room page that the room modules look up.
 */
public final class LiveBaseIds {
    public static final int viewPagerStub = R.id.viewPagerStub;
    public static final int video_vote_pendant = R.id.video_vote_pendant;
    public static final int videoStickNoticeContainer = R.id.videoStickNoticeContainer;
    public static final int top_right_video_pendant = R.id.top_right_video_pendant;
    public static final int switchScreenContainer = R.id.switchScreenContainer;
    public static final int swipeContainer = R.id.swipeContainer;
    public static final int screenRestoreBtnRoot = R.id.screenRestoreBtnRoot;
    public static final int pendant_controller = R.id.pendant_controller;
    public static final int pendant_container = R.id.pendant_container;
    public static final int maskContainer = R.id.maskContainer;
    public static final int lockScreenButton = R.id.lockScreenButton;
    public static final int live_ecommerce_pendant_entry_sub = R.id.live_ecommerce_pendant_entry_sub;
    public static final int live_ecommerce_pendant_bubble = R.id.live_ecommerce_pendant_bubble;
    public static final int linkMicAudienceContainer = R.id.linkMicAudienceContainer;
    public static final int giftViewStubId = R.id.giftViewStubId;
    public static final int controlBar = R.id.controlBar;
    public static final int barrageViewStubId = R.id.barrageViewStubId;
}
