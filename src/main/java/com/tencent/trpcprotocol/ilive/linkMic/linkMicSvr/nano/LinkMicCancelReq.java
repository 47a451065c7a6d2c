/*
 * Carries the same pair of unsigned 64-bit identifiers, as fields 1 and 2, in a nano protobuf
 * message with its own wire encoding. Parsing starts from a cleared instance and reads tags until
 * input ends. Writing and size computation skip zero fields in the same way, which keeps the
 * predicted length equal to the output length.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicCancelReq extends MessageNano {
  /**
   * Lazily created empty array, shared by all callers; the volatile field and the second null
   * check under the lock stop two threads from both assigning it.
   */
  private static volatile LinkMicCancelReq[] _emptyArray;
  public long anchorUid;

  public long fansUid;

  public LinkMicCancelReq() {
    clear();
  }

  public static LinkMicCancelReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new LinkMicCancelReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public static LinkMicCancelReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new LinkMicCancelReq(), data);
  }

  public static LinkMicCancelReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new LinkMicCancelReq().mergeFrom(input);
  }

  /**
   * Returns this so calls can be chained; the -1 cachedSize forces the next size query to
   * recompute.
   */
  public LinkMicCancelReq clear() {
    anchorUid = 0L;
    fansUid = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
    // Each field costs one tag byte plus its varint: 300 needs 1+2=3 bytes, and a negative long
    // (an unsigned value above 2^63-1) is nonzero and costs 1+10=11.
    if (anchorUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUid);
    }
    if (fansUid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, fansUid);
    }
    return size;
  }

  @Override
  public LinkMicCancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Tags are field number shifted left 3 with wire type 0, so 8 and 16; unknown tags are
      // skipped, and reading stops at tag 0 or when the library cannot skip the tag.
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
