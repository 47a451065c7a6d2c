/*
 * Carries a protobuf message describing a room and its recorded video, with fields numbered 1 to
 * 18 plus 50 and 51, and converts it to and from the wire format with the nano runtime. The
 * constructor calls clear(), which sets every string to "" and both arrays to empty ones, so the
 * serialization methods can call equals on them without null checks. computeSerializedSize() and
 * writeTo() test the same conditions in the same field order, so the computed size matches what is
 * written. mergeFrom() dispatches on the raw tag value, overwriting single fields and appending
 * titleInfo messages to any already present.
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

public final class RecordRoomInfo_for_CKV extends MessageNano {
    /**
     * Zero-length array built once under the library lock; volatile so the double-checked null
     * test in emptyArray() sees a fully built array.
     */
    private static volatile RecordRoomInfo_for_CKV[] _emptyArray;
    public int roomId;
    public int subroomId;
    public long anchorUin;
    public String vid;
    public String roomName;
    /**
     * Repeated message field 6; clear() leaves it empty rather than null, and mergeFrom appends to
     * it instead of replacing it.
     */
    public RichTitleElement[] titleInfo;
    public int totalPeople;
    public int totalMoney;
    public String roomCoverUrl90;
    public String videoCoverUrl;
    public int videoEndTime;
    public String roomCoverUrl640;
    // 主播昵称
    public String nickName;
    public int videoStartTime;
    public String anchorLogo80;
    // 大图URL
    public String anchorLogo640;
    public int totalRecordPeople;
    /**
     * Bytes field 18. Emptiness is tested by content with Arrays.equals, so any zero-length array
     * counts as the default and is left off the wire.
     */
    public byte[] city;
    /**
     * Fields 50 and 51 are plain unsigned 32-bit numbers; like the other numbers, zero means not
     * written.
     */
    public int videoEndActionSvrIsSeted;
    public int getFromRoomInfoSvrIsSeted;

    public RecordRoomInfo_for_CKV() {
        clear();
    }

    public static RecordRoomInfo_for_CKV[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecordRoomInfo_for_CKV[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RecordRoomInfo_for_CKV parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecordRoomInfo_for_CKV(), data);
    }

    /**
     * Resets every field to its default so an instance can be reused before merging new data;
     * returns this for chaining.
     */
    public RecordRoomInfo_for_CKV clear() {
        roomId = 0;
        subroomId = 0;
        anchorUin = 0L;
        vid = "";
        roomName = "";
        titleInfo = RichTitleElement.emptyArray();
        totalPeople = 0;
        totalMoney = 0;
        roomCoverUrl90 = "";
        videoCoverUrl = "";
        videoEndTime = 0;
        roomCoverUrl640 = "";
        nickName = "";
        videoStartTime = 0;
        anchorLogo80 = "";
        anchorLogo640 = "";
        totalRecordPeople = 0;
        city = WireFormatNano.EMPTY_BYTES;
        videoEndActionSvrIsSeted = 0;
        getFromRoomInfoSvrIsSeted = 0;
        // -1 marks the cached size as stale so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // String fields must be non-null here because equals is called on them; clear() guarantees
        // that for a fresh instance. Each non-default field adds its tag size plus its encoded
        // value.
        int size = super.computeSerializedSize();
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, roomId);
        }
        if (subroomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, subroomId);
        }
        if (anchorUin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, anchorUin);
        }
        if (!vid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, vid);
        }
        if (!roomName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, roomName);
        }
        // Each non-null element adds its tag, a length varint and the element's own size; null
        // entries are skipped exactly as writeTo() skips them.
        if (titleInfo != null && titleInfo.length > 0) {
            for (int i = 0; i < titleInfo.length; i++) {
                RichTitleElement element = titleInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6,
                            element);
                }
            }
        }
        if (totalPeople != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, totalPeople);
        }
        if (totalMoney != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, totalMoney);
        }
        if (!roomCoverUrl90.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9,
                    roomCoverUrl90);
        }
        if (!videoCoverUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10,
                    videoCoverUrl);
        }
        if (videoEndTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11,
                    videoEndTime);
        }
        if (!roomCoverUrl640.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12,
                    roomCoverUrl640);
        }
        if (!nickName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, nickName);
        }
        if (videoStartTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14,
                    videoStartTime);
        }
        if (!anchorLogo80.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(15, anchorLogo80);
        }
        // Field 16 needs a two-byte tag, since 16<<3|2 = 130 is above 127; computeStringSize
        // counts the tag length itself.
        if (!anchorLogo640.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16,
                    anchorLogo640);
        }
        if (totalRecordPeople != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(17,
                    totalRecordPeople);
        }
        if (!Arrays.equals(city, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(18, city);
        }
        // Fields 50 and 51 are handled after 18, keeping field-number order in both size and
        // write.
        if (videoEndActionSvrIsSeted != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(50,
                    videoEndActionSvrIsSeted);
        }
        if (getFromRoomInfoSvrIsSeted != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(51,
                    getFromRoomInfoSvrIsSeted);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same order and conditions as computeSerializedSize(); changing one without the other
        // makes the size reported for this message disagree with the bytes written.
        if (roomId != 0) {
            output.writeUInt32(1, roomId);
        }
        if (subroomId != 0) {
            output.writeUInt32(2, subroomId);
        }
        if (anchorUin != 0L) {
            output.writeUInt64(3, anchorUin);
        }
        if (!vid.equals("")) {
            output.writeString(4, vid);
        }
        if (!roomName.equals("")) {
            output.writeString(5, roomName);
        }
        if (titleInfo != null && titleInfo.length > 0) {
            for (int i = 0; i < titleInfo.length; i++) {
                RichTitleElement element = titleInfo[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (totalPeople != 0) {
            output.writeUInt32(7, totalPeople);
        }
        if (totalMoney != 0) {
            output.writeUInt32(8, totalMoney);
        }
        if (!roomCoverUrl90.equals("")) {
            output.writeString(9, roomCoverUrl90);
        }
        if (!videoCoverUrl.equals("")) {
            output.writeString(10, videoCoverUrl);
        }
        if (videoEndTime != 0) {
            output.writeUInt32(11, videoEndTime);
        }
        if (!roomCoverUrl640.equals("")) {
            output.writeString(12, roomCoverUrl640);
        }
        if (!nickName.equals("")) {
            output.writeString(13, nickName);
        }
        if (videoStartTime != 0) {
            output.writeUInt32(14, videoStartTime);
        }
        if (!anchorLogo80.equals("")) {
            output.writeString(15, anchorLogo80);
        }
        if (!anchorLogo640.equals("")) {
            output.writeString(16, anchorLogo640);
        }
        if (totalRecordPeople != 0) {
            output.writeUInt32(17, totalRecordPeople);
        }
        if (!Arrays.equals(city, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(18, city);
        }
        if (videoEndActionSvrIsSeted != 0) {
            output.writeUInt32(50, videoEndActionSvrIsSeted);
        }
        if (getFromRoomInfoSvrIsSeted != 0) {
            output.writeUInt32(51, getFromRoomInfoSvrIsSeted);
        }
        super.writeTo(output);
    }

    public static RecordRoomInfo_for_CKV parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new RecordRoomInfo_for_CKV().mergeFrom(input);
    }

    @Override
    public RecordRoomInfo_for_CKV mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Each case value is fieldNumber<<3 | wireType: 8 is field 1 as a varint, 34 is field 4 as
        // a length-delimited string.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag with no case is skipped; parsing stops if parseUnknownField reports an
                // end-group tag.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // readUInt32 returns the raw 32-bit varint as a Java int, so values above 2^31-1
                // appear negative.
                case 8: {
                    roomId = input.readUInt32();
                    break;
                }
                case 16: {
                    subroomId = input.readUInt32();
                    break;
                }
                case 24: {
                    anchorUin = input.readUInt64();
                    break;
                }
                case 34: {
                    vid = input.readString();
                    break;
                }
                case 42: {
                    roomName = input.readString();
                    break;
                }
                // Tag 50 is field 6 as a length-delimited message. The library counts the run of
                // consecutive tag-50 records and rewinds, then each element is built fresh and
                // filled by readMessage, placed after any existing entries.
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 50);
                    int i = titleInfo == null ? 0 : titleInfo.length;
                    RichTitleElement[] newArray = new RichTitleElement[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(titleInfo, 0, newArray, 0, i);
                    }
                    // Each readTag consumes the tag 50 that starts the next element; the tag after
                    // the last element is read by the outer loop. With 1 existing entry and a run
                    // of 2, the array has 3 slots, index 1 is read here and index 2 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RichTitleElement();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RichTitleElement();
                    input.readMessage(newArray[i]);
                    titleInfo = newArray;
                    break;
                }
                case 56: {
                    totalPeople = input.readUInt32();
                    break;
                }
                case 64: {
                    totalMoney = input.readUInt32();
                    break;
                }
                case 74: {
                    roomCoverUrl90 = input.readString();
                    break;
                }
                case 82: {
                    videoCoverUrl = input.readString();
                    break;
                }
                case 88: {
                    videoEndTime = input.readUInt32();
                    break;
                }
                case 98: {
                    roomCoverUrl640 = input.readString();
                    break;
                }
                case 106: {
                    nickName = input.readString();
                    break;
                }
                case 112: {
                    videoStartTime = input.readUInt32();
                    break;
                }
                case 122: {
                    anchorLogo80 = input.readString();
                    break;
                }
                // 130 = 16<<3|2 spans two varint bytes but readTag returns it as one int, so it
                // matches like any other case.
                case 130: {
                    anchorLogo640 = input.readString();
                    break;
                }
                case 136: {
                    totalRecordPeople = input.readUInt32();
                    break;
                }
                // A repeated tag 146 replaces the earlier city bytes rather than appending.
                case 146: {
                    city = input.readBytes();
                    break;
                }
                // 400 = 50<<3 and 408 = 51<<3, both with varint wire type 0.
                case 400: {
                    videoEndActionSvrIsSeted = input.readUInt32();
                    break;
                }
                case 408: {
                    getFromRoomInfoSvrIsSeted = input.readUInt32();
                    break;
                }
            }
        }
    }
}
