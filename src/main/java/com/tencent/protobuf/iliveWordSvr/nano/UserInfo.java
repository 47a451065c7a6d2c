/*
 * Describes a user as a protobuf message: uid as field 1 and sourcePlatform as field 6, both
 * unsigned 64-bit, and nickName, logo, qunNick and businessUid as string fields 2 to 5. clear sets
 * numbers to zero and strings to empty. computeSerializedSize and writeTo emit only fields that
 * differ from those defaults, in field-number order, and mergeFrom reads them back in any order
 * into an instance prepared by clear. Because defaults are never written, a parsed message cannot
 * tell an empty string from one that was not sent.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserInfo extends MessageNano {
    private static volatile UserInfo[] _emptyArray;
    public String businessUid;
    public String logo;
    public String nickName;    //用户昵称
    public String qunNick;
    public long sourcePlatform;
    public long uid;

    public UserInfo() {
        clear();
    }

    public static UserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserInfo(), data);
    }

    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserInfo().mergeFrom(input);
    }

    /**
     * Strings start as empty rather than null because the size and write paths call equals on each
     * of them.
     */
    public UserInfo clear() {
        uid = 0L;
        nickName = "";
        logo = "";
        qunNick = "";
        businessUid = "";
        sourcePlatform = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        if (!nickName.equals("")) {
            // String size counts UTF-8 bytes, not Java chars: a nickName of two ASCII letters
            // costs one tag byte, one length byte and two data bytes, four in all, while each CJK
            // character adds three.
            size += CodedOutputByteBufferNano.computeStringSize(2, nickName);
        }
        if (!logo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, logo);
        }
        if (!qunNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, qunNick);
        }
        if (!businessUid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, businessUid);
        }
        if (sourcePlatform != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, sourcePlatform);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (uid != 0L) {
            output.writeUInt64(1, uid);
        }
        if (!nickName.equals("")) {
            output.writeString(2, nickName);
        }
        if (!logo.equals("")) {
            output.writeString(3, logo);
        }
        if (!qunNick.equals("")) {
            output.writeString(4, qunNick);
        }
        if (!businessUid.equals("")) {
            output.writeString(5, businessUid);
        }
        if (sourcePlatform != 0L) {
            output.writeUInt64(6, sourcePlatform);
        }
        super.writeTo(output);
    }

    @Override
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 18 to 42 step by 8 because they are fields 2 to 5 with wire type 2, and 48 is
            // field 6 as a varint; an unknown tag is skipped and 0 ends the loop.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // readUInt64 returns the raw 64-bit pattern, so values above Long.MAX_VALUE
                    // arrive as negative longs.
                    uid = input.readUInt64();
                    break;
                }
                case 18: {
                    nickName = input.readString();
                    break;
                }
                case 26: {
                    logo = input.readString();
                    break;
                }
                case 34: {
                    qunNick = input.readString();
                    break;
                }
                case 42: {
                    businessUid = input.readString();
                    break;
                }
                case 48: {
                    sourcePlatform = input.readUInt64();
                    break;
                }
            }
        }
    }
}
