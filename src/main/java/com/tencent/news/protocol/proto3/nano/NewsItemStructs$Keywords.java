/*
 * Holds one keyword entry of three strings and converts it to and from the protocol buffer wire
 * format through the nano runtime. Every method first asks PatchRedirectCenter for a redirector
 * under its own index and, when one is returned, hands the whole call to it and skips the local
 * body. Otherwise clear() sets each string to "", and writeTo and computeSerializedSize handle
 * only the non-empty strings, as fields 1 to 3 in the same order. mergeFrom_2 reads tags until the
 * input ends, and both parseFrom overloads and mergeFrom lead into it.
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

public final class NewsItemStructs$Keywords extends MessageNano {
    /**
     * Shared zero-length array, created on first use by emptyArray(); volatile, so a thread that
     * sees it non-null also sees the finished array.
     */
    private static volatile NewsItemStructs$Keywords[] _emptyArray;
    public String site;
    public String tagid;
    public String tagname;

    public NewsItemStructs$Keywords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Starting from clear() leaves every string non-null. writeTo and computeSerializedSize
        // rely on that because they call equals on each field, and a null field there would throw
        // NullPointerException.
        clear();
    }

    public static NewsItemStructs$Keywords[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 1);
        if (redirector != null) {
            return (NewsItemStructs$Keywords[]) redirector.redirect((short) 1);
        }
        // Double-checked locking: the unlocked test keeps later calls cheap, and the second test
        // under the lock stops two racing threads from each creating an array, so after the first
        // creation the same instance is returned.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsItemStructs$Keywords[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsItemStructs$Keywords parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 7);
        if (redirector != null) {
            return (NewsItemStructs$Keywords) redirector.redirect((short) 7, bytes);
        }
        // MessageNano.mergeFrom reads the whole array into the fresh object through
        // mergeFrom(CodedInputByteBufferNano). It throws InvalidProtocolBufferNanoException when
        // the bytes are not a well-formed message.
        return MessageNano.mergeFrom(new NewsItemStructs$Keywords(), bytes);
    }

    public NewsItemStructs$Keywords clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 3);
        if (redirector != null) {
            return (NewsItemStructs$Keywords) redirector.redirect((short) 3, this);
        }
        this.tagid = "";
        this.tagname = "";
        this.site = "";
        // -1 marks the cached size as not yet computed, so the next getSerializedSize recomputes
        // it instead of reusing a size from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        // Empty strings are proto3 defaults and are left off the wire. This check must match the
        // one in writeTo, or the reported size would differ from the bytes written.
        if (!this.tagid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.tagid);
        }
        if (!this.tagname.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.tagname);
        }
        // Each string costs one tag byte, a length varint and its UTF-8 bytes; for site = "news"
        // that is 1 + 1 + 4 = 6 bytes added to the running total.
        return !this.site.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.site) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Delegates to mergeFrom_2, which returns the concrete type;
        // parseFrom(CodedInputByteBufferNano) calls mergeFrom_2 directly.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // Fields are written in field-number order 1, 2, 3, and any field equal to "" is skipped,
        // so a freshly cleared object writes no bytes for these fields.
        if (!this.tagid.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.tagid);
        }
        if (!this.tagname.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.tagname);
        }
        if (!this.site.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.site);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static NewsItemStructs$Keywords parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 8);
        if (redirector != null) {
            return (NewsItemStructs$Keywords) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Parses into a new, cleared instance, so any field absent from the input stays "".
        return new NewsItemStructs$Keywords().mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsItemStructs$Keywords mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37519, (short) 6);
        if (redirector != null) {
            return (NewsItemStructs$Keywords) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Fields are assigned as they are met. A field that appears more than once keeps its last
        // value, and fields missing from the input keep whatever this object already held.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // readTag returns 0 once the input is exhausted, which ends the message.
            if (readTag == 0) {
                return this;
            }
            // A tag is field number * 8 + wire type; 10, 18 and 26 are fields 1, 2 and 3 with the
            // length-delimited type 2, for example 3 * 8 + 2 = 26.
            if (readTag != 10) {
                if (readTag != 18) {
                    if (readTag != 26) {
                        // Any other tag is skipped. parseUnknownField returns false on an
                        // end-group tag, which stops parsing and returns the object as read so
                        // far.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        this.site = codedInputByteBufferNano.readString();
                    }
                } else {
                    this.tagname = codedInputByteBufferNano.readString();
                }
            } else {
                this.tagid = codedInputByteBufferNano.readString();
            }
        }
    }
}
