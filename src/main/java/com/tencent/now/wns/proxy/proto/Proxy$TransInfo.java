package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * A key/value pair passed along with a forwarded request: field 1 key, field 2 value (optional
 * strings).
 */
public final class Proxy$TransInfo extends GeneratedMessageLite<Proxy$TransInfo, Proxy$TransInfo.Builder>
        implements Proxy$TransInfoOrBuilder {
    public static final int KEY_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final Proxy$TransInfo DEFAULT_INSTANCE = new Proxy$TransInfo();
    private static volatile Parser<Proxy$TransInfo> PARSER;
    private int bitField0_;
    private String key_ = "";
    private String value_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Proxy$TransInfo.class, DEFAULT_INSTANCE);
    }

    private Proxy$TransInfo() {
    }

    public static Proxy$TransInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Proxy$TransInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Proxy$TransInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public boolean hasKey() {
        return (bitField0_ & 0x1) != 0;
    }

    @Override
    public String getKey() {
        return key_;
    }

    @Override
    public ByteString getKeyBytes() {
        return ByteString.copyFromUtf8(key_);
    }

    private void setKey(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0_ |= 0x1;
        key_ = value;
    }

    @Override
    public boolean hasValue() {
        return (bitField0_ & 0x2) != 0;
    }

    @Override
    public String getValue() {
        return value_;
    }

    @Override
    public ByteString getValueBytes() {
        return ByteString.copyFromUtf8(value_);
    }

    private void setValue(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0_ |= 0x2;
        value_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Proxy$TransInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001",
                        new Object[]{"bitField0_", "key_", "value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Proxy$TransInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (Proxy$TransInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Proxy$TransInfo, Builder>
            implements Proxy$TransInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasKey() {
            return instance.hasKey();
        }

        @Override
        public String getKey() {
            return instance.getKey();
        }

        @Override
        public ByteString getKeyBytes() {
            return instance.getKeyBytes();
        }

        public Builder setKey(String value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        @Override
        public boolean hasValue() {
            return instance.hasValue();
        }

        @Override
        public String getValue() {
            return instance.getValue();
        }

        @Override
        public ByteString getValueBytes() {
            return instance.getValueBytes();
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }
    }
}
