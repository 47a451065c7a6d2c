/*
 * Describes one event as a protocol buffer message made of several unsigned 64-bit scalars and up
 * to five nested messages of other types in this package. Scalars equal to zero and nested
 * messages left null are omitted. computeSerializedSize and writeTo apply the same tests in the
 * same field order, so the size matches the output. mergeFrom overwrites scalars but reuses any
 * nested message already present, so parsing into an existing instance combines nested contents
 * instead of replacing them.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EventData extends  MessageNano {
    private static volatile EventData[] _emptyArray;
    public long eventType;
    /**
     * Nested message fields are null until they are set or parsed; null is how absence is
     * expressed, so only non-null ones reach the wire.
     */
    public EnterRoomEvent msgEnterRoom;
    public HeartKick msgHeartKick;
    public LeaveRoomEvent msgLeaveRoom;
    public long roomId;
    public long roomType;
    public long subRoomId;
    public long ts;
    public long uid;
    public UserInfo userInfo;
    public RoomUserNumInfo usernumInfo;

    public EventData() {
        this.clear();
    }

    public static EventData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EventData[0];
                }
            }
        }
        return _emptyArray;
    }

    public static EventData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EventData(), data);
    }

    /**
     * clear nulls every nested reference rather than clearing the objects, so instances held
     * elsewhere keep their contents.
     */
    public EventData clear() {
        this.uid = 0L;
        this.roomId = 0L;
        this.subRoomId = 0L;
        this.eventType = 0L;
        this.ts = 0L;
        this.msgEnterRoom = null;
        this.msgLeaveRoom = null;
        this.msgHeartKick = null;
        this.userInfo = null;
        this.usernumInfo = null;
        this.roomType = 0L;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }

        if (this.roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomId);
        }

        if (this.subRoomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.subRoomId);
        }

        if (this.eventType != 0L) {
            // Field numbers skip 4, 7, 10, 14 and 15; the tags read back in mergeFrom must use the
            // same numbers.
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.eventType);
        }

        if (this.ts != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.ts);
        }

        if (this.msgEnterRoom != null) {
            // A nested message costs its tag, a varint length prefix and the size reported by its
            // own computeSerializedSize.
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.msgEnterRoom);
        }

        if (this.msgLeaveRoom != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.msgLeaveRoom);
        }

        if (this.msgHeartKick != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.msgHeartKick);
        }

        if (this.userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.userInfo);
        }

        if (this.usernumInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.usernumInfo);
        }

        if (this.roomType != 0L) {
            // Field 16 needs a two-byte tag, because 16 << 3 = 128 does not fit in seven bits, so
            // the varint tag is 0x80 0x01.
            size += CodedOutputByteBufferNano.computeUInt64Size(16, this.roomType);
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uid != 0L) {
            output.writeUInt64(1, this.uid);
        }

        if (this.roomId != 0L) {
            output.writeUInt64(2, this.roomId);
        }

        if (this.subRoomId != 0L) {
            output.writeUInt64(3, this.subRoomId);
        }

        if (this.eventType != 0L) {
            output.writeUInt64(5, this.eventType);
        }

        if (this.ts != 0L) {
            output.writeUInt64(6, this.ts);
        }

        if (this.msgEnterRoom != null) {
            output.writeMessage(8, this.msgEnterRoom);
        }

        if (this.msgLeaveRoom != null) {
            output.writeMessage(9, this.msgLeaveRoom);
        }

        if (this.msgHeartKick != null) {
            output.writeMessage(11, this.msgHeartKick);
        }

        if (this.userInfo != null) {
            output.writeMessage(12, this.userInfo);
        }

        if (this.usernumInfo != null) {
            output.writeMessage(13, this.usernumInfo);
        }

        if (this.roomType != 0L) {
            output.writeUInt64(16, this.roomType);
        }

        super.writeTo(output);
    }

    /**
     * Starts from a freshly cleared instance, so nothing is merged from earlier state.
     */
    public static EventData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new EventData()).mergeFrom(input);
    }

    public EventData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // Tags 8 to 48 are fields 1, 2, 3, 5 and 6 as varints, each tag being the field
                // number << 3.
                case 8:
                    this.uid = input.readUInt64();
                    break;
                case 16:
                    this.roomId = input.readUInt64();
                    break;
                case 24:
                    this.subRoomId = input.readUInt64();
                    break;
                case 40:
                    this.eventType = input.readUInt64();
                    break;
                case 48:
                    this.ts = input.readUInt64();
                    break;
                // Tag 66 is field 8, length-delimited (8 << 3 | 2). An existing object is kept and
                // merged into, so a second occurrence on the wire adds to the first instead of
                // replacing it.
                case 66:
                    if (this.msgEnterRoom == null) {
                        this.msgEnterRoom = new EnterRoomEvent();
                    }

                    input.readMessage(this.msgEnterRoom);
                    break;
                // Tags 74, 90, 98 and 106 (fields 9, 11, 12 and 13) follow the same
                // create-if-null-then-merge pattern.
                case 74:
                    if (this.msgLeaveRoom == null) {
                        this.msgLeaveRoom = new LeaveRoomEvent();
                    }

                    input.readMessage(this.msgLeaveRoom);
                    break;
                case 90:
                    if (this.msgHeartKick == null) {
                        this.msgHeartKick = new HeartKick();
                    }

                    input.readMessage(this.msgHeartKick);
                    break;
                case 98:
                    if (this.userInfo == null) {
                        this.userInfo = new UserInfo();
                    }

                    input.readMessage(this.userInfo);
                    break;
                case 106:
                    if (this.usernumInfo == null) {
                        this.usernumInfo = new RoomUserNumInfo();
                    }

                    input.readMessage(this.usernumInfo);
                    break;
                // Tag 128 is field 16 as a varint; readTag returns the decoded two-byte tag as a
                // single int.
                case 128:
                    this.roomType = input.readUInt64();
                    break;
                default:
                    // Unknown tags are skipped without being kept, so serializing again drops
                    // them; a false result stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
