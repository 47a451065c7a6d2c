/*
 * Request message with two enum-coded ints, platform (field 1) and decodeType (field 2), and two
 * optional nested messages, CodecAndroidInfo (field 3) and CodecIOSInfo (field 4). Writing follows
 * field order and leaves out zero ints and null messages. Parsing keeps platform only as 0, 1 or 2
 * and decodeType only as 0 or 1, and drops other values. It creates each nested object the first
 * time its field is read. Both nested fields may be set together, since nothing here makes them
 * exclusive.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetH265CapabilityReq extends MessageNano {
  private static volatile GetH265CapabilityReq[] _emptyArray;

  public int platform;

  public int decodeType;

  public CodecAndroidInfo androidInfo;

  public CodecIOSInfo iosInfo;

  public static GetH265CapabilityReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetH265CapabilityReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public GetH265CapabilityReq() {
    clear();
  }

  /**
   * Both nested fields start as null, so a caller must create androidInfo or iosInfo before
   * filling it in.
   */
  public GetH265CapabilityReq clear() {
    platform = 0;
    decodeType = 0;
    androidInfo = null;
    iosInfo = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.platform != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.platform);
    }
    // decodeType 1 adds 2 bytes: the tag byte 16 and the value 1.
    if (this.decodeType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.decodeType);
    }
    if (androidInfo != null) {
      // Counts the tag, the length prefix and CodecAndroidInfo's own size, which includes its
      // osInfo and cpuInfo when set.
      size += CodedOutputByteBufferNano.computeMessageSize(3, androidInfo);
    }
    if (iosInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, iosInfo);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.platform != 0) {
      output.writeInt32(1, this.platform);
    }
    if (this.decodeType != 0) {
      output.writeInt32(2, this.decodeType);
    }
    if (androidInfo != null) {
      output.writeMessage(3, androidInfo);
    }
    if (iosInfo != null) {
      output.writeMessage(4, iosInfo);
    }
    super.writeTo(output);
  }

  @Override
  public GetH265CapabilityReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        case 16: {
          // Only 0 and 1 are kept. For example, a 2 is read and discarded, leaving decodeType
          // unchanged.
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
              this.decodeType = value;
              break;
          }
          break;
        }
        // Tag 26 is field 3, length-delimited. A second field 3 merges into the same
        // CodecAndroidInfo, so its osInfo and cpuInfo combine instead of resetting.
        case 26: {
          if (androidInfo == null) {
            androidInfo = new CodecAndroidInfo();
          }
          input.readMessage(androidInfo);
          break;
        }
        // Tag 34 is field 4, length-delimited, with the same create-then-merge rule. Within
        // CodecIOSInfo the last string value wins.
        case 34: {
          if (iosInfo == null) {
            iosInfo = new CodecIOSInfo();
          }
          input.readMessage(iosInfo);
          break;
        }
      }
    }
  }

  /**
   * Builds a cleared instance and merges the whole array into it. Malformed input throws
   * InvalidProtocolBufferNanoException.
   */
  public static GetH265CapabilityReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetH265CapabilityReq(), data);
  }

  public static GetH265CapabilityReq parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new GetH265CapabilityReq().mergeFrom(input);
  }
}
