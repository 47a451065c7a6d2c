/*
 * Holds one optional HippoMsgChat as field 1 of a request and converts it to and from protobuf
 * wire bytes with the nano runtime. clear() sets the empty state, computeSerializedSize() and
 * writeTo() both emit field 1 only when hippoMsg is set, and mergeFrom() fills the field back in
 * from a tag-driven read loop.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.protobuf.iliveWordSvr.nano.HippoMsgChat;

import java.io.IOException;

public final class AddHippoMsgChatReq extends MessageNano {
    /**
     * Shared zero-length array, built lazily under the library lock with double-checked locking;
     * volatile so other threads see the finished array.
     */
    private static volatile AddHippoMsgChatReq[] _emptyArray;
    public HippoMsgChat hippoMsg;

    public static AddHippoMsgChatReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AddHippoMsgChatReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public AddHippoMsgChatReq() {
        clear();
    }

    public AddHippoMsgChatReq clear() {
        this.hippoMsg = null;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hippoMsg != null) {
            // Adds the tag byte, the length prefix and the nested message's own encoded size.
            return size + CodedOutputByteBufferNano.computeMessageSize(1, this.hippoMsg);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hippoMsg != null) {
            output.writeMessage(1, this.hippoMsg);
        }
        super.writeTo(output);
    }

    public AddHippoMsgChatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Any other tag is
            // skipped, and a false return (an end-group tag) stops parsing.
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // A second occurrence of field 1 merges into the existing message rather than
                // replacing it.
                if (this.hippoMsg == null) {
                    this.hippoMsg = new HippoMsgChat();
                }
                input.readMessage(this.hippoMsg);
            }
        }
    }

    public static AddHippoMsgChatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Decodes the whole array into a fresh instance.
        return MessageNano.mergeFrom(new AddHippoMsgChatReq(), data);
    }

    public static AddHippoMsgChatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddHippoMsgChatReq().mergeFrom(input);
    }
}
