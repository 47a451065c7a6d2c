package com.tencent.news.list.framework.lifecycle;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Page callbacks for parsing the intent, view setup, creation and destruction, and show and hide.
 * Each callback is optional: an implementer overrides only the ones it listens to.
 */
public interface PageLifecycle {
    default void onHide() {
    }

    default void onInitView(@NonNull View view) {
    }

    default void onPageCreateView() {
    }

    default void onPageDestroyView() {
    }

    default void onParsePageIntent(@NonNull Intent intent) {
    }

    default void onShow() {
    }
}
