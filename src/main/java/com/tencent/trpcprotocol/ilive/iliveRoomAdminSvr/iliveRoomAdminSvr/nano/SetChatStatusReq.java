/*
 * Holds a chat-status request made of a room number, two user numbers and two 32-bit settings,
 * encoded as Protocol Buffers varint fields 1 to 5. All five fields are numeric, and each is left
 * off the wire when it is 0. A request with every field 0 therefore puts none of them on the wire
 * and parses back to an all-zero instance. computeSerializedSize and writeTo check the same
 * conditions in the same order, and mergeFrom fills the fields by tag from the input.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SetChatStatusReq extends MessageNano {
    private static volatile SetChatStatusReq[] _emptyArray;
    public int allowChat;
    public long masterUid;
    public int menuId;
    public long roomId;
    public long uid;

    public static SetChatStatusReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetChatStatusReq[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a full byte array into a fresh instance, so no earlier field values can leak into the
     * result.
     */
    public static SetChatStatusReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetChatStatusReq(), data);
    }

    public SetChatStatusReq() {
        clear();
    }

    public SetChatStatusReq clear() {
        this.roomId = 0;
        this.masterUid = 0;
        this.uid = 0;
        this.allowChat = 0;
        this.menuId = 0;
        // -1 marks the cached size as stale so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
        }
        long uid = this.uid;
        if (uid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, uid);
        }
        int allowChat = this.allowChat;
        if (allowChat != 0) {
            // allowChat and menuId are written as unsigned 32-bit varints. A value below 128 adds
            // 2 bytes with its tag, and a negative int, read as unsigned, adds 1 + 5 = 6.
            size += CodedOutputByteBufferNano.computeUInt32Size(4, allowChat);
        }
        int menuId = this.menuId;
        return menuId != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(5, menuId) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            output.writeUInt64(2, masterUid);
        }
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(3, uid);
        }
        int allowChat = this.allowChat;
        if (allowChat != 0) {
            output.writeUInt32(4, allowChat);
        }
        int menuId = this.menuId;
        if (menuId != 0) {
            output.writeUInt32(5, menuId);
        }
        super.writeTo(output);
    }

    public static SetChatStatusReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SetChatStatusReq().mergeFrom(input);
    }

    public SetChatStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Every tag here has varint wire type 0, so field n has tag n << 3: 8, 16, 24, 32 and
            // 40 for fields 1 to 5. A tag outside these is skipped, and an end-group tag ends
            // parsing.
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 24) {
                        if (tag != 32) {
                            if (tag != 40) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // readUInt32 returns the raw 32 bits, so a value above
                                // Integer.MAX_VALUE lands in menuId as a negative int and is
                                // written back with the same bits.
                                this.menuId = input.readUInt32();
                            }
                        } else {
                            this.allowChat = input.readUInt32();
                        }
                    } else {
                        this.uid = input.readUInt64();
                    }
                } else {
                    this.masterUid = input.readUInt64();
                }
            } else {
                this.roomId = input.readUInt64();
            }
        }
    }
}
