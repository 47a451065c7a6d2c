/*
 * Response carrying retcode (field 1), errmsg (field 2) and a repeated list of BroadCastMsg
 * entries (field 3), encoded and decoded with the nano runtime. clear() installs a shared empty
 * array for msg, so the list is non-null after construction. Encoding goes through the fields in
 * ascending number and emits one length-delimited record per non-null list entry. Decoding appends
 * incoming field-3 records to what msg already holds, growing the array once per run of
 * consecutive records.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.protobuf.iliveWordSvr.nano.BroadCastMsg;

import java.io.IOException;

public final class GetRecentRoomMsgRsp extends MessageNano {
    private static volatile GetRecentRoomMsgRsp[] _emptyArray;
    public String errmsg;
    /**
     * Null slots are tolerated: they are skipped when sizing and writing, so the wire list can be
     * shorter than the array.
     */
    public BroadCastMsg[] msg;
    public int retcode;

    public static GetRecentRoomMsgRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRecentRoomMsgRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetRecentRoomMsgRsp() {
        clear();
    }

    public GetRecentRoomMsgRsp clear() {
        this.retcode = 0;
        this.errmsg = "";
        // Reuses the shared empty array; the merge path below always allocates a new array and
        // never writes into it.
        this.msg = BroadCastMsg.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int i = 0;
        int size = super.computeSerializedSize();
        if (this.retcode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.retcode);
        }
        if (!this.errmsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errmsg);
        }
        // A null or empty list adds nothing. Otherwise the loop sums one tagged, length-prefixed
        // record per non-null element; for example, two non-null entries of 5 bytes each add 2 ×
        // (1 + 1 + 5) = 14.
        if (this.msg == null || this.msg.length <= 0) {
            return size;
        }
        while (true) {
            int index = i;
            if (index >= this.msg.length) {
                return size;
            }
            BroadCastMsg element = this.msg[index];
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
            i = index + 1;
        }
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.retcode != 0) {
            output.writeUInt32(1, this.retcode);
        }
        if (!this.errmsg.equals("")) {
            output.writeString(2, this.errmsg);
        }
        // Skips exactly the elements that computeSerializedSize skips, so the written bytes match
        // the computed size.
        if (this.msg != null && this.msg.length > 0) {
            for (int i = 0; i < this.msg.length; i++) {
                BroadCastMsg element = this.msg[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    public GetRecentRoomMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 18) {
                        // 26 is field 3 with the length-delimited wire type (3 << 3 | 2).
                        if (tag != 26) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // Counts the field-3 records that follow back to back, starting with
                            // the one whose tag was just read, without consuming input.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            // Starts after the existing entries so new records are appended; for
                            // example, 2 existing and 3 incoming give a 5-slot array with slots 2
                            // to 4 filled here.
                            int i = this.msg == null ? 0 : this.msg.length;
                            BroadCastMsg[] newArray = new BroadCastMsg[(i + arrayLength)];
                            if (i != 0) {
                                System.arraycopy(this.msg, 0, newArray, 0, i);
                            }
                            // Each record but the last is followed by reading its successor's tag,
                            // which the count showed to be another field-3 tag. The last record
                            // leaves the next tag for the outer loop.
                            while (i < newArray.length - 1) {
                                newArray[i] = new BroadCastMsg();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            }
                            newArray[i] = new BroadCastMsg();
                            input.readMessage(newArray[i]);
                            this.msg = newArray;
                        }
                    } else {
                        // 18 is field 2 and 8 is field 1; a repeated occurrence overwrites the
                        // earlier value.
                        this.errmsg = input.readString();
                    }
                } else {
                    this.retcode = input.readUInt32();
                }
            } else {
                return this;
            }
        }
    }

    public static GetRecentRoomMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRecentRoomMsgRsp(), data);
    }

    public static GetRecentRoomMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetRecentRoomMsgRsp().mergeFrom(input);
    }
}
