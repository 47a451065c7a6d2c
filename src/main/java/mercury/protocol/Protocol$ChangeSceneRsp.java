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
 * 客户端切换房间回包
 * </pre>
 *
 * Protobuf type {@code mercury.protocol.ChangeSceneRsp}
 */
public final class Protocol$ChangeSceneRsp extends
    GeneratedMessageLite<Protocol$ChangeSceneRsp, Protocol$ChangeSceneRsp.Builder> implements
    Protocol$ChangeSceneRspOrBuilder {
  public static final int CODE_FIELD_NUMBER = 1;
  private static final Protocol$ChangeSceneRsp DEFAULT_INSTANCE;
  public static final int MSG_FIELD_NUMBER = 2;
  private static volatile Parser<Protocol$ChangeSceneRsp> PARSER;
  private int code_;
  private String msg_;

  static {
    Protocol$ChangeSceneRsp protocol$ChangeSceneRsp = new Protocol$ChangeSceneRsp();
    DEFAULT_INSTANCE = protocol$ChangeSceneRsp;
    GeneratedMessageLite
        .registerDefaultInstance(Protocol$ChangeSceneRsp.class, protocol$ChangeSceneRsp);
  }

  private Protocol$ChangeSceneRsp() {
    String str = "";
    this.msg_ = str;
  }

  private void clearCode() {
    this.code_ = 0;
  }

  private void clearMsg() {
    this.msg_ = getDefaultInstance().getMsg();
  }

  public static Protocol$ChangeSceneRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Protocol$ChangeSceneRsp parseDelimitedFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static Protocol$ChangeSceneRsp parseFrom(ByteBuffer byteBuffer)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser<Protocol$ChangeSceneRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setCode(int i) {
    this.code_ = i;
  }

  private void setMsg(String str) {
    str.getClass();
    this.msg_ = str;
  }

  private void setMsgBytes(ByteString byteString) {
    AbstractMessageLite.checkByteStringIsUtf8(byteString);
    this.msg_ = byteString.toStringUtf8();
  }

  @Override
  public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new Protocol$ChangeSceneRsp();
      case NEW_BUILDER:
        return new Builder((BuilderAccessTag) null);
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite
            .newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002Ȉ",
                new Object[]{"code_", "msg_"});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Protocol$ChangeSceneRsp> parser = PARSER;
        if (parser == null) {
          synchronized (Protocol$ChangeSceneRsp.class) {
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
  public int getCode() {
    return this.code_;
  }

  @Override
  public String getMsg() {
    return this.msg_;
  }

  @Override
  public ByteString getMsgBytes() {
    return ByteString.copyFromUtf8(this.msg_);
  }

  public static Builder newBuilder(Protocol$ChangeSceneRsp prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Protocol$ChangeSceneRsp parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static Protocol$ChangeSceneRsp parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
  }

  public static Protocol$ChangeSceneRsp parseFrom(ByteString byteString)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static Protocol$ChangeSceneRsp parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
  }

  public static Protocol$ChangeSceneRsp parseFrom(byte[] bytes)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static Protocol$ChangeSceneRsp parseFrom(byte[] bytes,
      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
  }

  public static Protocol$ChangeSceneRsp parseFrom(InputStream inputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static Protocol$ChangeSceneRsp parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static Protocol$ChangeSceneRsp parseFrom(CodedInputStream codedInputStream)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
  }

  public static Protocol$ChangeSceneRsp parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
  }

  /**
   * Protobuf type {@code mercury.protocol.ChangeSceneRsp}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<Protocol$ChangeSceneRsp, Builder> implements
      Protocol$ChangeSceneRspOrBuilder {
    /**
     * <pre>
     * 返回码
     * </pre>
     * <code>int32 code = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearCode() {
      copyOnWrite();
      this.instance.clearCode();
      return this;
    }

    /**
     * <pre>
     * 返回消息
     * </pre>
     * <code>string msg = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearMsg() {
      copyOnWrite();
      this.instance.clearMsg();
      return this;
    }

    /**
     * <pre>
     * 返回码
     * </pre>
     * <code>int32 code = 1;</code>
     *
     * @return The code.
     */
    @Override
    public int getCode() {
      return this.instance.getCode();
    }

    /**
     * <pre>
     * 返回消息
     * </pre>
     * <code>string msg = 2;</code>
     *
     * @return The msg.
     */
    @Override
    public String getMsg() {
      return this.instance.getMsg();
    }

    /**
     * <pre>
     * 返回消息
     * </pre>
     * <code>string msg = 2;</code>
     *
     * @return The bytes for msg.
     */
    @Override
    public ByteString getMsgBytes() {
      return this.instance.getMsgBytes();
    }

    /**
     * <pre>
     * 返回码
     * </pre>
     * <code>int32 code = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder setCode(int value) {
      copyOnWrite();
      this.instance.setCode(value);
      return this;
    }

    /**
     * <pre>
     * 返回消息
     * </pre>
     * <code>string msg = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder setMsg(String value) {
      copyOnWrite();
      this.instance.setMsg(value);
      return this;
    }

    /**
     * <pre>
     * 返回消息
     * </pre>
     * <code>string msg = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder setMsgBytes(ByteString value) {
      copyOnWrite();
      this.instance.setMsgBytes(value);
      return this;
    }

    // Called from dynamicMethod with a null tag.
    public Builder(BuilderAccessTag bldr) {
      this();
    }

    private Builder() {
      super(Protocol$ChangeSceneRsp.DEFAULT_INSTANCE);
    }
  }
}
