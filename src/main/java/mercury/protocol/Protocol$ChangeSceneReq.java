package mercury.protocol;

import com.google.protobuf.AbstractMessageLite;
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
 * <pre>
 * 客户端切换房间
 * </pre>
 * <p>
 * Protobuf type {@code mercury.protocol.ChangeSceneReq}
 */
public final class Protocol$ChangeSceneReq extends
        GeneratedMessageLite<Protocol$ChangeSceneReq, Protocol$ChangeSceneReq.Builder> implements
        Protocol$ChangeSceneReqOrBuilder {
    private static final Protocol$ChangeSceneReq DEFAULT_INSTANCE;
    public static final int SCENE_ID_FIELD_NUMBER = 1;
    private static volatile Parser<Protocol$ChangeSceneReq> PARSER;
    private String sceneId_;

    static {
        Protocol$ChangeSceneReq protocol$ChangeSceneReq = new Protocol$ChangeSceneReq();
        DEFAULT_INSTANCE = protocol$ChangeSceneReq;
        GeneratedMessageLite.registerDefaultInstance(Protocol$ChangeSceneReq.class, protocol$ChangeSceneReq);
    }

    private Protocol$ChangeSceneReq() {
        String str = "";
        this.sceneId_ = str;
    }

    private void clearSceneId() {
        this.sceneId_ = getDefaultInstance().getSceneId();
    }

    public static Protocol$ChangeSceneReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Protocol$ChangeSceneReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Protocol$ChangeSceneReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Protocol$ChangeSceneReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setSceneId(String str) {
        str.getClass();
        this.sceneId_ = str;
    }

    private void setSceneIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sceneId_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$ChangeSceneReq();
            case NEW_BUILDER:
                return new Builder((BuilderAccessTag) null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"sceneId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Protocol$ChangeSceneReq> parser = PARSER;
                if (parser == null) {
                    synchronized (Protocol$ChangeSceneReq.class) {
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

    @Override
    public String getSceneId() {
        return this.sceneId_;
    }

    @Override
    public ByteString getSceneIdBytes() {
        return ByteString.copyFromUtf8(this.sceneId_);
    }

    public static Builder newBuilder(Protocol$ChangeSceneReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Protocol$ChangeSceneReq parseDelimitedFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Protocol$ChangeSceneReq parseFrom(ByteBuffer byteBuffer,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Protocol$ChangeSceneReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Protocol$ChangeSceneReq parseFrom(ByteString byteString,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Protocol$ChangeSceneReq parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Protocol$ChangeSceneReq parseFrom(byte[] bytes,
            ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Protocol$ChangeSceneReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Protocol$ChangeSceneReq parseFrom(InputStream inputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Protocol$ChangeSceneReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Protocol$ChangeSceneReq parseFrom(CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    /**
     * Protobuf type {@code mercury.protocol.ChangeSceneReq}
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$ChangeSceneReq, Builder> implements
            Protocol$ChangeSceneReqOrBuilder {
        /**
         * <pre>
         * 切换的场景id
         * </pre>
         * <p>
         * {@code string scene_id = 1;}
         *
         * @return This builder for chaining.
         */
        public Builder clearSceneId() {
            copyOnWrite();
            this.instance.clearSceneId();
            return this;
        }

        /**
         * <pre>
         * 切换的场景id
         * </pre>
         * <p>
         * {@code string scene_id = 1;}
         *
         * @return The sceneId.
         */
        @Override
        public String getSceneId() {
            return this.instance.getSceneId();
        }

        /**
         * <pre>
         * 切换的场景id
         * </pre>
         * <p>
         * {@code string scene_id = 1;}
         *
         * @return The bytes for sceneId.
         */
        @Override
        public ByteString getSceneIdBytes() {
            return this.instance.getSceneIdBytes();
        }

        /**
         * <pre>
         * 切换的场景id
         * </pre>
         * <p>
         * {@code string scene_id = 1;}
         *
         * @param value The sceneId to set.
         * @return This builder for chaining.
         */
        public Builder setSceneId(String value) {
            copyOnWrite();
            this.instance.setSceneId(value);
            return this;
        }

        /**
         * <pre>
         * 切换的场景id
         * </pre>
         * <p>
         * {@code string scene_id = 1;}
         *
         * @param value The bytes for sceneId to set.
         * @return This builder for chaining.
         */
        public Builder setSceneIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSceneIdBytes(value);
            return this;
        }

        // Called from dynamicMethod with a null tag.
        public Builder(BuilderAccessTag bldr) {
            this();
        }

        private Builder() {
            super(Protocol$ChangeSceneReq.DEFAULT_INSTANCE);
        }
    }
}
