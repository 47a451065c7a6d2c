/*
 * Holds one user-and-room record as a protocol buffer nano message and converts it to and from the
 * protobuf wire format. clear() gives every field its default, and the constructor calls it, so a
 * new instance starts with zeros, empty strings and an empty detail array. writeTo emits only
 * fields that differ from their default, and computeSerializedSize adds up exactly the bytes that
 * writeTo would emit, using the same tests. mergeFrom reads tags until the input ends and
 * overwrites scalar fields, while repeated detail entries are appended to any already present.
 * parseFrom builds a fresh instance and merges the input into it.
 */
package com.tencent.protobuf.iliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Field numbers 1 to 31 are fixed by the wire format, so a field keeps its number in writeTo,
 * computeSerializedSize and the tag constants of mergeFrom, and the three must change together.
 */
public final class TmemUserInfo extends MessageNano {
    /**
     * This shared zero-length array is created lazily; volatile plus the recheck inside the lock
     * means at most one instance is ever published.
     */
    private static volatile TmemUserInfo[] _emptyArray;
    public int activeStarttime;
    public int activeStoptime;
    public int cacheUsable;
    public DistributedDetail[] detail;
    public int endtime;
    public int fakeTotalPeople;
    public String firstFrameUrl;
    public int heartTime;
    public int isActive;
    public int isOpensdk;
    public int isSetupPeople;
    public String logoFullUrl;
    public String nickName;
    public long orderAmount;
    public long orderCount;
    public long originProgramid;
    public long programid;
    public String recordedShareUrl;
    public int recordedTooLongFlag;
    public String recordedTooLongWording;
    public int recordedValid;
    public long roomid;
    public int sendflowFlag;
    public int starttime;
    public long subroomid;
    public int tmpGetHarvestTs;
    public int totalMoney;
    public int totalPeople;
    public long uid;
    public String userLogoUrl;
    public String videoId;

    /**
     * Returns one shared empty array, so callers can use it as a default for repeated fields
     * without allocating a new one each time.
     */
    public static TmemUserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TmemUserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Calls clear() so every field, cachedSize included, starts at its default before any merge.
     */
    public TmemUserInfo() {
        clear();
    }

    /**
     * Resets this instance to the state writeTo treats as empty, so a cleared message serializes
     * to zero bytes of its own fields, and returns this so calls can be chained.
     */
    public TmemUserInfo clear() {
        this.uid = 0;
        this.starttime = 0;
        this.roomid = 0;
        this.totalPeople = 0;
        this.totalMoney = 0;
        this.endtime = 0;
        // String fields default to "" instead of null, because writeTo and computeSerializedSize
        // call equals on them and a null there would throw.
        this.nickName = "";
        this.userLogoUrl = "";
        this.cacheUsable = 0;
        this.videoId = "";
        this.programid = 0;
        this.originProgramid = 0;
        this.subroomid = 0;
        this.firstFrameUrl = "";
        this.recordedShareUrl = "";
        this.tmpGetHarvestTs = 0;
        this.fakeTotalPeople = 0;
        this.sendflowFlag = 0;
        this.recordedValid = 0;
        this.recordedTooLongFlag = 0;
        this.recordedTooLongWording = "";
        this.logoFullUrl = "";
        this.isOpensdk = 0;
        this.activeStarttime = 0;
        this.activeStoptime = 0;
        this.isActive = 0;
        this.isSetupPeople = 0;
        this.heartTime = 0;
        this.orderAmount = 0;
        this.orderCount = 0;
        // Uses the shared empty array instead of null; mergeFrom then copies zero old entries and
        // sizes the new array to exactly the parsed count.
        this.detail = DistributedDetail.emptyArray();
        // Setting -1 marks any earlier cached serialized size as stale, since the field values it
        // was based on are gone.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes each field as a tag plus a value, skipping zero numbers and empty strings, so those
     * defaults never appear on the wire and read back as defaults.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The uint32 and uint64 writers encode the value as a varint; for example uid = 300 gives
        // the tag byte and then 0xAC 0x02.
        if (this.uid != 0) {
            output.writeUInt64(1, this.uid);
        }
        if (this.starttime != 0) {
            output.writeUInt32(2, this.starttime);
        }
        if (this.roomid != 0) {
            output.writeUInt64(3, this.roomid);
        }
        if (this.totalPeople != 0) {
            output.writeUInt32(4, this.totalPeople);
        }
        if (this.totalMoney != 0) {
            output.writeUInt32(5, this.totalMoney);
        }
        if (this.endtime != 0) {
            output.writeUInt32(6, this.endtime);
        }
        // Each string is written with a length prefix after its tag; for "" nothing is written at
        // all.
        if (!this.nickName.equals("")) {
            output.writeString(7, this.nickName);
        }
        if (!this.userLogoUrl.equals("")) {
            output.writeString(8, this.userLogoUrl);
        }
        if (this.cacheUsable != 0) {
            output.writeUInt32(9, this.cacheUsable);
        }
        if (!this.videoId.equals("")) {
            output.writeString(10, this.videoId);
        }
        if (this.programid != 0) {
            output.writeUInt64(11, this.programid);
        }
        if (this.originProgramid != 0) {
            output.writeUInt64(12, this.originProgramid);
        }
        if (this.subroomid != 0) {
            output.writeUInt64(13, this.subroomid);
        }
        if (!this.firstFrameUrl.equals("")) {
            output.writeString(14, this.firstFrameUrl);
        }
        if (!this.recordedShareUrl.equals("")) {
            output.writeString(15, this.recordedShareUrl);
        }
        if (this.tmpGetHarvestTs != 0) {
            output.writeUInt32(16, this.tmpGetHarvestTs);
        }
        if (this.fakeTotalPeople != 0) {
            output.writeUInt32(17, this.fakeTotalPeople);
        }
        if (this.sendflowFlag != 0) {
            output.writeUInt32(18, this.sendflowFlag);
        }
        if (this.recordedValid != 0) {
            output.writeUInt32(19, this.recordedValid);
        }
        if (this.recordedTooLongFlag != 0) {
            output.writeUInt32(20, this.recordedTooLongFlag);
        }
        if (!this.recordedTooLongWording.equals("")) {
            output.writeString(21, this.recordedTooLongWording);
        }
        if (!this.logoFullUrl.equals("")) {
            output.writeString(22, this.logoFullUrl);
        }
        if (this.isOpensdk != 0) {
            output.writeUInt32(23, this.isOpensdk);
        }
        if (this.activeStarttime != 0) {
            output.writeUInt32(24, this.activeStarttime);
        }
        if (this.activeStoptime != 0) {
            output.writeUInt32(25, this.activeStoptime);
        }
        if (this.isActive != 0) {
            output.writeUInt32(26, this.isActive);
        }
        if (this.isSetupPeople != 0) {
            output.writeUInt32(27, this.isSetupPeople);
        }
        if (this.heartTime != 0) {
            output.writeUInt32(28, this.heartTime);
        }
        // orderAmount and orderCount use signed int64, so a negative value takes the full ten
        // varint bytes.
        if (this.orderAmount != 0) {
            output.writeInt64(29, this.orderAmount);
        }
        if (this.orderCount != 0) {
            output.writeInt64(30, this.orderCount);
        }
        // Each non-null element goes out as its own field-31 entry with a length prefix, and null
        // slots are skipped with no placeholder, so a read-back array can be shorter than the one
        // written.
        if (this.detail != null && this.detail.length > 0) {
            for (int i = 0; i < this.detail.length; i++) {
                DistributedDetail element = this.detail[i];
                if (element != null) {
                    output.writeMessage(31, element);
                }
            }
        }
        // The base class writes last, after all 31 fields.
        super.writeTo(output);
    }

