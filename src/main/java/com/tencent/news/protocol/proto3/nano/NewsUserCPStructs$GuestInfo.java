/*
 * Holds one guest record of fifteen fields and converts it to and from the protobuf nano wire
 * format. The constructor calls clear(), which sets every string to "" and subCount to 0. writeTo
 * and computeSerializedSize both skip fields still at those defaults, and they must test exactly
 * the same conditions, because the library sizes the buffer with one and fills it with the other.
 * Parsing goes from either parseFrom into mergeFrom_2, which reads tags until the input ends and
 * overwrites each field it meets. Each method first asks PatchRedirectCenter for a redirector
 * under this class's id and a per-method index; when one is returned, the whole call goes to it
 * and the method's own body is skipped.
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

public final class NewsUserCPStructs$GuestInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray(). It is volatile so that the
     * unlocked first check in emptyArray sees a fully published array.
     */
    private static volatile NewsUserCPStructs$GuestInfo[] _emptyArray;
    public String chlid;
    public String chlname;
    public String desc;
    public String homePageType;
    public String icon;
    public String intro;
    /**
     * Written as an int32 varint under field 9. The value 0 counts as unset and is never
     * serialized, so a receiver cannot tell 0 apart from absent.
     */
    public int subCount;
    public String uin;
    public String updateFrequency;
    public String vipDesc;
    public String vipIcon;
    public String vipIconNight;
    public String vipPlace;
    public String vipType;
    public String wechat;

    /**
     * When a redirector takes over construction, clear() is not called here, so the string fields
     * stay null unless the redirector sets them. Serializing such an instance would throw
     * NullPointerException at the first equals check.
     */
    public NewsUserCPStructs$GuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    /**
     * Double-checked lazy initialization under the library-wide LAZY_INIT_LOCK means concurrent
     * callers all end up with one array. Sharing it is harmless because it has length 0.
     */
    public static NewsUserCPStructs$GuestInfo[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 1);
        if (redirector != null) {
            return (NewsUserCPStructs$GuestInfo[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsUserCPStructs$GuestInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Malformed or truncated bytes come back as InvalidProtocolBufferNanoException from
     * MessageNano.mergeFrom. The new instance starts from the clear() defaults, so fields absent
     * from the bytes read as "" or 0.
     */
    public static NewsUserCPStructs$GuestInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 7);
        if (redirector != null) {
            return (NewsUserCPStructs$GuestInfo) redirector.redirect((short) 7, bytes);
        }
        return MessageNano.mergeFrom(new NewsUserCPStructs$GuestInfo(), bytes);
    }

    /**
     * Resets all fields to proto3 defaults. The equals("") checks in computeSerializedSize and
     * writeTo depend on the strings never being null, and this method is what keeps them non-null.
     */
    public NewsUserCPStructs$GuestInfo clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 3);
        if (redirector != null) {
            return (NewsUserCPStructs$GuestInfo) redirector.redirect((short) 3, this);
        }
        this.chlid = "";
        this.chlname = "";
        this.desc = "";
        this.icon = "";
        this.uin = "";
        this.intro = "";
        this.homePageType = "";
        this.wechat = "";
        this.subCount = 0;
        this.updateFrequency = "";
        this.vipType = "";
        this.vipIcon = "";
        this.vipIconNight = "";
        this.vipDesc = "";
        this.vipPlace = "";
        // -1 marks the cached size as not computed, so the next size request recomputes it for the
        // reset values.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Must skip exactly the fields that writeTo skips, or the byte count will not match what gets
     * written. For example, chlid "ab" adds 1 tag byte, 1 length byte and 2 data bytes, for 4
     * bytes. A negative subCount adds 1 + 10 = 11 bytes, since int32 values below zero are
     * sign-extended to a ten-byte varint.
     */
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.chlid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.chlid);
        }
        if (!this.chlname.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.chlname);
        }
        if (!this.desc.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
        }
        if (!this.icon.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.icon);
        }
        if (!this.uin.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.uin);
        }
        if (!this.intro.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.intro);
        }
        if (!this.homePageType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.homePageType);
        }
        if (!this.wechat.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.wechat);
        }
        int subCount = this.subCount;
        if (subCount != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, subCount);
        }
        if (!this.updateFrequency.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.updateFrequency);
        }
        if (!this.vipType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.vipType);
        }
        if (!this.vipIcon.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.vipIcon);
        }
        if (!this.vipIconNight.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(13, this.vipIconNight);
        }
        if (!this.vipDesc.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.vipDesc);
        }
        if (this.vipPlace.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(15, this.vipPlace);
    }

    /**
     * Generic entry point called by the library. It delegates to the typed mergeFrom_2, so both
     * entry points parse the same way.
     */
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        return mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Writes fields in ascending field-number order, each only when it is non-default, using the
     * same checks as computeSerializedSize. Any change to a condition here must be made there too.
     */
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        if (!this.chlid.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.chlid);
        }
        if (!this.chlname.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.chlname);
        }
        if (!this.desc.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.desc);
        }
        if (!this.icon.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.icon);
        }
        if (!this.uin.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.uin);
        }
        if (!this.intro.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.intro);
        }
        if (!this.homePageType.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.homePageType);
        }
        if (!this.wechat.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.wechat);
        }
        int subCount = this.subCount;
        if (subCount != 0) {
            codedOutputByteBufferNano.writeInt32(9, subCount);
        }
        if (!this.updateFrequency.equals("")) {
            codedOutputByteBufferNano.writeString(10, this.updateFrequency);
        }
        if (!this.vipType.equals("")) {
            codedOutputByteBufferNano.writeString(11, this.vipType);
        }
        if (!this.vipIcon.equals("")) {
            codedOutputByteBufferNano.writeString(12, this.vipIcon);
        }
        if (!this.vipIconNight.equals("")) {
            codedOutputByteBufferNano.writeString(13, this.vipIconNight);
        }
        if (!this.vipDesc.equals("")) {
            codedOutputByteBufferNano.writeString(14, this.vipDesc);
        }
        if (!this.vipPlace.equals("")) {
            codedOutputByteBufferNano.writeString(15, this.vipPlace);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Parses from a stream that is already positioned. The new instance begins at the clear()
     * defaults, and IOException from the stream passes straight to the caller.
     */
    public static NewsUserCPStructs$GuestInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 8);
        if (redirector != null) {
            return (NewsUserCPStructs$GuestInfo) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        return new NewsUserCPStructs$GuestInfo().mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Merges into this instance without clearing it first. Fields absent from the input keep their
     * current values, and a field that appears twice ends with the last value read.
     */
    public NewsUserCPStructs$GuestInfo mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37534, (short) 6);
        if (redirector != null) {
            return (NewsUserCPStructs$GuestInfo) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Each case label is the protobuf tag (field number << 3) | wire type. For example, 10
            // is field 1 length-delimited, 72 is field 9 varint and 122 is field 15
            // length-delimited. A known field sent with another wire type falls to default and is
            // skipped.
            switch (readTag) {
                case 10:
                    this.chlid = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.chlname = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.desc = codedInputByteBufferNano.readString();
                    break;
                case 34:
                    this.icon = codedInputByteBufferNano.readString();
                    break;
                case 42:
                    this.uin = codedInputByteBufferNano.readString();
                    break;
                case 50:
                    this.intro = codedInputByteBufferNano.readString();
                    break;
                case 58:
                    this.homePageType = codedInputByteBufferNano.readString();
                    break;
                case 66:
                    this.wechat = codedInputByteBufferNano.readString();
                    break;
                case 72:
                    this.subCount = codedInputByteBufferNano.readInt32();
                    break;
                case 82:
                    this.updateFrequency = codedInputByteBufferNano.readString();
                    break;
                case 90:
                    this.vipType = codedInputByteBufferNano.readString();
                    break;
                case 98:
                    this.vipIcon = codedInputByteBufferNano.readString();
                    break;
                case 106:
                    this.vipIconNight = codedInputByteBufferNano.readString();
                    break;
                case 114:
                    this.vipDesc = codedInputByteBufferNano.readString();
                    break;
                case 122:
                    this.vipPlace = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Unrecognized tags are skipped and discarded, not kept for later writing. A
                    // false result, which comes from an end-group tag, stops parsing and returns
                    // the fields read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
