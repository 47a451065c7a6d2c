/*
 * KeyValueItem is a protobuf nano message with seven scalar fields: four strings, a uint32 type
 * code, an int64 id and a version name. Callers build it with the constructor, which resets every
 * field to its default, or with parseFrom, which decodes bytes through mergeFrom. Serialization
 * runs in two passes: computeSerializedSize must count exactly the fields that writeTo later
 * emits, because both skip any field left at its default. As a result, an item whose fields are
 * all default encodes to zero bytes, and decoding those bytes gives back an all-default item.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValueItem
        extends MessageNano {
    /**
     * Shared zero-length array, created on first request; volatile so that other threads see the
     * published array after the locked check.
     */
    private static volatile KeyValueItem[] _emptyArray;
    public String key;
    public String value;
    public int dataType;
    public String group;
    public String version;
    public long versionId;
    public String versionName;

    /**
     * Double-checked lazy creation under the library's shared lock, so each call returns the same
     * empty instance.
     */
    public static KeyValueItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KeyValueItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public static KeyValueItem parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed input raises InvalidProtocolBufferNanoException instead of returning a partly
        // filled item.
        return MessageNano.mergeFrom(new KeyValueItem(), data);
    }

    public KeyValueItem() {
        clear();
    }

    public KeyValueItem clear() {
        key = "";
        value = "";
        dataType = 0;
        group = "";
        version = "";
        versionId = 0;
        versionName = "";
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // instead of reusing a stale value.
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Every string field must be non-null here, since each check calls equals on the field
        // itself.
        if (!key.equals("")) {
            output.writeString(1, key);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        if (dataType != 0) {
            output.writeUInt32(3, dataType);
        }
        if (!group.equals("")) {
            output.writeString(4, group);
        }
        if (!version.equals("")) {
            output.writeString(5, version);
        }
        if (versionId != 0L) {
            // A negative versionId is still written, and as an int64 varint it takes ten bytes on
            // the wire.
            output.writeInt64(6, versionId);
        }
        if (!versionName.equals("")) {
            output.writeString(7, versionName);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        // Each condition below matches its branch in writeTo; if the two drifted apart, a buffer
        // sized from this total would not fit the bytes written.
        int size = super.computeSerializedSize();
        if (!key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        if (dataType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, dataType);
        }
        if (!group.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, group);
        }
        if (!version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, version);
        }
        if (versionId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, versionId);
        }
        if (!versionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, versionName);
        }
        return size;
    }

    public KeyValueItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs the field number and wire type as (field << 3) | type, and readTag
            // returns 0 at the end of the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2.
                case 10:
                    key = input.readString();
                    break;
                case 18:
                    value = input.readString();
                    break;
                // 24 is field 3 as a varint, (3 << 3) | 0; if the field repeats in the input, the
                // last value read wins.
                case 24:
                    dataType = input.readUInt32();
                    break;
                case 34:
                    group = input.readString();
                    break;
                case 42:
                    version = input.readString();
                    break;
                // 48 is field 6 as a varint, (6 << 3) | 0.
                case 48:
                    versionId = input.readInt64();
                    break;
                case 58:
                    versionName = input.readString();
                    break;
                default:
                    // Unrecognised fields are skipped and not kept; a false result, as on an
                    // end-group tag, ends the merge early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static KeyValueItem parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new KeyValueItem().mergeFrom(input);
    }
}
