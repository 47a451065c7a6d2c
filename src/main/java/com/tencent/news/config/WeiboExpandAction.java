/*
 * One int code, 1, for the action of showing all comments after the expand-full-text tap.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WeiboExpandAction {
    /**
     * 点击“展开全文”之后，显示所有评论
     */
    int EXPAND_SHOW_ALL = 1;
}
