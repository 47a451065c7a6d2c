package com.tencent.news.list.framework.lifecycle;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Page callbacks for parsing the intent, view setup, creation and destruction, and show and hide.
 */
public interface PageLifecycle {
    void onHide();

    void onInitView(@NonNull View view);

    void onPageCreateView();

    void onPageDestroyView();

    void onParsePageIntent(@NonNull Intent intent);

    void onShow();
}
