/*
 * Carries sixteen optional string fields and encodes them in protocol buffer wire format on the
 * nano runtime. Each method consults PatchRedirectCenter first and, when a redirector is returned,
 * hands the call over and returns its result instead of running the body. Parsing from a byte
 * array or a stream goes through the switch in mergeFrom_2. Serialization needs
 * computeSerializedSize and writeTo to agree field for field, because the size is computed before
 * the bytes are written. Fields equal to "" count as unset and produce no output, so unset and
 * empty cannot be told apart after a round trip.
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

public final class NewsRadioStructs$RadioInfo extends MessageNano {
    /**
     * A lazily created zero-length array is shared by every emptyArray caller; volatile pairs with
     * the double-checked lock below.
     */
    private static volatile NewsRadioStructs$RadioInfo[] _emptyArray;
    /**
     * Every field is a String and starts as "" after clear(). None may be null, since
     * computeSerializedSize and writeTo call equals on each one directly.
     */
    public String jumpUrl;
    public String listenNum;
    public String publishTime;
    public String userIcon;
    public String userId;
    public String userName;
    public String voiceDeadline;
    public String voiceFrom;
    public String voiceGainUrl;
    public String voiceHotValue;
    public String voiceId;
    public String voiceOriUrl;
    public String voiceSize;
    public String voiceTimelen;
    public String voiceType;
    public String voiceUrl;

    public static NewsRadioStructs$RadioInfo[] emptyArray() {
        // The redirector lookup runs on every call, even after the array exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 1);
        if (redirector != null) {
            return (NewsRadioStructs$RadioInfo[]) redirector.redirect((short) 1);
        }
        // The first test avoids taking InternalNano.LAZY_INIT_LOCK on later calls. The second,
        // under the lock, keeps a thread that lost the race from replacing the array another
        // thread just set.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsRadioStructs$RadioInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsRadioStructs$RadioInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 7);
        if (redirector != null) {
            return (NewsRadioStructs$RadioInfo) redirector.redirect((short) 7, data);
        }
        // Reads the whole array into a new, cleared instance; bad or truncated input throws
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsRadioStructs$RadioInfo(), data);
    }

    public NewsRadioStructs$RadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 2);
        if (redirector != null) {
            // When redirected, clear() is skipped, leaving field setup to the redirected call.
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public NewsRadioStructs$RadioInfo clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 3);
        if (redirector != null) {
            return (NewsRadioStructs$RadioInfo) redirector.redirect((short) 3, this);
        }
        // clear() reassigns every field, so calling it on a reused instance before mergeFrom gives
        // the same result as parsing into a fresh one.
        this.userId = "";
        this.userIcon = "";
        this.userName = "";
        this.voiceId = "";
        this.voiceTimelen = "";
        this.voiceSize = "";
        this.voiceUrl = "";
        this.voiceGainUrl = "";
        this.voiceOriUrl = "";
        this.voiceHotValue = "";
        this.voiceDeadline = "";
        this.voiceFrom = "";
        this.voiceType = "";
        this.publishTime = "";
        this.listenNum = "";
        this.jumpUrl = "";
        // Resetting cachedSize to -1 forces the next size query to recompute instead of reusing a
        // total from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Starts from the base class contribution so the total lines up with writeTo, which ends
        // with super.writeTo.
        int computeSerializedSize = super.computeSerializedSize();
        // Each non-empty field adds its tag, a varint length and its UTF-8 bytes. userId "u1"
        // costs 1 + 1 + 2 = 4, and a 200-byte voiceUrl needs a two-byte length prefix, costing 1 +
        // 2 + 200 = 203.
        if (!this.userId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
        }
        if (!this.userIcon.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.userIcon);
        }
        // UTF-8 length, not character count, is what counts: a userName of two CJK characters is 6
        // bytes, so it adds 1 + 1 + 6 = 8.
        if (!this.userName.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.userName);
        }
        if (!this.voiceId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.voiceId);
        }
        if (!this.voiceTimelen.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.voiceTimelen);
        }
        if (!this.voiceSize.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.voiceSize);
        }
        if (!this.voiceUrl.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.voiceUrl);
        }
        if (!this.voiceGainUrl.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.voiceGainUrl);
        }
        if (!this.voiceOriUrl.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.voiceOriUrl);
        }
        if (!this.voiceHotValue.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.voiceHotValue);
        }
        if (!this.voiceDeadline.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.voiceDeadline);
        }
        if (!this.voiceFrom.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.voiceFrom);
        }
        if (!this.voiceType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(13, this.voiceType);
        }
        if (!this.publishTime.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.publishTime);
        }
        if (!this.listenNum.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(15, this.listenNum);
        }
        // Field 16 is the first whose tag, 130, no longer fits a single varint byte, so jumpUrl
        // "abc" adds 2 + 1 + 3 = 6 rather than 5.
        return !this.jumpUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(16, this.jumpUrl) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Does the same as mergeFrom_2 but is typed as MessageNano to match the override. Values
        // are merged onto whatever the instance already holds.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // Fields are written in ascending field number, with the same order and conditions as
        // computeSerializedSize. Adding a field means changing both methods and the switch in
        // mergeFrom_2 together.
        if (!this.userId.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.userId);
        }
        if (!this.userIcon.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.userIcon);
        }
        if (!this.userName.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.userName);
        }
        if (!this.voiceId.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.voiceId);
        }
        if (!this.voiceTimelen.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.voiceTimelen);
        }
        if (!this.voiceSize.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.voiceSize);
        }
        if (!this.voiceUrl.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.voiceUrl);
        }
        if (!this.voiceGainUrl.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.voiceGainUrl);
        }
        if (!this.voiceOriUrl.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.voiceOriUrl);
        }
        if (!this.voiceHotValue.equals("")) {
            codedOutputByteBufferNano.writeString(10, this.voiceHotValue);
        }
        if (!this.voiceDeadline.equals("")) {
            codedOutputByteBufferNano.writeString(11, this.voiceDeadline);
        }
        if (!this.voiceFrom.equals("")) {
            codedOutputByteBufferNano.writeString(12, this.voiceFrom);
        }
        if (!this.voiceType.equals("")) {
            codedOutputByteBufferNano.writeString(13, this.voiceType);
        }
        if (!this.publishTime.equals("")) {
            codedOutputByteBufferNano.writeString(14, this.publishTime);
        }
        if (!this.listenNum.equals("")) {
            codedOutputByteBufferNano.writeString(15, this.listenNum);
        }
        if (!this.jumpUrl.equals("")) {
            codedOutputByteBufferNano.writeString(16, this.jumpUrl);
        }
        // Base-class output comes after the sixteen fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    public static NewsRadioStructs$RadioInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 8);
        if (redirector != null) {
            return (NewsRadioStructs$RadioInfo) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Parses into a new instance, so any field absent from the stream stays as the constructor
        // left it, which is "" after clear().
        return new NewsRadioStructs$RadioInfo().mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsRadioStructs$RadioInfo mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37530, (short) 6);
        if (redirector != null) {
            return (NewsRadioStructs$RadioInfo) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            // readTag yields 0 once the input is exhausted, which is the normal exit.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Case values are (field number << 3) | 2, the length-delimited wire type, so they
                // step by 8 from 10 for field 1 up to 130 for field 16. A field repeated in the
                // input keeps its last value.
                case 10:
                    this.userId = codedInputByteBufferNano.readString();
                    break;
                case 18:
                    this.userIcon = codedInputByteBufferNano.readString();
                    break;
                case 26:
                    this.userName = codedInputByteBufferNano.readString();
                    break;
                case 34:
                    this.voiceId = codedInputByteBufferNano.readString();
                    break;
                case 42:
                    this.voiceTimelen = codedInputByteBufferNano.readString();
                    break;
                case 50:
                    this.voiceSize = codedInputByteBufferNano.readString();
                    break;
                case 58:
                    this.voiceUrl = codedInputByteBufferNano.readString();
                    break;
                case 66:
                    this.voiceGainUrl = codedInputByteBufferNano.readString();
                    break;
                case 74:
                    this.voiceOriUrl = codedInputByteBufferNano.readString();
                    break;
                case 82:
                    this.voiceHotValue = codedInputByteBufferNano.readString();
                    break;
                case 90:
                    this.voiceDeadline = codedInputByteBufferNano.readString();
                    break;
                case 98:
                    this.voiceFrom = codedInputByteBufferNano.readString();
                    break;
                case 106:
                    this.voiceType = codedInputByteBufferNano.readString();
                    break;
                case 114:
                    this.publishTime = codedInputByteBufferNano.readString();
                    break;
                case 122:
                    this.listenNum = codedInputByteBufferNano.readString();
                    break;
                case 130:
                    this.jumpUrl = codedInputByteBufferNano.readString();
                    break;
                default:
                    // Tags not listed are skipped and kept out of the fields. If parseUnknownField
                    // returns false, parsing stops and the partly filled instance is returned.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
