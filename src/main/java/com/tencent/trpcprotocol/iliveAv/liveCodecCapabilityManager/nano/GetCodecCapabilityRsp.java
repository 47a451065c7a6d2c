/*
 * Response message with a single int32 field, isSupport265 (field 1), written only when non-zero.
 * A zero value and an absent field parse to the same result.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetCodecCapabilityRsp extends MessageNano {
  private static volatile GetCodecCapabilityRsp[] _emptyArray;

  /**
   * Parsing keeps any int32 value here, with no range check.
   */
  public int isSupport265;

  public static GetCodecCapabilityRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetCodecCapabilityRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public GetCodecCapabilityRsp() {
    clear();
  }

  public GetCodecCapabilityRsp clear() {
    isSupport265 = 0;
    // -1 marks the cached size as stale.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.isSupport265 != 0) {
      // A value of 1 takes 2 bytes (tag 8, value 1). A negative value is sign-extended to a
      // 10-byte varint, so -1 takes 11 bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.isSupport265);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.isSupport265 != 0) {
      output.writeInt32(1, this.isSupport265);
    }
    super.writeTo(output);
  }

  @Override
  public GetCodecCapabilityRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        // Tag 8 is field 1 with wire type 0 (varint). The last occurrence wins.
        case 8: {
          this.isSupport265 = input.readInt32();
          break;
        }
      }
    }
  }

  /**
   * Malformed input throws InvalidProtocolBufferNanoException instead of returning a partial
   * message.
   */
  public static GetCodecCapabilityRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetCodecCapabilityRsp(), data);
  }

  public static GetCodecCapabilityRsp parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new GetCodecCapabilityRsp().mergeFrom(input);
  }
}
