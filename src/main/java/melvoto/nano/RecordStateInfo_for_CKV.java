/*
 * Holds one record-state message as public fields and converts it to and from the protobuf nano
 * wire format. clear() sets every field to zero, an empty byte array or an empty OpensdkCB array,
 * and the constructor calls it, so a new instance starts with no null arrays. writeTo and
 * computeSerializedSize walk the same fields in the same order with the same skip-if-default
 * tests, so the reported size matches the bytes written. mergeFrom reads tags until the input
 * ends, overwriting scalar and bytes fields while appending to rptExtraCb, and the two parseFrom
 * methods run it on a fresh instance.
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

public final class RecordStateInfo_for_CKV extends MessageNano {
    /**
     * Shared zero-length array created lazily by emptyArray(); volatile so the double-checked read
     * in that method sees a fully published array.
     */
    private static volatile RecordStateInfo_for_CKV[] _emptyArray;
    public byte[] bytesM3U8Path;
    public byte[] bytesSdkFileid;
    public byte[] bytesSdkJson;
    public byte[] bytesSdkVideourl;
    public byte[] bytesVid;
    public int int32TranscodeResult;
    public OpensdkCB[] rptExtraCb;
    public int uint32Callbacktime;
    public int uint32Flag;
    public int uint32HlsState;
    public int uint32Indeletewhitelist;
    public int uint32Inuinwhitelist;
    public int uint32IsHls;
    public int uint32Mp4State;
    public int uint32Roomid;
    public int uint32SdkStarttime;
    public int uint32SdkStoptime;
    public int uint32Starttime;
    public int uint32State;
    public int uint32Stoptime;
    public int uint32Subroomid;
    public long uint64Anchor;

    /**
     * Returns the same zero-length array on every call; the second null check inside the lock
     * stops two racing threads from each creating one, and sharing is harmless because a
     * zero-length array has no slots to modify.
     */
    public static RecordStateInfo_for_CKV[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecordStateInfo_for_CKV[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecordStateInfo_for_CKV() {
        clear();
    }

    /**
     * Resets each field to the value writeTo treats as absent, so writeTo emits none of the
     * declared fields after a clear, and returns this for chaining.
     */
    public RecordStateInfo_for_CKV clear() {
        this.uint64Anchor = 0;
        this.uint32State = 0;
        this.uint32Roomid = 0;
        this.uint32Subroomid = 0;
        this.bytesVid = WireFormatNano.EMPTY_BYTES;
        this.uint32Starttime = 0;
        this.uint32Stoptime = 0;
        this.uint32Callbacktime = 0;
        this.uint32IsHls = 0;
        this.bytesM3U8Path = WireFormatNano.EMPTY_BYTES;
        this.int32TranscodeResult = 0;
        this.uint32Mp4State = 0;
        this.uint32HlsState = 0;
        this.uint32Inuinwhitelist = 0;
        this.uint32Indeletewhitelist = 0;
        this.uint32Flag = 0;
        this.bytesSdkFileid = WireFormatNano.EMPTY_BYTES;
        this.bytesSdkVideourl = WireFormatNano.EMPTY_BYTES;
        this.uint32SdkStarttime = 0;
        this.uint32SdkStoptime = 0;
        this.bytesSdkJson = WireFormatNano.EMPTY_BYTES;
        this.rptExtraCb = OpensdkCB.emptyArray();
        // -1 marks the cached size as unknown, so the next size query in MessageNano recomputes it
        // instead of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes each field with its field number only when it differs from its default, so a field
     * deliberately set to 0 or an empty array is omitted and reads back the same as an unset one.
     * Field numbers here must stay in step with the tags matched in mergeFrom.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uint64Anchor != 0) {
            output.writeUInt64(1, this.uint64Anchor);
        }
        if (this.uint32State != 0) {
            output.writeUInt32(2, this.uint32State);
        }
        if (this.uint32Roomid != 0) {
            output.writeUInt32(3, this.uint32Roomid);
        }
        if (this.uint32Subroomid != 0) {
            output.writeUInt32(4, this.uint32Subroomid);
        }
        // Arrays.equals compares contents, so any zero-length array is skipped, not only the
        // shared EMPTY_BYTES instance.
        if (!Arrays.equals(this.bytesVid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(5, this.bytesVid);
        }
        if (this.uint32Starttime != 0) {
            output.writeUInt32(6, this.uint32Starttime);
        }
        if (this.uint32Stoptime != 0) {
            output.writeUInt32(7, this.uint32Stoptime);
        }
        if (this.uint32Callbacktime != 0) {
            output.writeUInt32(8, this.uint32Callbacktime);
        }
        if (this.uint32IsHls != 0) {
            output.writeUInt32(9, this.uint32IsHls);
        }
        if (!Arrays.equals(this.bytesM3U8Path, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(10, this.bytesM3U8Path);
        }
        // Uses writeInt32 rather than writeUInt32, so a negative result is sign-extended to a
        // 64-bit varint and takes ten bytes on the wire.
        if (this.int32TranscodeResult != 0) {
            output.writeInt32(11, this.int32TranscodeResult);
        }
        if (this.uint32Mp4State != 0) {
            output.writeUInt32(12, this.uint32Mp4State);
        }
        if (this.uint32HlsState != 0) {
            output.writeUInt32(13, this.uint32HlsState);
        }
        if (this.uint32Inuinwhitelist != 0) {
            output.writeUInt32(14, this.uint32Inuinwhitelist);
        }
        if (this.uint32Indeletewhitelist != 0) {
            output.writeUInt32(15, this.uint32Indeletewhitelist);
        }
        if (this.uint32Flag != 0) {
            output.writeUInt32(16, this.uint32Flag);
        }
        if (!Arrays.equals(this.bytesSdkFileid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(17, this.bytesSdkFileid);
        }
        if (!Arrays.equals(this.bytesSdkVideourl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(18, this.bytesSdkVideourl);
        }
        if (this.uint32SdkStarttime != 0) {
            output.writeUInt32(19, this.uint32SdkStarttime);
        }
        if (this.uint32SdkStoptime != 0) {
            output.writeUInt32(20, this.uint32SdkStoptime);
        }
        if (!Arrays.equals(this.bytesSdkJson, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(22, this.bytesSdkJson);
        }
        // Each non-null element becomes its own field 23 record; null slots are dropped, so the
        // count parsed back can be smaller than rptExtraCb.length.
        if (this.rptExtraCb != null && this.rptExtraCb.length > 0) {
            for (int i = 0; i < this.rptExtraCb.length; i++) {
                OpensdkCB element = this.rptExtraCb[i];
                if (element != null) {
                    output.writeMessage(23, element);
                }
            }
        }
        super.writeTo(output);
    }

    /**
     * Must add up exactly what writeTo emits, using the same conditions and field numbers; a
     * mismatch makes the length prefix wrong when this message is nested inside another.
     */
    public int computeSerializedSize() {
        // Starts from the base class size so anything the base class writes in writeTo is counted
        // too.
        int size = super.computeSerializedSize();
        if (this.uint64Anchor != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uint64Anchor);
        }
        if (this.uint32State != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uint32State);
        }
        if (this.uint32Roomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.uint32Roomid);
        }
        if (this.uint32Subroomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uint32Subroomid);
        }
        if (!Arrays.equals(this.bytesVid, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(5, this.bytesVid);
        }
        if (this.uint32Starttime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.uint32Starttime);
        }
        if (this.uint32Stoptime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.uint32Stoptime);
        }
        if (this.uint32Callbacktime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.uint32Callbacktime);
        }
        if (this.uint32IsHls != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, this.uint32IsHls);
        }
        if (!Arrays.equals(this.bytesM3U8Path, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(10, this.bytesM3U8Path);
        }
        if (this.int32TranscodeResult != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.int32TranscodeResult);
        }
        if (this.uint32Mp4State != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.uint32Mp4State);
        }
        if (this.uint32HlsState != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.uint32HlsState);
        }
        if (this.uint32Inuinwhitelist != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, this.uint32Inuinwhitelist);
        }
        if (this.uint32Indeletewhitelist != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, this.uint32Indeletewhitelist);
        }
        if (this.uint32Flag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(16, this.uint32Flag);
        }
        if (!Arrays.equals(this.bytesSdkFileid, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(17, this.bytesSdkFileid);
        }
        if (!Arrays.equals(this.bytesSdkVideourl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(18, this.bytesSdkVideourl);
        }
        if (this.uint32SdkStarttime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(19, this.uint32SdkStarttime);
        }
        if (this.uint32SdkStoptime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, this.uint32SdkStoptime);
        }
        if (!Arrays.equals(this.bytesSdkJson, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(22, this.bytesSdkJson);
        }
        if (this.rptExtraCb != null && this.rptExtraCb.length > 0) {
            for (int i = 0; i < this.rptExtraCb.length; i++) {
                OpensdkCB element = this.rptExtraCb[i];
                if (element != null) {
                    // computeMessageSize covers the tag, the length prefix and the nested message
                    // body.
                    size += CodedOutputByteBufferNano.computeMessageSize(23, element);
                }
            }
        }
        return size;
    }

    /**
     * Reads tag after tag and stores each recognised field; scalar and bytes fields take the last
     * occurrence, while rptExtraCb is extended, so merging into a non-empty instance keeps its
     * earlier callbacks.
     */
    public RecordStateInfo_for_CKV mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends the message normally.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Each case is the field number shifted left by three plus the wire type: 8 is
                // field 1 as a varint, 42 is field 5 as length-delimited (5*8+2), and 186 is field
                // 23 as length-delimited.
                case 8:
                    // Java has no unsigned long, so values above Long.MAX_VALUE come back
                    // negative; uint32 fields above Integer.MAX_VALUE likewise land as negative
                    // ints.
                    this.uint64Anchor = input.readUInt64();
                    break;
                case 16:
                    this.uint32State = input.readUInt32();
                    break;
                case 24:
                    this.uint32Roomid = input.readUInt32();
                    break;
                case 32:
                    this.uint32Subroomid = input.readUInt32();
                    break;
                case 42:
                    this.bytesVid = input.readBytes();
                    break;
                case 48:
                    this.uint32Starttime = input.readUInt32();
                    break;
                case 56:
                    this.uint32Stoptime = input.readUInt32();
                    break;
                case 64:
                    this.uint32Callbacktime = input.readUInt32();
                    break;
                case 72:
                    this.uint32IsHls = input.readUInt32();
                    break;
                case 82:
                    this.bytesM3U8Path = input.readBytes();
                    break;
                case 88:
                    this.int32TranscodeResult = input.readInt32();
                    break;
                case 96:
                    this.uint32Mp4State = input.readUInt32();
                    break;
                case 104:
                    this.uint32HlsState = input.readUInt32();
                    break;
                case 112:
                    this.uint32Inuinwhitelist = input.readUInt32();
                    break;
                case 120:
                    this.uint32Indeletewhitelist = input.readUInt32();
                    break;
                case 128:
                    this.uint32Flag = input.readUInt32();
                    break;
                case 138:
                    this.bytesSdkFileid = input.readBytes();
                    break;
                case 146:
                    this.bytesSdkVideourl = input.readBytes();
                    break;
                case 152:
                    this.uint32SdkStarttime = input.readUInt32();
                    break;
                case 160:
                    this.uint32SdkStoptime = input.readUInt32();
                    break;
                case 178:
                    this.bytesSdkJson = input.readBytes();
                    break;
                case 186:
                    // Counts how many field 23 records follow back to back, including the one
                    // whose tag was just read, without consuming them, so the array grows in one
                    // allocation. For example, two existing callbacks and three adjacent records
                    // give a new array of length 5 with slots 2 to 4 filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
                    int i = this.rptExtraCb == null ? 0 : this.rptExtraCb.length;
                    OpensdkCB[] newArray = new OpensdkCB[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.rptExtraCb, 0, newArray, 0, i);
                    }
                    // Every record except the last is followed by reading its successor's tag,
                    // which the count already showed is another 186.
                    while (i < newArray.length - 1) {
                        newArray[i] = new OpensdkCB();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The final record is read without reading the next tag, so the outer loop's
                    // readTag picks up whatever field comes after.
                    newArray[i] = new OpensdkCB();
                    input.readMessage(newArray[i]);
                    this.rptExtraCb = newArray;
                    break;
                default:
                    // Fields this class does not know are skipped; parseUnknownField returns false
                    // on an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static RecordStateInfo_for_CKV parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecordStateInfo_for_CKV(), data);
    }

    /**
     * Reads from a stream already positioned at this message and stops at the end of input or at
     * an end-group tag.
     */
    public static RecordStateInfo_for_CKV parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RecordStateInfo_for_CKV().mergeFrom(input);
    }
}
