/*
 * Request message carrying an int32 platform code (field 1) and optional nested MediaInfo (field
 * 2) and DeviceInfo (field 3) messages. Sizing and writing skip a zero platform and any null
 * nested message. Parsing keeps platform only when it is 0, 1 or 2. It builds each nested object
 * on first sight and merges into it if it already exists.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetCodecCapabilityReq extends MessageNano {
  private static volatile GetCodecCapabilityReq[] _emptyArray;

  /**
   * Parsing only stores 0, 1 or 2 here. Assigning the field directly accepts any int, and writeTo
   * sends it as is.
   */
  public int platform;

  public MediaInfo media;

  public DeviceInfo device;

  public static GetCodecCapabilityReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetCodecCapabilityReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public GetCodecCapabilityReq() {
    clear();
  }

  public GetCodecCapabilityReq clear() {
    platform = 0;
    media = null;
    device = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.platform != 0) {
      // Int32 varint: platform 2 costs 1 tag byte + 1 value byte = 2.
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.platform);
    }
    if (media != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, media);
    }
    if (device != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, device);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.platform != 0) {
      output.writeInt32(1, this.platform);
    }
    if (media != null) {
      output.writeMessage(2, media);
    }
    if (device != null) {
      output.writeMessage(3, device);
    }
    super.writeTo(output);
  }

  @Override
  public GetCodecCapabilityReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // Example: reading 5 consumes the value but leaves platform at its prior value, which is
          // 0 on a new instance.
          int value = input.readInt32();
          // values outside the known enum range are ignored
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.platform = value;
              break;
          }
          break;
        }
        case 18: {
          // media stays null until field 2 appears, so an absent field leaves it null after
          // parsing.
          if (media == null) {
            media = new MediaInfo();
          }
          input.readMessage(media);
          break;
        }
        case 26: {
          // device is created the same lazy way. Repeated field 3 entries merge into a single
          // DeviceInfo.
          if (device == null) {
            device = new DeviceInfo();
          }
          input.readMessage(device);
          break;
        }
      }
    }
  }

  public static GetCodecCapabilityReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetCodecCapabilityReq(), data);
  }

  /**
   * Stops at tag 0 or at a group-end tag.
   */
  public static GetCodecCapabilityReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new GetCodecCapabilityReq().mergeFrom(input);
  }
}
