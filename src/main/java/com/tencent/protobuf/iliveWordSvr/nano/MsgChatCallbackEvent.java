/*
 * Groups room and sender ids, a client type, a platform number, a timestamp, a callback type and a
 * message id string as a protobuf nano message. Unlike the sibling messages, clientType is a
 * 64-bit unsigned field and callbackTs and callbackType use signed varints, so the size and write
 * calls must match those types. mergeFrom reads tags until the input ends and accepts only 0 or 1
 * for callbackType. Both parseFrom helpers merge into a fresh instance.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MsgChatCallbackEvent extends MessageNano {
  public long roomId;
  public long clientType;
  public long callbackTs;
  public long sourcePlatform;
  public int callbackType;
  public String msgId;
  public long senderUid;
  private static volatile MsgChatCallbackEvent[] _emptyArray;
  public static MsgChatCallbackEvent[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MsgChatCallbackEvent[0];
        }
      }
    }
    return _emptyArray;
  }

  public MsgChatCallbackEvent() {
    super();
    clear();
  }

  public MsgChatCallbackEvent clear() {
    roomId = 0L;
    clientType = 0L;
    callbackTs = 0L;
    sourcePlatform = 0L;
    callbackType = 0;
    msgId = "";
    senderUid = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (roomId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
    }
    if (clientType != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, clientType);
    }
    if (callbackTs != 0L) {
      // Signed int64 encoding: a negative callbackTs takes ten bytes but keeps its sign, because
      // the parse side uses readInt64.
      size += CodedOutputByteBufferNano.computeInt64Size(3, callbackTs);
    }
    if (sourcePlatform != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(4, sourcePlatform);
    }
    if (callbackType != 0) {
      // callbackType is sized as int32, so a negative value would be sign-extended to ten bytes;
      // parsing itself only ever sets 0 or 1.
      size += CodedOutputByteBufferNano.computeInt32Size(5, callbackType);
    }
    if (!msgId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, msgId);
    }
    if (senderUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(7, senderUid);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (roomId != 0L) {
      output.writeUInt64(1, roomId);
    }
    if (clientType != 0L) {
      output.writeUInt64(2, clientType);
    }
    if (callbackTs != 0L) {
      output.writeInt64(3, callbackTs);
    }
    if (sourcePlatform != 0L) {
      output.writeUInt64(4, sourcePlatform);
    }
    if (callbackType != 0) {
      output.writeInt32(5, callbackType);
    }
    if (!msgId.equals("")) {
      output.writeString(6, msgId);
    }
    if (senderUid != 0L) {
      output.writeUInt64(7, senderUid);
    }
    super.writeTo(output);
  }

  @Override
  public MsgChatCallbackEvent mergeFrom(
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
        case 8: {
          roomId = input.readUInt64();
          break;
        }
        // 16 is field 2 as a varint (2 << 3 | 0); 24, 32, 40 and 56 follow the same pattern for
        // fields 3, 4, 5 and 7.
        case 16: {
          clientType = input.readUInt64();
          break;
        }
        case 24: {
          callbackTs = input.readInt64();
          break;
        }
        case 32: {
          sourcePlatform = input.readUInt64();
          break;
        }
        case 40: {
          // The value is consumed either way, but anything other than 0 or 1 is dropped and
          // callbackType keeps its earlier value; for example, 2 leaves it at 0 after clear.
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
              callbackType = value;
              break;
          }
          break;
        }
        // 50 is field 6 as length-delimited (6 << 3 | 2); if field 6 appears more than once, the
        // last msgId in the input wins.
        case 50: {
          msgId = input.readString();
          break;
        }
        case 56: {
          senderUid = input.readUInt64();
          break;
        }
      }
    }
  }

  public static MsgChatCallbackEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MsgChatCallbackEvent(), data);
  }

  public static MsgChatCallbackEvent parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new MsgChatCallbackEvent().mergeFrom(input);
  }
}
