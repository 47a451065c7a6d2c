/*
 * Holds seven string fields as a protobuf-nano message and converts it to and from the wire
 * format, with field numbers 1 to 7 assigned in the order url, starttime, endtime, progid, pic,
 * chname, pic2. clear() sets every string to "", writeTo and computeSerializedSize walk the fields
 * in that order and skip any still "", and mergeFrom_2 reads tags until the input ends. Every
 * public method first asks PatchRedirectCenter for a redirector under id 37536 and its own method
 * index; if one is returned, the call goes to it and the body here is skipped.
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

public final class NewsVideoStructs$BroadCast extends MessageNano {
    /**
     * Built once by emptyArray(); volatile so a thread that reads it as non-null also sees the
     * finished array.
     */
    private static volatile NewsVideoStructs$BroadCast[] _emptyArray;
    public String chname;
    public String endtime;
    public String pic;
    public String pic2;
    public String progid;
    public String starttime;
    public String url;

    public static NewsVideoStructs$BroadCast[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 1);
        if (redirector != null) {
            return (NewsVideoStructs$BroadCast[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            // Double-checked locking on the library-wide lock: the inner null test stops two
            // threads that both passed the outer test from each building an array; sharing one
            // empty array is harmless since it has no slots to change.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsVideoStructs$BroadCast[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsVideoStructs$BroadCast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // clear() gives the strings "" instead of null; writeTo and computeSerializedSize call
        // equals on them, so a string field set to null makes them throw NullPointerException.
        clear();
    }

    public NewsVideoStructs$BroadCast clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 3);
        if (redirector != null) {
            return (NewsVideoStructs$BroadCast) redirector.redirect((short) 3, this);
        }
        this.url = "";
        this.starttime = "";
        this.endtime = "";
        this.progid = "";
        this.pic = "";
        this.chname = "";
        this.pic2 = "";
        // -1 marks the cached size as unknown, so the next size request recomputes it instead of
        // reusing one taken before the reset.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // "" is the proto3 default and stays off the wire; this test must match the one in
        // computeSerializedSize, or the length an enclosing message writes for this one will not
        // match the bytes that follow.
        if (!this.url.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.url);
        }
        if (!this.starttime.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.starttime);
        }
        if (!this.endtime.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.endtime);
        }
        if (!this.progid.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.progid);
        }
        if (!this.pic.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.pic);
        }
        if (!this.chname.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.chname);
        }
        if (!this.pic2.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.pic2);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int computeSerializedSize = super.computeSerializedSize();
        // Adds up only the fields writeTo emits; for example url "abc" costs computeStringSize(1,
        // "abc") = 1 tag byte + 1 length byte + 3 data bytes = 5.
        if (!this.url.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.url);
        }
        if (!this.starttime.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.starttime);
        }
        if (!this.endtime.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.endtime);
        }
        if (!this.progid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.progid);
        }
        if (!this.pic.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.pic);
        }
        if (!this.chname.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.chname);
        }
        // The last field is folded into the return rather than the running total; the result
        // equals adding it and returning once.
        if (this.pic2.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(7, this.pic2);
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // The library calls this override; it forwards to mergeFrom_2, which returns the concrete
        // type.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsVideoStructs$BroadCast mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 6);
        if (redirector != null) {
            return (NewsVideoStructs$BroadCast) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Loops until readTag returns 0 at end of input; a field seen twice keeps its later value
        // and absent fields keep their current ones, so this merges into the object rather than
        // resetting it.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // A tag is field number << 3 | wire type: 10 = (1 << 3) | 2 is field 1,
                // length-delimited, and 18 through 58 step by 8 for fields 2 to 7.
                case 10:
                    this.url = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.starttime = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.endtime = codedInputByteBufferNano.readString();
                    break;
                case 34:
                    this.progid = codedInputByteBufferNano.readString();
                    break;
                case 42:
                    this.pic = codedInputByteBufferNano.readString();
                    break;
                case 50:
                    this.chname = codedInputByteBufferNano.readString();
                    break;
                case 58:
                    this.pic2 = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Unknown fields are skipped and dropped; parseUnknownField returns false on
                    // an end-group tag, which ends this message early.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static NewsVideoStructs$BroadCast parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 7);
        if (redirector != null) {
            return (NewsVideoStructs$BroadCast) redirector.redirect((short) 7, bArr);
        }
        // The library's static mergeFrom wraps the bytes in an input buffer, drives the override
        // above and reports malformed bytes as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsVideoStructs$BroadCast(), bArr);
    }

    public static NewsVideoStructs$BroadCast parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37536, (short) 8);
        if (redirector != null) {
            return (NewsVideoStructs$BroadCast) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Starts from a fresh cleared instance, so the result holds only what the stream supplies.
        return new NewsVideoStructs$BroadCast().mergeFrom_2(codedInputByteBufferNano);
    }
}
