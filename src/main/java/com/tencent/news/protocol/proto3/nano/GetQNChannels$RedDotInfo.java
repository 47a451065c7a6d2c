/*
 * Holds one red-dot record and converts it to and from the protobuf wire format through the nano
 * runtime. The record has five int32 fields (1–5), a nested icon message (6) and two strings (7,
 * 8). clear() sets every field to its proto3 default, and writeTo and computeSerializedSize emit
 * only the fields that differ from those defaults. mergeFrom_2 reads tags until the input ends,
 * and both parseFrom overloads and mergeFrom lead into it. Every method first asks
 * PatchRedirectCenter for a redirector under class key 37512 and its own short index; when one is
 * returned, the call is handed to it and the local body is skipped.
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

public final class GetQNChannels$RedDotInfo extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray(). It is volatile so that a thread which
     * sees it non-null also sees the finished array.
     */
    private static volatile GetQNChannels$RedDotInfo[] _emptyArray;
    /**
     * Nested message for field 6; null means absent, and then it is neither counted nor written.
     */
    public GetQNChannels$IconStyle dotIcon;
    public String dotNo;
    public int dotType;
    public String dotWord;
    public int end;
    public int repeatTimes;
    public int span;
    public int start;

    /**
     * On the normal path the constructor runs clear(), so the strings start as "" rather than
     * null, which the equals("") checks in writeTo and computeSerializedSize rely on.
     */
    public GetQNChannels$RedDotInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else {
            clear();
        }
    }

    public static GetQNChannels$RedDotInfo[] emptyArray() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 1);
        if (iPatchRedirector != null) {
            return (GetQNChannels$RedDotInfo[]) iPatchRedirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second null check, made inside the library-wide lock, stops two threads that
                // both passed the first check from each creating an array.
                if (_emptyArray == null) {
                    _emptyArray = new GetQNChannels$RedDotInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetQNChannels$RedDotInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 7);
        if (iPatchRedirector != null) {
            return (GetQNChannels$RedDotInfo) iPatchRedirector.redirect((short) 7, (Object) bytes);
        }
        // MessageNano.mergeFrom wraps the bytes in an input buffer, runs mergeFrom on the new
        // instance, and throws InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new GetQNChannels$RedDotInfo(), bytes);
    }

    public GetQNChannels$RedDotInfo clear() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 3);
        if (iPatchRedirector != null) {
            return (GetQNChannels$RedDotInfo) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        this.start = 0;
        this.end = 0;
        this.span = 0;
        this.repeatTimes = 0;
        this.dotType = 0;
        this.dotIcon = null;
        this.dotWord = "";
        this.dotNo = "";
        // -1 marks the cached size as stale, so the next getSerializedSize call recomputes it
        // instead of reusing a size from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        // Starts from the superclass size, then adds tag plus value bytes for each non-default
        // field. It must skip exactly the fields writeTo skips, or a length prefix written by an
        // enclosing message will not match the bytes. For example, start = 5 adds
        // computeInt32Size(1, 5) = 2 (one tag byte, one varint byte). A negative int32 adds 11
        // bytes, because it is sign-extended to a 10-byte varint.
        int computeSerializedSize = super.computeSerializedSize();
        int start = this.start;
        if (start != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, start);
        }
        int end = this.end;
        if (end != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, end);
        }
        int span = this.span;
        if (span != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, span);
        }
        int repeatTimes = this.repeatTimes;
        if (repeatTimes != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, repeatTimes);
        }
        int dotType = this.dotType;
        if (dotType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, dotType);
        }
        GetQNChannels$IconStyle dotIcon = this.dotIcon;
        if (dotIcon != null) {
            // computeMessageSize counts the tag, the length varint and the nested icon's own
            // serialized size.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, dotIcon);
        }
        if (!this.dotWord.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.dotWord);
        }
        // For example, dotNo = "abc" adds one tag byte, one length byte and 3 UTF-8 bytes, 5 in
        // all; an empty dotNo adds nothing.
        return !this.dotNo.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(8, this.dotNo) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 9);
        // Delegates to mergeFrom_2, the typed variant that parseFrom also uses, so parsing logic
        // lives in one place.
        return iPatchRedirector != null ? (MessageNano) iPatchRedirector.redirect((short) 9, (Object) this, (Object) codedInputByteBufferNano) : mergeFrom_2(codedInputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) codedOutputByteBufferNano);
            return;
        }
        // Writes fields in ascending field-number order, each only when it is non-default. An
        // all-default record therefore contributes no bytes of its own.
        int start = this.start;
        if (start != 0) {
            codedOutputByteBufferNano.writeInt32(1, start);
        }
        int end = this.end;
        if (end != 0) {
            codedOutputByteBufferNano.writeInt32(2, end);
        }
        int span = this.span;
        if (span != 0) {
            codedOutputByteBufferNano.writeInt32(3, span);
        }
        int repeatTimes = this.repeatTimes;
        if (repeatTimes != 0) {
            codedOutputByteBufferNano.writeInt32(4, repeatTimes);
        }
        int dotType = this.dotType;
        if (dotType != 0) {
            codedOutputByteBufferNano.writeInt32(5, dotType);
        }
        GetQNChannels$IconStyle dotIcon = this.dotIcon;
        if (dotIcon != null) {
            codedOutputByteBufferNano.writeMessage(6, dotIcon);
        }
        if (!this.dotWord.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.dotWord);
        }
        if (!this.dotNo.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.dotNo);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static GetQNChannels$RedDotInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 8);
        if (iPatchRedirector != null) {
            return (GetQNChannels$RedDotInfo) iPatchRedirector.redirect((short) 8, (Object) codedInputByteBufferNano);
        }
        return new GetQNChannels$RedDotInfo().mergeFrom_2(codedInputByteBufferNano);
    }

    public GetQNChannels$RedDotInfo mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37512, (short) 6);
        if (iPatchRedirector != null) {
            return (GetQNChannels$RedDotInfo) iPatchRedirector.redirect((short) 6, (Object) this, (Object) codedInputByteBufferNano);
        }
        // Reads one tag per pass. A tag is field number shifted left by 3, OR wire type, so 8, 16,
        // 24, 32 and 40 are fields 1–5 as varints, and 50, 58 and 66 are fields 6–8 as
        // length-delimited values. readTag returns 0 at end of input, which ends parsing.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                if (readTag != 8) {
                    if (readTag != 16) {
                        if (readTag != 24) {
                            if (readTag != 32) {
                                if (readTag != 40) {
                                    if (readTag != 50) {
                                        if (readTag != 58) {
                                            if (readTag != 66) {
                                                // Other tags are skipped and their data dropped.
                                                // parseUnknownField returns false on an end-group
                                                // tag, which also stops the loop.
                                                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                                    return this;
                                                }
                                            } else {
                                                this.dotNo = codedInputByteBufferNano.readString();
                                            }
                                        } else {
                                            this.dotWord = codedInputByteBufferNano.readString();
                                        }
                                    } else {
                                        // Reuses an existing dotIcon, so a repeated field 6 merges
                                        // into it rather than replacing it. Scalar and string
                                        // fields simply keep the last value read.
                                        if (this.dotIcon == null) {
                                            this.dotIcon = new GetQNChannels$IconStyle();
                                        }
                                        codedInputByteBufferNano.readMessage(this.dotIcon);
                                    }
                                } else {
                                    this.dotType = codedInputByteBufferNano.readInt32();
                                }
                            } else {
                                this.repeatTimes = codedInputByteBufferNano.readInt32();
                            }
                        } else {
                            this.span = codedInputByteBufferNano.readInt32();
                        }
                    } else {
                        this.end = codedInputByteBufferNano.readInt32();
                    }
                } else {
                    this.start = codedInputByteBufferNano.readInt32();
                }
            } else {
                return this;
            }
        }
    }
}
