/*
 * Carries a request with an anchor id, room id and subroom id, each an unsigned 64-bit varint, and
 * converts it to and from the protobuf nano wire format. Field 1 is always encoded while fields 2
 * and 3 are omitted at zero, and computeSerializedSize and writeTo follow that same rule so the
 * size matches the output.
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
 * 查询富豪热榜NormalNew Req
 */
public final class QueryVIPRankNormalNewReq extends MessageNano {
  private static volatile QueryVIPRankNormalNewReq[] _emptyArray;
  
  public long anchorUin;
  
  public long roomId;
  
  public long subroomId;
  public static QueryVIPRankNormalNewReq[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new QueryVIPRankNormalNewReq[0];
        }
      }
    }
    return _emptyArray;
  }
  public QueryVIPRankNormalNewReq() {
    clear();
  }
  public QueryVIPRankNormalNewReq clear() {
    anchorUin = 0L;
    roomId = 0L;
    subroomId = 0L;
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Always counted, so even an all-zero request encodes to 2 bytes: the tag plus a one-byte
    // varint.
    size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUin);
    if (roomId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(2, roomId);
    }
    // A zero subroomId is dropped and decodes back as zero, so zero and unset cannot be told
    // apart.
    if (subroomId != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(3, subroomId);
    }
    return size;
  }
  
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeUInt64(1, anchorUin);
    if (roomId != 0L) {
      output.writeUInt64(2, roomId);
    }
    if (subroomId != 0L) {
      output.writeUInt64(3, subroomId);
    }
    super.writeTo(output);
  }
  
  @Override
  public QueryVIPRankNormalNewReq mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and discarded; false signals an end-group tag and ends
          // parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          anchorUin = input.readUInt64();
          break;
        }
        case 16: {
          roomId = input.readUInt64();
          break;
        }
        // Tag 24 is field 3 with varint wire type (3 << 3 = 24).
        case 24: {
          subroomId = input.readUInt64();
          break;
        }
      }
    }
  }
  
  public static QueryVIPRankNormalNewReq parseFrom(
      byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new QueryVIPRankNormalNewReq(), data);
  }
  
  /**
   * Reads from a stream until tag 0 or an end-group tag; starting from a fresh instance means no
   * earlier values are merged.
   */
  public static QueryVIPRankNormalNewReq parseFrom(
      CodedInputByteBufferNano input)
      throws IOException {
    return new QueryVIPRankNormalNewReq().mergeFrom(input);
  }
}
