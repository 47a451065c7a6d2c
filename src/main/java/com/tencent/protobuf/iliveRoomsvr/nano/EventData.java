/*
 * Carries one event record: scalar ids, an event type and time, a count and a room type, plus
 * optional nested EnterRoom, LeaveRoom, HeartBeat, UserInfo, RoomUserNumInfo and AuthInfo
 * messages. Scalars use 0 as "absent" and nested messages use null. computeSerializedSize and
 * writeTo skip absent fields with matching tests and emit the rest in ascending field number.
 * mergeFrom creates a nested message the first time its tag appears and merges later occurrences
 * into the same object. Field numbers 7 and 11 have no case and are skipped like any unknown
 * field.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EventData extends MessageNano {
    private static volatile EventData[] _emptyArray;
    /**
     * Nested message fields stay null until set or parsed; null means the field is not sent.
     */
    public AuthInfo authInfo;
    public EnterRoom msgEnterRoom;
    public HeartBeat msgHeartBeat;
    public LeaveRoom msgLeaveRoom;
    public int roomType;
    public int uint32EventType;
    public long uint64EnterCount;
    public long uint64EventTime;
    public long uint64RoomId;
    public long uint64RootId;
    public long uint64TinyId;
    public long uint64UserId;
    public UserInfo userInfo;
    public RoomUserNumInfo usernumInfo;

    /**
     * Returns one shared zero-length array, created once under the library's lazy-init lock.
     */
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

    public EventData() {
        clear();
    }

    /**
     * Drops nested messages by nulling the references rather than clearing them, so objects
     * already handed out keep their contents.
     */
    public EventData clear() {
        this.uint64UserId = 0;
        this.uint64RootId = 0;
        this.uint64RoomId = 0;
        this.uint64TinyId = 0;
        this.uint32EventType = 0;
        this.uint64EventTime = 0;
        this.msgEnterRoom = null;
        this.msgLeaveRoom = null;
        this.msgHeartBeat = null;
        this.userInfo = null;
        this.usernumInfo = null;
        this.uint64EnterCount = 0;
        this.authInfo = null;
        this.roomType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // uint64 values are varints: 300 takes 2 bytes plus the tag byte, while a value that is
        // negative as a Java long takes 10.
        if (this.uint64UserId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uint64UserId);
        }
        if (this.uint64RootId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uint64RootId);
        }
        if (this.uint64RoomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uint64RoomId);
        }
        if (this.uint64TinyId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.uint64TinyId);
        }
        if (this.uint32EventType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.uint32EventType);
        }
        if (this.uint64EventTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.uint64EventTime);
        }
        // computeMessageSize counts the tag, the length prefix and the nested message's own size,
        // and computing that size also fills the nested cached size.
        if (this.msgEnterRoom != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.msgEnterRoom);
        }
        if (this.msgLeaveRoom != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.msgLeaveRoom);
        }
        if (this.msgHeartBeat != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.msgHeartBeat);
        }
        if (this.userInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, this.userInfo);
        }
        if (this.usernumInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(13, this.usernumInfo);
        }
        if (this.uint64EnterCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(14, this.uint64EnterCount);
        }
        if (this.authInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(15, this.authInfo);
        }
        // Field 16 needs a two-byte tag, since 16 << 3 = 128 is above 127, so roomType = 1 adds 2
        // + 1 = 3 bytes.
        if (this.roomType != 0) {
            return size + CodedOutputByteBufferNano.computeUInt32Size(16, this.roomType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uint64UserId != 0) {
            output.writeUInt64(1, this.uint64UserId);
        }
        if (this.uint64RootId != 0) {
            output.writeUInt64(2, this.uint64RootId);
        }
        if (this.uint64RoomId != 0) {
            output.writeUInt64(3, this.uint64RoomId);
        }
        if (this.uint64TinyId != 0) {
            output.writeUInt64(4, this.uint64TinyId);
        }
        if (this.uint32EventType != 0) {
            output.writeUInt32(5, this.uint32EventType);
        }
        if (this.uint64EventTime != 0) {
            output.writeUInt64(6, this.uint64EventTime);
        }
        // writeMessage writes the tag, then the nested length taken from its cached size, then its
        // bytes, so a nested message must not change between sizing and writing.
        if (this.msgEnterRoom != null) {
            output.writeMessage(8, this.msgEnterRoom);
        }
        if (this.msgLeaveRoom != null) {
            output.writeMessage(9, this.msgLeaveRoom);
        }
        if (this.msgHeartBeat != null) {
            output.writeMessage(10, this.msgHeartBeat);
        }
        if (this.userInfo != null) {
            output.writeMessage(12, this.userInfo);
        }
        if (this.usernumInfo != null) {
            output.writeMessage(13, this.usernumInfo);
        }
        if (this.uint64EnterCount != 0) {
            output.writeUInt64(14, this.uint64EnterCount);
        }
        if (this.authInfo != null) {
            output.writeMessage(15, this.authInfo);
        }
        if (this.roomType != 0) {
            output.writeUInt32(16, this.roomType);
        }
        super.writeTo(output);
    }

    @Override
    public EventData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each scalar tag overwrites its field. A nested tag reads a length-delimited message into
        // the existing object, creating it on first sight, so repeated occurrences merge rather
        // than replace.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uint64UserId = input.readUInt64();
                    break;
                case 16:
                    this.uint64RootId = input.readUInt64();
                    break;
                case 24:
                    this.uint64RoomId = input.readUInt64();
                    break;
                case 32:
                    this.uint64TinyId = input.readUInt64();
                    break;
                case 40:
                    this.uint32EventType = input.readUInt32();
                    break;
                case 48:
                    this.uint64EventTime = input.readUInt64();
                    break;
                // 66 = 8 << 3 | 2 is field 8, length-delimited; tags 74, 82, 98, 106 and 122
                // follow the same rule for fields 9, 10, 12, 13 and 15.
                case 66:
                    if (this.msgEnterRoom == null) {
                        this.msgEnterRoom = new EnterRoom();
                    }
                    input.readMessage(this.msgEnterRoom);
                    break;
                case 74:
                    if (this.msgLeaveRoom == null) {
                        this.msgLeaveRoom = new LeaveRoom();
                    }
                    input.readMessage(this.msgLeaveRoom);
                    break;
                case 82:
                    if (this.msgHeartBeat == null) {
                        this.msgHeartBeat = new HeartBeat();
                    }
                    input.readMessage(this.msgHeartBeat);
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
                case 112:
                    this.uint64EnterCount = input.readUInt64();
                    break;
                case 122:
                    if (this.authInfo == null) {
                        this.authInfo = new AuthInfo();
                    }
                    input.readMessage(this.authInfo);
                    break;
                // 128 = 16 << 3 | 0 is field 16 as a varint; this is the only tag here that takes
                // two bytes on the wire.
                case 128:
                    this.roomType = input.readUInt32();
                    break;
                default:
                    // Any other tag is skipped and not kept; false from an end-group tag ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses into a new instance; the library wraps the array and turns malformed input into
     * InvalidProtocolBufferNanoException.
     */
    public static EventData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EventData(), data);
    }

    /**
     * Reads from the current position of an existing stream until its end or an end-group tag.
     */
    public static EventData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new EventData().mergeFrom(input);
    }
}
