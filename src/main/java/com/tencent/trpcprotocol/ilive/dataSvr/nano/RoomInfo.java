/*
 * Holds one room's descriptive data as a protobuf-nano message and converts it to and from the
 * protobuf wire format. The constructor calls clear(), so every string starts as "" and every byte
 * field as the shared empty array. These defaults are what computeSerializedSize and writeTo test
 * to decide whether a field is emitted at all. Both methods must apply the same tests in step,
 * because the reported size is what an enclosing message uses as this message's length prefix.
 * mergeFrom reads tags until the input ends and overwrites each recognised field, so parsing into
 * a used instance keeps any field the new input does not mention.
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

/*
房信息
*/
public final class RoomInfo extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(); volatile so that a thread seeing it
     * non-null also sees the finished array.
     */
    private static volatile RoomInfo[] _emptyArray;
    /**
     * Unsigned 64-bit on the wire but stored in a signed long, so values of 2^63 and above read
     * back as negative; ownerId behaves the same.
     */
    public long createTime;
    public String roomName;
    public long ownerId;
    public String coverUrl;
    public String coverUrl169;
    public String coverUrl34;
    /**
     * Unsigned 32-bit on the wire but a Java int, so values of 2^31 and above show as negative;
     * the same holds for the other uint32 fields below.
     */
    public int shortNo;
    public int roomDestroyed;
    public int giftFlag;
    public int goodsFlag;
    public int roomStatus;
    public int roomGameType;
    public String lng;
    public String lat;
    public String city;

    public String roomTag;
    public String topic;
    public String announcement;
    public String programId;
    /**
     * Opaque bytes. Any array of length zero counts as unset and is not serialised, whichever
     * array instance it is, because the checks use Arrays.equals rather than identity.
     */
    public byte[] roomPrepareNotify;
    public String machine;

    public String cityCode;
    public int innerType;
    public int businessPayFlag;
    public String businessPid;
    public byte[] watchKeyInfo;
    public String subTitle;
    public String describe;
    /**
     * Nested message where null means absent; mergeFrom creates it on first sight and merges later
     * occurrences into the same instance.
     */
    public MultiLiveCameraInfo multiLiveCameraInfo;
    /**
     * Signed int64, unlike createTime's uint64. Both are varints on the wire, but a negative value
     * here always costs ten bytes.
     */
    public long startTime;
    public long endTime;

    public RoomInfo() {
        clear();
    }

    /**
     * Double-checked lazy initialisation: the unlocked test keeps later calls cheap, and the
     * second test under the lock stops two racing threads from each creating an array.
     */
    public static RoomInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RoomInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete byte array into a fresh message; malformed input surfaces as
     * InvalidProtocolBufferNanoException rather than a plain IOException.
     */
    public static RoomInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomInfo(), data);
    }

    /**
     * Reads from a stream positioned at this message's first tag until the input ends or an
     * end-group tag appears; starting from a fresh instance means no stale values survive.
     */
    public static RoomInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new RoomInfo().mergeFrom(input);
    }

    /**
     * Restores every field to its default so an instance can be reused, and returns this for
     * chaining.
     */
    public RoomInfo clear() {
        createTime = 0L;
        roomName = "";
        ownerId = 0L;
        coverUrl = "";
        coverUrl169 = "";
        coverUrl34 = "";
        shortNo = 0;
        roomDestroyed = 0;
        giftFlag = 0;
        goodsFlag = 0;
        roomStatus = 0;
        roomGameType = 0;
        lng = "";
        lat = "";
        city = "";
        roomTag = "";
        topic = "";
        announcement = "";
        programId = "";
        roomPrepareNotify = WireFormatNano.EMPTY_BYTES;
        machine = "";

        cityCode = "";
        innerType = 0;
        businessPayFlag = 0;
        businessPid = "";
        watchKeyInfo = WireFormatNano.EMPTY_BYTES;
        subTitle = "";
        describe = "";
        // Dropping the nested message means a later mergeFrom builds a new one instead of merging
        // into old data.
        multiLiveCameraInfo = null;
        startTime = 0L;
        endTime = 0L;
        // -1 marks the cached size as stale, so the next size query recomputes it instead of
        // reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from whatever the base class counts, which writeTo emits last through
        // super.writeTo.
        int size = super.computeSerializedSize();
        // A field is counted only when it differs from its default, so a field set to 0 or ""
        // costs nothing and after a round trip cannot be told apart from one never set. Each test
        // here must match the one in writeTo.
        if (createTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, createTime);
        }
        // String fields must not be null: equals is called on them, so a null throws
        // NullPointerException here and in writeTo.
        if (!roomName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, roomName);
        }
        if (ownerId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, ownerId);
        }
        if (!coverUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, coverUrl);
        }
        if (!coverUrl169.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, coverUrl169);
        }
        if (!coverUrl34.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, coverUrl34);
        }
        if (shortNo != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, shortNo);
        }
        if (roomDestroyed != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, roomDestroyed);
        }
        if (giftFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(14, giftFlag);
        }
        if (goodsFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(15, goodsFlag);
        }
        if (roomStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(16, roomStatus);
        }
        if (roomGameType != 0) {
            // Field numbers of 16 and above need a two-byte tag, so field 101 costs two tag bytes
            // plus its varint value.
            size += CodedOutputByteBufferNano.computeUInt32Size(101, roomGameType);
        }
        if (!lng.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(102, lng);
        }
        if (!lat.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(103, lat);
        }
        if (!city.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(104, city);
        }
        if (!roomTag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(106, roomTag);
        }
        if (!topic.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(107, topic);
        }
        if (!announcement.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(108, announcement);
        }
        if (!programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(111, programId);
        }
        if (!Arrays.equals(roomPrepareNotify, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(112, roomPrepareNotify);
        }
        if (!machine.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(113, machine);
        }

        if (!cityCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(114, cityCode);
        }
        if (innerType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(115, innerType);
        }
        if (businessPayFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(117, businessPayFlag);
        }
        if (!businessPid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(118, businessPid);
        }
        if (!Arrays.equals(watchKeyInfo, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(119, watchKeyInfo);
        }
        if (!subTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(120, subTitle);
        }
        if (!describe.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(121, describe);
        }
        // Counts the nested message's own size plus its tag and length prefix.
        if (multiLiveCameraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(122, multiLiveCameraInfo);
        }
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(123, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(124, endTime);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields go out in ascending field-number order, under exactly the tests used in
        // computeSerializedSize.
        if (createTime != 0L) {
            output.writeUInt64(1, createTime);
        }
        if (!roomName.equals("")) {
            output.writeString(2, roomName);
        }
        if (ownerId != 0L) {
            output.writeUInt64(8, ownerId);
        }
        if (!coverUrl.equals("")) {
            output.writeString(9, coverUrl);
        }
        if (!coverUrl169.equals("")) {
            output.writeString(10, coverUrl169);
        }
        if (!coverUrl34.equals("")) {
            output.writeString(11, coverUrl34);
        }
        if (shortNo != 0) {
            output.writeUInt32(12, shortNo);
        }
        if (roomDestroyed != 0) {
            output.writeUInt32(13, roomDestroyed);
        }
        if (giftFlag != 0) {
            output.writeUInt32(14, giftFlag);
        }
        if (goodsFlag != 0) {
            output.writeUInt32(15, goodsFlag);
        }
        if (roomStatus != 0) {
            output.writeUInt32(16, roomStatus);
        }
        if (roomGameType != 0) {
            output.writeUInt32(101, roomGameType);
        }
        if (!lng.equals("")) {
            output.writeString(102, lng);
        }
        if (!lat.equals("")) {
            output.writeString(103, lat);
        }
        if (!city.equals("")) {
            output.writeString(104, city);
        }
        if (!roomTag.equals("")) {
            output.writeString(106, roomTag);
        }
        if (!topic.equals("")) {
            output.writeString(107, topic);
        }
        if (!announcement.equals("")) {
            output.writeString(108, announcement);
        }
        if (!programId.equals("")) {
            output.writeString(111, programId);
        }
        if (!Arrays.equals(roomPrepareNotify, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(112, roomPrepareNotify);
        }
        if (!machine.equals("")) {
            output.writeString(113, machine);
        }

        if (!cityCode.equals("")) {
            output.writeString(114, cityCode);
        }
        if (innerType != 0) {
            output.writeUInt32(115, innerType);
        }
        if (businessPayFlag != 0) {
            output.writeUInt32(117, businessPayFlag);
        }
        if (!businessPid.equals("")) {
            output.writeString(118, businessPid);
        }
        if (!Arrays.equals(watchKeyInfo, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(119, watchKeyInfo);
        }
        if (!subTitle.equals("")) {
            output.writeString(120, subTitle);
        }
        if (!describe.equals("")) {
            output.writeString(121, describe);
        }
        if (multiLiveCameraInfo != null) {
            output.writeMessage(122, multiLiveCameraInfo);
        }
        if (startTime != 0L) {
            output.writeInt64(123, startTime);
        }
        if (endTime != 0L) {
            output.writeInt64(124, endTime);
        }
        // Base-class output is written after all known fields.
        super.writeTo(output);
    }

    @Override
    public RoomInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 when the input is exhausted, which the first case turns into a
            // normal return.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each case label is a full tag, the field number times 8 plus the wire type: 8 is
                // field 1 as a varint (1*8+0), and 18 is field 2 as length-delimited (2*8+2).
                case 8: {
                    createTime = input.readUInt64();
                    break;
                }
                case 18: {
                    roomName = input.readString();
                    break;
                }
                case 64: {
                    ownerId = input.readUInt64();
                    break;
                }
                case 74: {
                    coverUrl = input.readString();
                    break;
                }
                case 82: {
                    coverUrl169 = input.readString();
                    break;
                }
                case 90: {
                    coverUrl34 = input.readString();
                    break;
                }
                case 96: {
                    shortNo = input.readUInt32();
                    break;
                }
                case 104: {
                    roomDestroyed = input.readUInt32();
                    break;
                }
                case 112: {
                    giftFlag = input.readUInt32();
                    break;
                }
                case 120: {
                    goodsFlag = input.readUInt32();
                    break;
                }
                // 128 is field 16 as a varint (16*8+0), the first tag here that takes two bytes on
                // the wire.
                case 128: {
                    roomStatus = input.readUInt32();
                    break;
                }
                // 808 is field 101 as a varint (101*8+0).
                case 808: {
                    roomGameType = input.readUInt32();
                    break;
                }
                case 818: {
                    lng = input.readString();
                    break;
                }
                case 826: {
                    lat = input.readString();
                    break;
                }
                case 834: {
                    city = input.readString();
                    break;
                }
                case 850: {
                    roomTag = input.readString();
                    break;
                }
                case 858: {
                    topic = input.readString();
                    break;
                }
                case 866: {
                    announcement = input.readString();
                    break;
                }
                case 890: {
                    programId = input.readString();
                    break;
                }
                case 898: {
                    roomPrepareNotify = input.readBytes();
                    break;
                }
                case 906: {
                    machine = input.readString();
                    break;
                }
                case 914: {
                    cityCode = input.readString();
                    break;
                }
                case 920: {
                    innerType = input.readUInt32();
                    break;
                }
                case 936: {
                    businessPayFlag = input.readUInt32();
                    break;
                }
                case 946: {
                    businessPid = input.readString();
                    break;
                }
                case 954: {
                    watchKeyInfo = input.readBytes();
                    break;
                }
                case 962: {
                    subTitle = input.readString();
                    break;
                }
                case 970: {
                    describe = input.readString();
                    break;
                }
                case 978: {
                    // 978 is field 122 length-delimited (122*8+2). The existing instance is
                    // reused, so repeated occurrences merge rather than replace.
                    if (multiLiveCameraInfo == null) {
                        multiLiveCameraInfo = new MultiLiveCameraInfo();
                    }
                    input.readMessage(multiLiveCameraInfo);
                    break;
                }
                // 984 is field 123 as a varint (123*8+0); readInt64 keeps negative values signed.
                case 984: {
                    startTime = input.readInt64();
                    break;
                }
                case 992: {
                    endTime = input.readInt64();
                    break;
                }
                // Any other tag is skipped. That covers an unlisted field number, or a listed one
                // with an unexpected wire type such as 10 (field 1 as length-delimited).
                // parseUnknownField returns false on an end-group tag, which ends this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
