/*
 * Exposes a held value of type T, annotated as never null.
 */
package com.tencent.news.actionbar.actionButton;

import androidx.annotation.NonNull;

public interface DataHolder<T> {

    @NonNull
    T getData();

}
