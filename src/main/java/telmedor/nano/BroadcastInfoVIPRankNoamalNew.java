package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 富豪热榜NormalNew的推送: 榜单变化时下发的新榜单(主播与各用户的贡献), 字段同查询的回包
 */
public final class BroadcastInfoVIPRankNoamalNew extends MessageNano {
  /**
   * Shared zero-length array, created lazily under the library lock.
   */
  private static volatile BroadcastInfoVIPRankNoamalNew[] _emptyArray;
  public long anchorUin;
  
  public UserNormalVipInfo[] userVipInfos;
  public static BroadcastInfoVIPRankNoamalNew[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BroadcastInfoVIPRankNoamalNew[0];
        }
      }
    }
    return _emptyArray;
  }
  public BroadcastInfoVIPRankNoamalNew() {
    clear();
  }
  /**
   * Resets fields and marks the cached size unknown (-1). The list becomes an empty array rather
   * than null.
   */
  public BroadcastInfoVIPRankNoamalNew clear() {
    anchorUin = 0L;
    userVipInfos = UserNormalVipInfo.emptyArray();
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Here anchorUin is field 1 and the list is field 2. A zero anchorUin is omitted, so it reads
    // back as absent.
    if (anchorUin != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUin);
    }
    // Null slots are skipped here and in writeTo, so the encoded count can be below the array
    // length. Both methods must keep matching conditions.
    if (userVipInfos != null && userVipInfos.length > 0) {
      for (int i = 0; i < userVipInfos.length; i++) {
        UserNormalVipInfo element = userVipInfos[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (anchorUin != 0L) {
      output.writeUInt64(1, anchorUin);
    }
    if (userVipInfos != null && userVipInfos.length > 0) {
      for (int i = 0; i < userVipInfos.length; i++) {
        UserNormalVipInfo element = userVipInfos[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }
  
  @Override
  public BroadcastInfoVIPRankNoamalNew mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tag 8 is field 1 varint, tag 18 is field 2 length-delimited, and 0 ends the input. Unknown
      // fields are discarded.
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
          anchorUin = input.readUInt64();
          break;
        }
        case 18: {
          // Counts consecutive field-2 entries and appends them after any already held, so
          // repeated merges accumulate.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = userVipInfos == null ? 0 : userVipInfos.length;
          UserNormalVipInfo[] newArray = new UserNormalVipInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(userVipInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new UserNormalVipInfo();
            input.readMessage(newArray[i]);
            // Consumes the tag before each following entry. The last entry's trailing tag is left
            // for the outer readTag.
            input.readTag();
          }
          newArray[i] = new UserNormalVipInfo();
          input.readMessage(newArray[i]);
          userVipInfos = newArray;
          break;
        }
      }
    }
  }
  
  public static BroadcastInfoVIPRankNoamalNew parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BroadcastInfoVIPRankNoamalNew(), data);
  }
  
  public static BroadcastInfoVIPRankNoamalNew parseFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    return new BroadcastInfoVIPRankNoamalNew().mergeFrom(input);
  }
}
