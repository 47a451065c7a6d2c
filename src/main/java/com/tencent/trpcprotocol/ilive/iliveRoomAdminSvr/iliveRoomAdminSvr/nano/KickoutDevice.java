/*
 * Describes one removed device: its raw id bytes, the same kind of nested kick-info as KickOutUser
 * and a time value, with protobuf encoding in both directions. Unset means an empty byte array, a
 * null sub-message or zero, and both the size pass and the write pass check those same conditions.
 * writeTo takes the sub-message length from the size cached by computeSerializedSize, so sizing
 * comes before writing.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class KickoutDevice extends MessageNano {

    private static volatile KickoutDevice[] _emptyArray;

    /**
     * Raw bytes with no text encoding implied; an empty array stands for absent.
     */
    public byte[] deviceId; // 设备id

    public TmemRoomKickInfo userinfo; // 用户信息

    public long addtime; // 被踢时的时间

    public static KickoutDevice[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KickoutDevice[0];
                }
            }
        }
        return _emptyArray;
    }

    public KickoutDevice() {
        clear();
    }

    public KickoutDevice clear() {
        // The shared empty byte constant is the default, and the later checks compare contents
        // with Arrays.equals, so any zero-length array counts as unset, not only this instance.
        deviceId = WireFormatNano.EMPTY_BYTES;
        userinfo = null;
        addtime = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, deviceId);
        }
        if (userinfo != null) {
            // Counts the tag, the length prefix and the nested body, caching the nested size that
            // writeMessage below depends on.
            size += CodedOutputByteBufferNano.computeMessageSize(2, userinfo);
        }
        if (addtime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, addtime);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!Arrays.equals(deviceId, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, deviceId);
        }
        if (userinfo != null) {
            output.writeMessage(2, userinfo);
        }
        if (addtime != 0L) {
            output.writeUInt64(3, addtime);
        }
        super.writeTo(output);
    }

    @Override
    public KickoutDevice mergeFrom(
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
                    // A repeated field 1 replaces the earlier bytes, unlike userinfo below, which
                    // is merged into.
                    deviceId = input.readBytes();
                    break;
                }
                case 18: {
                    // Reused when present, so two field-2 entries combine into one
                    // TmemRoomKickInfo.
                    if (userinfo == null) {
                        userinfo = new TmemRoomKickInfo();
                    }
                    input.readMessage(userinfo);
                    break;
                }
                case 24: {
                    // Tag 24 is field 3 as a varint; a later value overwrites an earlier one.
                    addtime = input.readUInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static KickoutDevice parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickoutDevice(), data);
    }

    public static KickoutDevice parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new KickoutDevice().mergeFrom(input);
    }
}
