package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Parcel;

import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * This viewer sent a gift from the panel; the combo module shows it at once, before the server's
 * gift message arrives.
 */
@SuppressLint("ParcelCreator")
public class SendGiftEvent implements ModuleEventInterface {
    public long mSenderUin;
    public String mSenderName;
    public String mSenderHeadUrl;
    public String mBenefitName;
    public long mBenefitUin;
    public String mPlayName;
    public long mPlayUin;
    public int mComboCount;
    /**
     * Where the combo count is shown on screen.
     */
    public PointF mComboPointF;
    public long mComboSeq;
    public int mFromType;
    public long mGiftId;
    public String mGiftName;
    public int mGiftType;
    public String mSmallIcon;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);
    }
}
