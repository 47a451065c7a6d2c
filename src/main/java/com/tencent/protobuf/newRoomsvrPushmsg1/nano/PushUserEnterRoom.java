/*
 * Holds one room push message whose fields carry a user record, a room id, timestamps, flags, a
 * byte payload, a user list and counters, and converts it to and from the protocol buffer wire
 * format through the protobuf nano runtime. clear() sets each field to its default.
 * computeSerializedSize() and writeTo() walk the fields in the same order and skip any field still
 * at its default. mergeFrom() reads tags until the input ends and fills fields by tag, while the
 * nested userInfo and userList are sized, written and parsed by their own classes.
 */
package com.tencent.protobuf.newRoomsvrPushmsg1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class PushUserEnterRoom extends MessageNano {
  /**
   * Shared zero-length array, created once on first use by emptyArray().
   */
  private static volatile PushUserEnterRoom[] _emptyArray;
  public UserInfo userInfo;
  public long roomid;
  public int curTs;
  public int op;
  public boolean isKick;
  public int lastTs;
  public boolean withDetail;
  public byte[] effects;
  public UserList userList;
  public int harvest;
  public int fakeTotalPeople;
  public int popularityValue;
  public String fromDesc;

  public static PushUserEnterRoom[] emptyArray() {
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // check inside the lock stops two racing threads from each creating an array.
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PushUserEnterRoom[0];
        }
      }
    }
    return _emptyArray;
  }

  public PushUserEnterRoom() {
    clear();
  }

  /**
   * Resets each field to the value that writeTo() treats as absent, so a cleared message
   * serializes to zero bytes; returns this for chaining.
   */
  public PushUserEnterRoom clear() {
    userInfo = null;
    roomid = 0L;
    op = 0;
    lastTs = 0;
    curTs = 0;
    withDetail = false;
    userList = null;
    isKick = false;
    effects = WireFormatNano.EMPTY_BYTES;
    fakeTotalPeople = 0;
    harvest = 0;
    popularityValue = 0;
    fromDesc = "";
    // -1 marks the cached size as unknown, so the next size query recomputes it instead of reusing
    // a size from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // Adds each non-default field's tag, any length prefix and its payload to the base size; the
    // total must match byte for byte what writeTo() emits.
    int size = super.computeSerializedSize();
    if (userInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, userInfo);
    }
    if (roomid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, roomid);
    }
    if (op != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, op);
    }
    if (lastTs != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, lastTs);
    }
    if (curTs != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, curTs);
    }
    if (withDetail != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(6, withDetail);
    }
    if (userList != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, userList);
    }
    if (isKick != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(8, isKick);
    }
    // Compares contents, not identity, so any zero-length array counts as empty and is left out.
    if (!Arrays.equals(effects, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(9, effects);
    }
    if (fakeTotalPeople != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(10, fakeTotalPeople);
    }
    if (harvest != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(11, harvest);
    }
    if (popularityValue != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(12, popularityValue);
    }
    // fromDesc must not be null here or in writeTo(), since equals is called on it.
    if (!this.fromDesc.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(13, this.fromDesc);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Fields go out in ascending field-number order, the same order computeSerializedSize() counts
    // them.
    if (userInfo != null) {
      output.writeMessage(1, userInfo);
    }
    if (roomid != 0L) {
      output.writeUInt64(2, roomid);
    }
    if (op != 0) {
      output.writeUInt32(3, op);
    }
    if (lastTs != 0) {
      output.writeUInt32(4, lastTs);
    }
    if (curTs != 0) {
      output.writeUInt32(5, curTs);
    }
    if (withDetail != false) {
      output.writeBool(6, withDetail);
    }
    if (userList != null) {
      output.writeMessage(7, userList);
    }
    if (isKick != false) {
      output.writeBool(8, isKick);
    }
    if (!Arrays.equals(effects, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(9, effects);
    }
    if (fakeTotalPeople != 0) {
      output.writeUInt32(10, fakeTotalPeople);
    }
    if (harvest != 0) {
      output.writeUInt32(11, harvest);
    }
    if (popularityValue != 0) {
      output.writeUInt32(12, popularityValue);
    }
    if (!this.fromDesc.equals("")) {
      output.writeString(13, this.fromDesc);
    }
    super.writeTo(output);
  }

  @Override
  public PushUserEnterRoom mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Each tag packs field number and wire type as number * 8 + type; for example 10 is field 1
      // with type 2 (length-delimited) and 16 is field 2 with type 0 (varint).
      int tag = input.readTag();
      switch (tag) {
        // A tag of 0 means the input holds no more data for this message.
        case 0:
          return this;
        default: {
          // Unrecognized tags are skipped and reading goes on; parseUnknownField returns false
          // only on an end-group tag, which ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // An existing userInfo is reused, so repeated occurrences of field 1 merge into one
          // object; the scalar fields below simply keep the last value read.
          if (userInfo == null) {
            userInfo = new UserInfo();
          }
          input.readMessage(userInfo);
          break;
        }
        case 16: {
          roomid = input.readUInt64();
          break;
        }
        case 24: {
          // uint32 values are read into a signed int, so values above Integer.MAX_VALUE appear
          // negative in Java.
          op = input.readUInt32();
          break;
        }
        case 32: {
          lastTs = input.readUInt32();
          break;
        }
        case 40: {
          curTs = input.readUInt32();
          break;
        }
        case 48: {
          withDetail = input.readBool();
          break;
        }
        case 58: {
          if (userList == null) {
            userList = new UserList();
          }
          input.readMessage(userList);
          break;
        }
        case 64: {
          isKick = input.readBool();
          break;
        }
        case 74: {
          effects = input.readBytes();
          break;
        }
        case 80: {
          fakeTotalPeople = input.readUInt32();
          break;
        }
        case 88: {
          harvest = input.readUInt32();
          break;
        }
        case 96: {
          popularityValue = input.readUInt32();
          break;
        }
        case 106: {
          this.fromDesc = input.readString();
          break;
        }
      }
    }
  }

  public static PushUserEnterRoom parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Parses a whole byte array into a fresh message; malformed input surfaces as
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new PushUserEnterRoom(), data);
  }

  public static PushUserEnterRoom parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    // Reads from the stream's current position until tag 0 or an end-group tag, leaving the stream
    // just after this message.
    return new PushUserEnterRoom().mergeFrom(input);
  }
}
