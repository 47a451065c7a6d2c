/*
 * Holds a reply of an int32 code as field 1 and a msg string as field 2, converted to and from
 * protobuf bytes through the nano runtime. Both fields are optional on the wire: 0 and the empty
 * string are never written, and clear restores exactly those values before parsing. Sizing and
 * writing walk the fields in the same order with the same tests, so the computed size equals the
 * bytes written.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ModifyLiveRoomInfoRsp extends MessageNano {

    private static volatile ModifyLiveRoomInfoRsp[] _emptyArray = null;
    /**
     * A negative code is valid but encodes as a 10-byte varint under int32 rules.
     */
    public int code;
    public String msg;


    public ModifyLiveRoomInfoRsp() {
        clear();
    }


    public static ModifyLiveRoomInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ModifyLiveRoomInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ModifyLiveRoomInfoRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyLiveRoomInfoRsp(), data);
    }

    public static ModifyLiveRoomInfoRsp parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new ModifyLiveRoomInfoRsp().mergeFrom(input);
    }


    public ModifyLiveRoomInfoRsp clear() {
        code = 0;
        msg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A code of 0 adds nothing. A code of 5 adds 2 bytes, the tag 8 and the value. The msg
        // field must not be null, because equals is called on it.
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        return size;
    }

    @Override
    public void writeTo(final CodedOutputByteBufferNano output)
            throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        super.writeTo(output);
    }

    @Override
    public ModifyLiveRoomInfoRsp mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Tag 8 is field 1 as a varint and tag 18 is field 2 as a length-delimited string. The
            // last occurrence of a field wins.
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.msg = input.readString();
            } else {
                // Anything else is skipped and not retained. An end-group tag returns the message
                // as parsed so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
