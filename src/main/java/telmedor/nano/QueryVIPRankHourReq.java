/*
 * Carries a request with a single unsigned 64-bit anchor id as field 1 and converts it to and from
 * the protobuf nano wire format; size computation and writing follow the same rule so they agree.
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
 * 查询富豪热榜Hour Req
 */
public final class QueryVIPRankHourReq extends MessageNano {
  private static volatile QueryVIPRankHourReq[] _emptyArray;
  
  public long anchorUin;
  public static QueryVIPRankHourReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new QueryVIPRankHourReq[0];
        }
      }
    }
    return _emptyArray;
  }
  public QueryVIPRankHourReq() {
    clear();
  }
  public QueryVIPRankHourReq clear() {
    anchorUin = 0L;
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Field 1 is counted even when zero: a zero anchorUin costs 2 bytes (tag plus one varint byte)
    // and 300 costs 3.
    size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUin);
    return size;
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeUInt64(1, anchorUin);
    super.writeTo(output);
  }
  
  @Override
  public QueryVIPRankHourReq mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and discarded; false means an end-group tag was reached,
          // which ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          // A repeated field 1 overwrites the earlier value, so the last one wins.
          anchorUin = input.readUInt64();
          break;
        }
      }
    }
  }
  
  public static QueryVIPRankHourReq parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Parses the whole array into a fresh instance; malformed bytes raise
    // InvalidProtocolBufferNanoException.
    return MessageNano.mergeFrom(new QueryVIPRankHourReq(), data);
  }
  
  public static QueryVIPRankHourReq parseFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    return new QueryVIPRankHourReq().mergeFrom(input);
  }
}
