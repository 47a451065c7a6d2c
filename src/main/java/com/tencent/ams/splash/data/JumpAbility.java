/*
 * Describes one jump action of a splash ad: an id, an action type, an operate mode and the payload
 * for that action (web, deep link, WX link or download data). An optional next JumpAbility links
 * actions into a chain, and the whole chain round-trips through Parcel with each payload written
 * as a nested Parcelable.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.splash.service.AppTadConfig;

import java.io.Serializable;

/**
 * javabean for jump
 */
public class JumpAbility implements Serializable, Parcelable {

    private static final long serialVersionUID = 374190308727059324L;

    /**
     * Marker with no methods; DeepLinkData and DownloadData implement it to tag themselves as jump
     * payloads.
     */
    public interface ActionData {
       /*
        Marker
       */
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ints first, then the next, web, deep link, WX link and download payloads; the
     * Parcel constructor must read in this exact order. Writing mNext recurses through the chain,
     * and a null payload is written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mJumpAbilityId);
        dest.writeInt(mOperate);
        dest.writeInt(mActionType);
        dest.writeParcelable(mNext, flags);
        dest.writeParcelable(mWebData, flags);
        dest.writeParcelable(mDeepLinkData, flags);
        dest.writeParcelable(mWxLinkData, flags);
        dest.writeParcelable(mDownloadData, flags);
    }

    public JumpAbility(Parcel in) {
        // The class loader comes from AppTadConfig rather than from this class, and it is used for
        // every nested payload and for the next link.
        ClassLoader loader = AppTadConfig.getInstance().resolveClassLoader();
        mJumpAbilityId = in.readInt();
        mOperate = in.readInt();
        mActionType = in.readInt();
        mNext = in.readParcelable(loader);
        mWebData = in.readParcelable(loader);
        mDeepLinkData = in.readParcelable(loader);
        mWxLinkData = in.readParcelable(loader);
        mDownloadData = in.readParcelable(loader);
    }

    public static final Parcelable.Creator<JumpAbility> CREATOR
            = new Parcelable.Creator<JumpAbility>() {
        public JumpAbility createFromParcel(Parcel in) {
            return new JumpAbility(in);
        }

        public JumpAbility[] newArray(int size) {
            return new JumpAbility[size];
        }
    };

    public @interface ActionType {

        int UNKNOW = 0;
        int WEBVIEW = 1;
        int APP_DIRECT = 2;
        int WX = 3;
        int DOWNLOAD = 4;
        int CANVAS = 5;
    }

    /**
     * The values are 0, 1, 2 and 4, with 3 unused; setOperate stores any int as given.
     */
    public @interface Operate {

        int EXECUTE_AFTER_FAILURE = 0;
        int EXECUTE_IMMEDIATELY = 1;
        int EXECUTE_AFTER_SUCCESS = 2;
        int EXECUTE_DELAY = 4;
    }

    private int mJumpAbilityId;
    @Operate
    private int mOperate;
    @ActionType
    private int mActionType;
    /**
     * Next action in the chain, null when no next action is set.
     */
    private JumpAbility mNext;

    /**
     * Payload fields; each is parcelled separately, so any number of them may be set at once.
     */
    private WebData mWebData;
    private DeepLinkData mDeepLinkData;
    private WXLinkData mWxLinkData;
    private DownloadData mDownloadData;

    public JumpAbility() {
    }

    public int getJumpAbilityId() {
        return mJumpAbilityId;
    }

    public int getOperate() {
        return mOperate;
    }

    @ActionType
    public int getActionType() {
        return mActionType;
    }

    public JumpAbility getNext() {
        return mNext;
    }

    public WebData getWebData() {
        return mWebData;
    }

    public DeepLinkData getDeepLinkData() {
        return mDeepLinkData;
    }

    public WXLinkData getWxLinkData() {
        return mWxLinkData;
    }

    public DownloadData getDownloadData() {
        return mDownloadData;
    }

    public void setJumpAbilityId(int jumpAbilityId) {
        mJumpAbilityId = jumpAbilityId;
    }

    public void setOperate(int operate) {
        mOperate = operate;
    }

    public void setActionType(int actionType) {
        mActionType = actionType;
    }

    public void setNext(JumpAbility next) {
        mNext = next;
    }

    public void setWebData(WebData webData) {
        mWebData = webData;
    }

    public void setDeepLinkData(DeepLinkData deepLinkData) {
        mDeepLinkData = deepLinkData;
    }

    public void setWxLinkData(WXLinkData wxLinkData) {
        mWxLinkData = wxLinkData;
    }

    public void setDownloadData(DownloadData downloadData) {
        mDownloadData = downloadData;
    }
}
