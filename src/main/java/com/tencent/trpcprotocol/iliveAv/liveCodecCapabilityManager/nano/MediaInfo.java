/*
 * Carries four unsigned 32-bit limits (luma samples, profile, level and frame rate) as protobuf
 * fields 1 to 4, and converts them to and from the nano wire format. computeSerializedSize and
 * writeTo apply the same zero check to each field, so the computed size matches the bytes written.
 * mergeFrom maps each tag back to its field.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MediaInfo extends MessageNano {
  /**
   * Lazily created shared zero-length array; double-checked locking on a volatile field avoids
   * locking after the first call.
   */
  private static volatile MediaInfo[] _emptyArray;
  public int maxLumaSamples;
  public int maxProfile;
  public int maxLevel;
  public int maxFrameRate;

  public MediaInfo() {
    clear();
  }

  public static MediaInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MediaInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static MediaInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MediaInfo(), data);
  }

  public MediaInfo clear() {
    maxLumaSamples = 0;
    maxProfile = 0;
    maxLevel = 0;
    maxFrameRate = 0;
    // Resetting cachedSize to -1 forces the size to be recomputed after the fields change.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Zero is the default and is left out entirely. A nonzero value costs one tag byte plus its
    // varint: 8912896 needs 24 bits, so four varint bytes, 5 bytes in all.
    if (this.maxLumaSamples != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.maxLumaSamples);
    }
    if (this.maxProfile != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.maxProfile);
    }
    if (this.maxLevel != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.maxLevel);
    }
    if (this.maxFrameRate != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.maxFrameRate);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.maxLumaSamples != 0) {
      output.writeUInt32(1, this.maxLumaSamples);
    }
    if (this.maxProfile != 0) {
      output.writeUInt32(2, this.maxProfile);
    }
    if (this.maxLevel != 0) {
      output.writeUInt32(3, this.maxLevel);
    }
    if (this.maxFrameRate != 0) {
      output.writeUInt32(4, this.maxFrameRate);
    }
    super.writeTo(output);
  }

  public static MediaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new MediaInfo().mergeFrom(input);
  }

  @Override
  public MediaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
    // Loops until tag 0 (end of input) or an end-group tag; a field seen twice keeps the last
    // value read, and fields absent from the input keep their current values.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Fields with unknown tags are skipped rather than rejected, so newer senders can add
          // fields.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Each tag is the field number shifted left 3 with varint wire type 0, so 8, 16, 24 and 32
        // map to fields 1 to 4. readUInt32 keeps the raw 32 bits, so values above 2147483647
        // appear negative in the int field.
        case 8: {
          this.maxLumaSamples = input.readUInt32();
          break;
        }
        case 16: {
          this.maxProfile = input.readUInt32();
          break;
        }
        case 24: {
          this.maxLevel = input.readUInt32();
          break;
        }
        case 32: {
          this.maxFrameRate = input.readUInt32();
          break;
        }
      }
    }
  }
}
