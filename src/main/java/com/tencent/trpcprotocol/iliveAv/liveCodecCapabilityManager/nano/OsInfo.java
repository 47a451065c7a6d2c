/*
 * Carries six unsigned 32-bit limits (maximum width and height, a luma width and height, and two
 * frame rates) as protobuf fields 1 to 6, with conversion to and from the nano wire format.
 * computeSerializedSize and writeTo skip zero fields in the same way, so the precomputed size
 * equals what is written. mergeFrom maps each tag back to its field. parseFrom merges into a fresh
 * cleared instance, while mergeFrom on an existing instance overwrites only the fields present in
 * the input.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OsInfo extends MessageNano {
  /**
   * Lazily created shared zero-length array; the volatile read plus second null check inside the
   * lock ensure only one array is published.
   */
  private static volatile OsInfo[] _emptyArray;
  public int maxWidth;
  public int maxHeight;
  public int lumaWidth;
  public int lumaHeight;
  public int maxFrameRate;
  /**
   * Sent as field 6 and, like the other fields, treated as uint32 on the wire.
   */
  public int maxFrameRateFotMaxLuma;

  public OsInfo() {
    clear();
  }

  public static OsInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OsInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static OsInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OsInfo(), data);
  }

  public OsInfo clear() {
    maxWidth = 0;
    maxHeight = 0;
    lumaWidth = 0;
    lumaHeight = 0;
    maxFrameRate = 0;
    maxFrameRateFotMaxLuma = 0;
    // -1 marks the cached serialized size as invalid so it is recomputed on the next request.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each nonzero field costs one tag byte plus its varint length. For example, a maxWidth of
    // 1920 needs 11 bits, which is two varint bytes, 3 bytes in total; a zero field costs nothing.
    if (this.maxWidth != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, this.maxWidth);
    }
    if (this.maxHeight != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.maxHeight);
    }
    if (this.lumaWidth != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, this.lumaWidth);
    }
    if (this.lumaHeight != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, this.lumaHeight);
    }
    if (this.maxFrameRate != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(5, this.maxFrameRate);
    }
    if (this.maxFrameRateFotMaxLuma != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(6, this.maxFrameRateFotMaxLuma);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.maxWidth != 0) {
      output.writeUInt32(1, this.maxWidth);
    }
    if (this.maxHeight != 0) {
      output.writeUInt32(2, this.maxHeight);
    }
    if (this.lumaWidth != 0) {
      output.writeUInt32(3, this.lumaWidth);
    }
    if (this.lumaHeight != 0) {
      output.writeUInt32(4, this.lumaHeight);
    }
    if (this.maxFrameRate != 0) {
      output.writeUInt32(5, this.maxFrameRate);
    }
    if (this.maxFrameRateFotMaxLuma != 0) {
      output.writeUInt32(6, this.maxFrameRateFotMaxLuma);
    }
    // The base class output is appended after the six known fields.
    super.writeTo(output);
  }

  public static OsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new OsInfo().mergeFrom(input);
  }

  @Override
  public OsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
    // Reads tags until 0 (end of input) or an end-group tag stops the loop; if a field repeats,
    // the later value wins.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Fields with unknown tags are skipped; a false result signals an end-group tag and ends
          // parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          this.maxWidth = input.readUInt32();
          break;
        }
        case 16: {
          this.maxHeight = input.readUInt32();
          break;
        }
        case 24: {
          this.lumaWidth = input.readUInt32();
          break;
        }
        case 32: {
          this.lumaHeight = input.readUInt32();
          break;
        }
        // Tags 40 and 48 are fields 5 and 6 (5 << 3 and 6 << 3) with varint wire type 0. A tag
        // with the same field number but another wire type falls to default and is skipped.
        case 40: {
          this.maxFrameRate = input.readUInt32();
          break;
        }
        case 48: {
          this.maxFrameRateFotMaxLuma = input.readUInt32();
          break;
        }
      }
    }
  }
}
