/*
 * Flat message of eleven fields, numbered 1 to 11: three unsigned 64-bit values, five unsigned
 * 32-bit values and three strings. Each field is written only when it differs from the default set
 * by clear() (0 or the empty string). computeSerializedSize() applies the same tests in the same
 * order, so its total equals what writeTo() emits. mergeFrom() dispatches on the full tag, so each
 * case fixes both the field number and the wire type, and a field seen twice keeps its last value.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NowSDKChannelInfo_for_CKV extends MessageNano {
    private static volatile NowSDKChannelInfo_for_CKV[] _emptyArray;
    public String backUploadIp;
    public int backUploadPort;
    public String mainUploadIp;
    public int mainUploadPort;
    public long originProgramid;
    public long programid;
    public int roomid;
    public int starttime;
    public long uid;
    public int usable;
    public String videoId;

    public static NowSDKChannelInfo_for_CKV[] emptyArray() {
        // Lazily creates the shared empty array; the check is repeated under the lock so that only
        // one instance is ever published.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NowSDKChannelInfo_for_CKV[0];
                }
            }
        }
        return _emptyArray;
    }

    public NowSDKChannelInfo_for_CKV() {
        clear();
    }

    public static NowSDKChannelInfo_for_CKV parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NowSDKChannelInfo_for_CKV(), data);
    }

    public NowSDKChannelInfo_for_CKV clear() {
        this.uid = 0L;
        this.starttime = 0;
        this.roomid = 0;
        this.usable = 0;
        // Strings default to the empty string rather than null; the equals("") tests in the size
        // and write passes call a method on these fields, so they must not hold null.
        this.mainUploadIp = "";
        this.mainUploadPort = 0;
        this.backUploadIp = "";
        this.backUploadPort = 0;
        this.programid = 0L;
        this.originProgramid = 0L;
        this.videoId = "";
        // Resets the cached size so that it is recomputed after the fields change.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long uid = this.uid;
        // computeUInt64Size includes the one-byte tag; for example, uid 1 adds 2 bytes, while a
        // negative long is treated as unsigned and takes a 10-byte varint plus the tag.
        if (uid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        int starttime = this.starttime;
        if (starttime != 0) {
            // The int is encoded as unsigned; a negative value therefore needs the maximum varint
            // width instead of failing.
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, starttime);
        }
        int roomid = this.roomid;
        if (roomid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, roomid);
        }
        int usable = this.usable;
        if (usable != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, usable);
        }
        // An empty string is omitted; otherwise the size covers the tag, the length prefix and the
        // UTF-8 bytes.
        if (!this.mainUploadIp.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.mainUploadIp);
        }
        int mainUploadPort = this.mainUploadPort;
        if (mainUploadPort != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(6, mainUploadPort);
        }
        if (!this.backUploadIp.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.backUploadIp);
        }
        int backUploadPort = this.backUploadPort;
        if (backUploadPort != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(8, backUploadPort);
        }
        long programid = this.programid;
        if (programid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(9, programid);
        }
        long originProgramid = this.originProgramid;
        if (originProgramid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(10, originProgramid);
        }
        // Field 11 is folded into the return, keeping the same check order as writeTo().
        return !this.videoId.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(11, this.videoId) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uid = this.uid;
        if (uid != 0) {
            // Fields are written in ascending field-number order, the same order as the size pass.
            output.writeUInt64(1, uid);
        }
        int starttime = this.starttime;
        if (starttime != 0) {
            output.writeUInt32(2, starttime);
        }
        int roomid = this.roomid;
        if (roomid != 0) {
            output.writeUInt32(3, roomid);
        }
        int usable = this.usable;
        if (usable != 0) {
            output.writeUInt32(4, usable);
        }
        if (!this.mainUploadIp.equals("")) {
            output.writeString(5, this.mainUploadIp);
        }
        int mainUploadPort = this.mainUploadPort;
        if (mainUploadPort != 0) {
            output.writeUInt32(6, mainUploadPort);
        }
        if (!this.backUploadIp.equals("")) {
            output.writeString(7, this.backUploadIp);
        }
        int backUploadPort = this.backUploadPort;
        if (backUploadPort != 0) {
            output.writeUInt32(8, backUploadPort);
        }
        long programid = this.programid;
        if (programid != 0) {
            output.writeUInt64(9, programid);
        }
        long originProgramid = this.originProgramid;
        if (originProgramid != 0) {
            output.writeUInt64(10, originProgramid);
        }
        if (!this.videoId.equals("")) {
            output.writeString(11, this.videoId);
        }
        // The base class's output follows all known fields.
        super.writeTo(output);
    }

    public static NowSDKChannelInfo_for_CKV parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NowSDKChannelInfo_for_CKV().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public NowSDKChannelInfo_for_CKV mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each case value is (field number << 3) | wire type; for example, 42 = 5 << 3 | 2 is
            // the length-delimited field-5 string, and 48 = 6 << 3 | 0 is the varint field 6.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uid = input.readUInt64();
                    break;
                case 16:
                    this.starttime = input.readUInt32();
                    break;
                case 24:
                    this.roomid = input.readUInt32();
                    break;
                case 32:
                    this.usable = input.readUInt32();
                    break;
                case 42:
                    this.mainUploadIp = input.readString();
                    break;
                case 48:
                    this.mainUploadPort = input.readUInt32();
                    break;
                case 58:
                    this.backUploadIp = input.readString();
                    break;
                case 64:
                    this.backUploadPort = input.readUInt32();
                    break;
                case 72:
                    this.programid = input.readUInt64();
                    break;
                case 80:
                    this.originProgramid = input.readUInt64();
                    break;
                case 90:
                    this.videoId = input.readString();
                    break;
                default:
                    // Unrecognized tags are skipped; false indicates an end-group tag, which ends
                    // the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
