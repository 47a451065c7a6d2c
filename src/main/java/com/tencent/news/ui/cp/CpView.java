/*
 * Callbacks a creator page supplies to CpPresenter: its activity, loading and error states, header
 * updates.
 */
package com.tencent.news.ui.cp;

import android.app.Activity;

import com.tencent.news.model.pojo.GuestInfo;

public interface CpView {
    Activity getActivity();

    void showLoading();

    void showError();

    void updateHeaderInfo(GuestInfo guestInfo, boolean refresh);
}
