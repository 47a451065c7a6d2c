/*
 * Represents one user record as a protobuf nano message, with a uin number and two nested
 * messages, and converts it to and from wire bytes. The constructor calls clear, so every field
 * starts at its default. computeSerializedSize and writeTo apply the same skip-if-default checks
 * in the same field order, 1 to 3, so the reported size matches the bytes written. mergeFrom loops
 * over tags until the input ends, and both parseFrom helpers run it on a fresh instance.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserInfo extends MessageNano {
  public long uin;
  public UserBasicInfo basicInfo;
  public UserExtraInfo extraInfo;
  private static volatile UserInfo[] _emptyArray;
  public static UserInfo[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        // Rechecked under the shared lock so that two threads that both saw null publish only one
        // array; the volatile field lets later readers skip the lock.
        if (_emptyArray == null) {
          _emptyArray = new UserInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public UserInfo() {
    super();
    clear();
  }

  public UserInfo clear() {
    uin = 0L;
    basicInfo = null;
    extraInfo = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (uin != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, uin);
    }
    if (basicInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, basicInfo);
    }
    if (extraInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, extraInfo);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (uin != 0L) {
      output.writeUInt64(1, uin);
    }
    if (basicInfo != null) {
      output.writeMessage(2, basicInfo);
    }
    if (extraInfo != null) {
      output.writeMessage(3, extraInfo);
    }
    super.writeTo(output);
  }

  @Override
  public UserInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped and not stored, so writeTo never re-emits them; a false
          // return ends the parse here.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // A tag is the field number shifted left by 3 plus the wire type: 8 is field 1 as a
        // varint, and 18 and 26 are fields 2 and 3 as length-delimited (2 << 3 | 2, 3 << 3 | 2).
        case 8: {
          uin = input.readUInt64();
          break;
        }
        case 18: {
          // Reuses an existing nested message, so a field 2 that appears twice in the input merges
          // into the earlier one instead of replacing it.
          if (basicInfo == null) {
            basicInfo = new UserBasicInfo();
          }
          input.readMessage(basicInfo);
          break;
        }
        case 26: {
          if (extraInfo == null) {
            extraInfo = new UserExtraInfo();
          }
          input.readMessage(extraInfo);
          break;
        }
      }
    }
  }

  public static UserInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UserInfo(), data);
  }

  public static UserInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new UserInfo().mergeFrom(input);
  }
}
