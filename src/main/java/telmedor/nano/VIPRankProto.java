/*
 * Wraps a signed result code and an optional request message and optional response message (fields
 * 1, 14 and 15) as a protobuf nano message. parseFrom builds a cleared instance and fills it
 * through mergeFrom; writeTo and computeSerializedSize check the same three fields with the same
 * null and zero tests, so their results agree. The nested messages serialize themselves through
 * their own writeTo and size methods.
 */
package telmedor.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class VIPRankProto extends MessageNano {
    /**
     * Shared zero-length array, created once in emptyArray under the library lock.
     */
    private static volatile VIPRankProto[] _emptyArray;
    public QueryVIPRankNormalNewReq queryViprankNormalNewReq;
    public QueryVIPRankNormalNewRsp queryViprankNormalNewRsp;
    /**
     * Encoded as sint32 (zigzag), so small negative codes stay short: -1 becomes 1 and takes one
     * byte, where plain int32 would take ten.
     */
    public int result;

    public VIPRankProto() {
        clear();
    }

    public static VIPRankProto[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VIPRankProto[0];
                }
            }
        }
        return _emptyArray;
    }

    public static VIPRankProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VIPRankProto(), data);
    }

    public static VIPRankProto parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VIPRankProto().mergeFrom(input);
    }

    /**
     * Both nested messages become null, meaning absent, and the -1 cachedSize forces a fresh size
     * computation.
     */
    public VIPRankProto clear() {
        this.result = 0;
        this.queryViprankNormalNewReq = null;
        this.queryViprankNormalNewRsp = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int result = this.result;
        if (result != 0) {
            output.writeSInt32(1, result);
        }
        // Written as length-delimited field 14 only when present.
        QueryVIPRankNormalNewReq queryVIPRankNormalNewReq = this.queryViprankNormalNewReq;
        if (queryVIPRankNormalNewReq != null) {
            output.writeMessage(14, queryVIPRankNormalNewReq);
        }
        QueryVIPRankNormalNewRsp queryVIPRankNormalNewRsp = this.queryViprankNormalNewRsp;
        if (queryVIPRankNormalNewRsp != null) {
            output.writeMessage(15, queryVIPRankNormalNewRsp);
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        // Starts from the superclass size and adds each field under the same conditions writeTo
        // uses.
        int size = super.computeSerializedSize();
        int result = this.result;
        if (result != 0) {
            size += CodedOutputByteBufferNano.computeSInt32Size(1, result);
        }
        QueryVIPRankNormalNewReq queryVIPRankNormalNewReq = this.queryViprankNormalNewReq;
        if (queryVIPRankNormalNewReq != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(14, queryVIPRankNormalNewReq);
        }
        QueryVIPRankNormalNewRsp queryVIPRankNormalNewRsp = this.queryViprankNormalNewRsp;
        if (queryVIPRankNormalNewRsp != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(15, queryVIPRankNormalNewRsp);
        }
        return size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public VIPRankProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.result = input.readSInt32();
            } else if (tag == 114) {
                // Creates the request only on first sight; later field-14 entries merge into the
                // same instance.
                if (this.queryViprankNormalNewReq == null) {
                    this.queryViprankNormalNewReq = new QueryVIPRankNormalNewReq();
                }
                input.readMessage(this.queryViprankNormalNewReq);
            } else if (tag != 122) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Same lazy create-then-merge pattern as the request, for field 15.
                if (this.queryViprankNormalNewRsp == null) {
                    this.queryViprankNormalNewRsp = new QueryVIPRankNormalNewRsp();
                }
                input.readMessage(this.queryViprankNormalNewRsp);
            }
        }
    }
}
