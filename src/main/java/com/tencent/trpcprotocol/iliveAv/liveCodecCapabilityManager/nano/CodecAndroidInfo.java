/*
 * Holds two optional nested messages, an OsInfo as field 1 and a CpuInfo as field 2, and converts
 * them to and from protobuf nano bytes. computeSerializedSize and writeTo visit the same non-null
 * fields in the same order, so the reported size matches the bytes written. mergeFrom reads the
 * fields back and creates each nested object only when its field first appears.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CodecAndroidInfo extends MessageNano {
  /**
   * Shared zero-length array, built once under the library-wide lazy-init lock. The field is
   * volatile so the unlocked first check sees a fully built array.
   */
  private static volatile CodecAndroidInfo[] _emptyArray;

  public OsInfo osInfo;

  public CpuInfo cpuInfo;

  public static CodecAndroidInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CodecAndroidInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public CodecAndroidInfo() {
    clear();
  }

  public CodecAndroidInfo clear() {
    osInfo = null;
    cpuInfo = null;
    // -1 marks the cached serialized size as stale, so the next size request recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (osInfo != null) {
      // Counts the tag, the length prefix and the nested message's own serialized bytes.
      size += CodedOutputByteBufferNano.computeMessageSize(1, osInfo);
    }
    if (cpuInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, cpuInfo);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (osInfo != null) {
      output.writeMessage(1, osInfo);
    }
    if (cpuInfo != null) {
      output.writeMessage(2, cpuInfo);
    }
    super.writeTo(output);
  }

  @Override
  public CodecAndroidInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Skips a field with an unknown tag and discards it. Parsing returns when
        // parseUnknownField reports false, which it does for a group-end tag.
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited nested message.
        case 10: {
          // An existing osInfo is reused, so a repeated field 1, or a second mergeFrom, merges
          // into it instead of replacing it.
          if (osInfo == null) {
            osInfo = new OsInfo();
          }
          input.readMessage(osInfo);
          break;
        }
        case 18: {
          if (cpuInfo == null) {
            cpuInfo = new CpuInfo();
          }
          input.readMessage(cpuInfo);
          break;
        }
      }
    }
  }

  /**
   * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
   */
  public static CodecAndroidInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CodecAndroidInfo(), data);
  }

  public static CodecAndroidInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new CodecAndroidInfo().mergeFrom(input);
  }
}
