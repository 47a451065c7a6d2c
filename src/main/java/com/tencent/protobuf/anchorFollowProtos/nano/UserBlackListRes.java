/*
 * Holds a uint32 result and a repeated UserInfo list and converts them to and from protobuf wire
 * bytes. Size and write both skip a zero result and null list entries, so the size computed first
 * matches what writeTo emits. mergeFrom overwrites result and appends each run of UserInfo entries
 * to the current list until input ends; parseFrom applies it to a fresh instance.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Protobuf type {@code com.tencent.protobuf.anchorFollowProtos.nano.UserBlackListRes}
 */
public final class UserBlackListRes extends MessageNano {

  private static volatile UserBlackListRes[] _emptyArray;
  public static UserBlackListRes[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserBlackListRes[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional uint32 result = 1;
  public int result;
  // repeated .anchorFollowProtos.UserInfo userInfoList = 2;
  public UserInfo[] userInfoList;

  public UserBlackListRes() {
    clear();
  }

  /**
   * Resets result to 0 and the list to the shared empty array, and marks the cached size stale
   * with -1.
   */
  public UserBlackListRes clear() {
    result = 0;
    userInfoList = UserInfo.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (result != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(1, result);
    }
    // Each non-null UserInfo counts its tag, length prefix and encoded body; a null slot
    // contributes nothing, matching writeTo.
    if (userInfoList != null && userInfoList.length > 0) {
      for (int i = 0; i < userInfoList.length; i++) {
        UserInfo element = userInfoList[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (result != 0) {
      output.writeUInt32(1, result);
    }
    if (userInfoList != null && userInfoList.length > 0) {
      for (int i = 0; i < userInfoList.length; i++) {
        UserInfo element = userInfoList[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public UserBlackListRes mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Tag 8 is field 1 as varint; tag 18 is field 2 length-delimited, 2 << 3 | 2; tag 0 ends
      // input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          result = input.readUInt32();
          break;
        }
        case 18: {
          // Looks ahead for consecutive tag-18 entries without consuming them: with an empty list
          // and 4 incoming, newArray has 4 slots, slots 0-2 are read with readTag after each and
          // slot 3 last.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 18);
          int i = userInfoList == null ? 0 : userInfoList.length;
          UserInfo[] newArray = new UserInfo[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(userInfoList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserInfo();
            input.readMessage(newArray[i]);
            // Consumes the next tag 18 already counted; skipping this on the last entry leaves the
            // following field's tag for the outer readTag.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new UserInfo();
          input.readMessage(newArray[i]);
          userInfoList = newArray;
          break;
        }
      }
    }
  }

  public static UserBlackListRes parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UserBlackListRes(), data);
  }

  public static UserBlackListRes parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new UserBlackListRes().mergeFrom(input);
  }
}
