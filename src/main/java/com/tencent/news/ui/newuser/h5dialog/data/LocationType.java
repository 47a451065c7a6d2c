package com.tencent.news.ui.newuser.h5dialog.data;

/**
 * Values for Location.type. getMatchedProperties compares them exactly, and only "channel" gets
 * the tab/channel matching.
 */
public @interface LocationType
{
    /** 通过 id 找 tab */
    String TYPE_TAB = "tab";

    /** 通过 id 找 page */
    String TYPE_PAGE = "page";

    /** 通过id 找 channel */
    String TYPE_CHANNEL = "channel";

    /**
     * Not treated specially here: it matches only a target whose type is also "no_limit" and whose
     * position is the same.
     */
    String TYPE_NO_LIMIT ="no_limit";


}
