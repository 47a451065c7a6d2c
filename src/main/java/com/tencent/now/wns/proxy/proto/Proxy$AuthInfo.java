package com.tencent.now.wns.proxy.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * An auth entry carried in a forwarded request (repeated field 15 of ForwardReq). Nothing in the
 * app reads or sets its fields, so it declares none: whatever a peer sends is kept as unknown
 * fields and written back unchanged.
 */
public final class Proxy$AuthInfo extends GeneratedMessageLite<Proxy$AuthInfo, Proxy$AuthInfo.Builder>
        implements Proxy$AuthInfoOrBuilder {
    private static final Proxy$AuthInfo DEFAULT_INSTANCE = new Proxy$AuthInfo();
    private static volatile Parser<Proxy$AuthInfo> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Proxy$AuthInfo.class, DEFAULT_INSTANCE);
    }

    private Proxy$AuthInfo() {
    }

    public static Proxy$AuthInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Proxy$AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Proxy$AuthInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Proxy$AuthInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Proxy$AuthInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (Proxy$AuthInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Proxy$AuthInfo, Builder>
            implements Proxy$AuthInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
