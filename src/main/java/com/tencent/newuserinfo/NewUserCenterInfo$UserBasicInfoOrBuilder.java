/*
 * Read accessors for one user's basic profile values, declared for a message type and its builder
 * alike. Each singular field has a has* check for whether it was set, because the matching getter
 * alone cannot tell an unset field from one set to its default value.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$UserBasicInfoOrBuilder extends MessageLiteOrBuilder {
    int getAuthentication();

    /**
     * Paired getters such as getBusinessUid and getBusinessUidBytes expose the same field as
     * decoded text and as raw bytes.
     */
    String getBusinessUid();

    ByteString getBusinessUidBytes();

    long getCancelAccountTs();

    /**
     * Values such as this one are offered only as ByteString, with no decoded String getter.
     */
    ByteString getDecorateUrl();

    long getExplicitUid();

    long getFanQun();

    int getHasDynamics();

    int getInitialClientType();

    long getNearbyTinyid();

    int getParentalMode();

    ByteString getResidentCity();

    ByteString getSignature();

    int getUserGender();

    long getUserId();

    ByteString getUserLogoUrl();

    ByteString getUserLogoUrlHd();

    String getUserNick();

    ByteString getUserNickBytes();

    int getUserType();

    ByteString getVVerifyInfo();

    long getVipExplicitId();

    int getVipUser();

    String getWechatPub();

    ByteString getWechatPubBytes();

    boolean hasAuthentication();

    boolean hasBusinessUid();

    boolean hasCancelAccountTs();

    boolean hasDecorateUrl();

    boolean hasExplicitUid();

    boolean hasFanQun();

    boolean hasHasDynamics();

    boolean hasInitialClientType();

    boolean hasNearbyTinyid();

    boolean hasParentalMode();

    boolean hasResidentCity();

    boolean hasSignature();

    boolean hasUserGender();

    boolean hasUserId();

    boolean hasUserLogoUrl();

    boolean hasUserLogoUrlHd();

    boolean hasUserNick();

    boolean hasUserType();

    boolean hasVVerifyInfo();

    boolean hasVipExplicitId();

    boolean hasVipUser();

    boolean hasWechatPub();
}
