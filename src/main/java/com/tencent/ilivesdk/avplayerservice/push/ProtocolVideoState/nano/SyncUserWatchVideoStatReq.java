/*
 * Wraps one opaque byte field as a protobuf nano message, the request carrying user watch-video
 * info. The constructor resets it through clear, parseFrom fills a fresh instance from bytes or a
 * stream through mergeFrom, and the MessageNano base serializes it by asking computeSerializedSize
 * for the length and then calling writeTo.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SyncUserWatchVideoStatReq extends MessageNano {
    /**
     * Lazily created zero-length array shared by every emptyArray caller; the volatile field plus
     * the second check under the library-wide lock means only one instance is created and all
     * threads see it.
     */
    private static volatile SyncUserWatchVideoStatReq[] _emptyArray;
    public byte[] userWatchVideoInfo;

    public static SyncUserWatchVideoStatReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncUserWatchVideoStatReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SyncUserWatchVideoStatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncUserWatchVideoStatReq(), data);
    }

    public static SyncUserWatchVideoStatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncUserWatchVideoStatReq().mergeFrom(input);
    }

    public SyncUserWatchVideoStatReq() {
        clear();
    }

    public SyncUserWatchVideoStatReq clear() {
        this.userWatchVideoInfo = WireFormatNano.EMPTY_BYTES;
        // Setting cachedSize to -1 makes the base class recompute the size on next use instead of
        // trusting a stale value.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // Field 1 is always counted, even when the array is empty, matching writeTo, which always
        // emits it.
        return super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, this.userWatchVideoInfo);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeBytes(1, this.userWatchVideoInfo);
        super.writeTo(output);
    }

    public SyncUserWatchVideoStatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited), since (1 << 3) | 2 = 10.
            if (tag == 10) {
                this.userWatchVideoInfo = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
