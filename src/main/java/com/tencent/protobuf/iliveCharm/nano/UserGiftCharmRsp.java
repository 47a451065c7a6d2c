/*
 * Models a per-user reply with a uint64 in field 1, three uint32 counters in fields 2 to 4 and
 * three uint64 counters in fields 5 to 7, converted to and from protobuf nano wire bytes. All
 * seven fields are optional on the wire: clear zeroes them, and computeSerializedSize and writeTo
 * both skip any zero field and visit the rest in the same field-number order, so the computed
 * length matches what is written. mergeFrom sets each field on its own, so the 32-bit and 64-bit
 * counters travel as separate values with no link between them.
 */
package com.tencent.protobuf.iliveCharm.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserGiftCharmRsp extends MessageNano {
    /**
     * Shared zero-length array, created once under the runtime's lazy-init lock and published
     * through volatile.
     */
    private static volatile UserGiftCharmRsp[] _emptyArray;
    public long uin;
    public int giftTotal;
    public int charm;
    public int todayIncome;
    public long u64GiftTotal;
    public long u64Charm;
    public long u64TodayIncome;

    public static UserGiftCharmRsp[] emptyArray() {
        if (UserGiftCharmRsp._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (UserGiftCharmRsp._emptyArray == null) {
                    UserGiftCharmRsp._emptyArray = new UserGiftCharmRsp[0];
                }
            }
        }
        return UserGiftCharmRsp._emptyArray;
    }

    public UserGiftCharmRsp() {
        this.clear();
    }
    
    /**
     * Resets every field so a reused instance writes no field bytes until new values are set or
     * merged in.
     */
    public UserGiftCharmRsp clear() {
        this.uin = 0L;
        this.giftTotal = 0;
        this.charm = 0;
        this.todayIncome = 0;
        this.u64GiftTotal = 0L;
        this.u64Charm = 0L;
        this.u64TodayIncome = 0L;
        // -1 marks the cached length stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Zero values are skipped; e.g. uin = 1 and charm = 200 with the rest zero gives 2 bytes
        // for field 1 (tag 8, varint 1) plus 3 for field 3 (tag 24, two-byte varint), 5 in total.
        if (this.uin != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        if (this.giftTotal != 0) {
            // The int counters go out as uint32, so a negative value is sent as its unsigned
            // 32-bit pattern in a 5-byte varint.
            n += CodedOutputByteBufferNano.computeUInt32Size(2, this.giftTotal);
        }
        if (this.charm != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(3, this.charm);
        }
        if (this.todayIncome != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(4, this.todayIncome);
        }
        if (this.u64GiftTotal != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(5, this.u64GiftTotal);
        }
        if (this.u64Charm != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(6, this.u64Charm);
        }
        if (this.u64TodayIncome != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(7, this.u64TodayIncome);
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Field order and skip rules must match computeSerializedSize, since a message embedding
        // this one writes the computed length before these bytes.
        if (this.uin != 0L) {
            codedOutputByteBufferNano.writeUInt64(1, this.uin);
        }
        if (this.giftTotal != 0) {
            codedOutputByteBufferNano.writeUInt32(2, this.giftTotal);
        }
        if (this.charm != 0) {
            codedOutputByteBufferNano.writeUInt32(3, this.charm);
        }
        if (this.todayIncome != 0) {
            codedOutputByteBufferNano.writeUInt32(4, this.todayIncome);
        }
        if (this.u64GiftTotal != 0L) {
            codedOutputByteBufferNano.writeUInt64(5, this.u64GiftTotal);
        }
        if (this.u64Charm != 0L) {
            codedOutputByteBufferNano.writeUInt64(6, this.u64Charm);
        }
        if (this.u64TodayIncome != 0L) {
            codedOutputByteBufferNano.writeUInt64(7, this.u64TodayIncome);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    @Override
    public UserGiftCharmRsp mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            // Tags 8 through 56 in steps of 8 are fields 1 to 7, all varints; a field seen twice
            // keeps the last value read.
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Unknown fields are skipped and discarded; a false return from an end-group
                    // tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
                case 8: {
                    this.uin = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 16: {
                    // uint32 values land in a signed int, so readings above Integer.MAX_VALUE come
                    // back negative.
                    this.giftTotal = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 24: {
                    this.charm = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 32: {
                    this.todayIncome = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 40: {
                    // uint64 values land in a signed long, so readings above Long.MAX_VALUE come
                    // back negative.
                    this.u64GiftTotal = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 48: {
                    this.u64Charm = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 56: {
                    this.u64TodayIncome = codedInputByteBufferNano.readUInt64();
                    continue;
                }
            }
        }
    }
    
    /**
     * Parses the whole array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static UserGiftCharmRsp parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.<UserGiftCharmRsp>mergeFrom(new UserGiftCharmRsp(), array);
    }
    
    /**
     * Reads into a fresh instance until tag 0 or an end-group tag, leaving unset fields at their
     * zero defaults.
     */
    public static UserGiftCharmRsp parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new UserGiftCharmRsp().mergeFrom(codedInputByteBufferNano);
    }
}
