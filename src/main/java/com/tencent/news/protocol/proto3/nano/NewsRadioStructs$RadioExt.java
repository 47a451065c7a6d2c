/*
 * Carries four optional strings and converts them to and from protocol buffer wire format on the
 * nano runtime. Every method first asks PatchRedirectCenter for a redirector and, if one comes
 * back, returns whatever the redirected call yields instead of running its own body. Reads from
 * bytes or from a stream all end in the tag loop of mergeFrom_2. Writes depend on
 * computeSerializedSize and writeTo testing the same fields in the same order, so the size
 * computed up front matches the bytes emitted. A field holding "" is treated as absent and never
 * written.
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

public final class NewsRadioStructs$RadioExt extends MessageNano {
    /**
     * One zero-length array is handed out by emptyArray; it is volatile so a thread that reads it
     * as non-null also sees the finished array.
     */
    private static volatile NewsRadioStructs$RadioExt[] _emptyArray;
    /**
     * The four string fields start as "" and must stay non-null, since the size and write methods
     * call equals on them directly.
     */
    public String fulltextVoiceId;
    public String parentCmsId;
    public String showChannel;
    public String summaryVoiceId;

    public static NewsRadioStructs$RadioExt[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 1);
        if (redirector != null) {
            return (NewsRadioStructs$RadioExt[]) redirector.redirect((short) 1);
        }
        // Double-checked creation: the outer test skips the lock once the array exists, and the
        // inner one stops two racing threads from both creating it.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsRadioStructs$RadioExt[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsRadioStructs$RadioExt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 7);
        if (redirector != null) {
            return (NewsRadioStructs$RadioExt) redirector.redirect((short) 7, data);
        }
        // The library helper reports malformed or truncated bytes as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsRadioStructs$RadioExt(), data);
    }

    public NewsRadioStructs$RadioExt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 2);
        if (redirector != null) {
            // With a redirector present, clear() is not called, so the fields get values only if
            // the redirected call sets them.
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public NewsRadioStructs$RadioExt clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 3);
        if (redirector != null) {
            return (NewsRadioStructs$RadioExt) redirector.redirect((short) 3, this);
        }
        this.summaryVoiceId = "";
        this.showChannel = "";
        this.parentCmsId = "";
        this.fulltextVoiceId = "";
        // -1 marks the cached size as unknown, so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int computeSerializedSize = super.computeSerializedSize();
        // A present string adds a tag byte, a length prefix and its UTF-8 bytes: summaryVoiceId
        // "abc" adds 1 + 1 + 3 = 5.
        if (!this.summaryVoiceId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.summaryVoiceId);
        }
        if (!this.showChannel.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.showChannel);
        }
        if (!this.parentCmsId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.parentCmsId);
        }
        return !this.fulltextVoiceId.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, this.fulltextVoiceId) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Nothing is cleared before merging, so fields missing from the input keep their current
        // values.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        if (!this.summaryVoiceId.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.summaryVoiceId);
        }
        if (!this.showChannel.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.showChannel);
        }
        if (!this.parentCmsId.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.parentCmsId);
        }
        if (!this.fulltextVoiceId.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.fulltextVoiceId);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static NewsRadioStructs$RadioExt parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 8);
        if (redirector != null) {
            return (NewsRadioStructs$RadioExt) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        return new NewsRadioStructs$RadioExt().mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsRadioStructs$RadioExt mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37529, (short) 6);
        if (redirector != null) {
            return (NewsRadioStructs$RadioExt) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Each tag is the field number shifted left three bits, ORed with wire type 2 for
            // length-delimited data, so 10, 18, 26 and 34 are fields 1 to 4. A field seen twice
            // keeps the later value.
            if (readTag == 10) {
                this.summaryVoiceId = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.showChannel = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                this.parentCmsId = codedInputByteBufferNano.readString();
            } else if (readTag == 34) {
                this.fulltextVoiceId = codedInputByteBufferNano.readString();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
