/*
 * Holds a response with a result code and a list of nested UserTlvInfo messages, encoded and
 * decoded with the protobuf nano runtime. The constructor resets the fields through clear().
 * writeTo and computeSerializedSize both leave out a zero result and null list entries, so the
 * bytes written match the size counted. mergeFrom reads tags until the input ends, replacing the
 * result and appending each run of parsed infos to the existing array; parseFrom starts that on a
 * new instance.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetUserInfosRsp extends MessageNano {
  /**
   * Shared zero-length array returned by emptyArray(); the volatile field and the locked second
   * null check create it at most once.
   */
  private static volatile BatchGetUserInfosRsp[] _emptyArray;
  public int result;

  public UserTlvInfo[] infos;

  public static BatchGetUserInfosRsp[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BatchGetUserInfosRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public BatchGetUserInfosRsp() {
    super();
    clear();
  }

  public BatchGetUserInfosRsp clear() {
    result = 0;
    infos = UserTlvInfo.emptyArray();
    // Clears the cached size so getSerializedSize does not return a length from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (result != 0) {
      output.writeUInt32(1, result);
    }
    if (infos != null && infos.length > 0) {
      for (int i = 0; i < infos.length; i++) {
        UserTlvInfo element = infos[i];
        if (element != null) {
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
    if (infos != null && infos.length > 0) {
      for (int i = 0; i < infos.length; i++) {
        UserTlvInfo element = infos[i];
        if (element != null) {
          // computeMessageSize counts tag 18, the length prefix and the nested message's own
          // computed size.
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  @Override
  public BatchGetUserInfosRsp mergeFrom(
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
          result = input.readUInt32();
          break;
        }
        case 18: {
          // The count covers this entry and every tag 18 directly after it; when another field
          // breaks the run, the next run is counted anew and appended again.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = infos == null ? 0 : infos.length;
          UserTlvInfo[] newArray = new UserTlvInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(infos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new UserTlvInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new UserTlvInfo();
          // The last entry is read without consuming a following tag, which the outer readTag then
          // reads.
          input.readMessage(newArray[i]);
          infos = newArray;
          break;
        }
      }
    }
  }

  public static BatchGetUserInfosRsp parseFrom(
          byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException when the bytes do not form a valid message.
    return MessageNano.mergeFrom(new BatchGetUserInfosRsp(), data);
  }

  public static BatchGetUserInfosRsp parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BatchGetUserInfosRsp().mergeFrom(input);
  }
}
