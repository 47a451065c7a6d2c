/*
 * Single predicate deciding whether a rule applies to a lookup's FilterParam.
 */
package com.tencent.news.grayswitch.filter;

import androidx.annotation.NonNull;

import com.tencent.news.grayswitch.FilterParam;

public interface Filter {
    boolean matches(@NonNull FilterParam param);
}
