/*
 * Wraps one optional nested ErrorTips message under field 1000, converted to and from the protobuf
 * nano wire format. Unlike the scalar fields inside ErrorTips, presence here is tracked by null.
 * clear() sets errorTips to null, and serialization writes the nested message whenever it is
 * non-null, even if all of its own fields are defaults. Parsing runs through mergeFrom_2, which
 * creates the nested instance on demand and merges into it. Every method first checks
 * PatchRedirectCenter for a redirector under this class's id and hands over the whole call when
 * one is present.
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

public final class ResponseCommon$ResponseCommonStruct extends MessageNano {
    private static volatile ResponseCommon$ResponseCommonStruct[] _emptyArray;
    /**
     * Null means absent. Because this is the only field, a struct with null errorTips encodes to
     * zero bytes.
     */
    public ResponseCommon$ErrorTips errorTips;

    /**
     * When a redirector takes over, clear() is not run. errorTips already defaults to null as a
     * Java reference field, so the instance still reads as empty.
     */
    public ResponseCommon$ResponseCommonStruct() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public static ResponseCommon$ResponseCommonStruct[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 1);
        if (redirector != null) {
            return (ResponseCommon$ResponseCommonStruct[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResponseCommon$ResponseCommonStruct[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ResponseCommon$ResponseCommonStruct parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 7);
        if (redirector != null) {
            return (ResponseCommon$ResponseCommonStruct) redirector.redirect((short) 7, bytes);
        }
        return MessageNano.mergeFrom(new ResponseCommon$ResponseCommonStruct(), bytes);
    }

    public ResponseCommon$ResponseCommonStruct clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 3);
        if (redirector != null) {
            return (ResponseCommon$ResponseCommonStruct) redirector.redirect((short) 3, this);
        }
        this.errorTips = null;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Example: errorTips with showType 1 and empty info has size 2. The struct then adds 2 tag
     * bytes (field 1000 needs a two-byte varint tag), 1 length byte and 2 content bytes, for 5
     * bytes. An all-default errorTips still adds 3 bytes.
     */
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        ResponseCommon$ErrorTips responseCommon$ErrorTips = this.errorTips;
        if (responseCommon$ErrorTips != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1000, responseCommon$ErrorTips);
        }
        return computeSerializedSize;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        return mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Matches computeSerializedSize: the nested message is written with its tag and length prefix
     * only when it is non-null, and it is then written even if its content is empty.
     */
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        ResponseCommon$ErrorTips responseCommon$ErrorTips = this.errorTips;
        if (responseCommon$ErrorTips != null) {
            codedOutputByteBufferNano.writeMessage(1000, responseCommon$ErrorTips);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Starts from a fresh struct, so errorTips in the result is non-null only if the input
     * contains field 1000.
     */
    public static ResponseCommon$ResponseCommonStruct parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 8);
        if (redirector != null) {
            return (ResponseCommon$ResponseCommonStruct) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        return new ResponseCommon$ResponseCommonStruct().mergeFrom_2(codedInputByteBufferNano);
    }

    public ResponseCommon$ResponseCommonStruct mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37546, (short) 6);
        if (redirector != null) {
            return (ResponseCommon$ResponseCommonStruct) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // 8002 is (1000 << 3) | 2, meaning field 1000 length-delimited. Any other tag is
            // skipped, and a false result from parseUnknownField ends parsing early.
            if (readTag != 8002) {
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                // An existing errorTips is reused, so a repeated field-1000 entry merges into the
                // earlier one instead of replacing it. This follows the protobuf rule for embedded
                // messages.
                if (this.errorTips == null) {
                    this.errorTips = new ResponseCommon$ErrorTips();
                }
                // readMessage reads the length prefix and parses only that many bytes into
                // errorTips before the outer loop continues.
                codedInputByteBufferNano.readMessage(this.errorTips);
            }
        }
    }
}
