/*
 * Holds a six-field message of integer results, ids and balances and converts it to and from the
 * nano wire format. result is always encoded; every other field is encoded only when nonzero.
 * computeSerializedSize and writeTo share that rule, so the precomputed size matches the output.
 * mergeFrom overwrites each field it finds and skips tags it does not know.
 */
package com.tencent.protobuf.ilivePayGiftForOpensdk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GivePayOverRsp extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray under the library's lock.
     */
    private static volatile GivePayOverRsp[] _emptyArray;
    public int balance;
    public int result;
    public long roomId;
    public long subRoomId;
    public long u64Balance;
    public long uin;

    public static GivePayOverRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GivePayOverRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GivePayOverRsp() {
        clear();
    }

    /**
     * Zeroes all fields and sets cachedSize to -1 so a stale size is not reused.
     */
    public GivePayOverRsp clear() {
        this.result = 0;
        this.uin = 0;
        this.balance = 0;
        this.roomId = 0;
        this.subRoomId = 0;
        this.u64Balance = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // result is counted even when zero, so an all-default message still takes 2 bytes.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        if (this.uin != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uin);
        }
        if (this.balance != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.balance);
        }
        if (this.roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.roomId);
        }
        if (this.subRoomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.subRoomId);
        }
        // Worked example: result 0 and uin 5, all else zero, gives 2 + 2 = 4 bytes.
        return this.u64Balance != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(7, this.u64Balance) : size;
    }

    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeUInt32(1, this.result);
        if (this.uin != 0) {
            codedOutputByteBufferNano.writeUInt64(2, this.uin);
        }
        if (this.balance != 0) {
            codedOutputByteBufferNano.writeUInt32(3, this.balance);
        }
        // Field number 4 is never used; numbering jumps from 3 to 5, here and in mergeFrom.
        if (this.roomId != 0) {
            codedOutputByteBufferNano.writeUInt64(5, this.roomId);
        }
        if (this.subRoomId != 0) {
            codedOutputByteBufferNano.writeUInt64(6, this.subRoomId);
        }
        if (this.u64Balance != 0) {
            codedOutputByteBufferNano.writeUInt64(7, this.u64Balance);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public GivePayOverRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // The nested tests match tags 8, 16 and 24 for fields 1 to 3, and 40, 48 and 56 for
            // fields 5 to 7, all varints. Any other tag, including one for field 4, goes to
            // parseUnknownField and is skipped.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (tag != 40) {
                                if (tag != 48) {
                                    if (tag != 56) {
                                        // A false return means an end-group tag was seen; the
                                        // break leads to the return after the loop.
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            break;
                                        }
                                    } else {
                                        this.u64Balance = input.readUInt64();
                                    }
                                } else {
                                    this.subRoomId = input.readUInt64();
                                }
                            } else {
                                this.roomId = input.readUInt64();
                            }
                        } else {
                            this.balance = input.readUInt32();
                        }
                    } else {
                        this.uin = input.readUInt64();
                    }
                } else {
                    this.result = input.readUInt32();
                }
            } else {
                return this;
            }
        }
        return this;
    }

    public static GivePayOverRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GivePayOverRsp(), data);
    }

    public static GivePayOverRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GivePayOverRsp().mergeFrom(input);
    }
}
