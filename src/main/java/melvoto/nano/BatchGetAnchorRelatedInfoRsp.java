/*
 * Holds a response with a result code and a list of nested AnchorVidListInfo messages, and
 * serializes it through the protobuf nano runtime. The constructor calls clear() to set defaults.
 * writeTo emits the result only when it is nonzero, and each non-null nested message as a
 * length-delimited field 2; computeSerializedSize sums the same fields. mergeFrom loops over tags,
 * overwriting the result and appending parsed messages to any already held, until it meets tag 0
 * or an end-group tag.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetAnchorRelatedInfoRsp extends MessageNano {
  private static volatile BatchGetAnchorRelatedInfoRsp[] _emptyArray;
  public int result;

  public AnchorVidListInfo[] anchorVidListInfoList;

  public static BatchGetAnchorRelatedInfoRsp[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BatchGetAnchorRelatedInfoRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public BatchGetAnchorRelatedInfoRsp() {
    super();
    clear();
  }

  public BatchGetAnchorRelatedInfoRsp clear() {
    result = 0;
    // Starts from the nested type's shared empty array rather than null.
    anchorVidListInfoList = AnchorVidListInfo.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // A zero result is not written and reads back as zero anyway.
    if (result != 0) {
      output.writeUInt32(1, result);
    }
    if (anchorVidListInfoList != null && anchorVidListInfoList.length > 0) {
      for (int i = 0; i < anchorVidListInfoList.length; i++) {
        AnchorVidListInfo element = anchorVidListInfoList[i];
        if (element != null) {
          // writeMessage emits tag 18, the nested message's byte length and then its bytes;
          // computeMessageSize on the size side counts all three.
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (result != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, result);
    }
    if (anchorVidListInfoList != null && anchorVidListInfoList.length > 0) {
      for (int i = 0; i < anchorVidListInfoList.length; i++) {
        AnchorVidListInfo element = anchorVidListInfoList[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public BatchGetAnchorRelatedInfoRsp mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped; a false return, which the library gives for an end-group
          // tag, stops parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          result = input.readUInt32();
          break;
        }
        case 18: {
          // Counts the run of consecutive tag-18 entries, this one included, and leaves the input
          // at its first value; e.g. two messages already held plus a run of 3 give an array of 5,
          // with the new messages at indexes 2 to 4.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = anchorVidListInfoList == null ? 0 : anchorVidListInfoList.length;
          AnchorVidListInfo[] newArray = new AnchorVidListInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(anchorVidListInfoList, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            // Each entry gets a fresh message that readMessage fills within the entry's length;
            // the readTag after it consumes the next tag 18 of the run.
            newArray[i] = new AnchorVidListInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new AnchorVidListInfo();
          // No readTag follows the last entry, so the next tag goes back to the outer loop.
          input.readMessage(newArray[i]);
          anchorVidListInfoList = newArray;
          break;
        }
      }
    }
  }

  public static BatchGetAnchorRelatedInfoRsp parseFrom(
          byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BatchGetAnchorRelatedInfoRsp(), data);
  }

  public static BatchGetAnchorRelatedInfoRsp parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BatchGetAnchorRelatedInfoRsp().mergeFrom(input);
  }
}
