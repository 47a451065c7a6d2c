/*
 * Stores one heartbeat record as a protobuf message: a room and user identity, a client type,
 * timestamps, a heartbeat count, and a map from unsigned 64-bit keys to MsgString values. Scalars
 * are written as varints in field order 1 to 8, skipping zeros. The map goes out in field 4 as one
 * length-delimited entry per pair, only when it is non-null. Parsing accepts fields in any order,
 * adds each map entry to the existing map, and skips tags it does not know, so sizing and writing
 * must keep the same zero and null checks.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class HeartBeatCache extends MessageNano {
    private static volatile HeartBeatCache[] _emptyArray;
    public int clientType;
    public long enterTs;
    public long heartTimes;
    /**
     * Null means no map, and sizing and writing then skip it; a non-null empty map also writes
     * nothing. Parsing creates the map on the first field-4 entry through the runtime's map
     * factory.
     */
    public Map<Long, MsgString> infos;
    public long recordTs;
    public long roomId;
    public long tUuid;
    public long uid;

    public HeartBeatCache() {
        clear();
    }

    public static HeartBeatCache[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeatCache[0];
                }
            }
        }
        return _emptyArray;
    }

    public static HeartBeatCache parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeatCache(), data);
    }

    public HeartBeatCache clear() {
        this.recordTs = 0L;
        this.heartTimes = 0L;
        this.roomId = 0L;
        this.infos = null;
        this.tUuid = 0L;
        this.uid = 0L;
        this.clientType = 0;
        this.enterTs = 0L;
        // Setting cachedSize to -1 invalidates the cached byte count so the next size query
        // recomputes it from the cleared fields.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long recordTs = this.recordTs;
        if (recordTs != 0) {
            // recordTs, tUuid and enterTs use signed int64 encoding, so a negative value costs a
            // 10-byte varint. heartTimes, roomId and uid use uint64.
            size += CodedOutputByteBufferNano.computeInt64Size(1, recordTs);
        }
        long heartTimes = this.heartTimes;
        if (heartTimes != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, heartTimes);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
        }
        Map<Long, MsgString> infos = this.infos;
        if (infos != null) {
            // The arguments are field 4, key type 4 (uint64) and value type 11 (message) as
            // descriptor type codes. Each pair is sized as a nested entry whose key is field 1 and
            // value is field 2.
            size += InternalNano.computeMapFieldSize(infos, 4, 4, 11);
        }
        long tUuid = this.tUuid;
        if (tUuid != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, tUuid);
        }
        long uid = this.uid;
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, uid);
        }
        int clientType = this.clientType;
        if (clientType != 0) {
            // clientType is an int written as uint32, so a negative value takes 5 bytes.
            size += CodedOutputByteBufferNano.computeUInt32Size(7, clientType);
        }
        long enterTs = this.enterTs;
        return enterTs != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(8, enterTs) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long recordTs = this.recordTs;
        if (recordTs != 0) {
            output.writeInt64(1, recordTs);
        }
        long heartTimes = this.heartTimes;
        if (heartTimes != 0) {
            output.writeUInt64(2, heartTimes);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(3, roomId);
        }
        Map<Long, MsgString> infos = this.infos;
        if (infos != null) {
            // These must be the same type codes as the sizing call, or the written bytes would not
            // match the count the buffer was allocated for.
            InternalNano.serializeMapField(output, infos, 4, 4, 11);
        }
        long tUuid = this.tUuid;
        if (tUuid != 0) {
            output.writeInt64(5, tUuid);
        }
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(6, uid);
        }
        int clientType = this.clientType;
        if (clientType != 0) {
            output.writeUInt32(7, clientType);
        }
        long enterTs = this.enterTs;
        if (enterTs != 0) {
            output.writeInt64(8, enterTs);
        }
        super.writeTo(output);
    }

    public static HeartBeatCache parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeatCache().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public HeartBeatCache mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // The factory is fetched once per parse and passed to every map entry, so a missing map is
        // created through the runtime rather than here.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.recordTs = input.readInt64();
                } else if (tag == 16) {
                    this.heartTimes = input.readUInt64();
                } else if (tag == 24) {
                    this.roomId = input.readUInt64();
                } else if (tag == 34) {
                    // Tag 34 is field 4, length-delimited, and holds one map entry whose key uses
                    // tag 8 and value uses tag 18. A fresh MsgString is passed for the value to be
                    // read into. A key already in the map has its value replaced, and the returned
                    // map is stored back because it may be newly created.
                    this.infos = InternalNano.mergeMapEntry(input, this.infos, mapFactory, 4, 11, new MsgString(), 8, 18);
                } else if (tag == 40) {
                    this.tUuid = input.readInt64();
                } else if (tag == 48) {
                    this.uid = input.readUInt64();
                } else if (tag == 56) {
                    this.clientType = input.readUInt32();
                } else if (tag == 64) {
                    // Tag 64 is field 8, a signed varint. A repeated scalar tag overwrites the
                    // earlier value.
                    this.enterTs = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // Unknown tags are skipped. False from parseUnknownField, on an end-group tag,
                    // ends the message.
                    return this;
                }
            } else {
                // Zero from readTag means the input is exhausted and the merged object is
                // returned.
                return this;
            }
        }
    }
}
