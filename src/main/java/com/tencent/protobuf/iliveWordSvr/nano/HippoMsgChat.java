/*
 * Bundles room and anchor ids, a client type and version, a timestamp, a nested BroadCastMsg and a
 * programId string as a protobuf nano message. computeSerializedSize and writeTo walk fields 1 to
 * 7 in the same order with the same default checks, so the size they give equals the bytes
 * written. mergeFrom fills the fields tag by tag until the input ends and passes field 5 to the
 * nested message's own mergeFrom through readMessage. Both parseFrom helpers start from a fresh
 * instance.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HippoMsgChat extends MessageNano {
  public long roomId;
  public int clientType;
  public int clientVersion;
  /**
   * Written as unsigned 64-bit, so a negative value costs the full ten-byte varint and reads back
   * as the same bits.
   */
  public long timestamp;
  public BroadCastMsg msg;
  public String programId;
  public long anchorUid;
  private static volatile HippoMsgChat[] _emptyArray;
  public static HippoMsgChat[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new HippoMsgChat[0];
        }
      }
    }
    return _emptyArray;
  }

  public HippoMsgChat() {
    super();
    clear();
  }

  public HippoMsgChat clear() {
    roomId = 0L;
    clientType = 0;
    clientVersion = 0;
    timestamp = 0L;
    msg = null;
    // An empty programId counts as unset: it is neither sized nor written, so a reader cannot tell
    // an empty value from a missing one.
    programId = "";
    anchorUid = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (roomId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
    }
    if (clientType != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(2, clientType);
    }
    if (clientVersion != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, clientVersion);
    }
    if (timestamp != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(4, timestamp);
    }
    if (msg != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, msg);
    }
    // programId must not be null here, because equals is called on it; both clear and readString
    // supply non-null values.
    if (!programId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, programId);
    }
    if (anchorUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(7, anchorUid);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (roomId != 0L) {
      output.writeUInt64(1, roomId);
    }
    if (clientType != 0) {
      output.writeUInt32(2, clientType);
    }
    if (clientVersion != 0) {
      output.writeUInt32(3, clientVersion);
    }
    if (timestamp != 0L) {
      output.writeUInt64(4, timestamp);
    }
    if (msg != null) {
      output.writeMessage(5, msg);
    }
    if (!programId.equals("")) {
      output.writeString(6, programId);
    }
    if (anchorUid != 0L) {
      output.writeUInt64(7, anchorUid);
    }
    super.writeTo(output);
  }

  @Override
  public HippoMsgChat mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false result marks an end-group tag and stops the parse; any other unknown field is
          // skipped and lost.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          roomId = input.readUInt64();
          break;
        }
        case 16: {
          clientType = input.readUInt32();
          break;
        }
        case 24: {
          clientVersion = input.readUInt32();
          break;
        }
        case 32: {
          timestamp = input.readUInt64();
          break;
        }
        // 42 is field 5 as length-delimited (5 << 3 | 2); an existing msg is merged into, so two
        // field-5 records combine instead of the second replacing the first.
        case 42: {
          if (msg == null) {
            msg = new BroadCastMsg();
          }
          input.readMessage(msg);
          break;
        }
        case 50: {
          programId = input.readString();
          break;
        }
        case 56: {
          anchorUid = input.readUInt64();
          break;
        }
      }
    }
  }

  public static HippoMsgChat parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new HippoMsgChat(), data);
  }

  public static HippoMsgChat parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new HippoMsgChat().mergeFrom(input);
  }
}
