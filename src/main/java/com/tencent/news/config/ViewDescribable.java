/*
 * Lets a type supply an optional description of its view; the method may return null.
 */
package com.tencent.news.config;

import androidx.annotation.Nullable;

public interface ViewDescribable {
    @Nullable
    String getViewDescription();
}
