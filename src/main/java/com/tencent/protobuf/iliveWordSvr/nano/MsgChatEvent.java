/*
 * Holds one chat event as a protobuf nano message and converts it to and from the protocol buffer
 * wire format: ten fields, two of them nested BroadCastMsg and SkyBeatInfo messages. A caller
 * builds an instance, sets the public fields and hands it to MessageNano for encoding, which sizes
 * it with computeSerializedSize and then emits it with writeTo. The constructor calls clear, so
 * every field starts at its default. parseFrom creates a fresh instance and fills it through
 * mergeFrom. Fields left at their default (zero, empty string, null) are omitted from the output,
 * so a receiver cannot tell an explicit zero from an unset field.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MsgChatEvent extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so the double-checked lazy
     * initialization below publishes the finished array to other threads.
     */
    private static volatile MsgChatEvent[] _emptyArray;
    public BroadCastMsg msg;
    /**
     * Unsigned 64-bit on the wire but held in a signed long, so values above Long.MAX_VALUE read
     * back negative, and a negative value encodes as a ten-byte varint.
     */
    public long roomId = 0;
    public int clientType = 0;
    public int clientVersion = 0;
    public long timestamp = 0;
    /**
     * Strings must stay non-null: computeSerializedSize and writeTo call equals on them and would
     * throw NullPointerException on null.
     */
    public String programId = "";
    public long anchorUid = 0;
    public long sourcePlatform = 0;
    public String channelId = "";
    public SkyBeatInfo skyBeatInfo = null;

    /**
     * Returns the same instance on every call; the second null check inside the lock keeps two
     * racing threads from each creating one.
     */
    public static MsgChatEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MsgChatEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public MsgChatEvent() {
        clear();
    }

    /**
     * Resets every field to the default that the encoders skip, and sets cachedSize to -1 so the
     * library recomputes the size instead of reusing a stale one; returns this for chaining.
     */
    public MsgChatEvent clear() {
        this.roomId = 0;
        this.clientType = 0;
        this.clientVersion = 0;
        this.timestamp = 0;
        this.msg = null;
        this.programId = "";
        this.anchorUid = 0;
        this.sourcePlatform = 0;
        this.channelId = "";
        this.skyBeatInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        // Must test exactly the same conditions as writeTo: an enclosing message writes this size
        // as the length prefix, so any mismatch corrupts the stream.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.roomId != 0) {
            // Tag bytes plus varint bytes: roomId 300 costs 1 tag byte and 2 value bytes, 3 in
            // all.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
        }
        if (this.clientType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.clientType);
        }
        if (this.clientVersion != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.clientVersion);
        }
        if (this.timestamp != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(4, this.timestamp);
        }
        if (this.msg != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, this.msg);
        }
        if (!this.programId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.programId);
        }
        if (this.anchorUid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(7, this.anchorUid);
        }
        if (this.sourcePlatform != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(8, this.sourcePlatform);
        }
        if (!this.channelId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.channelId);
        }
        if (this.skyBeatInfo != null) {
            return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(10, this.skyBeatInfo);
        }
        return computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields go out in ascending field-number order, which is why msg (field 5) is written
        // after timestamp even though it is declared first.
        if (this.roomId != 0) {
            codedOutputByteBufferNano.writeUInt64(1, this.roomId);
        }
        if (this.clientType != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.clientType);
        }
        if (this.clientVersion != 0) {
            codedOutputByteBufferNano.writeUInt32(3, this.clientVersion);
        }
        if (this.timestamp != 0) {
            codedOutputByteBufferNano.writeUInt64(4, this.timestamp);
        }
        if (this.msg != null) {
            codedOutputByteBufferNano.writeMessage(5, this.msg);
        }
        if (!this.programId.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.programId);
        }
        if (this.anchorUid != 0) {
            codedOutputByteBufferNano.writeUInt64(7, this.anchorUid);
        }
        if (this.sourcePlatform != 0) {
            codedOutputByteBufferNano.writeUInt64(8, this.sourcePlatform);
        }
        if (!this.channelId.equals("")) {
            codedOutputByteBufferNano.writeString(9, this.channelId);
        }
        if (this.skyBeatInfo != null) {
            codedOutputByteBufferNano.writeMessage(10, this.skyBeatInfo);
        }
        // Lets the base class append its own output, if any, after the known fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MsgChatEvent mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Each case is the field number times 8 plus the wire type: 8 is field 1 as a
                // varint (1*8+0), and 42 is field 5 length-delimited (5*8+2).
                case 8:
                    this.roomId = codedInputByteBufferNano.readUInt64();
                    break;
                case 16:
                    this.clientType = codedInputByteBufferNano.readUInt32();
                    break;
                case 24:
                    this.clientVersion = codedInputByteBufferNano.readUInt32();
                    break;
                case 32:
                    this.timestamp = codedInputByteBufferNano.readUInt64();
                    break;
                case 42:
                    // Reuses an existing msg, so a repeated field 5 merges into it rather than
                    // replacing it.
                    if (this.msg == null) {
                        this.msg = new BroadCastMsg();
                    }
                    codedInputByteBufferNano.readMessage(this.msg);
                    break;
                case 50:
                    this.programId = codedInputByteBufferNano.readString();
                    break;
                case 56:
                    this.anchorUid = codedInputByteBufferNano.readUInt64();
                    break;
                case 64:
                    this.sourcePlatform = codedInputByteBufferNano.readUInt64();
                    break;
                case 74:
                    this.channelId = codedInputByteBufferNano.readString();
                    break;
                case 82:
                    if (this.skyBeatInfo == null) {
                        this.skyBeatInfo = new SkyBeatInfo();
                    }
                    codedInputByteBufferNano.readMessage(this.skyBeatInfo);
                    break;
                default:
                    // Unknown fields are skipped, so records with field numbers not handled here
                    // do not stop the parse; it returns this when the library cannot skip the tag,
                    // such as an end-group tag.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static MsgChatEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MsgChatEvent(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or a tag that cannot be skipped, with
     * no length limit of its own.
     */
    public static MsgChatEvent parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new MsgChatEvent().mergeFrom(codedInputByteBufferNano);
    }
}
