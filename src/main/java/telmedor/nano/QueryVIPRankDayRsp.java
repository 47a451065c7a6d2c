/*
 * Carries a response holding an int32 result, an unsigned 64-bit anchor id and a list of nested
 * UserILiveVipInfo messages, and converts it to and from the protobuf nano wire format. Fields are
 * public and set directly, and clear restores their defaults and invalidates the cached size.
 * computeSerializedSize and writeTo apply the same skip rules, so the predicted size matches the
 * bytes written. mergeFrom reads tags until the input ends, overwriting scalar fields and
 * appending to the list.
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
 * 查询富豪热榜Day Rsp
 */
public final class QueryVIPRankDayRsp extends MessageNano {
  private static volatile QueryVIPRankDayRsp[] _emptyArray;
  public int result;
  
  public long anchorUin;
  
  /**
   * Defaults to a shared empty array rather than null; null slots are skipped when sizing and
   * writing, so they disappear on a round trip.
   */
  public UserILiveVipInfo[] userVipInfos;
  /**
   * Returns one shared zero-length array, created lazily under the library-wide lock; the volatile
   * field makes the second null check safe across threads.
   */
  public static QueryVIPRankDayRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new QueryVIPRankDayRsp[0];
        }
      }
    }
    return _emptyArray;
  }
  public QueryVIPRankDayRsp() {
    clear();
  }
  public QueryVIPRankDayRsp clear() {
    result = 0;
    anchorUin = 0L;
    userVipInfos = UserILiveVipInfo.emptyArray();
    // -1 marks the cached size as stale, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (result != 0) {
      // Zero values are left out, so a default message encodes to no bytes; a negative result is
      // sign-extended and costs 10 bytes plus a 1-byte tag.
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
    super.writeTo(output);
  }
  
  @Override
  public QueryVIPRankDayRsp mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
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
          result = input.readInt32();
          break;
        }
        case 16: {
          anchorUin = input.readUInt64();
          break;
        }
        case 26: {
          // Counts this entry and the tag-26 entries that directly follow it, then rewinds, so the
          // array grows once per run; 2 existing plus 3 incoming gives length 5.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = userVipInfos == null ? 0 : userVipInfos.length;
          UserILiveVipInfo[] newArray = new UserILiveVipInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(userVipInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserILiveVipInfo();
            input.readMessage(newArray[i]);
            // Consumes the next entry's tag; the last entry is read after the loop so the outer
            // loop reads whatever tag comes next.
            input.readTag();
          }
          newArray[i] = new UserILiveVipInfo();
          input.readMessage(newArray[i]);
          userVipInfos = newArray;
          break;
        }
      }
    }
  }
  
  public static QueryVIPRankDayRsp parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new QueryVIPRankDayRsp(), data);
  }
  
  public static QueryVIPRankDayRsp parseFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    return new QueryVIPRankDayRsp().mergeFrom(input);
  }
}
