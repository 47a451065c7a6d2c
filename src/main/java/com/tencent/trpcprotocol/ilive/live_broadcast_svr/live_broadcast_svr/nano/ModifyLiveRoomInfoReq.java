/*
 * Holds a request carrying programId (field 1), machine (field 2) and an optional nested RoomInfo
 * (field 3), encoded and decoded through the nano protobuf runtime. Empty strings and a null
 * roomInfo are treated as unset and are not written. mergeFrom reads tags until the input ends,
 * builds roomInfo the first time field 3 appears, and merges any later occurrences into that same
 * instance.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ModifyLiveRoomInfoReq extends MessageNano {

    private static volatile ModifyLiveRoomInfoReq[] _emptyArray = null;
    public String programId;
    public String machine;
    public RoomInfo roomInfo;


    public ModifyLiveRoomInfoReq() {
        clear();
    }


    public static ModifyLiveRoomInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ModifyLiveRoomInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ModifyLiveRoomInfoReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyLiveRoomInfoReq(), data);
    }

    public static ModifyLiveRoomInfoReq parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new ModifyLiveRoomInfoReq().mergeFrom(input);
    }


    public ModifyLiveRoomInfoReq clear() {
        programId = "";
        machine = "";
        // Setting roomInfo to null makes it absent, so after clear nothing at all is serialized
        // for field 3.
        roomInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.programId);
        }
        if (!this.machine.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.machine);
        }
        // Any non-null roomInfo is counted, even one with only default values. This call also
        // caches the nested size that writeTo relies on for the length prefix, so sizing must
        // follow the last change to roomInfo.
        if (this.roomInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.roomInfo);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.programId.equals("")) {
            output.writeString(1, this.programId);
        }
        if (!this.machine.equals("")) {
            output.writeString(2, this.machine);
        }
        if (this.roomInfo != null) {
            output.writeMessage(3, this.roomInfo);
        }
        super.writeTo(output);
    }

    @Override
    public ModifyLiveRoomInfoReq mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Tag 10 is field 1 and tag 18 is field 2, both strings. A duplicate replaces the
            // earlier value.
            if (tag == 10) {
                this.programId = input.readString();
            } else if (tag == 18) {
                this.machine = input.readString();
            } else if (tag == 26) {
                // Tag 26 is field 3, length-delimited. The message is created only when it is
                // missing, so repeated entries accumulate into one RoomInfo.
                if (this.roomInfo == null) {
                    this.roomInfo = new RoomInfo();
                }
                input.readMessage(this.roomInfo);
            } else {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
