/*
 * Represents a reply with a numeric ret code, a msg string and an optional nested
 * PackageGiftExtInfo, serialized with the protobuf nano runtime. Size computation and writing walk
 * fields 1 to 3 with the same skip rules: a zero ret, an empty msg and a null info are left out.
 * mergeFrom decodes tags in a loop and hands the nested bytes to the PackageGiftExtInfo instance
 * it holds.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetPackageGiftByIdRsp extends MessageNano {
    private static volatile GetPackageGiftByIdRsp[] _emptyArray;
    public PackageGiftExtInfo info;
    public String msg;
    public int ret;

    public GetPackageGiftByIdRsp() {
        clear();
    }

    public static GetPackageGiftByIdRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetPackageGiftByIdRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetPackageGiftByIdRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPackageGiftByIdRsp(), data);
    }

    public static GetPackageGiftByIdRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetPackageGiftByIdRsp().mergeFrom(input);
    }

    public GetPackageGiftByIdRsp clear() {
        this.ret = 0;
        this.msg = "";
        // Null, not an empty instance, is the unset state for info, and it is what keeps field 3
        // out of the output.
        this.info = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, ret);
        }
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        PackageGiftExtInfo packageGiftExtInfo = this.info;
        // computeMessageSize adds the tag, the length prefix and the nested message's own size,
        // which the nested message computes in turn.
        return packageGiftExtInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, packageGiftExtInfo) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            output.writeUInt32(1, ret);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        PackageGiftExtInfo packageGiftExtInfo = this.info;
        if (packageGiftExtInfo != null) {
            output.writeMessage(3, packageGiftExtInfo);
        }
        super.writeTo(output);
    }

    @Override
    public GetPackageGiftByIdRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ret = input.readUInt32();
            } else if (tag == 18) {
                this.msg = input.readString();
            } else if (tag == 26) {
                // An info that is already present is reused and merged into rather than replaced.
                // Two field-3 entries on the wire therefore combine, and calling mergeFrom on a
                // filled object keeps that object's earlier nested values.
                if (this.info == null) {
                    this.info = new PackageGiftExtInfo();
                }
                input.readMessage(this.info);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
