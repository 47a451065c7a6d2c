package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NewUserCenterInfo$UserBasicInfo extends GeneratedMessageLite<NewUserCenterInfo$UserBasicInfo, NewUserCenterInfo$UserBasicInfo.Builder> implements NewUserCenterInfo$UserBasicInfoOrBuilder {
    public static final int AUTHENTICATION_FIELD_NUMBER = 9;
    public static final int BUSINESS_UID_FIELD_NUMBER = 20;
    public static final int CANCEL_ACCOUNT_TS_FIELD_NUMBER = 19;
    private static final NewUserCenterInfo$UserBasicInfo DEFAULT_INSTANCE;
    public static final int DECORATE_URL_FIELD_NUMBER = 12;
    public static final int EXPLICIT_UID_FIELD_NUMBER = 6;
    public static final int FAN_QUN_FIELD_NUMBER = 8;
    public static final int HAS_DYNAMICS_FIELD_NUMBER = 11;
    public static final int INITIAL_CLIENT_TYPE_FIELD_NUMBER = 22;
    public static final int NEARBY_TINYID_FIELD_NUMBER = 15;
    public static final int PARENTAL_MODE_FIELD_NUMBER = 18;
    private static volatile Parser<NewUserCenterInfo$UserBasicInfo> PARSER = null;
    public static final int RESIDENT_CITY_FIELD_NUMBER = 10;
    public static final int SIGNATURE_FIELD_NUMBER = 7;
    public static final int USER_GENDER_FIELD_NUMBER = 3;
    public static final int USER_ID_FIELD_NUMBER = 1;
    public static final int USER_LOGO_URL_FIELD_NUMBER = 4;
    public static final int USER_LOGO_URL_HD_FIELD_NUMBER = 5;
    public static final int USER_NICK_FIELD_NUMBER = 2;
    public static final int USER_TYPE_FIELD_NUMBER = 21;
    public static final int VIP_EXPLICIT_ID_FIELD_NUMBER = 16;
    public static final int VIP_USER_FIELD_NUMBER = 13;
    public static final int V_VERIFY_INFO_FIELD_NUMBER = 14;
    public static final int WECHAT_PUB_FIELD_NUMBER = 17;
    private int authentication_;
    private int bitField0_;
    private long cancelAccountTs_;
    private long explicitUid_;
    private long fanQun_;
    private int hasDynamics_;
    private int initialClientType_;
    private long nearbyTinyid_;
    private int parentalMode_;
    private int userGender_;
    private long userId_;
    private int userType_;
    private long vipExplicitId_;
    private int vipUser_;
    private ByteString userLogoUrl_ = ByteString.EMPTY;
    private ByteString userLogoUrlHd_ = ByteString.EMPTY;
    private ByteString signature_ = ByteString.EMPTY;
    private ByteString residentCity_ = ByteString.EMPTY;
    private ByteString decorateUrl_ = ByteString.EMPTY;
    private ByteString vVerifyInfo_ = ByteString.EMPTY;
    private String wechatPub_ = "";
    private String businessUid_ = "";
    private String userNick_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$UserBasicInfo, Builder> implements NewUserCenterInfo$UserBasicInfoOrBuilder {

        public Builder clearAuthentication() {
            copyOnWrite();
            this.instance.clearAuthentication();
            return this;
        }

        public Builder clearBusinessUid() {
            copyOnWrite();
            this.instance.clearBusinessUid();
            return this;
        }

        public Builder clearCancelAccountTs() {
            copyOnWrite();
            this.instance.clearCancelAccountTs();
            return this;
        }

        public Builder clearDecorateUrl() {
            copyOnWrite();
            this.instance.clearDecorateUrl();
            return this;
        }

        public Builder clearExplicitUid() {
            copyOnWrite();
            this.instance.clearExplicitUid();
            return this;
        }

        public Builder clearFanQun() {
            copyOnWrite();
            this.instance.clearFanQun();
            return this;
        }

        public Builder clearHasDynamics() {
            copyOnWrite();
            this.instance.clearHasDynamics();
            return this;
        }

        public Builder clearInitialClientType() {
            copyOnWrite();
            this.instance.clearInitialClientType();
            return this;
        }

        public Builder clearNearbyTinyid() {
            copyOnWrite();
            this.instance.clearNearbyTinyid();
            return this;
        }

        public Builder clearParentalMode() {
            copyOnWrite();
            this.instance.clearParentalMode();
            return this;
        }

        public Builder clearResidentCity() {
            copyOnWrite();
            this.instance.clearResidentCity();
            return this;
        }

        public Builder clearSignature() {
            copyOnWrite();
            this.instance.clearSignature();
            return this;
        }

        public Builder clearUserGender() {
            copyOnWrite();
            this.instance.clearUserGender();
            return this;
        }

        public Builder clearUserId() {
            copyOnWrite();
            this.instance.clearUserId();
            return this;
        }

        public Builder clearUserLogoUrl() {
            copyOnWrite();
            this.instance.clearUserLogoUrl();
            return this;
        }

        public Builder clearUserLogoUrlHd() {
            copyOnWrite();
            this.instance.clearUserLogoUrlHd();
            return this;
        }

        public Builder clearUserNick() {
            copyOnWrite();
            this.instance.clearUserNick();
            return this;
        }

        public Builder clearUserType() {
            copyOnWrite();
            this.instance.clearUserType();
            return this;
        }

        public Builder clearVVerifyInfo() {
            copyOnWrite();
            this.instance.clearVVerifyInfo();
            return this;
        }

        public Builder clearVipExplicitId() {
            copyOnWrite();
            ((NewUserCenterInfo$UserBasicInfo) this.instance).clearVipExplicitId();
            return this;
        }

        public Builder clearVipUser() {
            copyOnWrite();
            ((NewUserCenterInfo$UserBasicInfo) this.instance).clearVipUser();
            return this;
        }

        public Builder clearWechatPub() {
            copyOnWrite();
            this.instance.clearWechatPub();
            return this;
        }

        public Builder setAuthentication(int value) {
            copyOnWrite();
            this.instance.setAuthentication(value);
            return this;
        }

        public Builder setBusinessUid(String value) {
            copyOnWrite();
            this.instance.setBusinessUid(value);
            return this;
        }

        public Builder setBusinessUidBytes(ByteString value) {
            copyOnWrite();
            this.instance.setBusinessUidBytes(value);
            return this;
        }

        public Builder setCancelAccountTs(long value) {
            copyOnWrite();
            this.instance.setCancelAccountTs(value);
            return this;
        }

        public Builder setDecorateUrl(ByteString value) {
            copyOnWrite();
            this.instance.setDecorateUrl(value);
            return this;
        }

        public Builder setExplicitUid(long value) {
            copyOnWrite();
            this.instance.setExplicitUid(value);
            return this;
        }

        public Builder setFanQun(long value) {
            copyOnWrite();
            this.instance.setFanQun(value);
            return this;
        }

        public Builder setHasDynamics(int value) {
            copyOnWrite();
            this.instance.setHasDynamics(value);
            return this;
        }

        public Builder setInitialClientType(int value) {
            copyOnWrite();
            this.instance.setInitialClientType(value);
            return this;
        }

        public Builder setNearbyTinyid(long value) {
            copyOnWrite();
            this.instance.setNearbyTinyid(value);
            return this;
        }

        public Builder setParentalMode(int value) {
            copyOnWrite();
            this.instance.setParentalMode(value);
            return this;
        }

        @Override
        public int getAuthentication() {
            return this.instance.getAuthentication();
        }

        @Override
        public String getBusinessUid() {
            return this.instance.getBusinessUid();
        }

        @Override
        public ByteString getBusinessUidBytes() {
            return this.instance.getBusinessUidBytes();
        }

        @Override
        public long getCancelAccountTs() {
            return this.instance.getCancelAccountTs();
        }

        @Override
        public ByteString getDecorateUrl() {
            return this.instance.getDecorateUrl();
        }

        @Override
        public long getExplicitUid() {
            return this.instance.getExplicitUid();
        }

        @Override
        public long getFanQun() {
            return this.instance.getFanQun();
        }

        @Override
        public int getHasDynamics() {
            return this.instance.getHasDynamics();
        }

        @Override
        public int getInitialClientType() {
            return this.instance.getInitialClientType();
        }

        @Override
        public long getNearbyTinyid() {
            return this.instance.getNearbyTinyid();
        }

        @Override
        public int getParentalMode() {
            return this.instance.getParentalMode();
        }

        @Override
        public ByteString getResidentCity() {
            return this.instance.getResidentCity();
        }

        @Override
        public ByteString getSignature() {
            return this.instance.getSignature();
        }

        @Override
        public int getUserGender() {
            return this.instance.getUserGender();
        }

        @Override
        public long getUserId() {
            return this.instance.getUserId();
        }

        @Override
        public ByteString getUserLogoUrl() {
            return this.instance.getUserLogoUrl();
        }

        @Override
        public ByteString getUserLogoUrlHd() {
            return this.instance.getUserLogoUrlHd();
        }

        @Override
        public String getUserNick() {
            return this.instance.getUserNick();
        }

        @Override
        public ByteString getUserNickBytes() {
            return this.instance.getUserNickBytes();
        }

        @Override
        public int getUserType() {
            return this.instance.getUserType();
        }

        @Override
        public ByteString getVVerifyInfo() {
            return this.instance.getVVerifyInfo();
        }

        @Override
        public long getVipExplicitId() {
            return ((NewUserCenterInfo$UserBasicInfo) this.instance).getVipExplicitId();
        }

        @Override
        public int getVipUser() {
            return ((NewUserCenterInfo$UserBasicInfo) this.instance).getVipUser();
        }

        @Override
        public String getWechatPub() {
            return this.instance.getWechatPub();
        }

        @Override
        public ByteString getWechatPubBytes() {
            return this.instance.getWechatPubBytes();
        }

        public Builder setResidentCity(ByteString value) {
            copyOnWrite();
            this.instance.setResidentCity(value);
            return this;
        }

        @Override
        public boolean hasAuthentication() {
            return this.instance.hasAuthentication();
        }

        @Override
        public boolean hasBusinessUid() {
            return this.instance.hasBusinessUid();
        }

        @Override
        public boolean hasCancelAccountTs() {
            return this.instance.hasCancelAccountTs();
        }

        @Override
        public boolean hasDecorateUrl() {
            return this.instance.hasDecorateUrl();
        }

        @Override
        public boolean hasExplicitUid() {
            return this.instance.hasExplicitUid();
        }

        @Override
        public boolean hasFanQun() {
            return this.instance.hasFanQun();
        }

        @Override
        public boolean hasHasDynamics() {
            return this.instance.hasHasDynamics();
        }

        @Override
        public boolean hasInitialClientType() {
            return this.instance.hasInitialClientType();
        }

        @Override
        public boolean hasNearbyTinyid() {
            return this.instance.hasNearbyTinyid();
        }

        @Override
        public boolean hasParentalMode() {
            return this.instance.hasParentalMode();
        }

        @Override
        public boolean hasResidentCity() {
            return this.instance.hasResidentCity();
        }

        @Override
        public boolean hasSignature() {
            return this.instance.hasSignature();
        }

        @Override
        public boolean hasUserGender() {
            return this.instance.hasUserGender();
        }

        @Override
        public boolean hasUserId() {
            return this.instance.hasUserId();
        }

        @Override
        public boolean hasUserLogoUrl() {
            return this.instance.hasUserLogoUrl();
        }

        @Override
        public boolean hasUserLogoUrlHd() {
            return this.instance.hasUserLogoUrlHd();
        }

        @Override
        public boolean hasUserNick() {
            return this.instance.hasUserNick();
        }

        @Override
        public boolean hasUserType() {
            return this.instance.hasUserType();
        }

        @Override
        public boolean hasVVerifyInfo() {
            return this.instance.hasVVerifyInfo();
        }

        @Override
        public boolean hasVipExplicitId() {
            return ((NewUserCenterInfo$UserBasicInfo) this.instance).hasVipExplicitId();
        }

        @Override
        public boolean hasVipUser() {
            return ((NewUserCenterInfo$UserBasicInfo) this.instance).hasVipUser();
        }

        @Override
        public boolean hasWechatPub() {
            return this.instance.hasWechatPub();
        }

        public Builder setSignature(ByteString value) {
            copyOnWrite();
            this.instance.setSignature(value);
            return this;
        }

        public Builder setUserGender(int value) {
            copyOnWrite();
            this.instance.setUserGender(value);
            return this;
        }

        public Builder setUserId(long value) {
            copyOnWrite();
            this.instance.setUserId(value);
            return this;
        }

        public Builder setUserLogoUrl(ByteString value) {
            copyOnWrite();
            this.instance.setUserLogoUrl(value);
            return this;
        }

        public Builder setUserLogoUrlHd(ByteString value) {
            copyOnWrite();
            this.instance.setUserLogoUrlHd(value);
            return this;
        }

        public Builder setUserNick(String value) {
            copyOnWrite();
            this.instance.setUserNick(value);
            return this;
        }

        public Builder setUserNickBytes(ByteString value) {
            copyOnWrite();
            this.instance.setUserNickBytes(value);
            return this;
        }

        public Builder setUserType(int value) {
            copyOnWrite();
            this.instance.setUserType(value);
            return this;
        }

        public Builder setVVerifyInfo(ByteString value) {
            copyOnWrite();
            this.instance.setVVerifyInfo(value);
            return this;
        }

        public Builder setVipExplicitId(long value) {
            copyOnWrite();
            ((NewUserCenterInfo$UserBasicInfo) this.instance).setVipExplicitId(value);
            return this;
        }

        public Builder setVipUser(int value) {
            copyOnWrite();
            ((NewUserCenterInfo$UserBasicInfo) this.instance).setVipUser(value);
            return this;
        }

        public Builder setWechatPub(String value) {
            copyOnWrite();
            this.instance.setWechatPub(value);
            return this;
        }

        public Builder setWechatPubBytes(ByteString value) {
            copyOnWrite();
            this.instance.setWechatPubBytes(value);
            return this;
        }

        private Builder() {
            super(NewUserCenterInfo$UserBasicInfo.DEFAULT_INSTANCE);
        }
    }

    static {
        NewUserCenterInfo$UserBasicInfo defaultInstance = new NewUserCenterInfo$UserBasicInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$UserBasicInfo.class, defaultInstance);
    }

    private NewUserCenterInfo$UserBasicInfo() {
    }

    private void clearAuthentication() {
        this.bitField0_ &= -257;
        this.authentication_ = 0;
    }

    private void clearBusinessUid() {
        this.bitField0_ &= -524289;
        this.businessUid_ = getDefaultInstance().getBusinessUid();
    }

    private void clearCancelAccountTs() {
        this.bitField0_ &= -262145;
        this.cancelAccountTs_ = 0L;
    }

    private void clearDecorateUrl() {
        this.bitField0_ &= -2049;
        this.decorateUrl_ = getDefaultInstance().getDecorateUrl();
    }

    private void clearExplicitUid() {
        this.bitField0_ &= -33;
        this.explicitUid_ = 0L;
    }

    private void clearFanQun() {
        this.bitField0_ &= -129;
        this.fanQun_ = 0L;
    }

    private void clearHasDynamics() {
        this.bitField0_ &= -1025;
        this.hasDynamics_ = 0;
    }

    private void clearInitialClientType() {
        this.bitField0_ &= -2097153;
        this.initialClientType_ = 0;
    }

    private void clearNearbyTinyid() {
        this.bitField0_ &= -16385;
        this.nearbyTinyid_ = 0L;
    }

    private void clearParentalMode() {
        this.bitField0_ &= -131073;
        this.parentalMode_ = 0;
    }

    private void clearResidentCity() {
        this.bitField0_ &= -513;
        this.residentCity_ = getDefaultInstance().getResidentCity();
    }

    private void clearSignature() {
        this.bitField0_ &= -65;
        this.signature_ = getDefaultInstance().getSignature();
    }

    private void clearUserGender() {
        this.bitField0_ &= -5;
        this.userGender_ = 0;
    }

    private void clearUserId() {
        this.bitField0_ &= -2;
        this.userId_ = 0L;
    }

    private void clearUserLogoUrl() {
        this.bitField0_ &= -9;
        this.userLogoUrl_ = getDefaultInstance().getUserLogoUrl();
    }

    private void clearUserLogoUrlHd() {
        this.bitField0_ &= -17;
        this.userLogoUrlHd_ = getDefaultInstance().getUserLogoUrlHd();
    }

    private void clearUserNick() {
        this.bitField0_ &= -3;
        this.userNick_ = getDefaultInstance().getUserNick();
    }

    private void clearUserType() {
        this.bitField0_ &= -1048577;
        this.userType_ = 0;
    }

    private void clearVVerifyInfo() {
        this.bitField0_ &= -8193;
        this.vVerifyInfo_ = getDefaultInstance().getVVerifyInfo();
    }

    private void clearVipExplicitId() {
        this.bitField0_ &= -32769;
        this.vipExplicitId_ = 0L;
    }

    private void clearVipUser() {
        this.bitField0_ &= -4097;
        this.vipUser_ = 0;
    }

    private void clearWechatPub() {
        this.bitField0_ &= -65537;
        this.wechatPub_ = getDefaultInstance().getWechatPub();
    }

    public static NewUserCenterInfo$UserBasicInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$UserBasicInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<NewUserCenterInfo$UserBasicInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAuthentication(int value) {
        this.bitField0_ |= 256;
        this.authentication_ = value;
    }

    private void setBusinessUid(String value) {
        value.getClass();
        this.bitField0_ |= 524288;
        this.businessUid_ = value;
    }

    private void setBusinessUidBytes(ByteString value) {
        this.businessUid_ = value.toStringUtf8();
        this.bitField0_ |= 524288;
    }

    private void setCancelAccountTs(long value) {
        this.bitField0_ |= 262144;
        this.cancelAccountTs_ = value;
    }

    private void setDecorateUrl(ByteString value) {
        value.getClass();
        this.bitField0_ |= 2048;
        this.decorateUrl_ = value;
    }

    private void setExplicitUid(long value) {
        this.bitField0_ |= 32;
        this.explicitUid_ = value;
    }

    private void setFanQun(long value) {
        this.bitField0_ |= 128;
        this.fanQun_ = value;
    }

    private void setHasDynamics(int value) {
        this.bitField0_ |= 1024;
        this.hasDynamics_ = value;
    }

    private void setInitialClientType(int value) {
        this.bitField0_ |= 2097152;
        this.initialClientType_ = value;
    }

    private void setNearbyTinyid(long value) {
        this.bitField0_ |= 16384;
        this.nearbyTinyid_ = value;
    }

    private void setParentalMode(int value) {
        this.bitField0_ |= 131072;
        this.parentalMode_ = value;
    }

    private void setResidentCity(ByteString value) {
        value.getClass();
        this.bitField0_ |= 512;
        this.residentCity_ = value;
    }

    private void setSignature(ByteString value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.signature_ = value;
    }

    private void setUserGender(int value) {
        this.bitField0_ |= 4;
        this.userGender_ = value;
    }

    private void setUserId(long value) {
        this.bitField0_ |= 1;
        this.userId_ = value;
    }

    private void setUserLogoUrl(ByteString value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.userLogoUrl_ = value;
    }

    private void setUserLogoUrlHd(ByteString value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.userLogoUrlHd_ = value;
    }

    private void setUserNick(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.userNick_ = value;
    }

    private void setUserNickBytes(ByteString value) {
        this.userNick_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setUserType(int value) {
        this.bitField0_ |= 1048576;
        this.userType_ = value;
    }

    private void setVVerifyInfo(ByteString value) {
        value.getClass();
        this.bitField0_ |= 8192;
        this.vVerifyInfo_ = value;
    }

    private void setVipExplicitId(long value) {
        this.bitField0_ |= 32768;
        this.vipExplicitId_ = value;
    }

    private void setVipUser(int value) {
        this.bitField0_ |= 4096;
        this.vipUser_ = value;
    }

    private void setWechatPub(String value) {
        value.getClass();
        this.bitField0_ |= 65536;
        this.wechatPub_ = value;
    }

    private void setWechatPubBytes(ByteString value) {
        this.wechatPub_ = value.toStringUtf8();
        this.bitField0_ |= 65536;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$UserBasicInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0016\0\u0001\u0001\u0016\u0016\0\0\0\u0001\u1003\0\u0002\u1008\u0001\u0003\u100b\u0002\u0004\u100a\u0003\u0005\u100a\u0004\u0006\u1003\u0005\u0007\u100a\u0006\b\u1003\u0007\t\u100b\b\n\u100a\t\u000b\u100b\n\f\u100a\u000b\r\u100b\f\u000e\u100a\r\u000f\u1003\u000e\u0010\u1003\u000f\u0011\u1008\u0010\u0012\u100b\u0011\u0013\u1003\u0012\u0014\u1008\u0013\u0015\u100b\u0014\u0016\u100b\u0015", new Object[]{"bitField0_", "userId_", "userNick_", "userGender_", "userLogoUrl_", "userLogoUrlHd_", "explicitUid_", "signature_", "fanQun_", "authentication_", "residentCity_", "hasDynamics_", "decorateUrl_", "vipUser_", "vVerifyInfo_", "nearbyTinyid_", "vipExplicitId_", "wechatPub_", "parentalMode_", "cancelAccountTs_", "businessUid_", "userType_", "initialClientType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$UserBasicInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$UserBasicInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getAuthentication() {
        return this.authentication_;
    }

    @Override
    public String getBusinessUid() {
        return this.businessUid_;
    }

    @Override
    public ByteString getBusinessUidBytes() {
        return ByteString.copyFromUtf8(this.businessUid_);
    }

    @Override
    public long getCancelAccountTs() {
        return this.cancelAccountTs_;
    }

    @Override
    public ByteString getDecorateUrl() {
        return this.decorateUrl_;
    }

    @Override
    public long getExplicitUid() {
        return this.explicitUid_;
    }

    @Override
    public long getFanQun() {
        return this.fanQun_;
    }

    @Override
    public int getHasDynamics() {
        return this.hasDynamics_;
    }

    @Override
    public int getInitialClientType() {
        return this.initialClientType_;
    }

    @Override
    public long getNearbyTinyid() {
        return this.nearbyTinyid_;
    }

    @Override
    public int getParentalMode() {
        return this.parentalMode_;
    }

    @Override
    public ByteString getResidentCity() {
        return this.residentCity_;
    }

    @Override
    public ByteString getSignature() {
        return this.signature_;
    }

    @Override
    public int getUserGender() {
        return this.userGender_;
    }

    @Override
    public long getUserId() {
        return this.userId_;
    }

    @Override
    public ByteString getUserLogoUrl() {
        return this.userLogoUrl_;
    }

    @Override
    public ByteString getUserLogoUrlHd() {
        return this.userLogoUrlHd_;
    }

    @Override
    public String getUserNick() {
        return this.userNick_;
    }

    @Override
    public ByteString getUserNickBytes() {
        return ByteString.copyFromUtf8(this.userNick_);
    }

    @Override
    public int getUserType() {
        return this.userType_;
    }

    @Override
    public ByteString getVVerifyInfo() {
        return this.vVerifyInfo_;
    }

    @Override
    public long getVipExplicitId() {
        return this.vipExplicitId_;
    }

    @Override
    public int getVipUser() {
        return this.vipUser_;
    }

    @Override
    public String getWechatPub() {
        return this.wechatPub_;
    }

    @Override
    public ByteString getWechatPubBytes() {
        return ByteString.copyFromUtf8(this.wechatPub_);
    }

    @Override
    public boolean hasAuthentication() {
        return (this.bitField0_ & 256) != 0;
    }

    @Override
    public boolean hasBusinessUid() {
        return (this.bitField0_ & 524288) != 0;
    }

    @Override
    public boolean hasCancelAccountTs() {
        return (this.bitField0_ & 262144) != 0;
    }

    @Override
    public boolean hasDecorateUrl() {
        return (this.bitField0_ & 2048) != 0;
    }

    @Override
    public boolean hasExplicitUid() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public boolean hasFanQun() {
        return (this.bitField0_ & 128) != 0;
    }

    @Override
    public boolean hasHasDynamics() {
        return (this.bitField0_ & 1024) != 0;
    }

    @Override
    public boolean hasInitialClientType() {
        return (this.bitField0_ & 2097152) != 0;
    }

    @Override
    public boolean hasNearbyTinyid() {
        return (this.bitField0_ & 16384) != 0;
    }

    @Override
    public boolean hasParentalMode() {
        return (this.bitField0_ & 131072) != 0;
    }

    @Override
    public boolean hasResidentCity() {
        return (this.bitField0_ & 512) != 0;
    }

    @Override
    public boolean hasSignature() {
        return (this.bitField0_ & 64) != 0;
    }

    @Override
    public boolean hasUserGender() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasUserId() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasUserLogoUrl() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasUserLogoUrlHd() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public boolean hasUserNick() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override
    public boolean hasUserType() {
        return (this.bitField0_ & 1048576) != 0;
    }

    @Override
    public boolean hasVVerifyInfo() {
        return (this.bitField0_ & 8192) != 0;
    }

    @Override
    public boolean hasVipExplicitId() {
        return (this.bitField0_ & 32768) != 0;
    }

    @Override
    public boolean hasVipUser() {
        return (this.bitField0_ & 4096) != 0;
    }

    @Override
    public boolean hasWechatPub() {
        return (this.bitField0_ & 65536) != 0;
    }

    public static Builder newBuilder(NewUserCenterInfo$UserBasicInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$UserBasicInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$UserBasicInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
