/*
 * Holds one string, nick, as a protobuf nano message and converts it to and from the wire format.
 * The constructor calls clear to set defaults. computeSerializedSize and writeTo both skip nick
 * when it is empty, so the size counted matches the bytes written. mergeFrom reads tags until the
 * input ends, keeping field 1 and skipping every other field.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartBeatEvent extends MessageNano {
    /**
     * Shared zero-length array, created once on the first call to emptyArray under the library's
     * lazy-init lock; volatile so the double check sees the published array.
     */
    private static volatile HeartBeatEvent[] _emptyArray;
    public String nick;

    public static HeartBeatEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeatEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartBeatEvent() {
        clear();
    }

    public HeartBeatEvent clear() {
        this.nick = "";
        // -1 marks the cached serialized size as not yet computed, so a later size query
        // recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: nick = "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all; an
        // empty nick adds nothing and so reads back as empty.
        return !this.nick.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, this.nick) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.nick.equals("")) {
            output.writeString(1, this.nick);
        }
        super.writeTo(output);
    }

    public HeartBeatEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited). Any other tag is skipped, and
            // a false return (an end-group tag) stops parsing. A repeated field 1 overwrites the
            // earlier value.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.nick = input.readString();
            }
        }
    }

    public static HeartBeatEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeatEvent(), data);
    }

    public static HeartBeatEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeatEvent().mergeFrom(input);
    }
}
