/*
 * Holds a single integer constant, resId, and nothing else.
 */
package com.tencent.news.oauth;

public final class ResIdsExtra {

    public static final int resId = 2131821233;
}
