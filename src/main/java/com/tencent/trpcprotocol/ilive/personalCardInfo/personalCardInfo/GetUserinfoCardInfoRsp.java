/*
 * Response message made of an int result, a string msg and two optional nested messages, UserInfo
 * and UserInfoExt, built on the protobuf lite runtime. It uses the same pattern as the request:
 * private mutators reached only through Builder after copyOnWrite, static parse overloads that
 * hand DEFAULT_INSTANCE to the runtime, and a lazily created shared parser. A nested field is null
 * when absent; its getter then returns the type's default instance, and hasUserInfo or
 * hasUserInfoExt reports whether it is present. The set methods replace a nested value, while the
 * merge methods combine it with the value already there.
 */
package com.tencent.trpcprotocol.ilive.personalCardInfo.personalCardInfo;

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

public final class GetUserinfoCardInfoRsp
  extends GeneratedMessageLite<GetUserinfoCardInfoRsp, GetUserinfoCardInfoRsp.Builder>
  implements GetUserinfoCardInfoRspOrBuilder
{
  /**
   * Template with result 0, empty msg and both nested messages absent.
   */
  private static final GetUserinfoCardInfoRsp DEFAULT_INSTANCE = new GetUserinfoCardInfoRsp();
  /**
   * The four field numbers run 1 to 4 as result, msg, userInfo and userInfoExt, the order of the
   * name list in dynamicMethod.
   */
  public static final int MSG_FIELD_NUMBER = 2;
  private static volatile Parser<GetUserinfoCardInfoRsp> PARSER = null;
  public static final int RESULT_FIELD_NUMBER = 1;
  public static final int USER_INFO_EXT_FIELD_NUMBER = 4;
  public static final int USER_INFO_FIELD_NUMBER = 3;
  /**
   * Starts as the empty string and never becomes null, since setMsg rejects null.
   */
  private String msg_ = "";
  private int result_;
  /**
   * null means absent; getUserInfoExt hides this by returning the default instance.
   */
  private UserInfoExt userInfoExt_;
  private UserInfo userInfo_;
  
  static
  {
    // Runs at class load so the runtime can find the default instance by class.
    GeneratedMessageLite.registerDefaultInstance(GetUserinfoCardInfoRsp.class, DEFAULT_INSTANCE);
  }
  
  private GetUserinfoCardInfoRsp() {}
  
  private void clearMsg()
  {
    // Copies the default instance's msg, which is the empty string, instead of storing null.
    this.msg_ = getDefaultInstance().getMsg();
  }
  
  private void clearResult()
  {
    this.result_ = 0;
  }
  
  private void clearUserInfo()
  {
    // Setting null makes hasUserInfo false again.
    this.userInfo_ = null;
  }
  
  private void clearUserInfoExt()
  {
    this.userInfoExt_ = null;
  }
  
  public static GetUserinfoCardInfoRsp getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  private void mergeUserInfo(UserInfo userInfo)
  {
    // A null argument is rejected, so a merge cannot clear the field.
    if (userInfo == null) {
      throw new NullPointerException();
    }
    UserInfo current = this.userInfo_;
    // Identity test: if nothing or the default instance is stored, there is nothing to combine, so
    // the argument is stored as it is. Otherwise a builder copies the current value, mergeFrom
    // overlays the argument's set fields, and buildPartial skips the required-field check.
    // Example: current has field A set, argument sets field B; the result holds both A and B.
    if ((current != null) && (current != UserInfo.getDefaultInstance())) {
      this.userInfo_ = UserInfo.newBuilder(this.userInfo_).mergeFrom(userInfo).buildPartial();
    } else {
      this.userInfo_ = userInfo;
    }
  }
  
  private void mergeUserInfoExt(UserInfoExt userInfoExt)
  {
    if (userInfoExt == null) {
      throw new NullPointerException();
    }
    UserInfoExt current = this.userInfoExt_;
    // Same rule as mergeUserInfo, applied to the extended info message.
    if ((current != null) && (current != UserInfoExt.getDefaultInstance())) {
      this.userInfoExt_ = UserInfoExt.newBuilder(this.userInfoExt_).mergeFrom(userInfoExt).buildPartial();
    } else {
      this.userInfoExt_ = userInfoExt;
    }
  }
  
  public static Builder newBuilder()
  {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Builder newBuilder(GetUserinfoCardInfoRsp prototype)
  {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static GetUserinfoCardInfoRsp parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static GetUserinfoCardInfoRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(InputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(CodedInputStream input)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static GetUserinfoCardInfoRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Parser<GetUserinfoCardInfoRsp> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setMsg(String value)
  {
    // Null is refused with NullPointerException, so getMsg never returns null.
    if (value != null)
    {
      this.msg_ = value;
      return;
    }
    throw new NullPointerException();
  }
  
  private void setMsgBytes(ByteString value)
  {
    // Rejects bytes that are not valid UTF-8 before they are decoded into msg_.
    AbstractMessageLite.checkByteStringIsUtf8(value);
    this.msg_ = value.toStringUtf8();
  }
  
  private void setResult(int value)
  {
    this.result_ = value;
  }
  
  /**
   * Replaces any stored value, with no merge; use mergeUserInfo to combine instead.
   */
  private void setUserInfo(UserInfo userInfo)
  {
    if (userInfo != null)
    {
      this.userInfo_ = userInfo;
      return;
    }
    throw new NullPointerException();
  }
  
  private void setUserInfoExt(UserInfoExt userInfoExt)
  {
    if (userInfoExt != null)
    {
      this.userInfoExt_ = userInfoExt;
      return;
    }
    throw new NullPointerException();
  }
  
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new GetUserinfoCardInfoRsp();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      // The layout string and the four names drive parsing and writing; the names must match the
      // field declarations and stay in this order.
      return newMessageInfo(DEFAULT_INSTANCE, "\000\004\000\000\001\004\004\000\000\000\001\013\002Ȉ\003\t\004\t", new Object[] { "result_", "msg_", "userInfo_", "userInfoExt_" });
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      // The volatile field is read once so the common case takes no lock.
      Parser<GetUserinfoCardInfoRsp> parser = PARSER;
      if (parser == null) {
        synchronized (GetUserinfoCardInfoRsp.class)
        {
          // Read again under the lock so that racing threads create only one parser.
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserinfoCardInfoRsp>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: 
      // Always reports initialized, since no required-field check is done here; the set request is
      // ignored.
      return Byte.valueOf((byte) 1);
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  @Override
  public String getMsg()
  {
    return this.msg_;
  }
  
  @Override
  public ByteString getMsgBytes()
  {
    // Encodes the string again on each call, so each call returns a new ByteString.
    return ByteString.copyFromUtf8(this.msg_);
  }
  
  @Override
  public int getResult()
  {
    return this.result_;
  }
  
  @Override
  public UserInfo getUserInfo()
  {
    // Never returns null; an absent field yields UserInfo's default instance.
    UserInfo localUserInfo = this.userInfo_;
    if (localUserInfo == null) {
      localUserInfo = UserInfo.getDefaultInstance();
    }
    return localUserInfo;
  }
  
  @Override
  public UserInfoExt getUserInfoExt()
  {
    UserInfoExt localUserInfoExt = this.userInfoExt_;
    if (localUserInfoExt == null) {
      localUserInfoExt = UserInfoExt.getDefaultInstance();
    }
    return localUserInfoExt;
  }
  
  @Override
  public boolean hasUserInfo()
  {
    // Presence is decided by null alone; an explicitly set default instance still counts as
    // present.
    return this.userInfo_ != null;
  }
  
  @Override
  public boolean hasUserInfoExt()
  {
    return this.userInfoExt_ != null;
  }
  
  /**
   * Mutable front for the response; every mutator calls copyOnWrite first so messages built
   * earlier keep their values.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<GetUserinfoCardInfoRsp, Builder>
    implements GetUserinfoCardInfoRspOrBuilder
  {
    private Builder()
    {
      super(DEFAULT_INSTANCE);
    }
    
    public Builder clearMsg()
    {
      copyOnWrite();
      this.instance.clearMsg();
      return this;
    }
    
    public Builder clearResult()
    {
      copyOnWrite();
      this.instance.clearResult();
      return this;
    }
    
    public Builder clearUserInfo()
    {
      copyOnWrite();
      this.instance.clearUserInfo();
      return this;
    }
    
    public Builder clearUserInfoExt()
    {
      copyOnWrite();
      this.instance.clearUserInfoExt();
      return this;
    }
    
    @Override
    public String getMsg()
    {
      return this.instance.getMsg();
    }
    
    @Override
    public ByteString getMsgBytes()
    {
      return this.instance.getMsgBytes();
    }
    
    @Override
    public int getResult()
    {
      return this.instance.getResult();
    }
    
    @Override
    public UserInfo getUserInfo()
    {
      return this.instance.getUserInfo();
    }
    
    @Override
    public UserInfoExt getUserInfoExt()
    {
      return this.instance.getUserInfoExt();
    }
    
    @Override
    public boolean hasUserInfo()
    {
      return this.instance.hasUserInfo();
    }
    
    @Override
    public boolean hasUserInfoExt()
    {
      return this.instance.hasUserInfoExt();
    }
    
    public Builder mergeUserInfo(UserInfo userInfo)
    {
      copyOnWrite();
      // Delegates to the instance's merge, which stores the argument directly when nothing is
      // present yet.
      this.instance.mergeUserInfo(userInfo);
      return this;
    }
    
    public Builder mergeUserInfoExt(UserInfoExt userInfoExt)
    {
      copyOnWrite();
      this.instance.mergeUserInfoExt(userInfoExt);
      return this;
    }
    
    public Builder setMsg(String value)
    {
      copyOnWrite();
      this.instance.setMsg(value);
      return this;
    }
    
    public Builder setMsgBytes(ByteString value)
    {
      copyOnWrite();
      this.instance.setMsgBytes(value);
      return this;
    }
    
    public Builder setResult(int value)
    {
      copyOnWrite();
      this.instance.setResult(value);
      return this;
    }
    
    public Builder setUserInfo(UserInfo.Builder builder)
    {
      copyOnWrite();
      // build() is called here, so the stored value is a snapshot and later changes to that
      // builder do not reach this message.
      this.instance.setUserInfo(builder.build());
      return this;
    }
    
    public Builder setUserInfo(UserInfo userInfo)
    {
      copyOnWrite();
      this.instance.setUserInfo(userInfo);
      return this;
    }
    
    public Builder setUserInfoExt(UserInfoExt.Builder builder)
    {
      copyOnWrite();
      // Same snapshot rule as setUserInfo(UserInfo.Builder): the builder is built once, at this
      // call.
      this.instance.setUserInfoExt(builder.build());
      return this;
    }
    
    public Builder setUserInfoExt(UserInfoExt userInfoExt)
    {
      copyOnWrite();
      this.instance.setUserInfoExt(userInfoExt);
      return this;
    }
  }
}
