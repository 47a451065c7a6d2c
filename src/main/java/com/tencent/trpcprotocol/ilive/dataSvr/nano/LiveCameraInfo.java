/*
 * Encodes and decodes a protobuf message, using the nano runtime, that holds an optional nested
 * camera record in field 1 and an opaque byte payload in field 2. clear() sets the defaults that
 * writeTo and computeSerializedSize treat as absent, so a new or cleared instance writes neither
 * field. mergeFrom reads tags until input ends or parsing of unknown fields stops, and it merges
 * into an existing nested record instead of replacing it.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class LiveCameraInfo extends MessageNano {
    /**
     * Zero-length array shared by all callers. It is created lazily using double-checked locking
     * on the library's init lock, and volatile makes the built array visible to other threads.
     */
    private static volatile LiveCameraInfo[] _emptyArray;
    public LiveCameraBaseInfo baseInfo;
    public byte[] extData;

    public static LiveCameraInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveCameraInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public LiveCameraInfo() {
        clear();
    }

    /**
     * Restores the defaults and sets the cached size to -1 so the next size query recomputes it.
     * Returns this for chaining.
     */
    public LiveCameraInfo clear() {
        this.baseInfo = null;
        this.extData = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        LiveCameraBaseInfo liveCameraBaseInfo = this.baseInfo;
        if (liveCameraBaseInfo != null) {
            output.writeMessage(1, liveCameraBaseInfo);
        }
        // An empty payload counts as unset and is not written, which matches the default set by
        // clear().
        if (!Arrays.equals(this.extData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.extData);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        LiveCameraBaseInfo liveCameraBaseInfo = this.baseInfo;
        if (liveCameraBaseInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, liveCameraBaseInfo);
        }
        // Uses the same emptiness test as writeTo, so the computed size agrees with the bytes
        // actually written.
        if (!Arrays.equals(this.extData, WireFormatNano.EMPTY_BYTES)) {
            return size + CodedOutputByteBufferNano.computeBytesSize(2, this.extData);
        }
        return size;
    }

    public LiveCameraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type, since (1 << 3) | 2 = 10.
            // Repeated occurrences merge into the same nested instance.
            if (tag == 10) {
                if (this.baseInfo == null) {
                    this.baseInfo = new LiveCameraBaseInfo();
                }
                input.readMessage(this.baseInfo);
            } else if (tag != 18) {
                // Skips a field it does not recognise. A false result, such as on an end-group
                // tag, ends parsing of this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 18 is field 2, since (2 << 3) | 2 = 18. A later occurrence replaces earlier
                // bytes.
                this.extData = input.readBytes();
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance, throwing InvalidProtocolBufferNanoException
     * if the input is malformed.
     */
    public static LiveCameraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LiveCameraInfo(), data);
    }

    public static LiveCameraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LiveCameraInfo().mergeFrom(input);
    }
}
