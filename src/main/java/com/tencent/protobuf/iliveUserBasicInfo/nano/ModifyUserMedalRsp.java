/*
 * Carries a single uint32 result as field 1 (tag 8) in protobuf wire format. A zero result writes
 * no bytes at all, so zero and an absent field read back the same. computeSerializedSize and
 * writeTo both skip that default, so their outputs agree, and mergeFrom overwrites result only
 * when tag 8 arrives.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ModifyUserMedalRsp extends MessageNano {
    private static volatile ModifyUserMedalRsp[] _emptyArray;
    public int result;

    public ModifyUserMedalRsp() {
        clear();
    }

    public static ModifyUserMedalRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ModifyUserMedalRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ModifyUserMedalRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ModifyUserMedalRsp(), data);
    }

    public ModifyUserMedalRsp clear() {
        this.result = 0;
        // -1 forces the next size request to recompute after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        int result = this.result;
        // For example, result = 5 adds 2 bytes (one tag, one value) and result = 0 adds nothing.
        return result != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(1, result) : computeSerializedSize;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int result = this.result;
        if (result != 0) {
            output.writeUInt32(1, result);
        }
        super.writeTo(output);
    }

    public static ModifyUserMedalRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyUserMedalRsp().mergeFrom(input);
    }

    /**
     * Reads until input ends; any tag other than 8 is skipped, and an end-group tag stops parsing
     * early.
     */
    public ModifyUserMedalRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.result = input.readUInt32();
            }
        }
    }
}
