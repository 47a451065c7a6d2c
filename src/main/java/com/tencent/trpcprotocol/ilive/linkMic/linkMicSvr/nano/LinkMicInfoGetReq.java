/*
 * Wraps one unsigned 64-bit identifier, field 1, as a nano protobuf message. Parsing starts from a
 * cleared instance and reads varint tags until input ends; writing and sizing both omit the field
 * when it is zero.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicInfoGetReq extends MessageNano {
  /**
   * Single shared zero-length array, built on first request under the library lock.
   */
  private static volatile LinkMicInfoGetReq[] _emptyArray;
  public long anchorUid;

  public LinkMicInfoGetReq() {
    clear();
  }

  public static LinkMicInfoGetReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LinkMicInfoGetReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static LinkMicInfoGetReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new LinkMicInfoGetReq(), data);
  }

  public static LinkMicInfoGetReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new LinkMicInfoGetReq().mergeFrom(input);
  }

  /**
   * Resets the field to its default and marks the cached size stale with -1.
   */
  public LinkMicInfoGetReq clear() {
    anchorUid = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (anchorUid != 0L) {
      output.writeUInt64(1, anchorUid);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // A zero value adds nothing, so a default message has size 0; value 1 adds tag byte 8 plus one
    // byte, giving 2.
    if (anchorUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUid);
    }
    return size;
  }

  @Override
  public LinkMicInfoGetReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Tag 8 is field 1 as a varint; 0 ends input, and other tags are skipped, with reading
      // stopped if the library cannot skip one.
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
          anchorUid = input.readUInt64();
          break;
        }
      }
    }
  }
}
