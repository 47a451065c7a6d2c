/*
 * Holds a request with a client IP number, a terminal type and a list of raw byte buffers, and
 * converts it to and from the protobuf wire format through the nano runtime. The constructor calls
 * clear() to set every field to its default. writeTo and computeSerializedSize skip the same
 * fields, so the bytes written match the size counted. mergeFrom reads tags until the input ends,
 * overwriting the scalars and appending buffers, and both parseFrom helpers run it on a fresh
 * instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetAnchorRelatedInfoReq extends MessageNano {
  /**
   * One zero-length array shared by all callers and created on first use under the library lock;
   * volatile lets the unlocked null test see a fully set reference.
   */
  private static volatile BatchGetAnchorRelatedInfoReq[] _emptyArray;
  public int clientIp;

  public int termType;

  public byte[][] reqBufList;

  public static BatchGetAnchorRelatedInfoReq[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BatchGetAnchorRelatedInfoReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public BatchGetAnchorRelatedInfoReq() {
    super();
    clear();
  }

  public BatchGetAnchorRelatedInfoReq clear() {
    clientIp = 0;
    termType = 0;
    reqBufList = WireFormatNano.EMPTY_BYTES_ARRAY;
    // Minus one marks the cached size as stale, so the next size query recomputes it after the
    // reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Zero scalars are left out of the output, and a missing field reads back as zero anyway.
    if (clientIp != 0) {
      output.writeUInt32(1, clientIp);
    }
    if (termType != 0) {
      output.writeInt32(2, termType);
    }
    if (reqBufList != null && reqBufList.length > 0) {
      for (int i = 0; i < reqBufList.length; i++) {
        byte[] element = reqBufList[i];
        // Null entries are skipped here and in computeSerializedSize alike, which keeps the two
        // results equal.
        if (element != null) {
          output.writeBytes(3, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (clientIp != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, clientIp);
    }
    if (termType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, termType);
    }
    if (reqBufList != null && reqBufList.length > 0) {
      int dataSize = 0;
      int dataCount = 0;
      for (int i = 0; i < reqBufList.length; i++) {
        byte[] element = reqBufList[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano
              .computeBytesSizeNoTag(element);
        }
      }
      size += dataSize;
      // Each buffer's tag (field 3, wire type 2, value 26) fits in one byte, so one byte is added
      // per written entry; null entries add nothing.
      size += 1 * dataCount;
    }
    return size;
  }

  @Override
  public BatchGetAnchorRelatedInfoReq mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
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
          clientIp = input.readUInt32();
          break;
        }
        case 16: {
          termType = input.readInt32();
          break;
        }
        case 26: {
          // The library counts how many tag-26 entries follow in a row, this one included, and
          // leaves the input at the first value; e.g. three consecutive buffers give 3, so the
          // first two each read their bytes and then consume the next tag 26.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = reqBufList == null ? 0 : reqBufList.length;
          byte[][] newArray = new byte[i + arrayLength][];
          if (i != 0) {
            System.arraycopy(reqBufList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readBytes();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readBytes();
          reqBufList = newArray;
          break;
        }
      }
    }
  }

  public static BatchGetAnchorRelatedInfoReq parseFrom(
          byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BatchGetAnchorRelatedInfoReq(), data);
  }

  public static BatchGetAnchorRelatedInfoReq parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BatchGetAnchorRelatedInfoReq().mergeFrom(input);
  }
}
