/*
 * Carries two string fields, deviceType (field 1) and osVersion (field 2), to and from protobuf
 * bytes. The empty string is the default and is never written. After a round trip, an unset field
 * and an empty one cannot be told apart.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CodecIOSInfo extends MessageNano {
  private static volatile CodecIOSInfo[] _emptyArray;

  public String deviceType;

  public String osVersion;

  public static CodecIOSInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new CodecIOSInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public CodecIOSInfo() {
    clear();
  }

  public CodecIOSInfo clear() {
    // The defaults are empty strings, not null. The serializers call equals on both fields, so
    // neither may be null when the message is sized or written.
    deviceType = "";
    osVersion = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.deviceType.equals("")) {
      // Example: deviceType "abc" adds 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5.
      size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceType);
    }
    if (!this.osVersion.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.osVersion);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!this.deviceType.equals("")) {
      output.writeString(1, this.deviceType);
    }
    if (!this.osVersion.equals("")) {
      output.writeString(2, this.osVersion);
    }
    super.writeTo(output);
  }

  @Override
  public CodecIOSInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // readTag returns 0 at the end of the input, which ends the loop.
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2. A later occurrence overwrites an earlier one, so the
        // last value wins.
        case 10: {
          this.deviceType = input.readString();
          break;
        }
        case 18: {
          this.osVersion = input.readString();
          break;
        }
      }
    }
  }

  public static CodecIOSInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new CodecIOSInfo(), data);
  }

  /**
   * Reads until the input yields tag 0 or a group-end tag, starting from a cleared instance.
   */
  public static CodecIOSInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new CodecIOSInfo().mergeFrom(input);
  }
}
