package com.tencent.newuserinfo;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code PictrueStuct}
 */
public final class NewUserCenterInfo$PictrueStuct extends
    GeneratedMessageLite<
        NewUserCenterInfo$PictrueStuct, NewUserCenterInfo$PictrueStuct.Builder> implements
    NewUserCenterInfo$PictrueStuctOrBuilder {
  private NewUserCenterInfo$PictrueStuct() {
    logoUrl_ = "";
    faces_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int LOGO_URL_FIELD_NUMBER = 1;
  private String logoUrl_;
  /**
   * <code>optional string logo_url = 1;</code>
   * @return Whether the logoUrl field is set.
   */
  @Override
  public boolean hasLogoUrl() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string logo_url = 1;</code>
   * @return The logoUrl.
   */
  @Override
  public String getLogoUrl() {
    return logoUrl_;
  }
  /**
   * <code>optional string logo_url = 1;</code>
   * @return The bytes for logoUrl.
   */
  @Override
  public ByteString
      getLogoUrlBytes() {
    return ByteString.copyFromUtf8(logoUrl_);
  }
  /**
   * <code>optional string logo_url = 1;</code>
   * @param value The logoUrl to set.
   */
  private void setLogoUrl(
      String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    logoUrl_ = value;
  }
  /**
   * <code>optional string  logo_url = 1;</code>
   */
  private void clearLogoUrl() {
    bitField0_ = (bitField0_ & ~0x00000001);
    logoUrl_ = getDefaultInstance().getLogoUrl();
  }
  /**
   * <code>optional string logo_url = 1;</code>
   * @param value The bytes for logoUrl to set.
   */
  private void setLogoUrlBytes(
      ByteString value) {
    logoUrl_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int IS_HEAD_URL_FIELD_NUMBER = 2;
  private int isHeadUrl_;
  /**
   * <code>optional uint32 is_head_url = 2;</code>
   * @return Whether the isHeadUrl field is set.
   */
  @Override
  public boolean hasIsHeadUrl() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional uint32 is_head_url = 2;</code>
   * @return The isHeadUrl.
   */
  @Override
  public int getIsHeadUrl() {
    return isHeadUrl_;
  }
  /**
   * <code>optional uint32 is_head_url = 2;</code>
   * @param value The isHeadUrl to set.
   */
  private void setIsHeadUrl(int value) {
    bitField0_ |= 0x00000002;
    isHeadUrl_ = value;
  }
  /**
   * <code>optional uint32 is_head_url = 2;</code>
   */
  private void clearIsHeadUrl() {
    bitField0_ = (bitField0_ & ~0x00000002);
    isHeadUrl_ = 0;
  }

  public static final int HEAD_ID_FIELD_NUMBER = 3;
  private int headId_;
  /**
   * <code>optional uint32 head_id = 3;</code>
   * @return Whether the headId field is set.
   */
  @Override
  public boolean hasHeadId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional uint32 head_id = 3;</code>
   * @return The headId.
   */
  @Override
  public int getHeadId() {
    return headId_;
  }
  /**
   * <code>optional uint32 head_id = 3;</code>
   * @param value The headId to set.
   */
  private void setHeadId(int value) {
    bitField0_ |= 0x00000004;
    headId_ = value;
  }
  /**
   * <code>optional uint32 head_id = 3;</code>
   */
  private void clearHeadId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    headId_ = 0;
  }

  public static final int FACE_NUM_FIELD_NUMBER = 4;
  private int faceNum_;
  /**
   * <code>optional uint32 face_num = 4;</code>
   * @return Whether the faceNum field is set.
   */
  @Override
  public boolean hasFaceNum() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional uint32 face_num = 4;</code>
   * @return The faceNum.
   */
  @Override
  public int getFaceNum() {
    return faceNum_;
  }
  /**
   * <code>optional uint32 face_num = 4;</code>
   * @param value The faceNum to set.
   */
  private void setFaceNum(int value) {
    bitField0_ |= 0x00000008;
    faceNum_ = value;
  }
  /**
   * <code>optional uint32 face_num = 4;</code>
   */
  private void clearFaceNum() {
    bitField0_ = (bitField0_ & ~0x00000008);
    faceNum_ = 0;
  }

  public static final int FACES_FIELD_NUMBER = 5;
  private Internal.ProtobufList<NewUserCenterInfo$FaceInfo> faces_;
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  @Override
  public List<NewUserCenterInfo$FaceInfo> getFacesList() {
    return faces_;
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  public List<? extends NewUserCenterInfo$FaceInfoOrBuilder>
          getFacesOrBuilderList() {
    return faces_;
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  @Override
  public int getFacesCount() {
    return faces_.size();
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  @Override
  public NewUserCenterInfo$FaceInfo getFaces(int index) {
    return faces_.get(index);
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  public NewUserCenterInfo$FaceInfoOrBuilder getFacesOrBuilder(
      int index) {
    return faces_.get(index);
  }
  private void ensureFacesIsMutable() {
    Internal.ProtobufList<NewUserCenterInfo$FaceInfo> tmp = faces_;
    if (!tmp.isModifiable()) {
      faces_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  private void setFaces(
      int index, NewUserCenterInfo$FaceInfo value) {
    value.getClass();
  ensureFacesIsMutable();
    faces_.set(index, value);
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  private void addFaces(NewUserCenterInfo$FaceInfo value) {
    value.getClass();
  ensureFacesIsMutable();
    faces_.add(value);
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  private void addFaces(
      int index, NewUserCenterInfo$FaceInfo value) {
    value.getClass();
  ensureFacesIsMutable();
    faces_.add(index, value);
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  private void addAllFaces(
      Iterable<? extends NewUserCenterInfo$FaceInfo> values) {
    ensureFacesIsMutable();
    AbstractMessageLite.addAll(
        values, faces_);
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  private void clearFaces() {
    faces_ = emptyProtobufList();
  }
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  private void removeFaces(int index) {
    ensureFacesIsMutable();
    faces_.remove(index);
  }

  public static NewUserCenterInfo$PictrueStuct parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NewUserCenterInfo$PictrueStuct parseFrom(CodedInputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static NewUserCenterInfo$PictrueStuct parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static NewUserCenterInfo$PictrueStuct parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static NewUserCenterInfo$PictrueStuct parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(
      NewUserCenterInfo$PictrueStuct prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code PictrueStuct}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        NewUserCenterInfo$PictrueStuct, Builder> implements
      NewUserCenterInfo$PictrueStuctOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string logo_url = 1;</code>
     * @return Whether the logoUrl field is set.
     */
    @Override
    public boolean hasLogoUrl() {
      return instance.hasLogoUrl();
    }
    /**
     * <code>optional string logo_url = 1;</code>
     * @return The logoUrl.
     */
    @Override
    public String getLogoUrl() {
      return instance.getLogoUrl();
    }
    /**
     * <code>optional string logo_url = 1;</code>
     * @return The bytes for logoUrl.
     */
    @Override
    public ByteString
        getLogoUrlBytes() {
      return instance.getLogoUrlBytes();
    }
    /**
     * <code>optional string logo_url = 1;</code>
     * @param value The logoUrl to set.
     * @return This builder for chaining.
     */
    public Builder setLogoUrl(
        String value) {
      copyOnWrite();
      instance.setLogoUrl(value);
      return this;
    }
    /**
     * <code>optional string  logo_url = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLogoUrl() {
      copyOnWrite();
      instance.clearLogoUrl();
      return this;
    }
    /**
     * <code>optional string logo_url = 1;</code>
     * @param value The bytes for logoUrl to set.
     * @return This builder for chaining.
     */
    public Builder setLogoUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLogoUrlBytes(value);
      return this;
    }

    /**
     * <code>optional uint32 is_head_url = 2;</code>
     * @return Whether the isHeadUrl field is set.
     */
    @Override
    public boolean hasIsHeadUrl() {
      return instance.hasIsHeadUrl();
    }
    /**
     * <code>optional uint32 is_head_url = 2;</code>
     * @return The isHeadUrl.
     */
    @Override
    public int getIsHeadUrl() {
      return instance.getIsHeadUrl();
    }
    /**
     * <code>optional uint32 is_head_url = 2;</code>
     * @param value The isHeadUrl to set.
     * @return This builder for chaining.
     */
    public Builder setIsHeadUrl(int value) {
      copyOnWrite();
      instance.setIsHeadUrl(value);
      return this;
    }
    /**
     * <code>optional uint32 is_head_url = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsHeadUrl() {
      copyOnWrite();
      instance.clearIsHeadUrl();
      return this;
    }

    /**
     * <code>optional uint32 head_id = 3;</code>
     * @return Whether the headId field is set.
     */
    @Override
    public boolean hasHeadId() {
      return instance.hasHeadId();
    }
    /**
     * <code>optional uint32 head_id = 3;</code>
     * @return The headId.
     */
    @Override
    public int getHeadId() {
      return instance.getHeadId();
    }
    /**
     * <code>optional uint32 head_id = 3;</code>
     * @param value The headId to set.
     * @return This builder for chaining.
     */
    public Builder setHeadId(int value) {
      copyOnWrite();
      instance.setHeadId(value);
      return this;
    }
    /**
     * <code>optional uint32 head_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeadId() {
      copyOnWrite();
      instance.clearHeadId();
      return this;
    }

    /**
     * <code>optional uint32 face_num = 4;</code>
     * @return Whether the faceNum field is set.
     */
    @Override
    public boolean hasFaceNum() {
      return instance.hasFaceNum();
    }
    /**
     * <code>optional uint32 face_num = 4;</code>
     * @return The faceNum.
     */
    @Override
    public int getFaceNum() {
      return instance.getFaceNum();
    }
    /**
     * <code>optional uint32 face_num = 4;</code>
     * @param value The faceNum to set.
     * @return This builder for chaining.
     */
    public Builder setFaceNum(int value) {
      copyOnWrite();
      instance.setFaceNum(value);
      return this;
    }
    /**
     * <code>optional uint32 face_num = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearFaceNum() {
      copyOnWrite();
      instance.clearFaceNum();
      return this;
    }

    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    @Override
    public List<NewUserCenterInfo$FaceInfo> getFacesList() {
      return Collections.unmodifiableList(
          instance.getFacesList());
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    @Override
    public int getFacesCount() {
      return instance.getFacesCount();
    }/**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    @Override
    public NewUserCenterInfo$FaceInfo getFaces(int index) {
      return instance.getFaces(index);
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder setFaces(
        int index, NewUserCenterInfo$FaceInfo value) {
      copyOnWrite();
      instance.setFaces(index, value);
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder setFaces(
        int index, NewUserCenterInfo$FaceInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setFaces(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder addFaces(NewUserCenterInfo$FaceInfo value) {
      copyOnWrite();
      instance.addFaces(value);
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder addFaces(
        int index, NewUserCenterInfo$FaceInfo value) {
      copyOnWrite();
      instance.addFaces(index, value);
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder addFaces(
        NewUserCenterInfo$FaceInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addFaces(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder addFaces(
        int index, NewUserCenterInfo$FaceInfo.Builder builderForValue) {
      copyOnWrite();
      instance.addFaces(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder addAllFaces(
        Iterable<? extends NewUserCenterInfo$FaceInfo> values) {
      copyOnWrite();
      instance.addAllFaces(values);
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder clearFaces() {
      copyOnWrite();
      instance.clearFaces();
      return this;
    }
    /**
     * <code>repeated FaceInfo faces = 5;</code>
     */
    public Builder removeFaces(int index) {
      copyOnWrite();
      instance.removeFaces(index);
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
        return new NewUserCenterInfo$PictrueStuct();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "logoUrl_",
            "isHeadUrl_",
            "headId_",
            "faceNum_",
            "faces_",
            NewUserCenterInfo$FaceInfo.class,
          };
          String info =
              "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1008\u0000" +
                      "\u0002\u100b\u0001\u0003\u100b\u0002\u0004\u100b\u0003\u0005\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<NewUserCenterInfo$PictrueStuct> parser = PARSER;
        if (parser == null) {
          synchronized (NewUserCenterInfo$PictrueStuct.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NewUserCenterInfo$PictrueStuct>(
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


  private static final NewUserCenterInfo$PictrueStuct DEFAULT_INSTANCE;
  static {
    NewUserCenterInfo$PictrueStuct defaultInstance = new NewUserCenterInfo$PictrueStuct();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      NewUserCenterInfo$PictrueStuct.class, defaultInstance);
  }

  public static NewUserCenterInfo$PictrueStuct getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<NewUserCenterInfo$PictrueStuct> PARSER;

  public static Parser<NewUserCenterInfo$PictrueStuct> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
