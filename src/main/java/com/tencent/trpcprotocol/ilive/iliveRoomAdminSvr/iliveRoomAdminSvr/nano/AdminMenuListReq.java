/*
 * Request message with a single numeric field, source, encoded as protobuf field 1. With source at
 * 0 the message serializes to zero bytes, and parsing an empty byte array yields source 0, so an
 * unset source and a zero source look the same to the receiver.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.MessageNano;

public final class AdminMenuListReq extends MessageNano {
  private static volatile AdminMenuListReq[] _emptyArray;
  /**
   * Unsigned 32-bit on the wire but stored in a signed int.
   */
  public int source;

  public static AdminMenuListReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AdminMenuListReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public AdminMenuListReq() {
    clear();
  }

  public AdminMenuListReq clear() {
    source = 0;
    cachedSize = -1;
    return this;
  }

  @java.lang.Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (source != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(1, source);
    }
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (source != 0) {
      output.writeUInt32(1, source);
    }
    super.writeTo(output);
  }

  @java.lang.Override
  public AdminMenuListReq mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped rather than rejected, so a request carrying extra fields
          // still yields its source.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          source = input.readUInt32();
          break;
        }
      }
    }
  }

  public static AdminMenuListReq parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new AdminMenuListReq(), data);
  }

  public static AdminMenuListReq parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new AdminMenuListReq().mergeFrom(input);
  }
}
