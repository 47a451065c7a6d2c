/*
 * Holds a response message made of scalar counters, strings and two repeated sub-message lists,
 * and converts it to and from the protobuf wire format through the nano runtime. clear() puts
 * every field at its default. writeTo and computeSerializedSize both skip fields that sit at their
 * defaults, so the two must be kept in step field by field, or the size an enclosing message
 * prefixes will not match the bytes actually written. mergeFrom reads tags until the input ends,
 * overwriting scalars and appending to the two arrays. parseFrom builds a fresh instance and
 * merges into it.
 */
package com.tencent.protobuf.iliveHarvestSvr.nano;

public final class GetHarvestRsp extends com.google.protobuf.nano.MessageNano {
    /**
     * A single zero-length array shared by all callers, created on first use by emptyArray().
     */
    private static volatile GetHarvestRsp[] _emptyArray;
    /**
     * Fields read with readUInt32 are held in a Java int, so a wire value of 2^31 or more shows up
     * negative here; the bits still round-trip unchanged through writeUInt32.
     */
    public int retcode;
    public int subcmd;
    public int totalPeople;
    public int totalMoney;
    public int totalTime;
    public java.lang.String nickName;
    public java.lang.String userLogoUrl;
    /**
     * Held as a signed long but encoded as UInt64, so values at or above 2^63 appear negative in
     * Java while keeping their wire bits.
     */
    public long uid;
    public int endtime;
    public java.lang.String videoId;
    public java.lang.String firstFrameUrl;
    public java.lang.String recordedShareUrl;
    public int sendflowFlag;
    public int recordedValid;
    public int recordedTooLongFlag;
    public java.lang.String recordedTooLongWording;

    public java.lang.String logoFullUrl;

    /**
     * Field 20 on the wire; clear() leaves it as an empty array rather than null, and any null
     * element inside it is skipped when writing.
     */
    public com.tencent.protobuf.iliveHarvestSvr.nano.RecmdLive[] recmdLive;
    /**
     * Encoded as signed Int64, so a negative amount takes the full ten varint bytes on the wire.
     */
    public long orderAmount;
    public long orderCount;

    public int totalPopularity;
    public com.tencent.protobuf.iliveHarvestSvr.nano.DistributedDetail[] detail;
    /**
     * Calling clear() here ensures strings start as "" and arrays as empty arrays, which writeTo
     * and computeSerializedSize compare against.
     */
    public GetHarvestRsp() {
        clear();
    }

