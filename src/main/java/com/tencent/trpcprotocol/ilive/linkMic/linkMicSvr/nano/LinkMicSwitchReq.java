/*
 * Encodes a uid as field 1, a micState as field 2 and an optional nested LinkConfig as field 3.
 * computeSerializedSize and writeTo apply the same skip rules, zero for the numbers and null for
 * the message, so the cached size matches the bytes written. mergeFrom dispatches on the raw tag
 * value and fills these fields, creating the nested message only when field 3 is present.
 */
package com.tencent.trpcprotocol.ilive.linkMic.linkMicSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LinkMicSwitchReq extends MessageNano {
    private static volatile LinkMicSwitchReq[] _emptyArray;
    /**
     * Null means absent; a non-null value is always written, even if all its own fields are
     * defaults.
     */
    public LinkConfig linkConfig;
    public int micState;
    public long uid;

    public LinkMicSwitchReq() {
        clear();
    }

    public static LinkMicSwitchReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LinkMicSwitchReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LinkMicSwitchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LinkMicSwitchReq(), data);
    }

    public static LinkMicSwitchReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LinkMicSwitchReq().mergeFrom(input);
    }

    public LinkMicSwitchReq clear() {
        // Zero for the numeric fields and null for the nested message are the defaults that the
        // serializers omit.
        this.uid = 0;
        this.micState = 0;
        this.linkConfig = null;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0) {
            // Example: uid 300 costs one tag byte plus a two-byte varint, 3 bytes total.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        int micState = this.micState;
        if (micState != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, micState);
        }
        LinkConfig linkConfig = this.linkConfig;
        // computeMessageSize covers the tag, the length prefix and the nested message's own
        // serialized size.
        return linkConfig != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, linkConfig) : size;
    }

    /**
     * Fields are written in ascending field-number order, the same order computeSerializedSize
     * counts them in.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        int micState = this.micState;
        if (micState != 0) {
            output.writeUInt32(2, micState);
        }
        LinkConfig linkConfig = this.linkConfig;
        if (linkConfig != null) {
            output.writeMessage(3, linkConfig);
        }
        super.writeTo(output);
    }

    public LinkMicSwitchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8 and 16 are fields 1 and 2 as varints; tag 26 is field 3, length-delimited.
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // An existing LinkConfig is reused, so a repeated field 3 merges into the
                        // same object instead of replacing it.
                        if (this.linkConfig == null) {
                            this.linkConfig = new LinkConfig();
                        }
                        input.readMessage(this.linkConfig);
                    }
                } else {
                    // readUInt32 returns the raw 32 bits as a Java int, so values above
                    // Integer.MAX_VALUE show up negative here.
                    this.micState = input.readUInt32();
                }
            } else {
                // readUInt64 likewise stores unsigned 64-bit values in a signed long.
                this.uid = input.readUInt64();
            }
        }
    }
}
