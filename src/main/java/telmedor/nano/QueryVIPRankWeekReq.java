/*
 * Carries a request with one unsigned 64-bit anchor id as field 1 and converts it to and from the
 * protobuf nano wire format.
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
 * 查询富豪热榜Week Req
 */
public final class QueryVIPRankWeekReq extends MessageNano {
  private static volatile QueryVIPRankWeekReq[] _emptyArray;
  
  public long anchorUin;
  /**
   * Returns a single shared zero-length array, built lazily with double-checked locking on the
   * library's lock.
   */
  public static QueryVIPRankWeekReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new QueryVIPRankWeekReq[0];
        }
      }
    }
    return _emptyArray;
  }
  public QueryVIPRankWeekReq() {
    clear();
  }
  public QueryVIPRankWeekReq clear() {
    anchorUin = 0L;
    // Marks the cached size stale so it is recomputed after fields change.
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Counted even when zero, matching writeTo, which always emits field 1; a zero id costs 2
    // bytes.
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
  public QueryVIPRankWeekReq mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips and discards unknown fields; an end-group tag ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          // Later occurrences overwrite earlier ones, so the last value wins.
          anchorUin = input.readUInt64();
          break;
        }
      }
    }
  }
  
  public static QueryVIPRankWeekReq parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new QueryVIPRankWeekReq(), data);
  }
  
  public static QueryVIPRankWeekReq parseFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    // Reads from the stream into a fresh instance until the input ends.
    return new QueryVIPRankWeekReq().mergeFrom(input);
  }
}
