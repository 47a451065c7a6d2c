/*
 * Carries four URL strings and serializes them in protocol buffer form through the nano runtime.
 * Each method first looks up a redirector under its own index in PatchRedirectCenter and, if one
 * exists, lets it handle the call in place of the local body. clear() resets the strings to "",
 * and writeTo and computeSerializedSize handle only non-empty strings. mergeFrom_2 does the
 * decoding, reached from both parseFrom overloads and from mergeFrom. Field numbers run url2X = 1,
 * urlNight2X = 2, url3X = 3, urlNight3X = 4, which is not the order the fields are declared in.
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

public final class NewsItemStructs$LabelImage extends MessageNano {
    /**
     * Lazily created zero-length array handed out by emptyArray(); volatile so its publication is
     * seen by other threads.
     */
    private static volatile NewsItemStructs$LabelImage[] _emptyArray;
    public String url2X;
    public String url3X;
    public String urlNight2X;
    public String urlNight3X;

    public NewsItemStructs$LabelImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // clear() gives every field a non-null "". writeTo and computeSerializedSize call equals
        // on each string and would throw NullPointerException on a null.
        clear();
    }

    public static NewsItemStructs$LabelImage[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 1);
        if (redirector != null) {
            return (NewsItemStructs$LabelImage[]) redirector.redirect((short) 1);
        }
        // Checked once without the lock and again inside it, so racing first callers end up
        // sharing one array rather than each building their own.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsItemStructs$LabelImage[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsItemStructs$LabelImage parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 7);
        if (redirector != null) {
            return (NewsItemStructs$LabelImage) redirector.redirect((short) 7, bytes);
        }
        // Decodes the full byte array into a new instance and throws
        // InvalidProtocolBufferNanoException if the data is malformed.
        return MessageNano.mergeFrom(new NewsItemStructs$LabelImage(), bytes);
    }

    public NewsItemStructs$LabelImage clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 3);
        if (redirector != null) {
            return (NewsItemStructs$LabelImage) redirector.redirect((short) 3, this);
        }
        this.url2X = "";
        this.urlNight2X = "";
        this.url3X = "";
        this.urlNight3X = "";
        // -1 tells MessageNano that no size is cached, forcing the next getSerializedSize call to
        // recompute after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        // A non-empty string adds a tag byte, a length varint and its UTF-8 bytes; a 20-character
        // ASCII url2X adds 1 + 1 + 20 = 22. A string longer than 127 bytes needs a two-byte
        // length.
        if (!this.url2X.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.url2X);
        }
        // urlNight2X is field 2 and url3X is field 3, matching the tags 18 and 26 read in
        // mergeFrom_2.
        if (!this.urlNight2X.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.urlNight2X);
        }
        if (!this.url3X.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.url3X);
        }
        return !this.urlNight3X.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, this.urlNight3X) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Forwards to mergeFrom_2 so the decoding lives in one place and keeps its concrete return
        // type.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // The order and the skip-on-empty tests here must stay identical to computeSerializedSize.
        // A cleared object writes nothing for these four fields.
        if (!this.url2X.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.url2X);
        }
        if (!this.urlNight2X.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.urlNight2X);
        }
        if (!this.url3X.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.url3X);
        }
        if (!this.urlNight3X.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.urlNight3X);
        }
        // Called after the four fields, pairing with the super.computeSerializedSize() term
        // counted in the size.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static NewsItemStructs$LabelImage parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 8);
        if (redirector != null) {
            return (NewsItemStructs$LabelImage) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Reads into a freshly cleared object, so URLs absent from the input remain "".
        return new NewsItemStructs$LabelImage().mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsItemStructs$LabelImage mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37520, (short) 6);
        if (redirector != null) {
            return (NewsItemStructs$LabelImage) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Each recognised tag overwrites its field, so a repeated field keeps its last value.
        // Fields not in the input keep their current values when merging into an existing object.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // 10 is field 1 with wire type 2 (1 * 8 + 2); 18 and 26 are fields 2 and 3 the same
            // way.
            if (readTag == 10) {
                this.url2X = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.urlNight2X = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                this.url3X = codedInputByteBufferNano.readString();
            } else if (readTag != 34) {
                // parseUnknownField skips the unknown field's data and returns false only on an
                // end-group tag, which ends this message early.
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                this.urlNight3X = codedInputByteBufferNano.readString();
            }
        }
    }
}
