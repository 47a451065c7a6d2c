/*
 * Holds one free-love event as a protobuf nano message and converts it to and from wire bytes. The
 * event carries user, anchor and room ids, a love count, a program id, a string-to-string business
 * map and an info type. The constructor runs clear(), so a new instance starts with every field at
 * its default. writeTo and computeSerializedSize walk the same fields in field-number order and
 * skip defaults, so the two must be changed together. mergeFrom reads tags in any order until the
 * input ends.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class FreeLoveEvent extends MessageNano {
    /**
     * Zero-length array built once by emptyArray under the shared nano lock and then reused;
     * volatile so other threads see it once the locked branch has set it.
     */
    private static volatile FreeLoveEvent[] _emptyArray;
    public long anchorUid;
    public Map<String, String> businessData;
    public long infoType;
    public long loveNum;
    public String programId;
    public long roomId;
    public long userUid;

    public static FreeLoveEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FreeLoveEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public FreeLoveEvent() {
        clear();
    }

    public FreeLoveEvent clear() {
        this.userUid = 0;
        this.anchorUid = 0;
        this.roomId = 0;
        this.loveNum = 0;
        this.programId = "";
        // Null means no map, so writeTo and computeSerializedSize leave field 7 out; mergeFrom
        // replaces it with the map that mergeMapEntry returns.
        this.businessData = null;
        this.infoType = 0;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long userUid = this.userUid;
        // Zero values are left out of the output, and a reader then keeps the 0 set by clear().
        // Field numbers here are 1, 2, 3, 5, 6, 7 and 8, with no field 4.
        if (userUid != 0) {
            output.writeUInt64(1, userUid);
        }
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            output.writeUInt64(2, anchorUid);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(3, roomId);
        }
        long loveNum = this.loveNum;
        if (loveNum != 0) {
            output.writeUInt64(5, loveNum);
        }
        // equals is called on programId, so it must not be null; an empty string is omitted.
        if (!this.programId.equals("")) {
            output.writeString(6, this.programId);
        }
        Map<String, String> map = this.businessData;
        if (map != null) {
            // Writes each entry as its own field-7 record, with key and value both of type 9
            // (string).
            InternalNano.serializeMapField(output, map, 7, 9, 9);
        }
        long infoType = this.infoType;
        if (infoType != 0) {
            output.writeUInt64(8, infoType);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long userUid = this.userUid;
        if (userUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, userUid);
        }
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, anchorUid);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
        }
        long loveNum = this.loveNum;
        if (loveNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, loveNum);
        }
        if (!this.programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.programId);
        }
        Map<String, String> map = this.businessData;
        if (map != null) {
            size += InternalNano.computeMapFieldSize(map, 7, 9, 9);
        }
        long infoType = this.infoType;
        if (infoType != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(8, infoType);
        }
        return size;
    }

    @Override
    public FreeLoveEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            // Each tag is the field number shifted left by 3 plus the wire type. For example, 8 is
            // field 1 as a varint, 50 is field 6 length-delimited (6*8+2), and 58 is field 7
            // length-delimited. Tag 0 means the input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.userUid = input.readUInt64();
            } else if (tag == 16) {
                this.anchorUid = input.readUInt64();
            } else if (tag == 24) {
                this.roomId = input.readUInt64();
            } else if (tag == 40) {
                this.loveNum = input.readUInt64();
            } else if (tag == 50) {
                this.programId = input.readString();
            } else if (tag == 58) {
                // Each tag-58 record is one map entry whose key and value sit under inner tags 10
                // and 18 (fields 1 and 2, length-delimited); a repeated key overwrites the earlier
                // value.
                this.businessData = InternalNano.mergeMapEntry(input, this.businessData, mapFactory, 9, 9, null, 10, 18);
            } else if (tag == 64) {
                this.infoType = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static FreeLoveEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FreeLoveEvent(), data);
    }

    public static FreeLoveEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FreeLoveEvent().mergeFrom(input);
    }
}
