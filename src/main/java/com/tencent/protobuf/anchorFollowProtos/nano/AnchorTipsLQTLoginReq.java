/*
 * Keeps two unsigned 64-bit values and moves them to and from the protobuf wire format through the
 * nano runtime. The size and write methods visit the same fields in the same order and skip zeros,
 * so a zero costs no bytes and parses back as zero. mergeFrom reads tags until the input ends,
 * lets the last value of a field win, and skips unknown fields.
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
public final class AnchorTipsLQTLoginReq extends MessageNano {
  private static volatile AnchorTipsLQTLoginReq[] _emptyArray;
  public long userUin;
  /**
   * 取值为用户上一次查询的时间
   */
  public long lastTime;

  public AnchorTipsLQTLoginReq() {
    clear();
  }

  public static AnchorTipsLQTLoginReq[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AnchorTipsLQTLoginReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AnchorTipsLQTLoginReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AnchorTipsLQTLoginReq(), data);
  }

  public AnchorTipsLQTLoginReq clear() {
    userUin = 0L;
    lastTime = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (userUin != 0L) {
      // Field 1 is a varint: a userUin of 300 adds 1 tag byte plus 2 value bytes, 3 in all. A
      // negative long counts as a large unsigned value and needs 10 value bytes.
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

  public static AnchorTipsLQTLoginReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new AnchorTipsLQTLoginReq().mergeFrom(input);
  }

  @Override
  public AnchorTipsLQTLoginReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // This branch is listed before the numbered cases, yet Java still routes tags 8 and 16 to
        // them. parseUnknownField skips other fields and returns false on an end-group tag, which
        // ends the merge.
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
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
