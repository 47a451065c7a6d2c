package com.tencent.news.framework.list.mvp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列表展示状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ListShowingStatus {
}
