/*
 * Holds the string keys of the tabs under the media account module; om_diffused is matched
 * together with guest_diffused when GuestChannelHelper drops diffused tabs behind a remote switch.
 */
package com.tencent.news.ui.guest.config;

/**
 * 媒体号 module 下面的 tab
 */
public @interface OmPageTab {

    String om_all           = "om_all";
    String om_selected      = "om_selected";
    String om_weibo         = "om_weibo";
    String om_collection    = "om_collection";
    String om_video         = "om_video";
    String om_miniVideo     = "om_miniVideo";
    String om_diffused      = "om_diffused";
    @Deprecated
    String om_other         = "om_other";
    String om_article       = "om_article";
    String om_qa            = "om_qa";
    String om_live          = "om_live";
    String om_member_area   = "om_member_area";
}