    /**
     * Returns the exact byte count writeTo will produce; every condition here must match the one
     * in writeTo, or the size prefixes written for this message when it is nested will be wrong.
     */
    public int computeSerializedSize() {
        // Starts from the base class's size, because writeTo also calls the base writer.
        int size = super.computeSerializedSize();
        if (this.uid != 0) {
            // Adds tag size plus varint size; uid = 300 adds 1 + 2 = 3 bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uid);
        }
        if (this.starttime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.starttime);
        }
        if (this.roomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomid);
        }
        if (this.totalPeople != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.totalPeople);
        }
        if (this.totalMoney != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.totalMoney);
        }
        if (this.endtime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.endtime);
        }
        if (!this.nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.nickName);
        }
        if (!this.userLogoUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.userLogoUrl);
        }
        if (this.cacheUsable != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, this.cacheUsable);
        }
        if (!this.videoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.videoId);
        }
        if (this.programid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(11, this.programid);
        }
        if (this.originProgramid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, this.originProgramid);
        }
        if (this.subroomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(13, this.subroomid);
        }
        if (!this.firstFrameUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.firstFrameUrl);
        }
        if (!this.recordedShareUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.recordedShareUrl);
        }
        if (this.tmpGetHarvestTs != 0) {
            // From field 16 on, the tag itself is at least 128, so it takes two varint bytes
            // instead of one.
            size += CodedOutputByteBufferNano.computeUInt32Size(16, this.tmpGetHarvestTs);
        }
        if (this.fakeTotalPeople != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(17, this.fakeTotalPeople);
        }
        if (this.sendflowFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(18, this.sendflowFlag);
        }
        if (this.recordedValid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(19, this.recordedValid);
        }
        if (this.recordedTooLongFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, this.recordedTooLongFlag);
        }
        if (!this.recordedTooLongWording.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.recordedTooLongWording);
        }
        if (!this.logoFullUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, this.logoFullUrl);
        }
        if (this.isOpensdk != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(23, this.isOpensdk);
        }
        if (this.activeStarttime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(24, this.activeStarttime);
        }
        if (this.activeStoptime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(25, this.activeStoptime);
        }
        if (this.isActive != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(26, this.isActive);
        }
        if (this.isSetupPeople != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(27, this.isSetupPeople);
        }
        if (this.heartTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(28, this.heartTime);
        }
        if (this.orderAmount != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(29, this.orderAmount);
        }
        if (this.orderCount != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(30, this.orderCount);
        }
        // A null or empty detail array adds nothing, which matches writeTo skipping the loop in
        // that case.
        if (this.detail == null || this.detail.length <= 0) {
            return size;
        }
        for (int i = 0; i < this.detail.length; i++) {
            DistributedDetail element = this.detail[i];
            if (element != null) {
                // Each element costs its tag, its length prefix and its own computed size, and
                // null slots are skipped as in writeTo.
                size += CodedOutputByteBufferNano.computeMessageSize(31, element);
            }
        }
        return size;
    }

    /**
     * Reads tag and value pairs until the input runs out or an end-group tag appears. A later
     * occurrence of a scalar field replaces the earlier value, while detail entries are appended
     * to the existing array.
     */
    public TmemUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits, ORed with the wire type: 0 for
            // varints and 2 for length-delimited strings and messages.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends parsing normally.
                case 0:
                    return this;
                case 8:
                    this.uid = input.readUInt64();
                    break;
                case 16:
                    this.starttime = input.readUInt32();
                    break;
                case 24:
                    this.roomid = input.readUInt64();
                    break;
                case 32:
                    this.totalPeople = input.readUInt32();
                    break;
                case 40:
                    this.totalMoney = input.readUInt32();
                    break;
                case 48:
                    this.endtime = input.readUInt32();
                    break;
                // Tag 58 is field 7 with wire type 2, a length-delimited UTF-8 string.
                case 58:
                    this.nickName = input.readString();
                    break;
                case 66:
                    this.userLogoUrl = input.readString();
                    break;
                case 72:
                    this.cacheUsable = input.readUInt32();
                    break;
                case 82:
                    this.videoId = input.readString();
                    break;
                case 88:
                    this.programid = input.readUInt64();
                    break;
                case 96:
                    this.originProgramid = input.readUInt64();
                    break;
                case 104:
                    this.subroomid = input.readUInt64();
                    break;
                case 114:
                    this.firstFrameUrl = input.readString();
                    break;
                case 122:
                    this.recordedShareUrl = input.readString();
                    break;
                // Tag 128 is field 16 with wire type 0; from here the tag constants need two
                // varint bytes.
                case 128:
                    this.tmpGetHarvestTs = input.readUInt32();
                    break;
                case 136:
                    this.fakeTotalPeople = input.readUInt32();
                    break;
                case 144:
                    this.sendflowFlag = input.readUInt32();
                    break;
                case 152:
                    this.recordedValid = input.readUInt32();
                    break;
                case 160:
                    this.recordedTooLongFlag = input.readUInt32();
                    break;
                case 170:
                    this.recordedTooLongWording = input.readString();
                    break;
                case 178:
                    this.logoFullUrl = input.readString();
                    break;
                case 184:
                    this.isOpensdk = input.readUInt32();
                    break;
                case 192:
                    this.activeStarttime = input.readUInt32();
                    break;
                case 200:
                    this.activeStoptime = input.readUInt32();
                    break;
                case 208:
                    this.isActive = input.readUInt32();
                    break;
                case 216:
                    this.isSetupPeople = input.readUInt32();
                    break;
                case 224:
                    this.heartTime = input.readUInt32();
                    break;
                case 232:
                    this.orderAmount = input.readInt64();
                    break;
                case 240:
                    this.orderCount = input.readInt64();
                    break;
                // Tag 250 is field 31 with wire type 2, one embedded DistributedDetail message.
                case 250:
                    // Counts how many field-31 entries follow back to back, starting with the one
                    // whose tag was just read, and leaves the input position unchanged, so the
                    // whole run can go into one array allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 250);
                    // Existing entries are kept: with 2 already present and a run of 3, the new
                    // array has 5 slots and filling starts at index 2.
                    int i = this.detail == null ? 0 : this.detail.length;
                    DistributedDetail[] newArray = new DistributedDetail[(i + arrayLength)];
                    // Copies the old entries to the front only when there are some, so earlier
                    // merges stay in order ahead of the new ones.
                    if (i != 0) {
                        System.arraycopy(this.detail, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by readTag, which consumes the
                    // next field-31 tag in the run. In the example, indexes 2 and 3 are read this
                    // way.
                    while (i < newArray.length - 1) {
                        newArray[i] = new DistributedDetail();
                        input.readMessage(newArray[i]);
                        // The returned tag is dropped because it is known to be 250, the same tag
                        // that was counted.
                        input.readTag();
                        i++;
                    }
                    // The last element (index 4 in the example) is read without consuming a tag,
                    // so the outer loop's readTag sees whatever follows the run.
                    newArray[i] = new DistributedDetail();
                    input.readMessage(newArray[i]);
                    this.detail = newArray;
                    break;
                // Unknown tags are skipped and not stored, so they are lost if this message is
                // written again. A false result, which marks an end-group tag, stops parsing and
                // returns what has been read so far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Decodes a complete byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static TmemUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TmemUserInfo(), data);
    }

    /**
     * Reads from the stream's current position until readTag returns 0 or an end-group tag stops
     * the merge, so the stream must be limited to this one message.
     */
    public static TmemUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TmemUserInfo().mergeFrom(input);
    }
}
