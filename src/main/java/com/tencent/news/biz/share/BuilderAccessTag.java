/*
 * Holds one fixed int literal as a public compile-time constant.
 */
package com.tencent.news.biz.share;

public final class BuilderAccessTag {
    public static final int tagValue = 2130772695;
}