    /**
     * Double-checked locking: the volatile field makes the array visible to other threads once it
     * is set, and the lock keeps two threads from both creating one. Sharing one instance is
     * harmless because a zero-length array has no contents to change.
     */
    public static GetHarvestRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetHarvestRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Returns this so a reset can be chained, for example new
     * GetHarvestRsp().clear().mergeFrom(input).
     */
    public GetHarvestRsp clear() {
        retcode = 0;
        subcmd = 0;
        totalPeople = 0;
        totalMoney = 0;
        totalTime = 0;
        nickName = "";
        userLogoUrl = "";
        uid = 0L;
        endtime = 0;
        videoId = "";
        firstFrameUrl = "";
        recordedShareUrl = "";
        sendflowFlag = 0;
        recordedValid = 0;
        recordedTooLongFlag = 0;
        recordedTooLongWording = "";
        logoFullUrl = "";
        recmdLive = com.tencent.protobuf.iliveHarvestSvr.nano.RecmdLive.emptyArray();
        orderAmount = 0L;
        orderCount = 0L;
        totalPopularity = 0;
        detail = com.tencent.protobuf.iliveHarvestSvr.nano.
                DistributedDetail.emptyArray();
        // -1 marks any cached serialized size as stale, so the next size query recomputes it from
        // the reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Each scalar is written only when it differs from its default; a reader that finds the
        // field absent gets the same default, so nothing is lost by leaving it out.
        if (this.retcode != 0) {
            output.writeUInt32(1, this.retcode);
        }
        if (this.subcmd != 0) {
            output.writeUInt32(2, this.subcmd);
        }
        if (this.totalPeople != 0) {
            output.writeUInt32(3, this.totalPeople);
        }
        if (this.totalMoney != 0) {
            output.writeUInt32(4, this.totalMoney);
        }
        if (this.totalTime != 0) {
            output.writeUInt32(5, this.totalTime);
        }
        if (!this.nickName.equals("")) {
            output.writeString(6, this.nickName);
        }
        if (!this.userLogoUrl.equals("")) {
            output.writeString(7, this.userLogoUrl);
        }
        if (this.uid != 0L) {
            output.writeUInt64(8, this.uid);
        }
        if (this.endtime != 0) {
            output.writeUInt32(9, this.endtime);
        }
        if (!this.videoId.equals("")) {
            output.writeString(10, this.videoId);
        }
        if (!this.firstFrameUrl.equals("")) {
            output.writeString(11, this.firstFrameUrl);
        }
        if (!this.recordedShareUrl.equals("")) {
            output.writeString(12, this.recordedShareUrl);
        }
        if (this.sendflowFlag != 0) {
            output.writeUInt32(13, this.sendflowFlag);
        }
        if (this.recordedValid != 0) {
            output.writeUInt32(14, this.recordedValid);
        }
        if (this.recordedTooLongFlag != 0) {
            output.writeUInt32(15, this.recordedTooLongFlag);
        }
        if (!this.recordedTooLongWording.equals("")) {
            output.writeString(16, this.recordedTooLongWording);
        }
        if (!this.logoFullUrl.equals("")) {
            output.writeString(17, this.logoFullUrl);
        }
        // Each non-null element becomes its own length-delimited record with field number 20, in
        // array order. Null entries are dropped, so an array of three holding one null reads back
        // as two elements.
        if (this.recmdLive != null && this.recmdLive.length > 0) {
            for (int i = 0; i < this.recmdLive.length; i++) {
                com.tencent.protobuf.iliveHarvestSvr.nano.RecmdLive
                        element = this.recmdLive[i];
                if (element != null) {
                    output.writeMessage(20, element);
                }
            }
        }
        if (this.orderAmount != 0L) {
            output.writeInt64(21, this.orderAmount);
        }
        if (this.orderCount != 0L) {
            output.writeInt64(22, this.orderCount);
        }
        if (this.totalPopularity != 0) {
            output.writeUInt32(23, this.totalPopularity);
        }
        if (this.detail != null && this.detail.length > 0) {
            for (int i = 0; i < this.detail.length; i++) {
                com.tencent.protobuf.iliveHarvestSvr.nano.DistributedDetail
                        element = this.detail[i];
                if (element != null) {
                    output.writeMessage(24, element);
                }
            }
        }
        // Fields are written first in field-number order, then whatever the base class writes.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class size so that it matches the super.writeTo call at the end of
        // writeTo.
        int size = super.computeSerializedSize();
        if (this.retcode != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(1, this.retcode);
        }
        if (this.subcmd != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(2, this.subcmd);
        }
        if (this.totalPeople != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(3, this.totalPeople);
        }
        if (this.totalMoney != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(4, this.totalMoney);
        }
        if (this.totalTime != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(5, this.totalTime);
        }
        if (!this.nickName.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(6, this.nickName);
        }
        if (!this.userLogoUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(7, this.userLogoUrl);
        }
        if (this.uid != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt64Size(8, this.uid);
        }
        if (this.endtime != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(9, this.endtime);
        }
        if (!this.videoId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(10, this.videoId);
        }
        if (!this.firstFrameUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(11, this.firstFrameUrl);
        }
        if (!this.recordedShareUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(12, this.recordedShareUrl);
        }
        if (this.sendflowFlag != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(13, this.sendflowFlag);
        }
        if (this.recordedValid != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(14, this.recordedValid);
        }
        if (this.recordedTooLongFlag != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(15, this.recordedTooLongFlag);
        }
        if (!this.recordedTooLongWording.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(16, this.recordedTooLongWording);
        }
        if (!this.logoFullUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(17, this.logoFullUrl);
        }
        // computeMessageSize counts the tag, the length prefix and the element body; the same null
        // elements writeTo skips must be skipped here too.
        if (this.recmdLive != null && this.recmdLive.length > 0) {
            for (int i = 0; i < this.recmdLive.length; i++) {
                com.tencent.protobuf.iliveHarvestSvr.nano.RecmdLive
                        element = this.recmdLive[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(20, element);
                }
            }
        }
        if (this.orderAmount != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(21, this.orderAmount);
        }
        if (this.orderCount != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(22, this.orderCount);
        }
        if (this.totalPopularity != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(23, this.totalPopularity);
        }
        if (this.detail != null && this.detail.length > 0) {
            for (int i = 0; i < this.detail.length; i++) {
                com.tencent.protobuf.iliveHarvestSvr.nano.DistributedDetail
                        element = this.detail[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                    .computeMessageSize(24, element);
                }
            }
        }
        // If this total differs from what writeTo emits, an enclosing message would carry a wrong
        // length prefix.
        return size;
    }

