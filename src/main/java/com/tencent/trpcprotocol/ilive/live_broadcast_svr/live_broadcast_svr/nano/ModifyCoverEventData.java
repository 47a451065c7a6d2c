/*
 * Describes a cover-change event as eight fields — ids, a string id, a timestamp, a client type, a
 * mode, a machine string and a nested RoomInfo message — and moves them to and from protobuf bytes
 * through the nano runtime. Fields equal to 0, "" or null are left out, and sizing and writing
 * test each field in the same order with the same field numbers. While parsing, the nested
 * RoomInfo is created on demand and filled by merging into it. Before writing,
 * computeSerializedSize should run so that the nested message's cached length is current.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ModifyCoverEventData extends MessageNano {

    private static volatile ModifyCoverEventData[] _emptyArray = null;
    /**
     * This and the other long fields are written as uint64. A negative Java value stands for a
     * number above Long.MAX_VALUE and encodes as 10 varint bytes.
     */
    public long roomId;
    public long uid;
    public String programId;
    public long timestamp;
    /**
     * Written as uint32, so a negative int is treated as a large unsigned value rather than as a
     * negative number.
     */
    public int clientType;
    public long mode;
    public String machine;
    /**
     * Null means absent. Any non-null instance is written, even one whose own fields are all
     * defaults, which costs 2 bytes: a tag byte and a zero length.
     */
    public RoomInfo roomInfo;


    public ModifyCoverEventData() {
        clear();
    }


    public static ModifyCoverEventData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ModifyCoverEventData[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ModifyCoverEventData parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyCoverEventData(), data);
    }

    public static ModifyCoverEventData parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new ModifyCoverEventData().mergeFrom(input);
    }


    public ModifyCoverEventData clear() {
        roomId = 0L;
        uid = 0L;
        programId = "";
        timestamp = 0L;
        clientType = 0;
        mode = 0L;
        machine = "";
        // Dropping the nested reference here lets the next parse start a fresh RoomInfo instead of
        // merging into the old one.
        roomInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.roomId != 0L) {
            // Each test mirrors the one in writeTo. A roomId of 1000 adds 1 tag byte plus 2 varint
            // bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
        }
        if (this.uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uid);
        }
        if (!this.programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.programId);
        }
        if (this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.timestamp);
        }
        if (this.clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.clientType);
        }
        if (this.mode != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.mode);
        }
        if (!this.machine.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.machine);
        }
        // computeMessageSize also refreshes roomInfo's own cached size, which writeMessage later
        // uses for the length prefix. Editing roomInfo between sizing and writing would therefore
        // produce a wrong prefix.
        if (this.roomInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.roomInfo);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (this.roomId != 0L) {
            output.writeUInt64(1, this.roomId);
        }
        if (this.uid != 0L) {
            output.writeUInt64(2, this.uid);
        }
        if (!this.programId.equals("")) {
            output.writeString(3, this.programId);
        }
        if (this.timestamp != 0L) {
            output.writeUInt64(4, this.timestamp);
        }
        if (this.clientType != 0) {
            output.writeUInt32(5, this.clientType);
        }
        if (this.mode != 0L) {
            output.writeUInt64(6, this.mode);
        }
        if (!this.machine.equals("")) {
            output.writeString(7, this.machine);
        }
        if (this.roomInfo != null) {
            output.writeMessage(8, this.roomInfo);
        }
        super.writeTo(output);
    }

    @Override
    public ModifyCoverEventData mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Tags are field << 3 plus the wire type. 8, 16, 32, 40 and 48 are varint fields 1, 2,
            // 4, 5 and 6; 26, 58 and 66 are length-delimited fields 3, 7 and 8.
            if (tag == 8) {
                this.roomId = input.readUInt64();
            } else if (tag == 16) {
                this.uid = input.readUInt64();
            } else if (tag == 26) {
                this.programId = input.readString();
            } else if (tag == 32) {
                this.timestamp = input.readUInt64();
            } else if (tag == 40) {
                this.clientType = input.readUInt32();
            } else if (tag == 48) {
                this.mode = input.readUInt64();
            } else if (tag == 58) {
                this.machine = input.readString();
            } else if (tag == 66) {
                // Reuses an existing RoomInfo, so a second occurrence of field 8 merges its fields
                // into the first instead of replacing it.
                if (this.roomInfo == null) {
                    this.roomInfo = new RoomInfo();
                }
                input.readMessage(this.roomInfo);
            } else {
                // Fields not listed above are skipped and discarded. An end-group tag ends the
                // loop.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
