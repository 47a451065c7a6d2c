/*
 * Holds five string fields as a protobuf-nano message, numbered 1 to 5 in the order icon, desc,
 * quin, videonum, nickname. clear() sets them to "", writeTo and computeSerializedSize process
 * only the non-empty ones in that order, and mergeFrom_2 fills them from tags 10 to 42 in steps of
 * 8. NewsVideoStructs$VideoChannel nests this message as its field 7. Each public method defers to
 * a redirector from PatchRedirectCenter under id 37539 when one is returned.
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

public final class NewsVideoStructs$Publisher extends MessageNano {
    private static volatile NewsVideoStructs$Publisher[] _emptyArray;
    public String desc;
    public String icon;
    public String nickname;
    public String quin;
    /**
     * videonum is a string on the wire like the others; nothing here converts it to a number.
     */
    public String videonum;

    public static NewsVideoStructs$Publisher[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 1);
        if (redirector != null) {
            return (NewsVideoStructs$Publisher[]) redirector.redirect((short) 1);
        }
        // The null check outside the lock avoids locking once the shared empty array exists; the
        // check inside stops a second array being built by a racing caller.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsVideoStructs$Publisher[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsVideoStructs$Publisher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Leaves every string as "" rather than null, which the equals calls in the write and size
        // methods need.
        clear();
    }

    public NewsVideoStructs$Publisher clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 3);
        if (redirector != null) {
            return (NewsVideoStructs$Publisher) redirector.redirect((short) 3, this);
        }
        this.icon = "";
        this.desc = "";
        this.quin = "";
        this.videonum = "";
        this.nickname = "";
        // Resets the cached size so a size taken before clearing is not reused.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // VideoChannel writes this message with a length prefix taken from its size, so the fields
        // emitted here must be exactly those counted by computeSerializedSize.
        if (!this.icon.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.icon);
        }
        if (!this.desc.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.desc);
        }
        if (!this.quin.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.quin);
        }
        if (!this.videonum.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.videonum);
        }
        if (!this.nickname.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.nickname);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Starts from the base-class size; a Publisher with only nickname = "ab" comes to
        // computeStringSize(5, "ab") = 1 tag byte + 1 length byte + 2 bytes = 4.
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.icon.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.icon);
        }
        if (!this.desc.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
        }
        if (!this.quin.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.quin);
        }
        if (!this.videonum.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.videonum);
        }
        // nickname is added in the return rather than to the total; the result is unchanged.
        if (this.nickname.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(5, this.nickname);
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // The override the library invokes; it delegates to the typed mergeFrom_2.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsVideoStructs$Publisher mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 6);
        if (redirector != null) {
            return (NewsVideoStructs$Publisher) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Ends when readTag returns 0 at the end of input or of the length-limited block
        // VideoChannel opens for it; repeated fields keep the last value.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Each tag is (field << 3) | 2, the length-delimited wire type used for strings:
                // 10 is field 1, 42 is field 5.
                case 10:
                    this.icon = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.desc = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.quin = codedInputByteBufferNano.readString();
                    break;
                case 34:
                    this.videonum = codedInputByteBufferNano.readString();
                    break;
                case 42:
                    this.nickname = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Fields with unlisted tags are skipped without being stored; an end-group tag
                    // makes parseUnknownField return false and stops parsing.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static NewsVideoStructs$Publisher parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 7);
        if (redirector != null) {
            return (NewsVideoStructs$Publisher) redirector.redirect((short) 7, bArr);
        }
        // Parses a complete byte array into a new instance; malformed bytes produce
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsVideoStructs$Publisher(), bArr);
    }

    public static NewsVideoStructs$Publisher parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37539, (short) 8);
        if (redirector != null) {
            return (NewsVideoStructs$Publisher) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Builds a new instance and fills it from the stream through mergeFrom_2.
        return new NewsVideoStructs$Publisher().mergeFrom_2(codedInputByteBufferNano);
    }
}
