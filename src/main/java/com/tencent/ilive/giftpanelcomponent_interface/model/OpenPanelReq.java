/*
 * Request to open the gift panel, passed to GiftPanelController.openGiftPanel and
 * GiftPanelOuter.openPanel. It carries room type, room id and a gift sort method in private fields
 * that are reached only through the accessors. Every accessor asks PatchRedirectCenter for a
 * redirector and, if one exists, returns or passes through its result instead of touching the
 * field. All three fields are primitives, so Java serialization writes them directly, and a new
 * instance has all of them at 0.
 */
package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class OpenPanelReq implements Serializable {
    private int mRoomType;
    private long mRoomId;
    private int giftSortingMethod;

    public OpenPanelReq() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public int getGiftSortingMethod() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return giftSortingMethod;
    }

    /**
     * A redirector's result is cast to Long and unboxed, so it must return a non-null Long.
     */
    public long getRoomId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, this);
        }
        return mRoomId;
    }

    public int getRoomType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return mRoomType;
    }

    /**
     * Returns before writing when redirected, so the stored method changes only if the redirector
     * sets it.
     */
    public void setGiftSortingMethod(int giftSortingMethod) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, giftSortingMethod);
            return;
        }
        this.giftSortingMethod = giftSortingMethod;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only change the parameter.
     */
    public void setRoomId(long mRoomId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, mRoomId);
            return;
        }
        this.mRoomId = mRoomId;
    }

    /**
     * Same shadowing as setRoomId; room type is an int, matching GiftPanelController.getRoomType.
     */
    public void setRoomType(int mRoomType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33446, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, mRoomType);
            return;
        }
        this.mRoomType = mRoomType;
    }
}
