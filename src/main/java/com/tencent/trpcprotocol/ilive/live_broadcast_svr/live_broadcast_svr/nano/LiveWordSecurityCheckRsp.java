/*
 * Holds a reply made of an integer code (field 1, varint) and a text msg (field 2, string),
 * converted to and from protobuf bytes through the nano runtime. Values equal to their defaults, 0
 * and the empty string, are never written, so they round-trip back to the same defaults after
 * clear. Sizing and writing check the same conditions in the same order, so getSerializedSize
 * matches the output of writeTo.
 */
package com.tencent.trpcprotocol.ilive.live_broadcast_svr.live_broadcast_svr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveWordSecurityCheckRsp extends MessageNano {

    private static volatile LiveWordSecurityCheckRsp[] _emptyArray = null;
    /**
     * Encoded as int32, so a negative code takes a 10-byte varint, while a value from 0 to 127
     * takes a single byte.
     */
    public int code;
    public String msg;


    public LiveWordSecurityCheckRsp() {
        clear();
    }


    public static LiveWordSecurityCheckRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveWordSecurityCheckRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LiveWordSecurityCheckRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LiveWordSecurityCheckRsp(), data);
    }

    public static LiveWordSecurityCheckRsp parseFrom(final CodedInputByteBufferNano input)
            throws IOException {
        return new LiveWordSecurityCheckRsp().mergeFrom(input);
    }


    public LiveWordSecurityCheckRsp clear() {
        code = 0;
        msg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A code of 0 is omitted entirely. A code of 300 costs 1 tag byte plus a 2-byte varint, 3
        // bytes in all.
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
    public LiveWordSecurityCheckRsp mergeFrom(
            final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Tag 8 is (1 << 3) | 0, field 1 as a varint. Tag 18 is field 2, length-delimited. A
            // repeated field keeps the last value read.
            if (tag == 8) {
                this.code = input.readInt32();
            } else if (tag == 18) {
                this.msg = input.readString();
            } else {
                // Unrecognized fields are skipped without being stored. A false result means an
                // end-group tag was reached, which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
