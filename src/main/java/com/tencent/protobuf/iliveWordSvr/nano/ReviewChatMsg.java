/*
 * Describes a chat message under review: a room, an embedded MsgContent, program and channel
 * strings, and two numeric client attributes, encoded as protocol buffer bytes with the nano
 * runtime. Scalar and string fields are written only when they differ from the defaults set by
 * clear(), and msgContent only when it is non-null. mergeFrom reads tags until end of input. Field
 * numbers run 1 to 4 and then 6 and 7, so a field 5 on the wire is skipped as unknown.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReviewChatMsg extends MessageNano {
    private static volatile ReviewChatMsg[] _emptyArray;
    /**
     * Written as an unsigned 64-bit varint, like clientType and sourcePlatform. A negative long
     * therefore takes ten bytes, and a wire value above Long.MAX_VALUE reads back negative.
     */
    public long roomId;
    /**
     * Null means absent. clear() drops this reference but leaves the old MsgContent object
     * untouched.
     */
    public MsgContent msgContent;
    public String programId;
    public long clientType;
    public long sourcePlatform;
    public String channelId;

    public static ReviewChatMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReviewChatMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public ReviewChatMsg() {
        clear();
    }

    /**
     * Resets every field and sets cachedSize to -1 so a stale size is not reused.
     */
    public ReviewChatMsg clear() {
        roomId = 0L;
        msgContent = null;
        programId = "";
        clientType = 0L;
        sourcePlatform = 0L;
        channelId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        // computeMessageSize counts the tag, the length prefix and the nested message's own
        // serialized size.
        if (msgContent != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, msgContent);
        }
        if (!programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, programId);
        }
        if (clientType != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, clientType);
        }
        if (sourcePlatform != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, sourcePlatform);
        }
        if (!channelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, channelId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (msgContent != null) {
            output.writeMessage(2, msgContent);
        }
        if (!programId.equals("")) {
            output.writeString(3, programId);
        }
        if (clientType != 0L) {
            output.writeUInt64(4, clientType);
        }
        if (sourcePlatform != 0L) {
            output.writeUInt64(6, sourcePlatform);
        }
        if (!channelId.equals("")) {
            output.writeString(7, channelId);
        }
        super.writeTo(output);
    }

    @Override
    public ReviewChatMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    roomId = input.readUInt64();
                    break;
                }
                // A repeated field 2 merges into the existing MsgContent instead of replacing it,
                // so fields set by an earlier occurrence survive unless they are overwritten.
                case 18: {
                    if (msgContent == null) {
                        msgContent = new MsgContent();
                    }
                    input.readMessage(msgContent);
                    break;
                }
                case 26: {
                    programId = input.readString();
                    break;
                }
                case 32: {
                    clientType = input.readUInt64();
                    break;
                }
                // 48 is field 6 with varint wire type (6 << 3 | 0); there is no case for field 5.
                case 48: {
                    sourcePlatform = input.readUInt64();
                    break;
                }
                case 58: {
                    channelId = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static ReviewChatMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReviewChatMsg(), data);
    }

    public static ReviewChatMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReviewChatMsg().mergeFrom(input);
    }
}
