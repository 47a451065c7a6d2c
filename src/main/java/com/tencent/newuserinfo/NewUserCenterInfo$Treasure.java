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

public final class NewUserCenterInfo$Treasure extends GeneratedMessageLite<NewUserCenterInfo$Treasure, NewUserCenterInfo$Treasure.Builder> implements NewUserCenterInfo$TreasureOrBuilder {
    public static final int BALANCE_64_FIELD_NUMBER = 4;
    public static final int BALANCE_FIELD_NUMBER = 1;
    private static final NewUserCenterInfo$Treasure DEFAULT_INSTANCE;
    private static volatile Parser<NewUserCenterInfo$Treasure> PARSER = null;
    public static final int USABLE_INCOME_64_FIELD_NUMBER = 3;
    public static final int USABLE_INCOME_FIELD_NUMBER = 2;
    private int balance_;
    private long balance64_;
    private int bitField0_;
    private int usableIncome_;
    private long usableIncome64_;

    private NewUserCenterInfo$Treasure() {
    }

    private void clearBalance() {
        this.bitField0_ &= -2;
        this.balance_ = 0;
    }

    private void clearBalance64() {
        this.bitField0_ &= -9;
        this.balance64_ = 0;
    }

    private void clearUsableIncome() {
        this.bitField0_ &= -3;
        this.usableIncome_ = 0;
    }

    private void clearUsableIncome64() {
        this.bitField0_ &= -5;
        this.usableIncome64_ = 0;
    }

    public static NewUserCenterInfo$Treasure getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setBalance(int balance) {
        this.bitField0_ |= 1;
        this.balance_ = balance;
    }

    private void setBalance64(long balance64) {
        this.bitField0_ |= 8;
        this.balance64_ = balance64;
    }

    private void setUsableIncome(int usableIncome) {
        this.bitField0_ |= 2;
        this.usableIncome_ = usableIncome;
    }

    private void setUsableIncome64(long usableIncome64) {
        this.bitField0_ |= 4;
        this.usableIncome64_ = usableIncome64;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static NewUserCenterInfo$Treasure parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<NewUserCenterInfo$Treasure> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new NewUserCenterInfo$Treasure();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u100b\0\u0002\u100b\u0001\u0003\u1003\u0002\u0004\u1003\u0003", new Object[]{"bitField0_", "balance_", "usableIncome_", "usableIncome64_", "balance64_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NewUserCenterInfo$Treasure> parser = PARSER;
                if (parser == null) {
                    synchronized (NewUserCenterInfo$Treasure.class) {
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
    public int getBalance() {
        return this.balance_;
    }

    @Override
    public long getBalance64() {
        return this.balance64_;
    }

    @Override
    public int getUsableIncome() {
        return this.usableIncome_;
    }

    @Override
    public long getUsableIncome64() {
        return this.usableIncome64_;
    }

    @Override
    public boolean hasBalance() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasBalance64() {
        if ((this.bitField0_ & 8) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUsableIncome() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUsableIncome64() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NewUserCenterInfo$Treasure, Builder> implements NewUserCenterInfo$TreasureOrBuilder {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(NewUserCenterInfo$Treasure.DEFAULT_INSTANCE);
        }

        public Builder clearBalance() {
            copyOnWrite();
            this.instance.clearBalance();
            return this;
        }

        public Builder clearBalance64() {
            copyOnWrite();
            this.instance.clearBalance64();
            return this;
        }

        public Builder clearUsableIncome() {
            copyOnWrite();
            this.instance.clearUsableIncome();
            return this;
        }

        public Builder clearUsableIncome64() {
            copyOnWrite();
            this.instance.clearUsableIncome64();
            return this;
        }

        @Override
        public int getBalance() {
            return this.instance.getBalance();
        }

        @Override
        public long getBalance64() {
            return this.instance.getBalance64();
        }

        @Override
        public int getUsableIncome() {
            return this.instance.getUsableIncome();
        }

        @Override
        public long getUsableIncome64() {
            return this.instance.getUsableIncome64();
        }

        @Override
        public boolean hasBalance() {
            return this.instance.hasBalance();
        }

        @Override
        public boolean hasBalance64() {
            return this.instance.hasBalance64();
        }

        @Override
        public boolean hasUsableIncome() {
            return this.instance.hasUsableIncome();
        }

        @Override
        public boolean hasUsableIncome64() {
            return this.instance.hasUsableIncome64();
        }

        public Builder setBalance(int balance) {
            copyOnWrite();
            this.instance.setBalance(balance);
            return this;
        }

        public Builder setBalance64(long balance64) {
            copyOnWrite();
            this.instance.setBalance64(balance64);
            return this;
        }

        public Builder setUsableIncome(int usableIncome) {
            copyOnWrite();
            this.instance.setUsableIncome(usableIncome);
            return this;
        }

        public Builder setUsableIncome64(long usableIncome64) {
            copyOnWrite();
            this.instance.setUsableIncome64(usableIncome64);
            return this;
        }
    }

    public static Builder newBuilder(NewUserCenterInfo$Treasure prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NewUserCenterInfo$Treasure parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$Treasure parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    static {
        NewUserCenterInfo$Treasure treasure = new NewUserCenterInfo$Treasure();
        DEFAULT_INSTANCE = treasure;
        GeneratedMessageLite.registerDefaultInstance(NewUserCenterInfo$Treasure.class, treasure);
    }

    public static NewUserCenterInfo$Treasure parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static NewUserCenterInfo$Treasure parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static NewUserCenterInfo$Treasure parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static NewUserCenterInfo$Treasure parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NewUserCenterInfo$Treasure parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static NewUserCenterInfo$Treasure parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static NewUserCenterInfo$Treasure parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static NewUserCenterInfo$Treasure parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static NewUserCenterInfo$Treasure parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
