/*
 * Follow handler that shows its state on a Lottie animation view. Followed jumps to the last frame
 * and unfollowed to the first, then FollowButtonHelper sets the matching follow state. focusing is
 * updated in every case.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.FollowButtonHelper;
import com.tencent.news.model.pojo.GuestInfo;

public class CpLottieFocusBtnHandler extends CpFocusBtnHandler {
    public LottieAnimationView lottieView;

    @Override
    public void applyFocusState(boolean isFocusing, boolean triggerByUser) {
        if (lottieView != null) {
            lottieView.setProgress(isFocusing ? 1f : 0f);
            FollowButtonHelper.INSTANCE.setFollowState(lottieView, isFocusing);
        }
        focusing = isFocusing;
    }

    public CpLottieFocusBtnHandler(Context context, GuestInfo dataProvider, LottieAnimationView lottieView) {
        super(context, dataProvider, lottieView);
        // During the parent constructor this field is still null. That is why onActionClick is
        // called again once lottieView is set.
        this.lottieView = lottieView;
        onActionClick();
    }
}
