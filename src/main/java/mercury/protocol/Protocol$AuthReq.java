package mercury.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * <pre>
 * 客户端鉴权: the first request on a new room push connection, naming the user, the device key,
 * the platform and the scene (room) the client is in.
 * </pre>
 * <p>
 * Protobuf type {@code mercury.protocol.AuthReq}:
 * {@code uint64 uid = 1; string key = 2; int32 platform = 3; string scene_id = 4;}
 */
public final class Protocol$AuthReq extends
        GeneratedMessageLite<Protocol$AuthReq, Protocol$AuthReq.Builder> {
    private static final Protocol$AuthReq DEFAULT_INSTANCE;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int KEY_FIELD_NUMBER = 2;
    public static final int PLATFORM_FIELD_NUMBER = 3;
    public static final int SCENE_ID_FIELD_NUMBER = 4;
    private static volatile Parser<Protocol$AuthReq> PARSER;
    private long uid_;
    private String key_ = "";
    private int platform_;
    private String sceneId_ = "";

    static {
        Protocol$AuthReq defaultInstance = new Protocol$AuthReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Protocol$AuthReq.class, defaultInstance);
    }

    private Protocol$AuthReq() {
    }

    public static Protocol$AuthReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Protocol$AuthReq parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public long getUid() {
        return this.uid_;
    }

    public String getKey() {
        return this.key_;
    }

    public int getPlatform() {
        return this.platform_;
    }

    public String getSceneId() {
        return this.sceneId_;
    }

    private void setUid(long value) {
        this.uid_ = value;
    }

    private void setKey(String value) {
        value.getClass();
        this.key_ = value;
    }

    private void setPlatform(int value) {
        this.platform_ = value;
    }

    private void setSceneId(String value) {
        value.getClass();
        this.sceneId_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$AuthReq();
            case NEW_BUILDER:
                return new Builder((BuilderAccessTag) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0003\u0002Ȉ\u0003\u0004\u0004Ȉ",
                        new Object[]{"uid_", "key_", "platform_", "sceneId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Protocol$AuthReq> parser = PARSER;
                if (parser == null) {
                    synchronized (Protocol$AuthReq.class) {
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
     * Protobuf type {@code mercury.protocol.AuthReq}
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$AuthReq, Builder> {

        // Called from dynamicMethod with a null tag.
        public Builder(BuilderAccessTag bldr) {
            this();
        }

        private Builder() {
            super(Protocol$AuthReq.DEFAULT_INSTANCE);
        }

        public Builder setUid(long value) {
            copyOnWrite();
            this.instance.setUid(value);
            return this;
        }

        public Builder setKey(String value) {
            copyOnWrite();
            this.instance.setKey(value);
            return this;
        }

        public Builder setPlatform(int value) {
            copyOnWrite();
            this.instance.setPlatform(value);
            return this;
        }

        public Builder setSceneId(String value) {
            copyOnWrite();
            this.instance.setSceneId(value);
            return this;
        }
    }
}
