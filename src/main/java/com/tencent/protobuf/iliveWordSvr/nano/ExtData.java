/*
 * Stores an id, a raw byte value and an appid as a protobuf nano message and converts it to and
 * from wire bytes. clear resets value to the shared empty byte array. The size and write paths
 * both treat an empty value as absent, so a zero-length payload never reaches the output.
 * mergeFrom reads tags until the input ends, and parseFrom runs it on a new instance.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class ExtData extends MessageNano {
  public int id;
  public byte[] value;
  public int appid;
  private static volatile ExtData[] _emptyArray;
  public static ExtData[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ExtData[0];
        }
      }
    }
    return _emptyArray;
  }

  public ExtData() {
    super();
    clear();
  }

  public ExtData clear() {
    id = 0;
    // The shared zero-length array keeps value non-null after a reset, and because it is empty it
    // cannot be changed through this reference.
    value = WireFormatNano.EMPTY_BYTES;
    appid = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (id != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, id);
    }
    // Compares by content, not by reference, so any zero-length array is skipped, including one
    // returned by readBytes.
    if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
      size += CodedOutputByteBufferNano.computeBytesSize(2, value);
    }
    if (appid != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, appid);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (id != 0) {
      output.writeUInt32(1, id);
    }
    if (!Arrays.equals(value, WireFormatNano.EMPTY_BYTES)) {
      output.writeBytes(2, value);
    }
    if (appid != 0) {
      output.writeUInt32(3, appid);
    }
    super.writeTo(output);
  }

  @Override
  public ExtData mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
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
        case 8: {
          id = input.readUInt32();
          break;
        }
        case 18: {
          // Replaces the array instead of appending to it, so if field 2 appears twice only the
          // last bytes are kept.
          value = input.readBytes();
          break;
        }
        case 24: {
          appid = input.readUInt32();
          break;
        }
      }
    }
  }

  public static ExtData parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ExtData(), data);
  }

  public static ExtData parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new ExtData().mergeFrom(input);
  }
}
