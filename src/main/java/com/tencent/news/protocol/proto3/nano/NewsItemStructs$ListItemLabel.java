/*
 * Holds a label's eighteen proto3 fields, six int32 values and twelve strings, and moves them to
 * and from the protocol buffer wire format with the nano runtime. Each method first checks
 * PatchRedirectCenter for a redirector under its own index and, when one is found, forwards the
 * call and skips its body. clear() sets every int to 0 and every string to "". writeTo and
 * computeSerializedSize walk fields 1 to 18 in the same order and skip those still at those
 * defaults. mergeFrom_2 decodes with one switch on the tag and is reached from both parseFrom
 * overloads and from mergeFrom.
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

public final class NewsItemStructs$ListItemLabel extends MessageNano {
    private static volatile NewsItemStructs$ListItemLabel[] _emptyArray;
    public String backgroundColor;
    public String backgroundNightColor;
    /**
     * Field 4, an int32. As with every int here, 0 is never written, so a message that omits it
     * reads back as 0.
     */
    public int border;
    public String color;
    public int displayMode;
    public int focusDisplayMode;
    public String hasReadColor;
    /**
     * imgHeight is field 10 and imgWidth is field 9, written as int32 varints only when non-zero.
     */
    public int imgHeight;
    public String imgUrl;
    public int imgWidth;
    public String nightColor;
    public String nightHasReadColor;
    public String nightImgUrl;
    public String textColor;
    public String textNightColor;
    /**
     * Field 1, written first; its tag is 8 because ints use wire type 0.
     */
    public int type;
    public String typeName;
    public String word;

    public NewsItemStructs$ListItemLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // clear() leaves all twelve strings as "", never null, which the equals calls in writeTo
        // and computeSerializedSize require.
        clear();
    }

    public static NewsItemStructs$ListItemLabel[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 1);
        if (redirector != null) {
            return (NewsItemStructs$ListItemLabel[]) redirector.redirect((short) 1);
        }
        // Double-checked locking on InternalNano.LAZY_INIT_LOCK: the inner test stops two threads
        // that both saw null from creating separate arrays.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsItemStructs$ListItemLabel[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsItemStructs$ListItemLabel parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 7);
        if (redirector != null) {
            return (NewsItemStructs$ListItemLabel) redirector.redirect((short) 7, bytes);
        }
        // Decodes the whole byte array into a new instance via
        // mergeFrom(CodedInputByteBufferNano), throwing InvalidProtocolBufferNanoException on
        // malformed bytes.
        return MessageNano.mergeFrom(new NewsItemStructs$ListItemLabel(), bytes);
    }

    public NewsItemStructs$ListItemLabel clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 3);
        if (redirector != null) {
            return (NewsItemStructs$ListItemLabel) redirector.redirect((short) 3, this);
        }
        this.type = 0;
        this.color = "";
        this.nightColor = "";
        this.border = 0;
        this.displayMode = 0;
        this.focusDisplayMode = 0;
        this.word = "";
        this.typeName = "";
        this.imgWidth = 0;
        this.imgHeight = 0;
        this.imgUrl = "";
        this.nightImgUrl = "";
        this.textColor = "";
        this.textNightColor = "";
        this.backgroundColor = "";
        this.backgroundNightColor = "";
        this.hasReadColor = "";
        this.nightHasReadColor = "";
        // -1 marks the cached serialized size as stale, so it is recomputed after the reset
        // instead of reporting the old value.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        // Each int is read into a local and then tested and measured; the result matches reading
        // the field directly.
        int type = this.type;
        if (type != 0) {
            // computeInt32Size counts the tag byte plus the value varint: type = 3 adds 1 + 1 = 2
            // bytes. A negative int32 is sign-extended to a 10-byte varint, so type = -1 adds 11
            // bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (!this.color.equals("")) {
            // For color = "#FF0000" this adds 1 tag byte + 1 length byte + 7 UTF-8 bytes = 9.
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.color);
        }
        if (!this.nightColor.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.nightColor);
        }
        int border = this.border;
        if (border != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, border);
        }
        int displayMode = this.displayMode;
        if (displayMode != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, displayMode);
        }
        int focusDisplayMode = this.focusDisplayMode;
        if (focusDisplayMode != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(6, focusDisplayMode);
        }
        // word is field 7 and typeName field 8, both measured only when not "".
        if (!this.word.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.word);
        }
        if (!this.typeName.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.typeName);
        }
        int imgWidth = this.imgWidth;
        if (imgWidth != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, imgWidth);
        }
        int imgHeight = this.imgHeight;
        if (imgHeight != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(10, imgHeight);
        }
        if (!this.imgUrl.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.imgUrl);
        }
        if (!this.nightImgUrl.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.nightImgUrl);
        }
        if (!this.textColor.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(13, this.textColor);
        }
        if (!this.textNightColor.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.textNightColor);
        }
        if (!this.backgroundColor.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(15, this.backgroundColor);
        }
        // From field 16 on, the tag value exceeds 127 (16 * 8 + 2 = 130), so the tag varint takes
        // two bytes; "abc" here costs 2 + 1 + 3 = 6 bytes.
        if (!this.backgroundNightColor.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(16, this.backgroundNightColor);
        }
        if (!this.hasReadColor.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(17, this.hasReadColor);
        }
        // The last field folds its test into the return: the total grows only when
        // nightHasReadColor is not "".
        return !this.nightHasReadColor.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(18, this.nightHasReadColor) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Hands the stream to mergeFrom_2, which keeps the concrete return type for callers.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // Fields go out in number order 1 to 18 with the same zero and empty tests as
        // computeSerializedSize. A mismatch between the two would make the precomputed size wrong
        // for the bytes written.
        int type = this.type;
        if (type != 0) {
            // writeInt32 uses the same sign-extended encoding that computeInt32Size counts, so
            // negative values take ten value bytes here as well.
            codedOutputByteBufferNano.writeInt32(1, type);
        }
        if (!this.color.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.color);
        }
        if (!this.nightColor.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.nightColor);
        }
        int border = this.border;
        if (border != 0) {
            codedOutputByteBufferNano.writeInt32(4, border);
        }
        int displayMode = this.displayMode;
        if (displayMode != 0) {
            codedOutputByteBufferNano.writeInt32(5, displayMode);
        }
        int focusDisplayMode = this.focusDisplayMode;
        if (focusDisplayMode != 0) {
            codedOutputByteBufferNano.writeInt32(6, focusDisplayMode);
        }
        if (!this.word.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.word);
        }
        if (!this.typeName.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.typeName);
        }
        int imgWidth = this.imgWidth;
        if (imgWidth != 0) {
            codedOutputByteBufferNano.writeInt32(9, imgWidth);
        }
        int imgHeight = this.imgHeight;
        if (imgHeight != 0) {
            codedOutputByteBufferNano.writeInt32(10, imgHeight);
        }
        if (!this.imgUrl.equals("")) {
            codedOutputByteBufferNano.writeString(11, this.imgUrl);
        }
        if (!this.nightImgUrl.equals("")) {
            codedOutputByteBufferNano.writeString(12, this.nightImgUrl);
        }
        if (!this.textColor.equals("")) {
            codedOutputByteBufferNano.writeString(13, this.textColor);
        }
        if (!this.textNightColor.equals("")) {
            codedOutputByteBufferNano.writeString(14, this.textNightColor);
        }
        if (!this.backgroundColor.equals("")) {
            codedOutputByteBufferNano.writeString(15, this.backgroundColor);
        }
        // Field 16 and above carry two-byte tags, matching the larger sizes counted in
        // computeSerializedSize.
        if (!this.backgroundNightColor.equals("")) {
            codedOutputByteBufferNano.writeString(16, this.backgroundNightColor);
        }
        if (!this.hasReadColor.equals("")) {
            codedOutputByteBufferNano.writeString(17, this.hasReadColor);
        }
        if (!this.nightHasReadColor.equals("")) {
            codedOutputByteBufferNano.writeString(18, this.nightHasReadColor);
        }
        // The base class part is written after all eighteen fields, mirroring the
        // super.computeSerializedSize() term at the start of the size.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static NewsItemStructs$ListItemLabel parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 8);
        if (redirector != null) {
            return (NewsItemStructs$ListItemLabel) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Parses into a freshly cleared instance, so omitted ints stay 0 and omitted strings stay
        // "".
        return new NewsItemStructs$ListItemLabel().mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsItemStructs$ListItemLabel mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37521, (short) 6);
        if (redirector != null) {
            return (NewsItemStructs$ListItemLabel) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Each tag overwrites its field as it is read. A repeated field keeps its last value, and
        // merging into an existing object leaves fields not in the input untouched.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // Case values are field number * 8 + wire type. Ints use wire type 0, so field 1 is 8
            // and field 4 is 32; strings use type 2, so field 2 is 18 and field 7 is 58.
            switch (readTag) {
                // readTag returns 0 when the input is exhausted, ending the message normally.
                case 0:
                    return this;
                case 8:
                    this.type = codedInputByteBufferNano.readInt32();
                    break;
                case 18:
                    this.color = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.nightColor = codedInputByteBufferNano.readString();
                    break;
                case 32:
                    this.border = codedInputByteBufferNano.readInt32();
                    break;
                case 40:
                    this.displayMode = codedInputByteBufferNano.readInt32();
                    break;
                case 48:
                    this.focusDisplayMode = codedInputByteBufferNano.readInt32();
                    break;
                case 58:
                    this.word = codedInputByteBufferNano.readString();
                    break;
                case 66:
                    this.typeName = codedInputByteBufferNano.readString();
                    break;
                case 72:
                    this.imgWidth = codedInputByteBufferNano.readInt32();
                    break;
                case 80:
                    this.imgHeight = codedInputByteBufferNano.readInt32();
                    break;
                case 90:
                    this.imgUrl = codedInputByteBufferNano.readString();
                    break;
                case 98:
                    this.nightImgUrl = codedInputByteBufferNano.readString();
                    break;
                case 106:
                    this.textColor = codedInputByteBufferNano.readString();
                    break;
                case 114:
                    this.textNightColor = codedInputByteBufferNano.readString();
                    break;
                case 122:
                    this.backgroundColor = codedInputByteBufferNano.readString();
                    break;
                // Field 16 as a string: 16 * 8 + 2 = 130, the first case whose tag needs two bytes
                // on the wire.
                case 130:
                    this.backgroundNightColor = codedInputByteBufferNano.readString();
                    break;
                case 138:
                    this.hasReadColor = codedInputByteBufferNano.readString();
                    break;
                case 146:
                    this.nightHasReadColor = codedInputByteBufferNano.readString();
                    break;
                // Any tag not listed is skipped, including a known field number with an unexpected
                // wire type. Tag 10 (field 1, wire type 2) does not match case 8, so type is not
                // read from it.
                default:
                    // parseUnknownField returns false only for an end-group tag, which stops
                    // parsing and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
