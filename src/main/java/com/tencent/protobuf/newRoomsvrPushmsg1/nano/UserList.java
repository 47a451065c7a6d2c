/*
 * Holds a user count, a list of UserInfo records and a timestamp, and converts them to and from
 * the protocol buffer wire format. The list goes out as one field-2 entry per non-null element,
 * and mergeFrom() appends each run of consecutive field-2 entries to the current array. userNum is
 * sent as its own field and is not derived from the array length.
 */
package com.tencent.protobuf.newRoomsvrPushmsg1.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserList extends MessageNano {
  private static volatile UserList[] _emptyArray;
  public int userNum;
  public UserInfo[] userInfo;
  public int curTs;

  public static UserList[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new UserList[0];
        }
      }
    }
    return _emptyArray;
  }

  public UserList() {
    clear();
  }

  public UserList clear() {
    userNum = 0;
    // Starts from the shared empty array instead of null, so code that loops over userInfo after
    // clear() needs no null check.
    userInfo = UserInfo.emptyArray();
    curTs = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (userNum != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(1, userNum);
    }
    // Null elements are skipped in both sizing and writing, so they vanish on a round trip.
    if (userInfo != null && userInfo.length > 0) {
      for (int i = 0; i < userInfo.length; i++) {
        UserInfo element = userInfo[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (curTs != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(3, curTs);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (userNum != 0) {
      output.writeUInt32(1, userNum);
    }
    if (userInfo != null && userInfo.length > 0) {
      for (int i = 0; i < userInfo.length; i++) {
        UserInfo element = userInfo[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    if (curTs != 0) {
      output.writeUInt32(3, curTs);
    }
    super.writeTo(output);
  }

  @Override
  public UserList mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
          userNum = input.readUInt32();
          break;
        }
        case 18: {
          // Counts how many field-2 entries follow back to back, starting with the one whose tag
          // was just read, then rewinds the input so the array can be sized once for the whole
          // run.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          // New elements are appended after any already present, so field-2 entries split apart by
          // other fields accumulate instead of replacing each other.
          int i = userInfo == null ? 0 : userInfo.length;
          UserInfo[] newArray = new UserInfo[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(userInfo, 0, newArray, 0, i);
          }
          // Every element but the last is followed by readTag() to consume the next field-2 tag
          // the count saw; with 2 existing and a run of 3, newArray has 5 slots, the loop reads
          // slots 2 and 3, and slot 4 is read below.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new UserInfo();
          // No tag is read after the last element, so the outer loop's readTag() sees whatever
          // follows the run.
          input.readMessage(newArray[i]);
          userInfo = newArray;
          break;
        }
        case 24: {
          curTs = input.readUInt32();
          break;
        }
      }
    }
  }

  public static UserList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new UserList(), data);
  }

  public static UserList parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    // Builds a new list from the stream's current position; reading stops at tag 0 or an end-group
    // tag.
    return new UserList().mergeFrom(input);
  }
}
