/*
 * Holds an unsigned 64-bit userUin as field 1 and an unsigned 32-bit gameId as field 2, serialized
 * with the protobuf nano runtime. Each is written only when nonzero, in field order, and
 * computeSerializedSize counts exactly what writeTo emits. mergeFrom overwrites fields as their
 * tags appear and skips any it does not know until the input ends.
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
 * 登录后，做一个总体查询，是否有关注主播在开播(个人直播版)
 */
public final class AnchorTipsPersonalLiveLoginReq extends MessageNano {
  private static volatile AnchorTipsPersonalLiveLoginReq[] _emptyArray;
  public long userUin;
  public int gameId;

  /**
   * Calling clear() here gives a new instance zero fields and a stale size cache.
   */
  public AnchorTipsPersonalLiveLoginReq() {
    clear();
  }

  public static AnchorTipsPersonalLiveLoginReq[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AnchorTipsPersonalLiveLoginReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static AnchorTipsPersonalLiveLoginReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AnchorTipsPersonalLiveLoginReq(), data);
  }

  public AnchorTipsPersonalLiveLoginReq clear() {
    userUin = 0L;
    gameId = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (userUin != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, userUin);
    }
    if (gameId != 0) {
      // A uint32 is stored in a Java int, so a gameId above 2^31-1 reads as negative and is still
      // sized as a 5-byte varint. A gameId of 1 adds 1 tag byte plus 1 value byte.
      size += CodedOutputByteBufferNano.computeUInt32Size(2, gameId);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (userUin != 0L) {
      output.writeUInt64(1, userUin);
    }
    if (gameId != 0) {
      output.writeUInt32(2, gameId);
    }
    super.writeTo(output);
  }

  public static AnchorTipsPersonalLiveLoginReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new AnchorTipsPersonalLiveLoginReq().mergeFrom(input);
  }

  @Override
  public AnchorTipsPersonalLiveLoginReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            // parseUnknownField returns false on an end-group tag, which ends the merge and
            // returns this object with whatever fields were read so far.
            return this;
          }
          break;
        }
        case 8: {
          userUin = input.readUInt64();
          break;
        }
        case 16: {
          gameId = input.readUInt32();
          break;
        }
      }
    }
  }
}
