/*
 * Carries an item event reply as a signed error code and an error message, and converts it to and
 * from protobuf wire bytes. Fields equal to their defaults (0 and the empty string) are left out
 * when writing. clear restores those defaults before parsing, so an omitted field reads back as
 * its default.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemEventRsp extends MessageNano {
    private static volatile ItemEventRsp[] _emptyArray;
    public int errCode;
    /**
     * Must not be null, because computeSerializedSize and writeTo call equals on it; clear sets it
     * to the empty string.
     */
    public String errMsg;

    public static ItemEventRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemEventRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ItemEventRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemEventRsp(), data);
    }

    public static ItemEventRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ItemEventRsp().mergeFrom(input);
    }

    public ItemEventRsp() {
        clear();
    }

    public ItemEventRsp clear() {
        this.errCode = 0;
        this.errMsg = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.errCode != 0) {
            // Uses Int32 encoding, so a negative code is sign-extended and costs 10 bytes plus the
            // tag, while a code of 1 costs 2 bytes in total.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.errCode);
        }
        if (!this.errMsg.equals("")) {
            // Returning here gives the same result as adding and falling through, since this is
            // the last field.
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.errCode != 0) {
            output.writeInt32(1, this.errCode);
        }
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        super.writeTo(output);
    }

    public ItemEventRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint, and tag 18 is field 2 as a length-delimited string; a
            // repeated tag overwrites the earlier value.
            if (tag == 8) {
                this.errCode = input.readInt32();
            } else if (tag == 18) {
                this.errMsg = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
