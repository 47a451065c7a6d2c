package mercury.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * <pre>
 * 鉴权回包: the server's accept of an AuthReq. The client reads no field of it (its arrival is
 * the success), so it holds none and skips what the wire carries.
 * </pre>
 * <p>
 * Protobuf type {@code mercury.protocol.AuthRsp}
 */
public final class Protocol$AuthRsp extends
        GeneratedMessageLite<Protocol$AuthRsp, Protocol$AuthRsp.Builder> {
    private static final Protocol$AuthRsp DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$AuthRsp> PARSER;

    static {
        Protocol$AuthRsp defaultInstance = new Protocol$AuthRsp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Protocol$AuthRsp.class, defaultInstance);
    }

    private Protocol$AuthRsp() {
    }

    public static Protocol$AuthRsp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Protocol$AuthRsp parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$AuthRsp();
            case NEW_BUILDER:
                return new Builder((BuilderAccessTag) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Protocol$AuthRsp> parser = PARSER;
                if (parser == null) {
                    synchronized (Protocol$AuthRsp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Protobuf type {@code mercury.protocol.AuthRsp}
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$AuthRsp, Builder> {

        // Called from dynamicMethod with a null tag.
        public Builder(BuilderAccessTag bldr) {
            this();
        }

        private Builder() {
            super(Protocol$AuthRsp.DEFAULT_INSTANCE);
        }
    }
}
