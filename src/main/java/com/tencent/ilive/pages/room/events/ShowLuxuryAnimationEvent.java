/*
 * Carries the details of one luxury gift animation along a chain of module events, and can also
 * hold further events of the same type. Each overridden method first asks PatchRedirectCenter for
 * a redirector, using this class's number and that method's index. When one is returned, the call
 * is handed to it and the local body is skipped. The chain link is kept through EventChain rather
 * than in a field here.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class ShowLuxuryAnimationEvent implements ModuleEventInterface {
    public MsgExtInfo mMsgExtInfo;

    public int giftType;

    /**
     * 动画ID
     */
    public String effectId;

    /**
     * 送礼人头像
     */
    public String headKey;
    public String headUrl;

    public int effectType;

    public int effectNum;

    /**
     * 动画卡的icon
     */
    public String giftIcon;

    /**
     * 动画卡的名字或者上坐骑的文案
     */
    public String giftName;

    /**
     * 送礼数量
     */
    public int giftnum;

    /**
     * 礼物id
     */
    public long giftid;
    public long headTimestamp;
    public long giftTimestamp;

    /**
     * 主播ID
     */
    public long playUin;

    /**
     * 送礼人昵称
     */
    public String uName;

    /**
     * 主播昵称
     */
    public String playName;

    public long roomid;
    public long subroomid;
    public long uin;

    /**
     * Nested events of this same class, so one event can carry a batch; it is empty after normal
     * construction and stays null if the constructor was redirected.
     */
    public List<ShowLuxuryAnimationEvent> data;
    public String mBusinessUid;

    //连击特效文案
    public String comboEffectWording;

    public ShowLuxuryAnimationEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14348, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            // Returning here skips the list allocation below, so a redirected instance starts with
            // data null.
            return;
        }
        data = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14348, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Zero reports that the flattened contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // The successor is looked up in EventChain by this instance, since the class has no link
        // field of its own.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14348, (short) 3);
        if (redirector != null) {
            // With no redirector the method ends without writing any field to dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
