/*
 * Groups a room id, a MsgContent body, two string ids, client and platform numbers, a msgType and
 * an optional SkyBeatInfo into one protobuf nano message with eight fields. The MsgContent in
 * field 2 is sized and written through its own computeSerializedSize and writeTo. As a result, the
 * whole MsgContent, MsgElement, TextElement and ImageElement tree is encoded in one pass from
 * here. As in the sibling messages, default values are omitted on the wire, and mergeFrom overlays
 * parsed values onto the current instance.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NewPublicChatReq extends MessageNano {
    private static volatile NewPublicChatReq[] _emptyArray;
    /**
     * Declared without initializers; the constructor's clear call sets the strings to empty, and
     * the encoders require them to stay non-null.
     */
    public String channelId;
    /**
     * A 64-bit value encoded as uint64 in field 4, so values read back as negative once they
     * exceed Long.MAX_VALUE.
     */
    public long clientType;
    public MsgContent msgContent;
    public int msgType;
    public String programId;
    public long roomId;
    public SkyBeatInfo skyBeatInfo;
    public long sourcePlatform;

    public static NewPublicChatReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewPublicChatReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewPublicChatReq() {
        clear();
    }

    /**
     * Sets every field to the value that computeSerializedSize and writeTo skip, so a cleared
     * request contributes no field bytes, and marks cachedSize as -1.
     */
    public NewPublicChatReq clear() {
        this.roomId = 0;
        this.msgContent = null;
        this.programId = "";
        this.clientType = 0;
        this.msgType = 0;
        this.sourcePlatform = 0;
        this.channelId = "";
        this.skyBeatInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        // The conditions here mirror writeTo one for one; keep them in step when adding a field,
        // or the length prefix written by an enclosing message goes wrong.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.roomId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
        }
        if (this.msgContent != null) {
            // Counts the tag, a length varint and the nested body; a MsgContent holding only
            // chatId 5 is 2 bytes, so this adds 1 + 1 + 2 = 4.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.msgContent);
        }
        if (!this.programId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.programId);
        }
        if (this.clientType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(4, this.clientType);
        }
        if (this.msgType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, this.msgType);
        }
        if (this.sourcePlatform != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(6, this.sourcePlatform);
        }
        if (!this.channelId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.channelId);
        }
        if (this.skyBeatInfo != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(8, this.skyBeatInfo);
        }
        return computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.roomId != 0) {
            codedOutputByteBufferNano.writeUInt64(1, this.roomId);
        }
        if (this.msgContent != null) {
            codedOutputByteBufferNano.writeMessage(2, this.msgContent);
        }
        if (!this.programId.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.programId);
        }
        if (this.clientType != 0) {
            codedOutputByteBufferNano.writeUInt64(4, this.clientType);
        }
        if (this.msgType != 0) {
            codedOutputByteBufferNano.writeUInt32(5, this.msgType);
        }
        if (this.sourcePlatform != 0) {
            codedOutputByteBufferNano.writeUInt64(6, this.sourcePlatform);
        }
        if (!this.channelId.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.channelId);
        }
        if (this.skyBeatInfo != null) {
            codedOutputByteBufferNano.writeMessage(8, this.skyBeatInfo);
        }
        // Base class output, if any, follows the eight known fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public NewPublicChatReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Loops over tags until the input ends; each tag is the field number times 8 plus the wire
        // type, for example 66 = 8*8+2 for skyBeatInfo.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                if (readTag == 8) {
                    this.roomId = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 18) {
                    // An existing msgContent is reused, so repeated field-2 records merge, and its
                    // repeated lists grow by appending.
                    if (this.msgContent == null) {
                        this.msgContent = new MsgContent();
                    }
                    codedInputByteBufferNano.readMessage(this.msgContent);
                } else if (readTag == 26) {
                    this.programId = codedInputByteBufferNano.readString();
                } else if (readTag == 32) {
                    this.clientType = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 40) {
                    this.msgType = codedInputByteBufferNano.readUInt32();
                } else if (readTag == 48) {
                    this.sourcePlatform = codedInputByteBufferNano.readUInt64();
                } else if (readTag == 58) {
                    this.channelId = codedInputByteBufferNano.readString();
                } else if (readTag == 66) {
                    if (this.skyBeatInfo == null) {
                        this.skyBeatInfo = new SkyBeatInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.skyBeatInfo);
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Returns a fully parsed request, or throws InvalidProtocolBufferNanoException on malformed
     * bytes.
     */
    public static NewPublicChatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewPublicChatReq(), data);
    }

    public static NewPublicChatReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new NewPublicChatReq().mergeFrom(codedInputByteBufferNano);
    }
}
