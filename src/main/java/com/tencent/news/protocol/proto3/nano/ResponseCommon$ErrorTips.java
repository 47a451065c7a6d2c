/*
 * Carries an error hint made of an int32 showType (field 1) and a string info (field 2), converted
 * to and from the protobuf nano wire format. clear() sets both to their defaults, and writeTo and
 * computeSerializedSize leave out any field still at its default, so an all-default instance
 * encodes to zero bytes. mergeFrom and both parseFrom methods all go through mergeFrom_2. Every
 * method first hands the call to a PatchRedirectCenter redirector if one is returned for this
 * class's id.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

public final class ResponseCommon$ErrorTips extends MessageNano {
    private static volatile ResponseCommon$ErrorTips[] _emptyArray;
    public String info;
    /**
     * Its default is 0, and 0 is never written, so a receiver sees 0 and absent as the same.
     */
    public int showType;

    /**
     * If a redirector handles construction, clear() is skipped and info stays null. Both
     * computeSerializedSize and writeTo would then throw NullPointerException on info.equals.
     */
    public ResponseCommon$ErrorTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public static ResponseCommon$ErrorTips[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 1);
        if (redirector != null) {
            return (ResponseCommon$ErrorTips[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResponseCommon$ErrorTips[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ResponseCommon$ErrorTips parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 7);
        if (redirector != null) {
            return (ResponseCommon$ErrorTips) redirector.redirect((short) 7, bytes);
        }
        return MessageNano.mergeFrom(new ResponseCommon$ErrorTips(), bytes);
    }

    public ResponseCommon$ErrorTips clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 3);
        if (redirector != null) {
            return (ResponseCommon$ErrorTips) redirector.redirect((short) 3, this);
        }
        this.showType = 0;
        this.info = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Example: showType 1 with info "ok" gives 1 + 1 bytes for field 1 plus 1 + 1 + 2 for field 2,
     * which is 6 bytes. showType -1 alone costs 11 bytes, because negative int32 values use a
     * ten-byte varint.
     */
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        int showType = this.showType;
        if (showType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, showType);
        }
        if (this.info.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.info);
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        return mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Uses the same conditions as computeSerializedSize. Changing one without the other makes the
     * written bytes differ from the size the library reserved.
     */
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        int showType = this.showType;
        if (showType != 0) {
            codedOutputByteBufferNano.writeInt32(1, showType);
        }
        if (!this.info.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.info);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static ResponseCommon$ErrorTips parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 8);
        if (redirector != null) {
            return (ResponseCommon$ErrorTips) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        return new ResponseCommon$ErrorTips().mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Does not clear first, so merging into a used instance keeps any field the input lacks. A
     * repeated tag overwrites the earlier value.
     */
    public ResponseCommon$ErrorTips mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37545, (short) 6);
        if (redirector != null) {
            return (ResponseCommon$ErrorTips) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited. A field sent
            // with any other wire type reaches parseUnknownField and is skipped rather than read.
            if (readTag != 8) {
                if (readTag != 18) {
                    // A false result means an end-group tag ended this message, so the values read
                    // so far are returned.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.info = codedInputByteBufferNano.readString();
                }
            } else {
                this.showType = codedInputByteBufferNano.readInt32();
            }
        }
    }
}
