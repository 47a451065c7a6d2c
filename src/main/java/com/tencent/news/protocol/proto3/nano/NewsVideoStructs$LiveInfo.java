/*
 * Carries eight numeric fields and one string as a protobuf-nano message, numbered 1 to 9 in the
 * order liveStatus, startTime, endTime, matchType, screenType, onlineTotal, upNum, orderLiveNum,
 * desc. clear() zeroes the numbers and sets desc to "", writeTo and computeSerializedSize leave
 * out any field still at that default, and mergeFrom_2 assigns fields as their tags arrive. Each
 * public method first checks PatchRedirectCenter under id 37537 and lets a returned redirector
 * take the call in place of the body.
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

public final class NewsVideoStructs$LiveInfo extends MessageNano {
    private static volatile NewsVideoStructs$LiveInfo[] _emptyArray;
    public String desc;
    /**
     * The long fields (endTime, onlineTotal, orderLiveNum, startTime, upNum) travel as int64
     * varints and the int fields as int32 varints; neither reading nor writing checks any range.
     */
    public long endTime;
    public int liveStatus;
    public int matchType;
    public long onlineTotal;
    public long orderLiveNum;
    public int screenType;
    public long startTime;
    public long upNum;

    /**
     * Returns one lazily built zero-length array shared by all callers, created under
     * InternalNano.LAZY_INIT_LOCK with a second null check so concurrent first calls still build
     * only one.
     */
    public static NewsVideoStructs$LiveInfo[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 1);
        if (redirector != null) {
            return (NewsVideoStructs$LiveInfo[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsVideoStructs$LiveInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewsVideoStructs$LiveInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    public NewsVideoStructs$LiveInfo clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 3);
        if (redirector != null) {
            return (NewsVideoStructs$LiveInfo) redirector.redirect((short) 3, this);
        }
        // Zero is the default for each numeric field and is not written, so right after clear()
        // the declared fields add nothing to the serialized bytes.
        this.liveStatus = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.matchType = 0;
        this.screenType = 0;
        this.onlineTotal = 0;
        this.upNum = 0;
        this.orderLiveNum = 0;
        this.desc = "";
        // Invalidates any size cached by an earlier getSerializedSize call.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // Only zero is skipped: a negative liveStatus is written, and as an int32 varint it is
        // sign-extended to 10 bytes.
        if (this.liveStatus != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.liveStatus);
        }
        if (this.startTime != 0) {
            codedOutputByteBufferNano.writeInt64(2, this.startTime);
        }
        if (this.endTime != 0) {
            codedOutputByteBufferNano.writeInt64(3, this.endTime);
        }
        if (this.matchType != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.matchType);
        }
        if (this.screenType != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.screenType);
        }
        if (this.onlineTotal != 0) {
            codedOutputByteBufferNano.writeInt64(6, this.onlineTotal);
        }
        if (this.upNum != 0) {
            codedOutputByteBufferNano.writeInt64(7, this.upNum);
        }
        if (this.orderLiveNum != 0) {
            codedOutputByteBufferNano.writeInt64(8, this.orderLiveNum);
        }
        if (!this.desc.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.desc);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Must test and size the fields exactly as writeTo writes them; for instance liveStatus =
        // -1 adds computeInt32Size(1, -1) = 1 + 10 = 11 bytes, and startTime = 1000 adds
        // computeInt64Size(2, 1000) = 1 + 2 = 3, since 1000 needs 10 bits at 7 bits per varint
        // byte.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.liveStatus != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.liveStatus);
        }
        if (this.startTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
        }
        if (this.endTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
        }
        if (this.matchType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.matchType);
        }
        if (this.screenType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.screenType);
        }
        if (this.onlineTotal != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(6, this.onlineTotal);
        }
        if (this.upNum != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(7, this.upNum);
        }
        if (this.orderLiveNum != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(8, this.orderLiveNum);
        }
        // desc is folded into the return instead of the running total; the sum is the same.
        if (this.desc.equals("")) {
            return computeSerializedSize;
        }
        return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(9, this.desc);
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        // Library-facing override; the parsing itself is in mergeFrom_2.
        return mergeFrom_2(codedInputByteBufferNano);
    }

    public NewsVideoStructs$LiveInfo mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 6);
        if (redirector != null) {
            return (NewsVideoStructs$LiveInfo) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        while (true) {
            // readTag returns 0 once the input or the current limit is exhausted, which is the
            // normal way out of this loop.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Varint fields have wire type 0, so their tag is just field << 3: 8 for field 1
                // up to 64 for field 8; desc's 74 = (9 << 3) | 2 marks a length-delimited string.
                case 8:
                    // readInt32 keeps the low 32 bits of the varint, so a larger value on the wire
                    // is truncated rather than rejected.
                    this.liveStatus = codedInputByteBufferNano.readInt32();
                    break;
                case 16:
                    this.startTime = codedInputByteBufferNano.readInt64();
                    break;
                case 24:
                    this.endTime = codedInputByteBufferNano.readInt64();
                    break;
                case 32:
                    this.matchType = codedInputByteBufferNano.readInt32();
                    break;
                case 40:
                    this.screenType = codedInputByteBufferNano.readInt32();
                    break;
                case 48:
                    this.onlineTotal = codedInputByteBufferNano.readInt64();
                    break;
                case 56:
                    this.upNum = codedInputByteBufferNano.readInt64();
                    break;
                case 64:
                    this.orderLiveNum = codedInputByteBufferNano.readInt64();
                    break;
                case 74:
                    this.desc = codedInputByteBufferNano.readString();
                    break;
                default:
                    // A known field number arriving with another wire type matches no case and is
                    // skipped here too; for example tag 9 = (1 << 3) | 1 is field 1 as fixed64 and
                    // does not set liveStatus.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static NewsVideoStructs$LiveInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 7);
        if (redirector != null) {
            return (NewsVideoStructs$LiveInfo) redirector.redirect((short) 7, bArr);
        }
        // Parses a whole byte array into a new cleared instance; malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsVideoStructs$LiveInfo(), bArr);
    }

    public static NewsVideoStructs$LiveInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37537, (short) 8);
        if (redirector != null) {
            return (NewsVideoStructs$LiveInfo) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // Reads a fresh instance from the stream's current position until its end or limit.
        return new NewsVideoStructs$LiveInfo().mergeFrom_2(codedInputByteBufferNano);
    }
}
