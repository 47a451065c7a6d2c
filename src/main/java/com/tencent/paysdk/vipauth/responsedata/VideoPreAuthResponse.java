package com.tencent.paysdk.vipauth.responsedata;

/**
 * Answer of the pay SDK's video pre-auth (the second type of a ResultHolder): whether the video is
 * paid for (pay state 1) and, when not, the pay view to show over the player.
 */
public class VideoPreAuthResponse {

    private int payState;
    private PlayerPayViewMergeInfoBean playerPayViewMergeInfo;

    public boolean isPayState() {
        return payState == 1;
    }

    public PlayerPayViewMergeInfoBean getPlayerPayViewMergeInfoBean() {
        return playerPayViewMergeInfo;
    }

    /**
     * The pay view shown over the player: the address of its page.
     */
    public static class PlayerPayViewMergeInfoBean {
        private String playerPayviewUrl;

        public String getPlayerPayviewUrl() {
            return playerPayviewUrl;
        }
    }

    @Override
    public String toString() {
        return "VideoPreAuthResponse{payState=" + payState + ", payViewUrl="
                + (playerPayViewMergeInfo != null ? playerPayViewMergeInfo.playerPayviewUrl : null) + "}";
    }
}
