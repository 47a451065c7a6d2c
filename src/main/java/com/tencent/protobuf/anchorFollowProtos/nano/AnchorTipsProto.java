/*
 * Defines a protobuf nano message that carries a subcommand code, a result code, an opaque echo
 * buffer and up to four nested request or response messages numbered 10 to 13.
 * computeSerializedSize and writeTo walk the fields in the same field-number order and skip any
 * field still at its default, so the reported size matches the bytes written. mergeFrom reads tags
 * until input ends, overwriting scalars and merging into nested messages. The static parseFrom
 * helpers run it on a freshly cleared instance, and clear is where the defaults are set.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class AnchorTipsProto extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so the unlocked null test
     * sees a fully published array.
     */
    private static volatile AnchorTipsProto[] _emptyArray;
    public AnchorTipsLoginReq anchorTipsLoginReq;
    public AnchorTipsLoginRsp anchorTipsLoginRsp;
    public byte[] echoBuf;
    public PersonalLiveOnlineReq personalLiveOnlineReq;
    public PersonalLiveOnlineRsp personalLiveOnlineRsp;
    /**
     * Signed value sent with zigzag sint32 encoding, so small negatives stay short: -1 becomes
     * varint 1, one byte after the tag.
     */
    public int result;
    public int subcmd;

    /**
     * Double-checked lazy initialisation under the library-wide LAZY_INIT_LOCK; every caller gets
     * the same zero-length instance.
     */
    public static AnchorTipsProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnchorTipsProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public AnchorTipsProto() {
        clear();
    }

    /**
     * Resets every field to the value serialization treats as absent; cachedSize -1 marks the size
     * as not yet computed, so the next size query recomputes it. Returns this for chaining.
     */
    public AnchorTipsProto clear() {
        this.subcmd = 0;
        this.result = 0;
        this.echoBuf = WireFormatNano.EMPTY_BYTES;
        this.anchorTipsLoginReq = null;
        this.anchorTipsLoginRsp = null;
        this.personalLiveOnlineReq = null;
        this.personalLiveOnlineRsp = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        // Starts from the base class's contribution and adds one entry per field that writeTo
        // emits, using the same default tests, so the two methods must change together.
        int computeSerializedSize = super.computeSerializedSize();
        int subcmd = this.subcmd;
        if (subcmd != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, subcmd);
        }
        int result = this.result;
        if (result != 0) {
            // Example: result = -1 zigzags to 1, adding one tag byte and one value byte, 2 bytes
            // in all.
            computeSerializedSize += CodedOutputByteBufferNano.computeSInt32Size(2, result);
        }
        // Compares contents, not identity, so any zero-length array counts as absent, matching the
        // test in writeTo.
        if (!Arrays.equals(this.echoBuf, WireFormatNano.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeBytesSize(3, this.echoBuf);
        }
        AnchorTipsLoginReq anchorTipsLoginReq = this.anchorTipsLoginReq;
        if (anchorTipsLoginReq != null) {
            // A nested message adds its tag, a length prefix and its own serialized size.
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, anchorTipsLoginReq);
        }
        AnchorTipsLoginRsp anchorTipsLoginRsp = this.anchorTipsLoginRsp;
        if (anchorTipsLoginRsp != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(11, anchorTipsLoginRsp);
        }
        PersonalLiveOnlineReq personalLiveOnlineReq = this.personalLiveOnlineReq;
        if (personalLiveOnlineReq != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(12, personalLiveOnlineReq);
        }
        PersonalLiveOnlineRsp personalLiveOnlineRsp = this.personalLiveOnlineRsp;
        // The last nested field is folded into the return; a null message adds nothing.
        return personalLiveOnlineRsp != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(13, personalLiveOnlineRsp) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int subcmd = this.subcmd;
        if (subcmd != 0) {
            output.writeUInt32(1, subcmd);
        }
        int result = this.result;
        if (result != 0) {
            output.writeSInt32(2, result);
        }
        if (!Arrays.equals(this.echoBuf, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.echoBuf);
        }
        AnchorTipsLoginReq anchorTipsLoginReq = this.anchorTipsLoginReq;
        if (anchorTipsLoginReq != null) {
            output.writeMessage(10, anchorTipsLoginReq);
        }
        AnchorTipsLoginRsp anchorTipsLoginRsp = this.anchorTipsLoginRsp;
        if (anchorTipsLoginRsp != null) {
            output.writeMessage(11, anchorTipsLoginRsp);
        }
        PersonalLiveOnlineReq personalLiveOnlineReq = this.personalLiveOnlineReq;
        if (personalLiveOnlineReq != null) {
            output.writeMessage(12, personalLiveOnlineReq);
        }
        PersonalLiveOnlineRsp personalLiveOnlineRsp = this.personalLiveOnlineRsp;
        if (personalLiveOnlineRsp != null) {
            output.writeMessage(13, personalLiveOnlineRsp);
        }
        // Runs after all known fields have been written.
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public AnchorTipsProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag yields 0 at the end of input, which ends a normal parse.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // Scalars are overwritten, so if a field appears twice the last value wins.
                this.subcmd = input.readUInt32();
            } else if (tag == 16) {
                this.result = input.readSInt32();
            } else if (tag == 26) {
                this.echoBuf = input.readBytes();
            } else if (tag == 82) {
                // An existing nested message is reused, so a second field-10 record merges into it
                // instead of replacing it; fields 11 to 13 behave the same way.
                if (this.anchorTipsLoginReq == null) {
                    this.anchorTipsLoginReq = new AnchorTipsLoginReq();
                }
                input.readMessage(this.anchorTipsLoginReq);
            } else if (tag == 90) {
                if (this.anchorTipsLoginRsp == null) {
                    this.anchorTipsLoginRsp = new AnchorTipsLoginRsp();
                }
                input.readMessage(this.anchorTipsLoginRsp);
            } else if (tag == 98) {
                if (this.personalLiveOnlineReq == null) {
                    this.personalLiveOnlineReq = new PersonalLiveOnlineReq();
                }
                input.readMessage(this.personalLiveOnlineReq);
            } else if (tag == 106) {
                if (this.personalLiveOnlineRsp == null) {
                    this.personalLiveOnlineRsp = new PersonalLiveOnlineRsp();
                }
                input.readMessage(this.personalLiveOnlineRsp);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new, cleared instance, reporting malformed input as
     * InvalidProtocolBufferNanoException.
     */
    public static AnchorTipsProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnchorTipsProto(), data);
    }

    /**
     * Reads from an already positioned stream until its end or until parseUnknownField stops it.
     */
    public static AnchorTipsProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnchorTipsProto().mergeFrom(input);
    }
}
