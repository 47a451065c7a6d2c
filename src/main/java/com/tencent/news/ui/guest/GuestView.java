/*
 * View contract that GuestPresenter drives: loading, error and header states, plus the host
 * Activity used for preloading.
 */
package com.tencent.news.ui.guest;

import android.app.Activity;

import com.tencent.news.model.pojo.GuestInfo;

public interface GuestView {
    Activity getActivity();

    void showError();

    void showLoading();

    void updateHeaderInfo(GuestInfo guestInfo, boolean fromServer);
}
