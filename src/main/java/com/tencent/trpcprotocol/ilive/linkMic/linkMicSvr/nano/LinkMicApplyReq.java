/*
 * Holds two unsigned 64-bit identifiers as a nano protobuf message and converts them to and from
 * wire bytes. Both parseFrom methods build a fresh instance, whose constructor calls clear, then
 * fill it through mergeFrom. writeTo and computeSerializedSize walk the same two fields with the
 * same zero-skip rule, so the computed size matches the bytes written.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicApplyReq extends MessageNano {
  /**
   * Zero-length array shared by all callers and created once under the library lock; volatile lets
   * the double-checked null test see a fully built array.
   */
  private static volatile LinkMicApplyReq[] _emptyArray;
  public long anchorUid;

  public long fansUid;

  public LinkMicApplyReq() {
    clear();
  }

  public static LinkMicApplyReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LinkMicApplyReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static LinkMicApplyReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new LinkMicApplyReq(), data);
  }

  public static LinkMicApplyReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new LinkMicApplyReq().mergeFrom(input);
  }

  /**
   * Setting cachedSize to -1 marks any stored size as stale, so it is computed again after the
   * fields change.
   */
  public LinkMicApplyReq clear() {
    anchorUid = 0L;
    fansUid = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Zero is the default and is left out; a value such as 5 writes tag byte 8 then 5, two bytes
    // in all.
    if (anchorUid != 0L) {
      output.writeUInt64(1, anchorUid);
    }
    if (fansUid != 0L) {
      output.writeUInt64(2, fansUid);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (anchorUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUid);
    }
    if (fansUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, fansUid);
    }
    return size;
  }

  @Override
  public LinkMicApplyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Tag 8 is field 1 as a varint and 16 is field 2; 0 means the input ended. A repeated field
      // overwrites the earlier value, and fields absent from the input keep their prior values.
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
        case 16: {
          fansUid = input.readUInt64();
          break;
        }
      }
    }
  }
}
