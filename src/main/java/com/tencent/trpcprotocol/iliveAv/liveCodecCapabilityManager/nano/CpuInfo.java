/*
 * Encodes a CPU record as protobuf: a name string (field 1) and two unsigned 32-bit counts,
 * numCores (field 2) and maxFreq (field 3). Any field holding its default of empty or zero is left
 * out of both the size and the output. Parsing starts from those defaults and overwrites each
 * field it finds, and the last occurrence wins.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CpuInfo extends MessageNano {
  private static volatile CpuInfo[] _emptyArray;

  public String hwName;

  /**
   * The wire type is uint32 but the field is a signed int, so values above 2147483647 read back as
   * negative numbers.
   */
  public int numCores;

  public int maxFreq;

  public static CpuInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CpuInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public CpuInfo() {
    clear();
  }

  public CpuInfo clear() {
    hwName = "";
    numCores = 0;
    maxFreq = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.hwName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.hwName);
    }
    // Zero is the default and takes no bytes. numCores 8 costs computeUInt32Size(2, 8) = 1 tag
    // byte + 1 varint byte = 2.
    if (this.numCores != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.numCores);
    }
    if (this.maxFreq != 0) {
      // A negative int is treated as its unsigned 32-bit pattern, so maxFreq -1 costs 1 tag byte +
      // 5 varint bytes = 6.
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.maxFreq);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!this.hwName.equals("")) {
      output.writeString(1, this.hwName);
    }
    if (this.numCores != 0) {
      output.writeUInt32(2, this.numCores);
    }
    if (this.maxFreq != 0) {
      output.writeUInt32(3, this.maxFreq);
    }
    super.writeTo(output);
  }

  @Override
  public CpuInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        case 10: {
          this.hwName = input.readString();
          break;
        }
        // Tag 16 is field 2 with wire type 0 (varint).
        case 16: {
          this.numCores = input.readUInt32();
          break;
        }
        // Tag 24 is field 3 with wire type 0 (varint).
        case 24: {
          this.maxFreq = input.readUInt32();
          break;
        }
      }
    }
  }

  /**
   * Builds a cleared instance and merges the whole array into it. Malformed input throws
   * InvalidProtocolBufferNanoException.
   */
  public static CpuInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CpuInfo(), data);
  }

  public static CpuInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new CpuInfo().mergeFrom(input);
  }
}
