/*
 * Holds three string fields, ztTitle, titlePre and liveNum as field numbers 1, 2 and 3, as a
 * protobuf-nano message. The constructor clears all three to "", writeTo and computeSerializedSize
 * emit only the non-empty ones in that order, and mergeFrom_2 fills them from tags 10, 18 and 26.
 * Each public method first hands off to a redirector from PatchRedirectCenter under id 37538 when
 * getRedirector returns one.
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

public final class NewsVideoStructs$LiveSpecialData extends MessageNano {
    private static volatile NewsVideoStructs$LiveSpecialData[] _emptyArray;
    /**
     * All three are strings on the wire, liveNum included, so any number in it stays text and is
     * not parsed here.
     */
    public String liveNum;
    public String titlePre;
    public String ztTitle;

    public static NewsVideoStructs$LiveSpecialData[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 1);
        if (redirector != null) {
            return (NewsVideoStructs$LiveSpecialData[]) redirector.redirect((short) 1);
        }
        // One-time lazy creation of the shared empty array; the second check inside the lock keeps
        // two racing first callers from each building one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsVideoStructs$LiveSpecialData[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsVideoStructs$LiveSpecialData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Sets the strings to "" so the equals checks in writeTo and computeSerializedSize have a
        // non-null value to call on.
        clear();
    }

    public NewsVideoStructs$LiveSpecialData clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 3);
        if (redirector != null) {
            return (NewsVideoStructs$LiveSpecialData) redirector.redirect((short) 3, this);
        }
        this.ztTitle = "";
        this.titlePre = "";
        this.liveNum = "";
        // Drops any cached size so the next getSerializedSize recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // Skipping "" follows proto3 defaults; a reader that gets no bytes for a field keeps it at
        // "".
        if (!this.ztTitle.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.ztTitle);
        }
        if (!this.titlePre.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.titlePre);
        }
        if (!this.liveNum.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.liveNum);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Sizes count UTF-8 bytes, not Java chars: titlePre = "中" adds computeStringSize(2, "中") =
        // 1 tag byte + 1 length byte + 3 UTF-8 bytes = 5.
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.ztTitle.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.ztTitle);
        }
        if (!this.titlePre.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.titlePre);
        }
        // liveNum is handled in the return rather than the running total; the result is the same.
        if (this.liveNum.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.liveNum);
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Forwards the library's call to the typed parser below.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsVideoStructs$LiveSpecialData mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 6);
        if (redirector != null) {
            return (NewsVideoStructs$LiveSpecialData) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Reads until readTag gives 0; later duplicates overwrite earlier values, and fields
        // absent from the input are left as they were.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Tags are (field << 3) | 2 for length-delimited strings: 10, 18 and 26 for fields
                // 1 to 3.
                case 10:
                    this.ztTitle = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.titlePre = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.liveNum = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Any other tag's field is skipped and discarded; a false result from
                    // parseUnknownField, on an end-group tag, ends parsing and returns what was
                    // read.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static NewsVideoStructs$LiveSpecialData parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 7);
        if (redirector != null) {
            return (NewsVideoStructs$LiveSpecialData) redirector.redirect((short) 7, bArr);
        }
        // Uses the library's byte-array path, which parses into the new instance and reports
        // malformed data as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsVideoStructs$LiveSpecialData(), bArr);
    }

    public static NewsVideoStructs$LiveSpecialData parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37538, (short) 8);
        if (redirector != null) {
            return (NewsVideoStructs$LiveSpecialData) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Parses a new instance directly through mergeFrom_2 so the caller gets the concrete type.
        return new NewsVideoStructs$LiveSpecialData().mergeFrom_2(codedInputByteBufferNano);
    }
}
