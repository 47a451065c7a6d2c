/*
 * Holds the string keys of the guest page tabs; GuestChannelHelper compares channel keys against
 * guest_diffused and guest_comment to drop or mark those tabs.
 */
package com.tencent.news.ui.guest.config;

public @interface GuestPageTab {
    String guest_all = "guest_all";
    @Deprecated
    String guest_other = "guest_other";
    String guest_pick = "guest_pick";
    String guest_diffused = "guest_diffused";
    String guest_comment = "guest_comment";
    String guest_video = "guest_video";
    String guest_qa = "guest_qa";
    String guest_weibo = "guest_weibo";
    String MINE_SOCIAL = "mine_social";
    String MINE_PUBLISH = "mine_publish";
    String mine_guest_diffused = "mine_guest_diffused";
}
