/*
 * Holds two static strings: a guest address and the key name under which a guest id is stored.
 */
package com.tencent.news.utils;

public class GuestConstants {

    public static String guestUrl;
    public static String guestSuidKey;

    static {
        guestUrl = "https://cdn.example/newsapp_ls/0/14322940973/0";
        guestSuidKey = "guestSuid";

    }

}
