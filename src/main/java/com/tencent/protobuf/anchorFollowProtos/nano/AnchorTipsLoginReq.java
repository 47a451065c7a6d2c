/*
 * Holds two unsigned 64-bit fields, numbered 1 and 2, and writes them to and reads them from the
 * protobuf wire format with the nano runtime. Each field is written only when nonzero, and writeTo
 * emits them in the order computeSerializedSize counts them. mergeFrom stops at tag 0, the end of
 * input, and lets the last occurrence of a field win.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 登录后，查询是否有关注主播在开播
 */
public final class AnchorTipsLoginReq extends MessageNano {
  /**
   * Volatile so the double-checked lazy init in emptyArray() hands other threads a fully built
   * array.
   */
  private static volatile AnchorTipsLoginReq[] _emptyArray;
  public long userUin;
  /**
   * 取值为用户上一次查询的时间
   */
  public long lastTime;

  public AnchorTipsLoginReq() {
    clear();
  }

  public static AnchorTipsLoginReq[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AnchorTipsLoginReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AnchorTipsLoginReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AnchorTipsLoginReq(), data);
  }

  public AnchorTipsLoginReq clear() {
    userUin = 0L;
    lastTime = 0L;
    // -1 marks the cached size as stale, so the base class recomputes it on next use instead of
    // reusing a size from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (userUin != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, userUin);
    }
    if (lastTime != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, lastTime);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (userUin != 0L) {
      output.writeUInt64(1, userUin);
    }
    if (lastTime != 0L) {
      output.writeUInt64(2, lastTime);
    }
    super.writeTo(output);
  }

  public static AnchorTipsLoginReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new AnchorTipsLoginReq().mergeFrom(input);
  }

  @Override
  public AnchorTipsLoginReq mergeFrom(CodedInputByteBufferNano input)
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
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0). readUInt64 returns the raw 64
          // bits, so values above Long.MAX_VALUE land here as negative numbers.
          userUin = input.readUInt64();
          break;
        }
        case 16: {
          lastTime = input.readUInt64();
          break;
        }
      }
    }
  }
}
