/*
 * Holds four string fields and two unsigned integer fields, and converts them to and from the
 * protobuf wire format. The constructor runs clear, so every string starts empty rather than null.
 * writeTo and computeSerializedSize both walk the fields in number order from 1 to 6 and leave out
 * empty strings and zero numbers, which keeps the counted size equal to the bytes written.
 * mergeFrom sets each field it meets, so when a field appears twice the last value wins.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveCameraBaseInfo extends MessageNano {
    private static volatile LiveCameraBaseInfo[] _emptyArray;
    public String cameraId;
    public String coverUrl;
    public int payFlag;
    public String streamId;
    public int streamType;
    public String title;

    /**
     * Returns one shared zero-length array. It is created on first use under the library's lock,
     * and the volatile field makes the unlocked check safe to rely on.
     */
    public static LiveCameraBaseInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveCameraBaseInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LiveCameraBaseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LiveCameraBaseInfo(), data);
    }

    public static LiveCameraBaseInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new LiveCameraBaseInfo().mergeFrom(codedInputByteBufferNano);
    }

    public LiveCameraBaseInfo() {
        clear();
    }

    /**
     * Strings are reset to "" because both writeTo and computeSerializedSize call equals on them.
     * Setting any of them to null makes both methods throw.
     */
    public LiveCameraBaseInfo clear() {
        this.title = "";
        this.streamId = "";
        this.cameraId = "";
        this.payFlag = 0;
        this.streamType = 0;
        this.coverUrl = "";
        // Marks the cached serialized size as stale with -1.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Only non-default fields are written. For example, a message whose only set field is the
        // title "ab" takes 4 bytes: tag 10, length 2 and the two characters.
        if (!this.title.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.title);
        }
        if (!this.streamId.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.streamId);
        }
        if (!this.cameraId.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.cameraId);
        }
        // These two numbers are sent as unsigned varints. A negative int goes out as its unsigned
        // 32-bit value and takes five bytes.
        int payFlag = this.payFlag;
        if (payFlag != 0) {
            codedOutputByteBufferNano.writeUInt32(4, payFlag);
        }
        int streamType = this.streamType;
        if (streamType != 0) {
            codedOutputByteBufferNano.writeUInt32(5, streamType);
        }
        if (!this.coverUrl.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.coverUrl);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (!this.streamId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.streamId);
        }
        if (!this.cameraId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.cameraId);
        }
        int payFlag = this.payFlag;
        if (payFlag != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, payFlag);
        }
        int streamType = this.streamType;
        if (streamType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, streamType);
        }
        // The coverUrl size is folded into the return value. The total has to match writeTo
        // exactly, because the base class sizes the output buffer from it.
        return !this.coverUrl.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(6, this.coverUrl) : computeSerializedSize;
    }

    @Override
    public LiveCameraBaseInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags are the field number × 8 plus the wire type. So 10, 18, 26 and 50 are the
            // length-delimited fields 1, 2, 3 and 6, and 32 and 40 are the varint fields 4 and 5.
            if (readTag == 10) {
                this.title = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.streamId = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                this.cameraId = codedInputByteBufferNano.readString();
            } else if (readTag == 32) {
                // Unsigned 32-bit values are stored in Java ints, so those above 2147483647 read
                // as negative.
                this.payFlag = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 40) {
                this.streamType = codedInputByteBufferNano.readUInt32();
            } else if (readTag == 50) {
                this.coverUrl = codedInputByteBufferNano.readString();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
