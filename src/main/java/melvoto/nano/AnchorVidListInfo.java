/*
 * Holds a record of byte strings, integer counters, two repeated byte-string lists and one nested
 * RecordInfo, and converts it to and from the protobuf wire format. Callers either build an
 * instance and set its public fields, or get one from parseFrom, which runs mergeFrom over a byte
 * array or stream. The constructor calls clear, so a new object starts with every field at its
 * default and its cached size marked stale. writeTo and computeSerializedSize walk the same fields
 * in the same order and skip the same default values, so a buffer sized from the computed size
 * fits exactly what is later written.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class AnchorVidListInfo extends MessageNano {
    /**
     * Lazily created shared zero-length array; volatile so a thread that sees it non-null also
     * sees the fully built array.
     */
    private static volatile AnchorVidListInfo[] _emptyArray;
    public long anchorUid;
    /**
     * The int fields are read and written as uint32; Java int is signed, so wire values above
     * 2147483647 show up negative here, and a value of zero is never written.
     */
    public int charm;
    public int liveLength;
    public int liveStartTs;
    public int liveStatus;
    public int liveType;
    /**
     * Repeated field 10; each non-null element is written as its own entry, and parsing appends to
     * whatever the array already holds.
     */
    public byte[][] nowsdkUrlList;
    /**
     * Repeated field 9, handled the same way as the field-10 list.
     */
    public byte[][] opensdkUrlList;
    public byte[] qqSchema;
    public byte[] qzoneSchema;
    /**
     * Nested message field 11; null means absent, and parsing merges into an existing instance
     * instead of replacing it.
     */
    public RecordInfo recordInfo;
    public byte[] reqBuf;
    public byte[] roomCoverUrl;
    public int roomMemNum;

    public AnchorVidListInfo() {
        clear();
    }

    /**
     * Double-checked locking on the library's shared lock, so after the first call every caller
     * gets the same zero-length array.
     */
    public static AnchorVidListInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnchorVidListInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * MessageNano.mergeFrom wraps the bytes in an input buffer and throws
     * InvalidProtocolBufferNanoException when the data is malformed.
     */
    public static AnchorVidListInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnchorVidListInfo(), data);
    }

    public static AnchorVidListInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnchorVidListInfo().mergeFrom(input);
    }

    /**
     * Resets every field to the value that writeTo leaves off the wire, so a cleared message
     * serializes to zero bytes of its own.
     */
    public AnchorVidListInfo clear() {
        // writeTo compares byte fields against this constant with Arrays.equals, so any
        // zero-length array counts as unset, not only this instance.
        byte[] emptyBytes = WireFormatNano.EMPTY_BYTES;
        this.reqBuf = emptyBytes;
        this.anchorUid = 0;
        this.roomCoverUrl = emptyBytes;
        this.liveStatus = 0;
        this.liveStartTs = 0;
        this.liveLength = 0;
        this.roomMemNum = 0;
        this.liveType = 0;
        this.nowsdkUrlList = WireFormatNano.EMPTY_BYTES_ARRAY;
        this.opensdkUrlList = WireFormatNano.EMPTY_BYTES_ARRAY;
        this.recordInfo = null;
        this.qzoneSchema = emptyBytes;
        this.qqSchema = emptyBytes;
        this.charm = 0;
        // -1 marks the cached size as stale so the next size query recomputes it from the reset
        // fields.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, each only when it differs from its
        // default.
        if (!Arrays.equals(this.reqBuf, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.reqBuf);
        }
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            output.writeUInt64(2, anchorUid);
        }
        if (!Arrays.equals(this.roomCoverUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.roomCoverUrl);
        }
        int liveStatus = this.liveStatus;
        if (liveStatus != 0) {
            output.writeUInt32(4, liveStatus);
        }
        int liveStartTs = this.liveStartTs;
        if (liveStartTs != 0) {
            output.writeUInt32(5, liveStartTs);
        }
        int liveLength = this.liveLength;
        if (liveLength != 0) {
            output.writeUInt32(6, liveLength);
        }
        int roomMemNum = this.roomMemNum;
        if (roomMemNum != 0) {
            output.writeUInt32(7, roomMemNum);
        }
        int liveType = this.liveType;
        if (liveType != 0) {
            output.writeUInt32(8, liveType);
        }
        // One tag-9 entry per non-null element, not packed; a three-element list holding one null
        // writes two entries.
        byte[][] opensdkUrls = this.opensdkUrlList;
        if (opensdkUrls != null && opensdkUrls.length > 0) {
            int i = 0;
            while (true) {
                byte[][] list = this.opensdkUrlList;
                if (i >= list.length) {
                    break;
                }
                byte[] url = list[i];
                if (url != null) {
                    output.writeBytes(9, url);
                }
                i++;
            }
        }
        byte[][] nowsdkUrls = this.nowsdkUrlList;
        if (nowsdkUrls != null && nowsdkUrls.length > 0) {
            int i = 0;
            while (true) {
                byte[][] list = this.nowsdkUrlList;
                if (i >= list.length) {
                    break;
                }
                byte[] url = list[i];
                if (url != null) {
                    output.writeBytes(10, url);
                }
                i++;
            }
        }
        // Written as a length-delimited nested message, its length taken from the nested message's
        // own size computation.
        RecordInfo record = this.recordInfo;
        if (record != null) {
            output.writeMessage(11, record);
        }
        if (!Arrays.equals(this.qzoneSchema, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(12, this.qzoneSchema);
        }
        if (!Arrays.equals(this.qqSchema, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(13, this.qqSchema);
        }
        int charm = this.charm;
        if (charm != 0) {
            output.writeUInt32(14, charm);
        }
        // The superclass write runs after the message's own fields.
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        // Starts from whatever the superclass reports and adds each field under the same
        // conditions writeTo uses.
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.reqBuf, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.reqBuf);
        }
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, anchorUid);
        }
        if (!Arrays.equals(this.roomCoverUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.roomCoverUrl);
        }
        int liveStatus = this.liveStatus;
        if (liveStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, liveStatus);
        }
        int liveStartTs = this.liveStartTs;
        if (liveStartTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, liveStartTs);
        }
        int liveLength = this.liveLength;
        if (liveLength != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, liveLength);
        }
        int roomMemNum = this.roomMemNum;
        if (roomMemNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, roomMemNum);
        }
        int liveType = this.liveType;
        if (liveType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, liveType);
        }
        byte[][] opensdkUrls = this.opensdkUrlList;
        // Counter for the field-10 loop further down; it starts at 0, so that loop begins at the
        // first element.
        int index = 0;
        if (opensdkUrls != null && opensdkUrls.length > 0) {
            int dataSize = 0;
            int i = 0;
            int count = 0;
            while (true) {
                byte[][] list = this.opensdkUrlList;
                if (i >= list.length) {
                    break;
                }
                byte[] url = list[i];
                if (url != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(url);
                }
                i++;
            }
            // Each element's tag (field 9, wire type 2, giving 74) fits in one varint byte, so
            // count adds one byte per non-null element; two URLs of 20 and 30 bytes give
            // (1+20)+(1+30) = 52 from dataSize, plus 2, for 54 in total.
            size = size + dataSize + (count * 1);
        }
        byte[][] nowsdkUrls = this.nowsdkUrlList;
        if (nowsdkUrls != null && nowsdkUrls.length > 0) {
            int dataSize = 0;
            int count = 0;
            while (true) {
                byte[][] list = this.nowsdkUrlList;
                if (index >= list.length) {
                    break;
                }
                byte[] url = list[index];
                if (url != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(url);
                }
                index++;
            }
            // The tag for field 10 is 82, also one byte, so the same arithmetic applies.
            size = size + dataSize + (count * 1);
        }
        RecordInfo record = this.recordInfo;
        if (record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, record);
        }
        if (!Arrays.equals(this.qzoneSchema, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(12, this.qzoneSchema);
        }
        if (!Arrays.equals(this.qqSchema, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(13, this.qqSchema);
        }
        int charm = this.charm;
        if (charm != 0) {
            // Returns early with the last field included; the result equals falling through with
            // size updated.
            return size + CodedOutputByteBufferNano.computeUInt32Size(14, charm);
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public AnchorVidListInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.reqBuf = input.readBytes();
                    break;
                case 16:
                    this.anchorUid = input.readUInt64();
                    break;
                case 26:
                    this.roomCoverUrl = input.readBytes();
                    break;
                case 32:
                    this.liveStatus = input.readUInt32();
                    break;
                case 40:
                    this.liveStartTs = input.readUInt32();
                    break;
                case 48:
                    this.liveLength = input.readUInt32();
                    break;
                case 56:
                    this.roomMemNum = input.readUInt32();
                    break;
                case 64:
                    this.liveType = input.readUInt32();
                    break;
                case 74:
                    // Counts how many tag-74 entries follow in a row, starting with the current
                    // one, without consuming them; with 2 old elements and 3 incoming entries, the
                    // new array has 5 slots and the old 2 are copied first.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    byte[][] oldOpensdk = this.opensdkUrlList;
                    int length = oldOpensdk == null ? 0 : oldOpensdk.length;
                    byte[][] newOpensdk = new byte[(arrayLength + length)][];
                    if (length != 0) {
                        System.arraycopy(oldOpensdk, 0, newOpensdk, 0, length);
                    }
                    // Reads every element but the last, each followed by readTag to step over the
                    // next tag-74 header; in the 5-slot example this fills slots 2 and 3.
                    while (length < newOpensdk.length - 1) {
                        newOpensdk[length] = input.readBytes();
                        input.readTag();
                        length++;
                    }
                    // The last element is read without consuming a tag, so the outer loop's
                    // readTag sees the field that follows.
                    newOpensdk[length] = input.readBytes();
                    this.opensdkUrlList = newOpensdk;
                    break;
                case 82:
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    byte[][] oldNowsdk = this.nowsdkUrlList;
                    int length2 = oldNowsdk == null ? 0 : oldNowsdk.length;
                    byte[][] newNowsdk = new byte[(arrayLength2 + length2)][];
                    if (length2 != 0) {
                        System.arraycopy(oldNowsdk, 0, newNowsdk, 0, length2);
                    }
                    while (length2 < newNowsdk.length - 1) {
                        newNowsdk[length2] = input.readBytes();
                        input.readTag();
                        length2++;
                    }
                    newNowsdk[length2] = input.readBytes();
                    this.nowsdkUrlList = newNowsdk;
                    break;
                case 90:
                    // A second field-11 entry merges into the same RecordInfo instead of replacing
                    // it.
                    if (this.recordInfo == null) {
                        this.recordInfo = new RecordInfo();
                    }
                    input.readMessage(this.recordInfo);
                    break;
                case 98:
                    this.qzoneSchema = input.readBytes();
                    break;
                case 106:
                    this.qqSchema = input.readBytes();
                    break;
                case 112:
                    this.charm = input.readUInt32();
                    break;
                default:
                    // parseUnknownField skips a field this class does not know; it returns false
                    // for an end-group tag, which stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
