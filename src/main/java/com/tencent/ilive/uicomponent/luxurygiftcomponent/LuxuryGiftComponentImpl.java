package com.tencent.ilive.uicomponent.luxurygiftcomponent;

import android.view.View;

import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.LuxuryGiftAdapter;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.LuxuryGiftComponent;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftData;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftOverInfo;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.OnPresentLuxuryGiftOverListener;

/**
 * Stand-in for the luxury gift player (its H264 / Lottie animation renderer is not rebuilt): it
 * keeps the adapter, listener and view it is given, plays nothing, and reports each gift as
 * finished at once, so the room's gift-over flow goes on.
 */
public class LuxuryGiftComponentImpl extends UIBaseComponent implements LuxuryGiftComponent {
    public LuxuryGiftAdapter adapter;
    public OnPresentLuxuryGiftOverListener overListener;
    public View animationView;

    @Override
    public void onCreate(View view) {
        super.onCreate(view);
        animationView = view;
    }

    @Override
    public void init(LuxuryGiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setOnPresentLuxuryOverListener(OnPresentLuxuryGiftOverListener listener) {
        overListener = listener;
    }

    @Override
    public void displayLuxuryGift(LuxuryGiftData data) {
        if (data == null || overListener == null) {
            return;
        }
        LuxuryGiftOverInfo overInfo = new LuxuryGiftOverInfo();
        overInfo.giftId = data.giftId;
        overInfo.giftName = data.giftName;
        overInfo.giftType = data.giftType;
        overInfo.sendCount = data.giftNum;
        overInfo.sendNickName = data.userName;
        overInfo.playUin = data.playUin;
        overInfo.playName = data.playName;
        overInfo.giftIconUrl = data.giftIcon;
        overInfo.headUrl = data.headUrl;
        overInfo.businessUid = data.businessUid;
        overInfo.msgExtInfo = data.msgExtInfo;
        overListener.onPresentLuxuryGiftOver(overInfo);
    }

    @Override
    public void cancelAnimation() {
        // Nothing is playing.
    }

    @Override
    public void hideLuxuryAnimationView() {
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
    }
}
