package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.ilivesdk.giftservice_interface.model.GiftItem;

/**
 * A gift's presentation (combo, luxury or panel gift) has ended; the chat and barrage modules
 * show it as a gift message.
 */
@SuppressLint("ParcelCreator")
public class GiftOverEvent implements ModuleEventInterface {
    public long mComboSeq;
    public long mGiftId;
    public String mGiftName;
    public int mGiftType;
    public int mSendCount;
    public String mSendNickName;
    public long mPlayUin;
    public long mSpeakerId;
    public String mGiftIconUrl;
    public String mHeadUrl;
    public String mPlayName;
    public int mSendGiftFrom;
    public String mBusinessUid;
    public int mSenderClientType;
    public MsgExtInfo mMsgExtInfo;
    public GiftExtType mGiftExtType;
    /**
     * The gift drawn from a blind box, when the gift is one.
     */
    public GiftItem mBlindBoxGiftInfo;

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
