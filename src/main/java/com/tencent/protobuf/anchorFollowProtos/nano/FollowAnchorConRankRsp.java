/*
 * Defines a protobuf nano response carrying a 64-bit uin as field 1 and a repeated list of
 * AnchorCon messages as field 2. Size computation and writing skip a zero uin and any null array
 * slot, so null elements are dropped instead of serialized. mergeFrom appends each run of
 * consecutive field-2 records to the existing array, growing it once per run, so parsing into an
 * instance that was not cleared keeps its earlier entries. clear resets the list to the shared
 * empty AnchorCon array.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FollowAnchorConRankRsp extends MessageNano {
    private static volatile FollowAnchorConRankRsp[] _emptyArray;
    /**
     * Set to the shared empty array by clear; null slots are tolerated by sizing and writing and
     * skipped.
     */
    public AnchorCon[] anchorConRank;
    public long uin;

    public static FollowAnchorConRankRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FollowAnchorConRankRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public FollowAnchorConRankRsp() {
        clear();
    }

    public FollowAnchorConRankRsp clear() {
        this.uin = 0;
        this.anchorConRank = AnchorCon.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long uin = this.uin;
        if (uin != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, uin);
        }
        AnchorCon[] anchorConRank = this.anchorConRank;
        // A null or empty list adds nothing; otherwise each non-null element adds its tag, length
        // prefix and body.
        if (anchorConRank == null || anchorConRank.length <= 0) {
            return computeSerializedSize;
        }
        int i = 0;
        while (true) {
            // The array is read from the field on each pass, and the loop ends when the index
            // reaches its length.
            AnchorCon[] currentRank = this.anchorConRank;
            if (i >= currentRank.length) {
                return computeSerializedSize;
            }
            AnchorCon anchorCon = currentRank[i];
            if (anchorCon != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, anchorCon);
            }
            i++;
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uin = this.uin;
        if (uin != 0) {
            output.writeUInt64(1, uin);
        }
        AnchorCon[] anchorConRank = this.anchorConRank;
        // Elements go out in array order, each as its own field-2 record, which is the form
        // mergeFrom reads back.
        if (anchorConRank != null && anchorConRank.length > 0) {
            int i = 0;
            while (true) {
                AnchorCon[] currentRank = this.anchorConRank;
                if (i >= currentRank.length) {
                    break;
                }
                AnchorCon anchorCon = currentRank[i];
                if (anchorCon != null) {
                    output.writeMessage(2, anchorCon);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public FollowAnchorConRankRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int length;
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uin = input.readUInt64();
            } else if (tag == 18) {
                // Counts the consecutive field-2 records starting here, the current one included,
                // and leaves the read position unchanged so they can be parsed below.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                AnchorCon[] existing = this.anchorConRank;
                if (existing == null) {
                    length = 0;
                } else {
                    length = existing.length;
                }
                // Example: with 2 existing entries and a run of 3 records, newArray has 5 slots;
                // slots 0 and 1 are copied and slots 2 to 4 are parsed.
                AnchorCon[] newArray = new AnchorCon[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(existing, 0, newArray, 0, length);
                }
                // Every element but the last is followed by readTag, which consumes the next
                // field-2 tag of the run; in the example this fills slots 2 and 3.
                while (length < newArray.length - 1) {
                    newArray[length] = new AnchorCon();
                    input.readMessage(newArray[length]);
                    input.readTag();
                    length++;
                }
                // The last element is read without consuming the following tag, so the outer
                // loop's readTag sees whatever comes after the run.
                newArray[length] = new AnchorCon();
                input.readMessage(newArray[length]);
                // The grown array replaces the field only once the whole run has been parsed.
                this.anchorConRank = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new, cleared response, so only entries from the data
     * appear in the list.
     */
    public static FollowAnchorConRankRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FollowAnchorConRankRsp(), data);
    }

    public static FollowAnchorConRankRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FollowAnchorConRankRsp().mergeFrom(input);
    }
}
