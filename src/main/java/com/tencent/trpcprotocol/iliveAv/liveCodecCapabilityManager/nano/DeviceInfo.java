/*
 * Serializes four string fields as protobuf fields 1 to 4: brand, model, CPU model and OS version.
 * It also parses them back. computeSerializedSize, writeTo and mergeFrom all handle the fields in
 * the same numeric order. A field holding the empty string is left out of both the size and the
 * output. Parsing into an existing instance overwrites only the fields present in the input and
 * leaves the others unchanged.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DeviceInfo extends MessageNano {
  private static volatile DeviceInfo[] _emptyArray;

  public String deviceBrand;

  public String deviceModel;

  public String cpuModel;

  public String osVersion;

  public static DeviceInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new DeviceInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public DeviceInfo() {
    clear();
  }

  /**
   * Resets every field to "" so the equals checks in the serializers never see null on a new or
   * cleared instance.
   */
  public DeviceInfo clear() {
    deviceBrand = "";
    deviceModel = "";
    cpuModel = "";
    osVersion = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // Example: with only deviceModel = "X1" set, the size is 1 tag byte + 1 length byte + 2 = 4,
    // assuming the base class contributes nothing.
    int size = super.computeSerializedSize();
    if (!this.deviceBrand.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceBrand);
    }
    if (!this.deviceModel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceModel);
    }
    if (!this.cpuModel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.cpuModel);
    }
    if (!this.osVersion.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!this.deviceBrand.equals("")) {
      output.writeString(1, this.deviceBrand);
    }
    if (!this.deviceModel.equals("")) {
      output.writeString(2, this.deviceModel);
    }
    if (!this.cpuModel.equals("")) {
      output.writeString(3, this.cpuModel);
    }
    if (!this.osVersion.equals("")) {
      output.writeString(4, this.osVersion);
    }
    // super.writeTo runs after all four string fields are written.
    super.writeTo(output);
  }

  @Override
  public DeviceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2 (field << 3 | 2).
        case 10: {
          this.deviceBrand = input.readString();
          break;
        }
        case 18: {
          this.deviceModel = input.readString();
          break;
        }
        case 26: {
          this.cpuModel = input.readString();
          break;
        }
        case 34: {
          this.osVersion = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Builds a cleared instance and merges the whole array into it. Malformed or truncated input
   * throws InvalidProtocolBufferNanoException.
   */
  public static DeviceInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new DeviceInfo(), data);
  }

  public static DeviceInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new DeviceInfo().mergeFrom(input);
  }
}
