package com.tencent.connect.common;

/**
 * Keys and values the QQ open SDK's APIs share with their callers.
 */
public class Constants {

    /** The parameter that carries the guild page's address (a mqqguild:// link). */
    public static final String KEY_GUILD_URL = "guild_url";
}
