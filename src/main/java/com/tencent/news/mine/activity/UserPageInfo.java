/*
 * Describes a user page by its uin and an isCpPage flag.
 */
package com.tencent.news.mine.activity;

public interface UserPageInfo {
    String getUin();

    boolean isCpPage();
}
