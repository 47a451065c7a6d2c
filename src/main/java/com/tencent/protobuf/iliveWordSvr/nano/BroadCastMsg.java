/*
 * Carries one broadcast message as a protobuf nano message: a sender message, a content message,
 * two 32-bit client numbers and a 64-bit platform number. Size computation and writing test the
 * same fields in the same order, 1 to 5, and skip null messages and zero numbers, so the two must
 * be changed together. mergeFrom dispatches on each tag until the input ends, and the two
 * parseFrom helpers build a new instance and merge into it.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BroadCastMsg extends MessageNano {
  /**
   * This type resolves to the UserInfo class in this same package, not the one under
   * iliveUserBasicInfo, because no import names another.
   */
  public UserInfo fromUser;
  public MsgContent msgContent;
  /**
   * Held in a Java int but written as uint32, so values of 2^31 and above read back as negative
   * numbers.
   */
  public int clientType;
  public int clientVersion;
  public long sourcePlatform;
  private static volatile BroadCastMsg[] _emptyArray;
  public static BroadCastMsg[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BroadCastMsg[0];
        }
      }
    }
    return _emptyArray;
  }

  public BroadCastMsg() {
    super();
    clear();
  }

  public BroadCastMsg clear() {
    fromUser = null;
    msgContent = null;
    clientType = 0;
    clientVersion = 0;
    sourcePlatform = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Null messages are left out, but a message that is present and empty still costs its tag plus
    // a zero length byte.
    if (fromUser != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, fromUser);
    }
    if (msgContent != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, msgContent);
    }
    if (clientType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, clientType);
    }
    if (clientVersion != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, clientVersion);
    }
    if (sourcePlatform != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(5, sourcePlatform);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (fromUser != null) {
      output.writeMessage(1, fromUser);
    }
    if (msgContent != null) {
      output.writeMessage(2, msgContent);
    }
    if (clientType != 0) {
      output.writeUInt32(3, clientType);
    }
    if (clientVersion != 0) {
      output.writeUInt32(4, clientVersion);
    }
    if (sourcePlatform != 0L) {
      output.writeUInt64(5, sourcePlatform);
    }
    // Base-class output goes after the known fields; the size from computeSerializedSize already
    // includes the base-class share.
    super.writeTo(output);
  }

  @Override
  public BroadCastMsg mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 is field 1 as length-delimited (1 << 3 | 2), while 24, 32 and 40 are fields 3 to 5 as
        // varints.
        case 10: {
          if (fromUser == null) {
            fromUser = new UserInfo();
          }
          input.readMessage(fromUser);
          break;
        }
        case 18: {
          if (msgContent == null) {
            msgContent = new MsgContent();
          }
          input.readMessage(msgContent);
          break;
        }
        case 24: {
          clientType = input.readUInt32();
          break;
        }
        case 32: {
          clientVersion = input.readUInt32();
          break;
        }
        case 40: {
          sourcePlatform = input.readUInt64();
          break;
        }
      }
    }
  }

  public static BroadCastMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BroadCastMsg(), data);
  }

  public static BroadCastMsg parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BroadCastMsg().mergeFrom(input);
  }
}
