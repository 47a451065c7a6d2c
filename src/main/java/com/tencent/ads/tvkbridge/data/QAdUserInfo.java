/*
 * Holds a user's VIP state and login credentials (cookie, access token, open id, consumer key and
 * pf) as plain mutable fields. setVip keeps the VIP type in step with the flag, and setVipType can
 * override the type afterwards. toString prints only the VIP flag, type, uin and open id, leaving
 * the other credentials out.
 */
package com.tencent.ads.tvkbridge.data;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdUserInfo {

    private boolean mIsVip;
    private int mVipType;
    private String mUin;

    private String mLoginCookie;
    private String mAccessToken;
    private String mOpenId;
    private String mOAuthConsumerKey;
    private String mPf;

    public QAdUserInfo() {
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getLoginCookie() {
        return mLoginCookie;
    }

    public String getOauthConsumeKey() {
        return mOAuthConsumerKey;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getPf() {
        return mPf;
    }

    public String getUin() {
        // Only the uin getter turns null or empty into "", so callers can use it without a null
        // check; the other getters return whatever was stored, including null.
        return TextUtils.isEmpty(mUin) ? "" : mUin;
    }

    public int getVipType() {
        return mVipType;
    }

    public boolean isVip() {
        return mIsVip;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public void setLoginCookie(String mLoginCookie) {
        this.mLoginCookie = mLoginCookie;
    }

    public void setOAuthConsumerKey(String mOAuthConsumerKey) {
        this.mOAuthConsumerKey = mOAuthConsumerKey;
    }

    public void setOpenId(String mOpenId) {
        this.mOpenId = mOpenId;
    }

    public void setPf(String mPf) {
        this.mPf = mPf;
    }

    public void setUin(String mUin) {
        this.mUin = mUin;
    }

    public void setVip(boolean isVip) {
        this.mIsVip = isVip;
        // true writes 1 (TENCENT_VIDEO) and false writes 0 (NONE), so a SUPPLEMENT_CARD type of 2
        // set earlier is overwritten; to keep type 2, call setVipType after setVip.
        this.mVipType = this.mIsVip ? 1 : 0;
    }

    public void setVipType(int vipType) {
        // Nothing ties the type to the flag: setVip(false) followed by setVipType(2) leaves isVip
        // false with type 2.
        this.mVipType = vipType;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("【");
        stringBuilder.append("mIsVip: ");
        stringBuilder.append(this.mIsVip);
        stringBuilder.append(", ");
        stringBuilder.append("mUin: ");
        // Appends the raw field, so a null uin prints as "null" here even though getUin returns
        // "".
        stringBuilder.append(this.mUin);
        stringBuilder.append(", ");
        stringBuilder.append("mVipType: ");
        stringBuilder.append(this.mVipType);
        stringBuilder.append(",");
        stringBuilder.append("mOpenId: ");
        stringBuilder.append(this.mOpenId);
        stringBuilder.append("】");
        return stringBuilder.toString();
    }

    @IntDef({VipType.TENCENT_VIDEO, VipType.SUPPLEMENT_CARD, VipType.NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VipType {

        // NONE and TENCENT_VIDEO are the two values setVip writes; SUPPLEMENT_CARD is reached only
        // through setVipType.
        int NONE = 0;
        int SUPPLEMENT_CARD = 2;
        int TENCENT_VIDEO = 1;
    }
}
