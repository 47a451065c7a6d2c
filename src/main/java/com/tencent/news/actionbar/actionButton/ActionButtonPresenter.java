/*
 * Contract for a button's presenter: click and long-click handling, event registration and
 * unregistration, reset, alpha, view refresh and a button id.
 */
package com.tencent.news.actionbar.actionButton;

import android.view.View;

public interface ActionButtonPresenter {
    void onClick(View view);

    void onLongClick(View view);

    void onRegistEvent();

    void onUnRegistEvent();

    void onReset();

    String getButtonId();

    void setAlpha(float alpha);

    void onUpdateView();
}
