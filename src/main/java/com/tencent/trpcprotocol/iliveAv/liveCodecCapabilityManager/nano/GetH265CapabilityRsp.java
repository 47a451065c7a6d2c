/*
 * Holds a response whose only content is a map from uint32 keys to uint32 values, stored as
 * protobuf field 1, and converts it to and from the nano wire format. Callers size the message
 * with computeSerializedSize before writeTo. Both parseFrom overloads start from a freshly cleared
 * instance and fill it through mergeFrom.
 */
package com.tencent.trpcprotocol.iliveAv.liveCodecCapabilityManager.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class GetH265CapabilityRsp extends MessageNano {
  /**
   * Shared zero-length array created lazily under the library lock; the volatile field and second
   * null check let threads reuse one instance without locking on every call.
   */
  private static volatile GetH265CapabilityRsp[] _emptyArray;
  public Map<Integer, Integer> capabilityMap;

  public GetH265CapabilityRsp() {
    clear();
  }

  public static GetH265CapabilityRsp[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GetH265CapabilityRsp[0];
        }
      }
    }
    return _emptyArray;
  }

  public static GetH265CapabilityRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GetH265CapabilityRsp(), data);
  }

  public GetH265CapabilityRsp clear() {
    capabilityMap = null;
    // Setting -1 marks the cached byte size as stale, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // A null map contributes nothing, so an absent map and an empty map produce the same bytes.
    if (this.capabilityMap != null) {
      size += InternalNano.computeMapFieldSize(this.capabilityMap,
          1, 13, 13);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.capabilityMap != null) {
      InternalNano.serializeMapField(output, this.capabilityMap,
          1, 13, 13);
    }
    super.writeTo(output);
  }

  public static GetH265CapabilityRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
    return new GetH265CapabilityRsp().mergeFrom(input);
  }

  @Override
  public GetH265CapabilityRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
    MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized fields are skipped; a false return means an end-group tag, which ends
          // this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Each entry is a
        // nested message with key tag 8 and value tag 16, both of protobuf type 13 (uint32).
        // Entries go into the existing map, which mapFactory creates when it is null, so repeated
        // entries for one key leave the last value.
        case 10: {
          this.capabilityMap = InternalNano.mergeMapEntry(input, this.capabilityMap, mapFactory,
              13, 13,
              null, 8, 16);
          break;
        }
      }
    }
  }
}
