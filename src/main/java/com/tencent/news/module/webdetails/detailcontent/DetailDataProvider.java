/*
 * Supplies the detail page's params and simple news detail, and lets callers request a reload.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.WebDetailParams;

public interface DetailDataProvider {
    WebDetailParams getDetailModule();

    void reload();

    SimpleNewsDetail getSimpleNewsDetail();
}
