/*
 * Holds three protobuf fields (a uint64 uin and the uint32 values start and size) and converts
 * them to and from wire bytes. Fields at 0 are neither counted nor written, and mergeFrom
 * overwrites each field with the last value read for its tag.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Protobuf type {@code com.tencent.protobuf.anchorFollowProtos.nano.UserBlackListReq}
 */
public final class UserBlackListReq extends MessageNano {

  private static volatile UserBlackListReq[] _emptyArray;
  public static UserBlackListReq[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserBlackListReq[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional uint64 uin = 1;
  public long uin;
  // optional uint32 start = 2;
  public int start;
  // optional uint32 size = 3;
  public int size;

  public UserBlackListReq() {
    clear();
  }

  /**
   * Zeroes all three fields and sets cachedSize to -1 so the size is recomputed next time.
   */
  public UserBlackListReq clear() {
    uin = 0L;
    start = 0;
    size = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // The local size shadows the field of the same name, so the field is reached as this.size
    // below; renaming either must keep the two apart.
    int size = super.computeSerializedSize();
    if (uin != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(1, uin);
    }
    if (start != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(2, start);
    }
    if (this.size != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(3, this.size);
    }
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (uin != 0L) {
      output.writeUInt64(1, uin);
    }
    if (start != 0) {
      output.writeUInt32(2, start);
    }
    // No local named size exists here, so this is the field, unlike in computeSerializedSize.
    if (size != 0) {
      output.writeUInt32(3, size);
    }
    super.writeTo(output);
  }

  @Override
  public UserBlackListReq mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Tags 8, 16 and 24 are fields 1, 2 and 3 with varint wire type (n << 3 | 0); tag 0 ends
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
          uin = input.readUInt64();
          break;
        }
        case 16: {
          start = input.readUInt32();
          break;
        }
        case 24: {
          size = input.readUInt32();
          break;
        }
      }
    }
  }

  /**
   * Returns a new instance filled from the byte array, throwing InvalidProtocolBufferNanoException
   * on malformed data.
   */
  public static UserBlackListReq parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new UserBlackListReq(), data);
  }

  public static UserBlackListReq parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new UserBlackListReq().mergeFrom(input);
  }
}
