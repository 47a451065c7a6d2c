package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 登录回包中的账号基础信息. Fields at their defaults are left off the wire.
 */
public final class AccountBaseInfo
        extends MessageNano {
    private static volatile AccountBaseInfo[] _emptyArray;
    public long uid;
    public long tinyid;
    public String businessUid;
    /**
     * 账号注销状态, see UnregisterStatus
     */
    public int status;

    public static AccountBaseInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AccountBaseInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static AccountBaseInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AccountBaseInfo(), data);
    }

    public AccountBaseInfo() {
        clear();
    }

    public AccountBaseInfo clear() {
        uid = 0L;
        tinyid = 0L;
        businessUid = "";
        status = 0;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (uid != 0L) {
            output.writeUInt64(1, uid);
        }
        if (tinyid != 0L) {
            output.writeUInt64(2, tinyid);
        }
        if (!businessUid.equals("")) {
            output.writeString(3, businessUid);
        }
        if (status != 0) {
            output.writeUInt32(4, status);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        if (tinyid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, tinyid);
        }
        if (!businessUid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, businessUid);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, status);
        }
        return size;
    }

    public AccountBaseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    uid = input.readUInt64();
                    break;
                case 16:
                    tinyid = input.readUInt64();
                    break;
                case 26:
                    businessUid = input.readString();
                    break;
                case 32:
                    status = input.readUInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static AccountBaseInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new AccountBaseInfo().mergeFrom(input);
    }
}
