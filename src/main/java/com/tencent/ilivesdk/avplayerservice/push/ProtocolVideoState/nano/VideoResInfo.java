/*
 * Holds one video stream description in protobuf nano form, as six unsigned fields numbered 1 to
 * 6. The sizing and writing methods agree on order and presence: fields 1 to 4 are always emitted,
 * while fields 5 and 6 appear only when non-zero. mergeFrom fills the fields from varint tags, and
 * parseFrom builds a fresh instance first so no earlier state carries over.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

public final class VideoResInfo extends MessageNano {

    /**
     * Single shared zero-length array, published through double-checked locking on the
     * library-wide lock.
     */
    private static volatile VideoResInfo[] _emptyArray;

    public static VideoResInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoResInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Fields 1 to 4 are serialized even at zero, so each costs at least two bytes in every
     * message.
     */
    public int videoID;

    public int width;

    public int height;

    public int bitrate;

    /**
     * Fields 5 and 6 are skipped at zero, and a reader then keeps its zero default, so absent and
     * zero cannot be told apart.
     */
    public int definition;

    public int originalFlag;

    public VideoResInfo() {
        clear();
    }

    public VideoResInfo clear() {
        videoID = 0;
        width = 0;
        height = 0;
        bitrate = 0;
        definition = 0;
        originalFlag = 0;
        // -1 marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int value = videoID;
        // Each always-present field adds one tag byte plus its varint; width = 1280 needs two
        // varint bytes, so that field costs 3 bytes.
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt32Size(1, value);
        value = width;
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt32Size(2, value);
        value = height;
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt32Size(3, value);
        value = bitrate;
        size += com.google.protobuf.nano.
                CodedOutputByteBufferNano.computeUInt32Size(4, value);
        value = definition;
        // This zero test must stay identical to the one in writeTo, or the computed size and the
        // written bytes disagree.
        if (value != 0) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeUInt32Size(5, value);
        }
        value = originalFlag;
        if (value != 0) {
            size += com.google.protobuf.nano.
                    CodedOutputByteBufferNano.computeUInt32Size(6, value);
        }
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        int value = videoID;
        output.writeUInt32(1, value);
        value = width;
        output.writeUInt32(2, value);
        value = height;
        output.writeUInt32(3, value);
        value = bitrate;
        output.writeUInt32(4, value);
        value = definition;
        if (value != 0) {
            output.writeUInt32(5, value);
        }
        value = originalFlag;
        if (value != 0) {
            output.writeUInt32(6, value);
        }
        // The base class writes its part after the known fields.
        super.writeTo(output);
    }

    @Override
    public VideoResInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped; a false return, as for an end-group tag, ends this
                    // message early.
                    if (!com.google.protobuf.nano.WireFormatNano.
                            parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Varint tags are the field number times eight, so 8, 16, 24, 32, 40 and 48 are
                // fields 1 to 6; a field seen twice keeps its last value.
                case 8: {
                    videoID = input.readUInt32();
                    break;
                }
                case 16: {
                    width = input.readUInt32();
                    break;
                }
                case 24: {
                    height = input.readUInt32();
                    break;
                }
                case 32: {
                    bitrate = input.readUInt32();
                    break;
                }
                case 40: {
                    definition = input.readUInt32();
                    break;
                }
                case 48: {
                    originalFlag = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new, cleared instance.
     */
    public static VideoResInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new VideoResInfo(), data);
    }

    public static VideoResInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new VideoResInfo().mergeFrom(input);
    }
}
