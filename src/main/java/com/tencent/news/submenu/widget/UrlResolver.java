/*
 * Maps an original URL to another address, or to null.
 */
package com.tencent.news.submenu.widget;

import androidx.annotation.Nullable;

public interface UrlResolver {

    @Nullable
    String resolve(String originUrl);
}
