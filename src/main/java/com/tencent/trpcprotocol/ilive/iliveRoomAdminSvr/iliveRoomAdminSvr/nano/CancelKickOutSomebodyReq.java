/*
 * Request naming a room and three user ids, each a 64-bit unsigned varint under fields 1 to 4 in
 * that order. Any id left at 0 is omitted from the output, and a parsed message reports 0 for
 * every id missing from the input, so 0 cannot be told apart from unset. Fields are overwritten as
 * tags arrive, so a repeated tag keeps its last value.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.MessageNano;

public final class CancelKickOutSomebodyReq extends MessageNano {
  private static volatile CancelKickOutSomebodyReq[] _emptyArray;
  public long roomId;
  public long masterUid;
  public long adminUid;
  public long targetUid;

  public static CancelKickOutSomebodyReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CancelKickOutSomebodyReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public CancelKickOutSomebodyReq() {
    clear();
  }

  public CancelKickOutSomebodyReq clear() {
    roomId = 0L;
    masterUid = 0L;
    adminUid = 0L;
    targetUid = 0L;
    cachedSize = -1;
    return this;
  }

  @java.lang.Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each check here must mirror the one in writeTo. The buffer is allocated from this total, so
    // a mismatch would leave it too short or too long.
    if (roomId != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
    }
    if (masterUid != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
    }
    if (adminUid != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(3, adminUid);
    }
    if (targetUid != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(4, targetUid);
    }
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (roomId != 0L) {
      output.writeUInt64(1, roomId);
    }
    if (masterUid != 0L) {
      output.writeUInt64(2, masterUid);
    }
    if (adminUid != 0L) {
      output.writeUInt64(3, adminUid);
    }
    if (targetUid != 0L) {
      output.writeUInt64(4, targetUid);
    }
    super.writeTo(output);
  }

  @java.lang.Override
  public CancelKickOutSomebodyReq mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type ((n << 3) | 0). A known
      // field sent with any other wire type falls to default and is skipped.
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
          roomId = input.readUInt64();
          break;
        }
        case 16: {
          masterUid = input.readUInt64();
          break;
        }
        case 24: {
          adminUid = input.readUInt64();
          break;
        }
        case 32: {
          targetUid = input.readUInt64();
          break;
        }
      }
    }
  }

  public static CancelKickOutSomebodyReq parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Starts from a cleared instance, so ids absent from data stay 0.
    return com.google.protobuf.nano.MessageNano.mergeFrom(new CancelKickOutSomebodyReq(), data);
  }

  public static CancelKickOutSomebodyReq parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new CancelKickOutSomebodyReq().mergeFrom(input);
  }
}
