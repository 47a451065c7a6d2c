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

/**
 * Protobuf type {@code GetPersonalInfoReq}
 */
public final class NewUserCenterInfo$GetPersonalInfoReq extends
        GeneratedMessageLite<
                NewUserCenterInfo$GetPersonalInfoReq, NewUserCenterInfo$GetPersonalInfoReq.Builder> implements
        NewUserCenterInfo$GetPersonalInfoReqOrBuilder {
    private NewUserCenterInfo$GetPersonalInfoReq() {
    }

    private int bitField0_;
    public static final int BITMAP_FIELD_NUMBER = 1;
    private int bitmap_;
    /**
     * <code>optional uint32 bitmap = 1;</code>
     * @return Whether the bitmap field is set.
     */
    @Override
    public boolean hasBitmap() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint32 bitmap = 1;</code>
     * @return The bitmap.
     */
    @Override
    public int getBitmap() {
        return bitmap_;
    }
    /**
     * <code>optional uint32 bitmap = 1;</code>
     * @param value The bitmap to set.
     */
    private void setBitmap(int value) {
        bitField0_ |= 0x00000001;
        bitmap_ = value;
    }
    /**
     * <code>optional uint32 bitmap = 1;</code>
     */
    private void clearBitmap() {
        bitField0_ = (bitField0_ & ~0x00000001);
        bitmap_ = 0;
    }

    public static final int TO_UID_FIELD_NUMBER = 2;
    private long toUid_;
    /**
     * <code>optional uint64 to_uid = 2;</code>
     * @return Whether the toUid field is set.
     */
    @Override
    public boolean hasToUid() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional uint64 to_uid = 2;</code>
     * @return The toUid.
     */
    @Override
    public long getToUid() {
        return toUid_;
    }
    /**
     * <code>optional uint64 to_uid = 2;</code>
     * @param value The toUid to set.
     */
    private void setToUid(long value) {
        bitField0_ |= 0x00000002;
        toUid_ = value;
    }
    /**
     * <code>optional uint64 to_uid = 2;</code>
     */
    private void clearToUid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        toUid_ = 0L;
    }

    public static final int FROM_UID_FIELD_NUMBER = 3;
    private long fromUid_;
    /**
     * <code>optional uint64 from_uid = 3;</code>
     * @return Whether the fromUid field is set.
     */
    @Override
    public boolean hasFromUid() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint64 from_uid = 3;</code>
     * @return The fromUid.
     */
    @Override
    public long getFromUid() {
        return fromUid_;
    }
    /**
     * <code>optional uint64 from_uid = 3;</code>
     * @param value The fromUid to set.
     */
    private void setFromUid(long value) {
        bitField0_ |= 0x00000004;
        fromUid_ = value;
    }
    /**
     * <code>optional uint64 from_uid = 3;</code>
     */
    private void clearFromUid() {
        bitField0_ = (bitField0_ & ~0x00000004);
        fromUid_ = 0L;
    }

    public static final int REFER_FIELD_NUMBER = 4;
    private int refer_;
    /**
     * <code>optional uint32 refer = 4;</code>
     * @return Whether the refer field is set.
     */
    @Override
    public boolean hasRefer() {
        return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional uint32 refer = 4;</code>
     * @return The refer.
     */
    @Override
    public int getRefer() {
        return refer_;
    }
    /**
     * <code>optional uint32 refer = 4;</code>
     * @param value The refer to set.
     */
    private void setRefer(int value) {
        bitField0_ |= 0x00000008;
        refer_ = value;
    }
    /**
     * <code>optional uint32 refer = 4;</code>
     */
    private void clearRefer() {
        bitField0_ = (bitField0_ & ~0x00000008);
        refer_ = 0;
    }

    public static final int A2_FIELD_NUMBER = 5;
    private NewUserCenterInfo$A2Key a2_;
    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    @Override
    public boolean hasA2() {
        return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    @Override
    @SuppressWarnings("deprecation")
    public NewUserCenterInfo$A2Key getA2() {
        return a2_ == null ? NewUserCenterInfo$A2Key.getDefaultInstance() : a2_;
    }
    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    private void setA2(NewUserCenterInfo$A2Key value) {
        value.getClass();
        a2_ = value;
        bitField0_ |= 0x00000010;
    }
    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    @SuppressWarnings("deprecation")
    private void mergeA2(NewUserCenterInfo$A2Key value) {
        value.getClass();
        if (a2_ != null &&
                a2_ != NewUserCenterInfo$A2Key.getDefaultInstance()) {
            a2_ =
                    NewUserCenterInfo$A2Key.newBuilder(a2_).mergeFrom(value).buildPartial();
        } else {
            a2_ = value;
        }
        bitField0_ |= 0x00000010;
    }
    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    private void clearA2() {  a2_ = null;
        bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NewUserCenterInfo$GetPersonalInfoReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NewUserCenterInfo$GetPersonalInfoReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code GetPersonalInfoReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NewUserCenterInfo$GetPersonalInfoReq, Builder> implements
            NewUserCenterInfo$GetPersonalInfoReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional uint32 bitmap = 1;</code>
         * @return Whether the bitmap field is set.
         */
        @Override
        public boolean hasBitmap() {
            return instance.hasBitmap();
        }
        /**
         * <code>optional uint32 bitmap = 1;</code>
         * @return The bitmap.
         */
        @Override
        public int getBitmap() {
            return instance.getBitmap();
        }
        /**
         * <code>optional uint32 bitmap = 1;</code>
         * @param value The bitmap to set.
         * @return This builder for chaining.
         */
        public Builder setBitmap(int value) {
            copyOnWrite();
            instance.setBitmap(value);
            return this;
        }
        /**
         * <code>optional uint32 bitmap = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearBitmap() {
            copyOnWrite();
            instance.clearBitmap();
            return this;
        }

        /**
         * <code>optional uint64 to_uid = 2;</code>
         * @return Whether the toUid field is set.
         */
        @Override
        public boolean hasToUid() {
            return instance.hasToUid();
        }
        /**
         * <code>optional uint64 to_uid = 2;</code>
         * @return The toUid.
         */
        @Override
        public long getToUid() {
            return instance.getToUid();
        }
        /**
         * <code>optional uint64 to_uid = 2;</code>
         * @param value The toUid to set.
         * @return This builder for chaining.
         */
        public Builder setToUid(long value) {
            copyOnWrite();
            instance.setToUid(value);
            return this;
        }
        /**
         * <code>optional uint64 to_uid = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearToUid() {
            copyOnWrite();
            instance.clearToUid();
            return this;
        }

        /**
         * <code>optional uint64 from_uid = 3;</code>
         * @return Whether the fromUid field is set.
         */
        @Override
        public boolean hasFromUid() {
            return instance.hasFromUid();
        }
        /**
         * <code>optional uint64 from_uid = 3;</code>
         * @return The fromUid.
         */
        @Override
        public long getFromUid() {
            return instance.getFromUid();
        }
        /**
         * <code>optional uint64 from_uid = 3;</code>
         * @param value The fromUid to set.
         * @return This builder for chaining.
         */
        public Builder setFromUid(long value) {
            copyOnWrite();
            instance.setFromUid(value);
            return this;
        }
        /**
         * <code>optional uint64 from_uid = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearFromUid() {
            copyOnWrite();
            instance.clearFromUid();
            return this;
        }

        /**
         * <code>optional uint32 refer = 4;</code>
         * @return Whether the refer field is set.
         */
        @Override
        public boolean hasRefer() {
            return instance.hasRefer();
        }
        /**
         * <code>optional uint32 refer = 4;</code>
         * @return The refer.
         */
        @Override
        public int getRefer() {
            return instance.getRefer();
        }
        /**
         * <code>optional uint32 refer = 4;</code>
         * @param value The refer to set.
         * @return This builder for chaining.
         */
        public Builder setRefer(int value) {
            copyOnWrite();
            instance.setRefer(value);
            return this;
        }
        /**
         * <code>optional uint32 refer = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearRefer() {
            copyOnWrite();
            instance.clearRefer();
            return this;
        }

        /**
         *<code>optional A2Key a2 = 5;</code>
         */
        @Override
        public boolean hasA2() {
            return instance.hasA2();
        }
        /**
         *<code>optional A2Key a2 = 5;</code>
         */
        @Override
        public NewUserCenterInfo$A2Key getA2() {
            return instance.getA2();
        }
        /**
         *<code>optional A2Key a2 = 5;</code>
         */
        public Builder setA2(NewUserCenterInfo$A2Key value) {
            copyOnWrite();
            instance.setA2(value);
            return this;
        }
        /**
         *<code>optional A2Key a2 = 5;</code>
         */
        public Builder setA2(
                NewUserCenterInfo$A2Key.Builder builderForValue) {
            copyOnWrite();
            instance.setA2(builderForValue.build());
            return this;
        }
        /**
         *<code>optional A2Key a2 = 5;</code>
         */
        public Builder mergeA2(NewUserCenterInfo$A2Key value) {
            copyOnWrite();
            instance.mergeA2(value);
            return this;
        }
        /**
         *<code>optional A2Key a2 = 5;</code>
         */
        public Builder clearA2() {  copyOnWrite();
            instance.clearA2();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NewUserCenterInfo$GetPersonalInfoReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "bitmap_",
                        "toUid_",
                        "fromUid_",
                        "refer_",
                        "a2_",
                };
                String info =
                        "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100b\u0000" +
                                "\u0002\u1003\u0001\u0003\u1003\u0002\u0004\u100b\u0003\u0005\u1009\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<NewUserCenterInfo$GetPersonalInfoReq> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$GetPersonalInfoReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<NewUserCenterInfo$GetPersonalInfoReq>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final NewUserCenterInfo$GetPersonalInfoReq DEFAULT_INSTANCE;
    static {
        NewUserCenterInfo$GetPersonalInfoReq defaultInstance = new NewUserCenterInfo$GetPersonalInfoReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                NewUserCenterInfo$GetPersonalInfoReq.class, defaultInstance);
    }

    public static NewUserCenterInfo$GetPersonalInfoReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NewUserCenterInfo$GetPersonalInfoReq> PARSER;

    public static Parser<NewUserCenterInfo$GetPersonalInfoReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
