/*
 * Single-method contract that hands out a SimpleNewsDetail to whoever holds it.
 */
package com.tencent.news.ui;

import com.tencent.news.model.pojo.SimpleNewsDetail;

public interface NewsDetailProvider {
    SimpleNewsDetail getSimpleNewsDetail();
}