    @Override
    public GetHarvestRsp mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads one field per pass; a field seen twice keeps its last scalar value.
        while (true) {
            // A tag is the field number shifted left three bits, ORed with the wire type. For
            // example, 162 = (20 << 3) | 2 is field 20 as length-delimited data.
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the message normally.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped over. A false result means an end-group tag was
                    // met, which closes this message.
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 8 = (1 << 3) | 0, which is field 1 as a varint; the cases below follow the same
                // arithmetic.
                case 8: {
                    this.retcode = input.readUInt32();
                    break;
                }
                case 16: {
                    this.subcmd = input.readUInt32();
                    break;
                }
                case 24: {
                    this.totalPeople = input.readUInt32();
                    break;
                }
                case 32: {
                    this.totalMoney = input.readUInt32();
                    break;
                }
                case 40: {
                    this.totalTime = input.readUInt32();
                    break;
                }
                // 50 = (6 << 3) | 2, which is field 6 as a length-delimited UTF-8 string.
                case 50: {
                    this.nickName = input.readString();
                    break;
                }
                case 58: {
                    this.userLogoUrl = input.readString();
                    break;
                }
                case 64: {
                    this.uid = input.readUInt64();
                    break;
                }
                case 72: {
                    this.endtime = input.readUInt32();
                    break;
                }
                case 82: {
                    this.videoId = input.readString();
                    break;
                }
                case 90: {
                    this.firstFrameUrl = input.readString();
                    break;
                }
                case 98: {
                    this.recordedShareUrl = input.readString();
                    break;
                }
                case 104: {
                    this.sendflowFlag = input.readUInt32();
                    break;
                }
                case 112: {
                    this.recordedValid = input.readUInt32();
                    break;
                }
                case 120: {
                    this.recordedTooLongFlag = input.readUInt32();
                    break;
                }
                // Field numbers from 16 up give tags above 127, for example 130 = (16 << 3) | 2,
                // which take two varint bytes on the wire.
                case 130: {
                    this.recordedTooLongWording = input.readString();
                    break;
                }
                case 138: {
                    this.logoFullUrl = input.readString();
                    break;
                }
                case 162: {
                    // Counts how many records with tag 162 follow in a row, starting with the one
                    // just read, so that the array can be sized once for the whole run.
                    int arrayLength =
                            com.google.protobuf.nano.WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 162);
                    // New elements are appended after any already present, so merging into a
                    // filled message extends the list rather than replacing it.
                    int i = this.recmdLive == null ?
                              0 : this.recmdLive.length;
                    com.tencent.protobuf.iliveHarvestSvr.nano.RecmdLive[]
                            newArray = new com.tencent.protobuf.iliveHarvestSvr
                                    .nano.RecmdLive[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.recmdLive, 0,
                                newArray, 0, i);
                    }
                    // Reads each element and then consumes the next tag, which is known to be 162
                    // because of the count. For example, with 2 existing elements and 3 in the
                    // run, newArray has length 5; i = 2 and i = 3 are read here and i = 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.tencent.protobuf.iliveHarvestSvr
                                .nano.RecmdLive();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.tencent.protobuf.iliveHarvestSvr
                            .nano.RecmdLive();
                    // Leaving the tag after the final element unread lets the outer loop read it
                    // and dispatch it to whatever field comes next.
                    input.readMessage(newArray[i]);
                    this.recmdLive = newArray;
                    break;
                }
                // 168 = (21 << 3) | 0, field 21 as a signed varint.
                case 168: {
                    this.orderAmount = input.readInt64();
                    break;
                }
                case 176: {
                    this.orderCount = input.readInt64();
                    break;
                }
                case 184: {
                    this.totalPopularity = input.readUInt32();
                    break;
                }
                case 194: {
                    // Same run-counting and appending scheme as field 20, here for tag 194 = (24
                    // << 3) | 2.
                    int arrayLength =
                            com.google.protobuf.nano.WireFormatNano
                                    .getRepeatedFieldArrayLength(input, 194);
                    int i = this.detail == null ?
                              0 : this.detail.length;
                    com.tencent.protobuf.iliveHarvestSvr.nano
                            .DistributedDetail[] newArray =
                            new com.tencent.protobuf.iliveHarvestSvr
                                    .nano.DistributedDetail[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.detail, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.tencent
                                .protobuf.iliveHarvestSvr.nano.DistributedDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.tencent
                            .protobuf.iliveHarvestSvr.nano.DistributedDetail();
                    input.readMessage(newArray[i]);
                    this.detail = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Decodes a complete byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static GetHarvestRsp parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(
                new GetHarvestRsp(), data);
    }

    public static GetHarvestRsp parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Decodes from an existing stream position until that stream's end, or until an end-group
        // tag is read.
        return new GetHarvestRsp().mergeFrom(input);
    }
}
