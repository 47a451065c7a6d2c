/*
 * Holds one record with a numeric channel id, a string channel id, a status, a launch flag and an
 * update timestamp, and converts it to and from the protobuf wire format through the nano runtime.
 * The constructor calls clear, so every field starts at zero or the empty string.
 * computeSerializedSize and writeTo both skip fields still at those defaults and handle the rest
 * in field-number order 1 to 5; they must stay in step so the precomputed size matches the bytes
 * written. mergeFrom reads tags until the input ends and overwrites only the fields it meets.
 */
package com.tencent.protobuf.iliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CmemCdnFlowStatus extends MessageNano {
    /**
     * A zero-length array shared by all callers, built on first use. The volatile field and the
     * second null check under the library-wide lock stop two threads from each creating one, or
     * from reading a half-built value.
     */
    private static volatile CmemCdnFlowStatus[] _emptyArray;
    public String strChannelid;
    public int status;
    public long updateTs;
    public long channelid;
    public int isLaunch;

    public static CmemCdnFlowStatus[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CmemCdnFlowStatus[0];
                }
            }
        }
        return _emptyArray;
    }

    public CmemCdnFlowStatus() {
        this.clear();
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        // Field 1 is written as an unsigned varint. A zero value is left out entirely, because a
        // reader already defaults it to zero.
        if (this.channelid != 0L) {
            serializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.channelid);
        }
        if (this.status != 0) {
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, this.status);
        }
        if (this.isLaunch != 0) {
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.isLaunch);
        }
        if (this.updateTs != 0L) {
            serializedSize += CodedOutputByteBufferNano.computeUInt64Size(4, this.updateTs);
        }
        // equals is called on the field itself, so strChannelid must not be null here or in
        // writeTo; clear sets it to the empty string.
        if (!this.strChannelid.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.strChannelid);
        }
        return serializedSize;
    }

    /**
     * Merges into the current values rather than resetting them first. Fields absent from the
     * input keep what they held, and a repeated scalar field ends with its last value.
     */
    @Override
    public CmemCdnFlowStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits, ORed with the wire type. So 8
            // is field 1 as a varint, and 42 is field 5 (5<<3 = 40) with length-delimited type 2.
            // readTag returns 0 at the end of input.
            int tag = input.readTag();
            switch (tag) {
                default: {
                    // Unknown tags are skipped, so data carrying extra fields still parses. A
                    // false result, as for an end-group tag, stops the parse and keeps what was
                    // read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) continue;
                    return this;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.channelid = input.readUInt64();
                    continue;
                }
                case 16: {
                    this.status = input.readUInt32();
                    continue;
                }
                case 24: {
                    this.isLaunch = input.readUInt32();
                    continue;
                }
                case 32: {
                    this.updateTs = input.readUInt64();
                    continue;
                }
                // Case 42 has no body and falls out of the switch, so the string read below runs
                // only for tag 42. Every other case continues or returns before reaching it.
                case 42: 
            }
            this.strChannelid = input.readString();
        }
    }

    public CmemCdnFlowStatus clear() {
        this.channelid = 0L;
        this.status = 0;
        this.isLaunch = 0;
        this.updateTs = 0L;
        this.strChannelid = "";
        // A value of -1 marks the cached size as stale, so the next size query recomputes it
        // instead of using a figure from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Starts from a fresh cleared instance, so fields missing from data stay at their defaults.
     */
    public static CmemCdnFlowStatus parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CmemCdnFlowStatus(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.channelid != 0L) {
            output.writeUInt64(1, this.channelid);
        }
        if (this.status != 0) {
            output.writeUInt32(2, this.status);
        }
        if (this.isLaunch != 0) {
            output.writeUInt32(3, this.isLaunch);
        }
        if (this.updateTs != 0L) {
            output.writeUInt64(4, this.updateTs);
        }
        if (!this.strChannelid.equals("")) {
            output.writeString(5, this.strChannelid);
        }
        // Output from the base class is appended after this message's own fields.
        super.writeTo(output);
    }

    public static CmemCdnFlowStatus parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CmemCdnFlowStatus().mergeFrom(input);
    }
}
