/*
 * Response with a result code and an error text, encoded as fields 1 and 2. A zero code with an
 * empty text encodes to nothing, so an empty payload parses back to ret 0 and an empty errMsg.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.MessageNano;

public final class CancelKickOutSomebodyRsp extends MessageNano {
  private static volatile CancelKickOutSomebodyRsp[] _emptyArray;
  public int ret;
  /**
   * Kept non-null by clear; writeTo and computeSerializedSize call equals on it and would throw on
   * null.
   */
  public java.lang.String errMsg;

  public static CancelKickOutSomebodyRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CancelKickOutSomebodyRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public CancelKickOutSomebodyRsp() {
    clear();
  }

  public CancelKickOutSomebodyRsp clear() {
    ret = 0;
    errMsg = "";
    cachedSize = -1;
    return this;
  }

  @java.lang.Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Signed int32 encoding: small positive codes take one byte after the tag, while any negative
    // code takes ten.
    if (ret != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, ret);
    }
    if (!errMsg.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, errMsg);
    }
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (ret != 0) {
      output.writeInt32(1, ret);
    }
    if (!errMsg.equals("")) {
      output.writeString(2, errMsg);
    }
    super.writeTo(output);
  }

  @java.lang.Override
  public CancelKickOutSomebodyRsp mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are discarded rather than kept, so re-serializing a parsed response
          // drops them.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          ret = input.readInt32();
          break;
        }
        case 18: {
          errMsg = input.readString();
          break;
        }
      }
    }
  }

  public static CancelKickOutSomebodyRsp parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new CancelKickOutSomebodyRsp(), data);
  }

  /**
   * Reads until the stream's end or its current limit, so the rest of the input is taken as one
   * response.
   */
  public static CancelKickOutSomebodyRsp parseFrom(
      com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new CancelKickOutSomebodyRsp().mergeFrom(input);
  }
}
