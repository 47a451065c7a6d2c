/*
 * Holds a user-info batch request: a list of nested OneUidReqInfo messages, a list of unsigned
 * 32-bit ids, a 64-bit room id and a scene number. It converts these to and from the protobuf wire
 * format through the nano runtime. clear(), called by the constructor, resets every field. writeTo
 * and computeSerializedSize walk the fields in the same order and skip the same ones. mergeFrom
 * accepts the id list either as separate varints or as one packed block and appends to the same
 * array in both cases, while writeTo always emits the separate form.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetUserInfosReq extends MessageNano {
  private static volatile BatchGetUserInfosReq[] _emptyArray;
  public OneUidReqInfo[] uinReqInfo;

  public int[] tids;

  public long roomid;

  public int fromScene;

  public static BatchGetUserInfosReq[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BatchGetUserInfosReq[0];
        }
      }
    }
    return _emptyArray;
  }

  public BatchGetUserInfosReq() {
    super();
    clear();
  }

  public BatchGetUserInfosReq clear() {
    uinReqInfo = OneUidReqInfo.emptyArray();
    // The library's shared empty array stands in for an empty id list, so the field starts
    // non-null.
    tids = WireFormatNano.EMPTY_INT_ARRAY;
    roomid = 0L;
    fromScene = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (uinReqInfo != null && uinReqInfo.length > 0) {
      for (int i = 0; i < uinReqInfo.length; i++) {
        OneUidReqInfo element = uinReqInfo[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    if (tids != null && tids.length > 0) {
      for (int i = 0; i < tids.length; i++) {
        // Each id is written with its own tag 16 and is never packed, which is why the size below
        // adds one tag byte per id.
        output.writeUInt32(2, tids[i]);
      }
    }
    if (roomid != 0L) {
      // The long is written as an unsigned varint, so a negative value takes the full ten bytes.
      output.writeUInt64(3, roomid);
    }
    if (fromScene != 0) {
      output.writeUInt32(4, fromScene);
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (uinReqInfo != null && uinReqInfo.length > 0) {
      for (int i = 0; i < uinReqInfo.length; i++) {
        OneUidReqInfo element = uinReqInfo[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    if (tids != null && tids.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < tids.length; i++) {
        dataSize += CodedOutputByteBufferNano
            .computeUInt32SizeNoTag(tids[i]);
      }
      size += dataSize;
      // Adds one tag byte per id to each id's own varint length; e.g. ids 1 and 150 take 1+1 and
      // 1+2 bytes, 5 in total.
      size += 1 * tids.length;
    }
    if (roomid != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(3, roomid);
    }
    if (fromScene != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(4, fromScene);
    }
    return size;
  }

  @Override
  public BatchGetUserInfosReq mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown field numbers are skipped, and parsing stops when the library reports an
          // end-group tag.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = uinReqInfo == null ? 0 : uinReqInfo.length;
          OneUidReqInfo[] newArray = new OneUidReqInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(uinReqInfo, 0, newArray, 0, i);
          }
          // Every entry except the last reads its message and then consumes the next tag 10 of the
          // run that the library counted.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new OneUidReqInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new OneUidReqInfo();
          input.readMessage(newArray[i]);
          uinReqInfo = newArray;
          break;
        }
        case 16: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = tids == null ? 0 : tids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = input.readUInt32();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readUInt32();
          tids = newArray;
          break;
        }
        case 18: {
          // Packed form: a length prefix, then varints back to back with no tags; the pushed limit
          // confines reads to that block.
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          // A first pass reads and discards varints only to count them, since their byte widths
          // vary; e.g. a 3-byte block holding 1 and 150 counts 2.
          while (input.getBytesUntilLimit() > 0) {
            input.readUInt32();
            arrayLength++;
          }
          // Rewinding to the block start lets the second pass read the same values into the grown
          // array.
          input.rewindToPosition(startPos);
          int i = tids == null ? 0 : tids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tids, 0, newArray, 0, i);
          }
          // No tag sits between packed values, so every element, the last included, is read the
          // same way.
          for (; i < newArray.length; ++i) {
            newArray[i] = input.readUInt32();
          }
          tids = newArray;
          // Restores the outer limit so that tags after the block can be read.
          input.popLimit(limit);
          break;
        }
        case 24: {
          // Each occurrence overwrites roomid, so the last one in the input wins.
          roomid = input.readUInt64();
          break;
        }
        case 32: {
          fromScene = input.readUInt32();
          break;
        }
      }
    }
  }

  public static BatchGetUserInfosReq parseFrom(
          byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BatchGetUserInfosReq(), data);
  }

  public static BatchGetUserInfosReq parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BatchGetUserInfosReq().mergeFrom(input);
  }
}
