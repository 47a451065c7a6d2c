package com.tencent.news.biz.user;

/**
 * Resources of the user module's pages, taken from the R class that aapt makes from src/main/res.
 */
public final class UserResIds {
    /** ui/cp/CpProfileNickFragment: the author's nickname editor. */
    public static final int cp_profile_nick_fragment = R.layout.cp_profile_nick_fragment;
}
