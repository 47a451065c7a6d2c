/*
 * Records one removed user as a nested kick-info message plus a time value, serialized as
 * protobuf. The nested TmemRoomKickInfo is written as a length-prefixed sub-message whose size
 * comes from its own computeSerializedSize, and null means absent. KickoutList stores arrays of
 * this type and uses emptyArray as their default.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KickOutUser extends MessageNano {

    private static volatile KickOutUser[] _emptyArray;

    public TmemRoomKickInfo userinfo; // 用户信息

    public long addtime; // 被踢时间

    public static KickOutUser[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KickOutUser[0];
                }
            }
        }
        return _emptyArray;
    }

    public KickOutUser() {
        clear();
    }

    public KickOutUser clear() {
        // null, not an empty instance, marks the nested message as absent, so nothing is written
        // for it.
        userinfo = null;
        addtime = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (userinfo != null) {
            // computeMessageSize counts the tag, the length prefix and the nested body, and caches
            // the nested size on userinfo; writeMessage in writeTo reads that cached size, so the
            // size pass must run first, as MessageNano.toByteArray does.
            size += CodedOutputByteBufferNano.computeMessageSize(1, userinfo);
        }
        if (addtime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, addtime);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (userinfo != null) {
            output.writeMessage(1, userinfo);
        }
        if (addtime != 0L) {
            output.writeUInt64(2, addtime);
        }
        super.writeTo(output);
    }

    @Override
    public KickOutUser mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing userinfo is reused, so a repeated field 1 merges into it field
                    // by field instead of replacing it.
                    if (userinfo == null) {
                        userinfo = new TmemRoomKickInfo();
                    }
                    // readMessage reads the length prefix, limits input to that many bytes and
                    // parses userinfo within them.
                    input.readMessage(userinfo);
                    break;
                }
                case 16: {
                    // Tag 16 is field 2 as a varint; the long is kept exactly as read, with no
                    // unit conversion.
                    addtime = input.readUInt64();
                    break;
                }
            }
        }
    }

    public static KickOutUser parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickOutUser(), data);
    }

    public static KickOutUser parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new KickOutUser().mergeFrom(input);
    }
}
