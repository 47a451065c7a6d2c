/*
 * Wraps a command envelope: a sub-command number, a signed result code, an opaque echo buffer, and
 * ten optional nested request or response messages, each null when absent. computeSerializedSize
 * and writeTo emit fields 1 to 3 and then 10 to 19 in one fixed order, skipping zero, empty or
 * null values. The two methods must keep identical conditions so that length prefixes match what
 * is written. mergeFrom reads tags back, creating a nested message the first time its field
 * appears and merging any later occurrence into it. Nothing here ties subcmd to which nested
 * message is set, so several may be present at once.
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

public final class AnchorFollowProto extends MessageNano {
    private static volatile AnchorFollowProto[] _emptyArray;
    /**
     * Sent as an unsigned varint; 0 is the default and is not written.
     */
    public int subcmd;
    /**
     * Encoded as zigzag sint32 so negative codes stay short: -1 maps to 1 and takes one byte,
     * where a plain int32 encoding of -1 takes ten.
     */
    public int result;
    /**
     * Opaque bytes with no meaning to this class; any zero-length array counts as absent and is
     * not written.
     */
    public byte[] echoBuf;
    /**
     * Each nested message below stays null until it is assigned or read from input, and null means
     * its field is not sent.
     */
    public ShowMyFollowManagerReq showMyFollowManagerReq;
    public ShowMyFollowManagerRsp showMyFollowManagerRsp;

    public AnchorTipsLQTLoginReq anchorTipsLqtLoginReq;
    public AnchorTipsLQTLoginRsp anchorTipsLqtLoginRsp;
    public AnchorTipsPersonalLiveLoginReq anchorTipsPersonalLiveLoginReq;
    public AnchorTipsPersonalLiveLoginRsp anchorTipsPersonalLiveLoginRsp;

    public SpeedAnchorFollowRankReq speedAnchorFollowRankReq;
    public SpeedAnchorFollowRankRsp speedAnchorFollowRankRsp;
    public FollowAnchorConRankReq speedFollowAnchorConRankReq;
    public FollowAnchorConRankRsp speedFollowAnchorConRankRsp;

    public static AnchorFollowProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnchorFollowProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public AnchorFollowProto() {
        clear();
    }

    public AnchorFollowProto clear() {
        this.subcmd = 0;
        this.result = 0;
        this.echoBuf = WireFormatNano.EMPTY_BYTES;
        // Nested messages are dropped rather than cleared in place, so references held elsewhere
        // keep their contents.
        this.showMyFollowManagerReq = null;
        this.showMyFollowManagerRsp = null;
        this.anchorTipsLqtLoginReq = null;
        this.anchorTipsLqtLoginRsp = null;
        this.anchorTipsPersonalLiveLoginReq = null;
        this.anchorTipsPersonalLiveLoginRsp = null;
        this.speedAnchorFollowRankReq = null;
        this.speedAnchorFollowRankRsp = null;
        this.speedFollowAnchorConRankReq = null;
        this.speedFollowAnchorConRankRsp = null;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int i = 0 + super.computeSerializedSize();
        if (this.subcmd != 0) {
            i += CodedOutputByteBufferNano.computeUInt32Size(1, this.subcmd);
        }
        if (this.result != 0) {
            i += CodedOutputByteBufferNano.computeSInt32Size(2, this.result);
        }
        if (!Arrays.equals(this.echoBuf, WireFormatNano.EMPTY_BYTES)) {
            i += CodedOutputByteBufferNano.computeBytesSize(3, this.echoBuf);
        }
        if (this.showMyFollowManagerReq != null) {
            // Adds the tag, a varint length, and the nested message's own serialized size.
            i += CodedOutputByteBufferNano.computeMessageSize(10, this.showMyFollowManagerReq);
        }

        if (this.showMyFollowManagerRsp != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(11, this.showMyFollowManagerRsp);
        }
        if (this.anchorTipsLqtLoginReq != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(12, this.anchorTipsLqtLoginReq);
        }
        if (this.anchorTipsLqtLoginRsp != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(13, this.anchorTipsLqtLoginRsp);
        }
        if (this.anchorTipsPersonalLiveLoginReq != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(14, this.anchorTipsPersonalLiveLoginReq);
        }
        if (this.anchorTipsPersonalLiveLoginRsp != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(15, this.anchorTipsPersonalLiveLoginRsp);
        }

        // Fields 16 to 19 need a two-byte tag, since (16<<3)|2 = 130 exceeds 127, so each of them
        // costs one byte more than fields 10 to 15.
        if (this.speedAnchorFollowRankReq != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(16, this.speedAnchorFollowRankReq);
        }
        if (this.speedAnchorFollowRankRsp != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(17, this.speedAnchorFollowRankRsp);
        }
        if (this.speedFollowAnchorConRankReq != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(18, this.speedFollowAnchorConRankReq);
        }
        if (this.speedFollowAnchorConRankRsp != null) {
            i += CodedOutputByteBufferNano.computeMessageSize(19, this.speedFollowAnchorConRankRsp);
        }
        return i;
    }

    /**
     * Conditions and order must mirror computeSerializedSize; when this message is itself nested,
     * its precomputed size becomes the length prefix, and any mismatch corrupts the stream.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subcmd != 0) {
            output.writeUInt32(1, this.subcmd);
        }
        if (this.result != 0) {
            output.writeSInt32(2, this.result);
        }

        if (!Arrays.equals(this.echoBuf, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.echoBuf);
        }
        if (this.showMyFollowManagerReq != null) {
            output.writeMessage(10, this.showMyFollowManagerReq);
        }
        if (this.showMyFollowManagerRsp != null) {
            output.writeMessage(11, this.showMyFollowManagerRsp);
        }

        if (this.anchorTipsLqtLoginReq != null) {
            output.writeMessage(12, this.anchorTipsLqtLoginReq);
        }
        if (this.anchorTipsLqtLoginRsp != null) {
            output.writeMessage(13, this.anchorTipsLqtLoginRsp);
        }

        if (this.anchorTipsPersonalLiveLoginReq != null) {
            output.writeMessage(14, this.anchorTipsPersonalLiveLoginReq);
        }
        if (this.anchorTipsPersonalLiveLoginRsp != null) {
            output.writeMessage(15, this.anchorTipsPersonalLiveLoginRsp);
        }
        if (this.speedAnchorFollowRankReq != null) {
            output.writeMessage(16, this.speedAnchorFollowRankReq);
        }
        if (this.speedAnchorFollowRankRsp != null) {
            output.writeMessage(17, this.speedAnchorFollowRankRsp);
        }
        if (this.speedFollowAnchorConRankReq != null) {
            output.writeMessage(18, this.speedFollowAnchorConRankReq);
        }
        if (this.speedFollowAnchorConRankRsp != null) {
            output.writeMessage(19, this.speedFollowAnchorConRankRsp);
        }
        super.writeTo(output);
    }

    public AnchorFollowProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 82 through 154 step by 8: field numbers 10 to 19 shifted left 3 bits, each with
            // wire type 2 for a nested message (10*8+2 = 82, 19*8+2 = 154).
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.subcmd = input.readUInt32();
                    break;
                case 16:
                    // Zigzag-decoded, matching the writeSInt32 call on the writing side.
                    this.result = input.readSInt32();
                    break;
                case 26:
                    this.echoBuf = input.readBytes();
                    break;
                case 82:
                    // Created only if absent, so a second occurrence of field 10 merges into the
                    // existing message instead of replacing it.
                    if (this.showMyFollowManagerReq == null) {
                        this.showMyFollowManagerReq = new ShowMyFollowManagerReq();
                    }
                    input.readMessage(this.showMyFollowManagerReq);
                    break;
                case 90:
                    if (this.showMyFollowManagerRsp == null) {
                        this.showMyFollowManagerRsp = new ShowMyFollowManagerRsp();
                    }
                    input.readMessage(this.showMyFollowManagerRsp);
                    break;
                case 98:
                    if (this.anchorTipsLqtLoginReq == null) {
                        this.anchorTipsLqtLoginReq = new AnchorTipsLQTLoginReq();
                    }
                    input.readMessage(this.anchorTipsLqtLoginReq);
                    break;

                case 106:
                    if (this.anchorTipsLqtLoginRsp == null) {
                        this.anchorTipsLqtLoginRsp = new AnchorTipsLQTLoginRsp();
                    }
                    input.readMessage(this.anchorTipsLqtLoginRsp);
                    break;
                case 114:
                    if (this.anchorTipsPersonalLiveLoginReq == null) {
                        this.anchorTipsPersonalLiveLoginReq = new AnchorTipsPersonalLiveLoginReq();
                    }
                    input.readMessage(this.anchorTipsPersonalLiveLoginReq);
                    break;

                case 122:
                    if (this.anchorTipsPersonalLiveLoginRsp == null) {
                        this.anchorTipsPersonalLiveLoginRsp = new AnchorTipsPersonalLiveLoginRsp();
                    }
                    input.readMessage(this.anchorTipsPersonalLiveLoginRsp);
                    break;
                // 130 is field 16; its tag spans two bytes on the wire, but readTag returns the
                // decoded value.
                case 130:
                    if (this.speedAnchorFollowRankReq == null) {
                        this.speedAnchorFollowRankReq = new SpeedAnchorFollowRankReq();
                    }
                    input.readMessage(this.speedAnchorFollowRankReq);
                    break;
                case 138:
                    if (this.speedAnchorFollowRankRsp == null) {
                        this.speedAnchorFollowRankRsp = new SpeedAnchorFollowRankRsp();
                    }
                    input.readMessage(this.speedAnchorFollowRankRsp);
                    break;
                case 146:
                    if (this.speedFollowAnchorConRankReq == null) {
                        this.speedFollowAnchorConRankReq = new FollowAnchorConRankReq();
                    }
                    input.readMessage(this.speedFollowAnchorConRankReq);
                    break;
                case 154:
                    if (this.speedFollowAnchorConRankRsp == null) {
                        this.speedFollowAnchorConRankRsp = new FollowAnchorConRankRsp();
                    }
                    input.readMessage(this.speedFollowAnchorConRankRsp);
                    break;
                default:
                    // Unknown field numbers are skipped; a false result ends parsing and returns
                    // the envelope read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }

        }
    }

    /**
     * Parses a complete byte array into a fresh envelope; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AnchorFollowProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnchorFollowProto(), data);
    }

    /**
     * Reads from an already positioned stream into a fresh envelope until the input ends or the
     * skip in mergeFrom reports false.
     */
    public static AnchorFollowProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnchorFollowProto().mergeFrom(input);
    }
}
