/*
 * Holds one list entry's identifiers and counters as a protobuf nano message and converts it to
 * and from the wire format. A new instance starts from clear(). writeTo and computeSerializedSize
 * handle only fields that differ from "" or 0. mergeFrom_2 reads tags until the input ends, so
 * fields skipped on write come back as their defaults. Every method first asks PatchRedirectCenter
 * for a redirector under this class's number and its own index; when one is returned, the call
 * goes to it and the local logic is skipped.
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

public final class NewsListStructs$Id extends MessageNano {
    /**
     * Zero-length array created lazily by emptyArray; it is volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile NewsListStructs$Id[] _emptyArray;

    public int comments;
    public int exist;
    public String expid;
    public String hidepic;
    public String id;
    public int videoHits;

    public static NewsListStructs$Id[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 1);
        if (redirector != null) {
            return (NewsListStructs$Id[]) redirector.redirect((short) 1);
        }
        // Double-checked lazy init under the nano library's shared lock: the outer check avoids
        // locking once the array is set, and the inner check stops two racing threads from each
        // creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsListStructs$Id[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsListStructs$Id parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 7);
        if (redirector != null) {
            return (NewsListStructs$Id) redirector.redirect((short) 7, data);
        }
        // MessageNano.mergeFrom reads the whole byte array through mergeFrom and throws
        // InvalidProtocolBufferNanoException on malformed or truncated bytes.
        return MessageNano.mergeFrom(new NewsListStructs$Id(), data);
    }

    public NewsListStructs$Id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            clear();
        }
    }

    public NewsListStructs$Id clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 3);
        if (redirector != null) {
            return (NewsListStructs$Id) redirector.redirect((short) 3, this);
        }
        this.id = "";
        this.expid = "";
        this.exist = 0;
        this.comments = 0;
        this.videoHits = 0;
        this.hidepic = "";
        // -1 marks the cached size as not computed, so the next size query calls
        // computeSerializedSize instead of reusing a stale value.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Proto3 rule: a field equal to its default ("" or 0) is not written, so an all-default
        // message serializes to zero bytes.
        if (!this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (!this.expid.equals("")) {
            output.writeString(2, this.expid);
        }
        int i = this.exist;
        if (i != 0) {
            output.writeInt32(3, i);
        }
        int i2 = this.comments;
        if (i2 != 0) {
            output.writeInt32(4, i2);
        }
        int i3 = this.videoHits;
        if (i3 != 0) {
            output.writeInt32(5, i3);
        }
        if (!this.hidepic.equals("")) {
            output.writeString(6, this.hidepic);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        // Must count exactly the fields writeTo writes, under the same conditions, or an enclosing
        // message's length prefix would not match the bytes. For example, id "ab" alone gives 1
        // tag byte + 1 length byte + 2 = 4.
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.id.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (!this.expid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.expid);
        }
        int i = this.exist;
        if (i != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, i);
        }
        int i2 = this.comments;
        if (i2 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, i2);
        }
        int i3 = this.videoHits;
        if (i3 != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, i3);
        }
        return !this.hidepic.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(6, this.hidepic) : computeSerializedSize;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, input);
        }
        // Meets MessageNano's abstract signature; the typed work is in mergeFrom_2.
        return mergeFrom_2(input);
    }

    public NewsListStructs$Id mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 6);
        if (redirector != null) {
            return (NewsListStructs$Id) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type: 10, 18 and 50
            // are string fields 1, 2 and 6, and 24, 32 and 40 are varint fields 3 to 5. Tag 0
            // means the input is exhausted.
            int readTag = input.readTag();
            if (readTag == 0) {
                return this;
            }
            // Values overwrite the current ones, so a field seen twice keeps the last value, and
            // an absent field keeps what it had.
            if (readTag == 10) {
                this.id = input.readString();
            } else if (readTag == 18) {
                this.expid = input.readString();
            } else if (readTag == 24) {
                this.exist = input.readInt32();
            } else if (readTag == 32) {
                this.comments = input.readInt32();
            } else if (readTag == 40) {
                this.videoHits = input.readInt32();
            } else if (readTag == 50) {
                this.hidepic = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                return this;
            }
        }
    }

    public static NewsListStructs$Id parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37526, (short) 8);
        if (redirector != null) {
            return (NewsListStructs$Id) redirector.redirect((short) 8, input);
        }
        return new NewsListStructs$Id().mergeFrom_2(input);
    }
}
