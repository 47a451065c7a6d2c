/*
 * Carries a response with an int32 result, an unsigned 64-bit anchor id, a list of
 * UserILiveVipInfo entries and one optional UserILiveVipInfo for the anchor, and converts it to
 * and from the protobuf nano wire format. clear resets every field and marks the cached size
 * stale. computeSerializedSize and writeTo use the same tests to skip zero scalars, null list
 * slots and a null anchor entry, so size and output agree. mergeFrom overwrites scalars, appends
 * to the list and merges into the anchor entry.
 */
package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 查询富豪热榜Hour Rsp
 */
public final class QueryVIPRankHourRsp extends MessageNano {
  private static volatile QueryVIPRankHourRsp[] _emptyArray;
  public int result;
  
  public long anchorUin;
  
  public UserILiveVipInfo[] userVipInfos;
  
  /**
   * Null by default and only encoded when set, unlike the list, which defaults to an empty array.
   */
  public UserILiveVipInfo anchorVipInfos;
  public static QueryVIPRankHourRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new QueryVIPRankHourRsp[0];
        }
      }
    }
    return _emptyArray;
  }
  public QueryVIPRankHourRsp() {
    clear();
  }
  public QueryVIPRankHourRsp clear() {
    result = 0;
    anchorUin = 0L;
    userVipInfos = UserILiveVipInfo.emptyArray();
    anchorVipInfos = null;
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (result != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, result);
    }
    if (anchorUin != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, anchorUin);
    }
    if (userVipInfos != null && userVipInfos.length > 0) {
      for (int i = 0; i < userVipInfos.length; i++) {
        UserILiveVipInfo element = userVipInfos[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    if (anchorVipInfos != null) {
      // Adds tag, length prefix and body; an anchor entry whose body is 20 bytes adds 1 + 1 + 20 =
      // 22.
      size += CodedOutputByteBufferNano.computeMessageSize(4, anchorVipInfos);
    }
    return size;
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (result != 0) {
      output.writeInt32(1, result);
    }
    if (anchorUin != 0L) {
      output.writeUInt64(2, anchorUin);
    }
    if (userVipInfos != null && userVipInfos.length > 0) {
      for (int i = 0; i < userVipInfos.length; i++) {
        UserILiveVipInfo element = userVipInfos[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    if (anchorVipInfos != null) {
      output.writeMessage(4, anchorVipInfos);
    }
    super.writeTo(output);
  }
  
  @Override
  public QueryVIPRankHourRsp mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips and discards unknown fields; an end-group tag returns early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          result = input.readInt32();
          break;
        }
        case 16: {
          anchorUin = input.readUInt64();
          break;
        }
        case 26: {
          // Sizes the array for this entry and the tag-26 entries that directly follow it, then
          // rewinds; for example, 1 existing plus 4 incoming gives length 5.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = userVipInfos == null ? 0 : userVipInfos.length;
          UserILiveVipInfo[] newArray = new UserILiveVipInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(userVipInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserILiveVipInfo();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next entry in the run; the final entry is read after the
            // loop so the outer loop sees the tag that follows.
            input.readTag();
          }
          newArray[i] = new UserILiveVipInfo();
          input.readMessage(newArray[i]);
          userVipInfos = newArray;
          break;
        }
        case 34: {
          // Reuses an existing entry, so a second field-4 occurrence merges into the first instead
          // of replacing it.
          if (anchorVipInfos == null) {
            anchorVipInfos = new UserILiveVipInfo();
          }
          input.readMessage(anchorVipInfos);
          break;
        }
      }
    }
  }
  
  public static QueryVIPRankHourRsp parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new QueryVIPRankHourRsp(), data);
  }
  
  public static QueryVIPRankHourRsp parseFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    return new QueryVIPRankHourRsp().mergeFrom(input);
  }
}
