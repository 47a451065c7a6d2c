package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * A message whose fields no caller reads: it holds none, and what it meets on the wire is kept as
 * unknown fields.
 */
public final class IlivePendantSvr$WebViewExtend extends GeneratedMessageLite<IlivePendantSvr$WebViewExtend, IlivePendantSvr$WebViewExtend.Builder> {
    private static final IlivePendantSvr$WebViewExtend DEFAULT_INSTANCE;
    private static volatile Parser<IlivePendantSvr$WebViewExtend> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<IlivePendantSvr$WebViewExtend, Builder> {
        public Builder(BuilderMarker marker) {
            this();
        }

        private Builder() {
            super(IlivePendantSvr$WebViewExtend.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE = new IlivePendantSvr$WebViewExtend();
        GeneratedMessageLite.registerDefaultInstance(IlivePendantSvr$WebViewExtend.class, DEFAULT_INSTANCE);
    }

    private IlivePendantSvr$WebViewExtend() {
    }

    public static IlivePendantSvr$WebViewExtend getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IlivePendantSvr$WebViewExtend prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IlivePendantSvr$WebViewExtend();
            case NEW_BUILDER:
                return new Builder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", (Object[]) null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IlivePendantSvr$WebViewExtend> parser = PARSER;
                if (parser == null) {
                    synchronized (IlivePendantSvr$WebViewExtend.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<IlivePendantSvr$WebViewExtend>(DEFAULT_INSTANCE);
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
}
