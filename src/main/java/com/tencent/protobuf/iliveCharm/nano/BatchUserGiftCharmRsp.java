/*
 * Models a batch reply holding an int32 status in field 1 and a repeated list of UserCharmInfo
 * entries in field 2, encoded with the protobuf nano runtime. computeSerializedSize and writeTo
 * walk the fields in the same order with the same skip rules, so the computed length matches the
 * bytes written. mergeFrom appends parsed entries to any list already present rather than
 * replacing it.
 */
package com.tencent.protobuf.iliveCharm.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchUserGiftCharmRsp extends MessageNano {
    /**
     * Shared zero-length array, built once under the runtime's lazy-init lock; volatile lets the
     * unlocked first check see a fully published array.
     */
    private static volatile BatchUserGiftCharmRsp[] _emptyArray;
    public UserCharmInfo[] userCharmInfos;
    public int result;

    public static BatchUserGiftCharmRsp[] emptyArray() {
        if (BatchUserGiftCharmRsp._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (BatchUserGiftCharmRsp._emptyArray == null) {
                    BatchUserGiftCharmRsp._emptyArray = new BatchUserGiftCharmRsp[0];
                }
            }
        }
        return BatchUserGiftCharmRsp._emptyArray;
    }

    public BatchUserGiftCharmRsp() {
        this.clear();
    }
    
    public BatchUserGiftCharmRsp clear() {
        this.result = 0;
        // The shared empty array stands in for an empty list, so callers see length 0 rather than
        // null after clear.
        this.userCharmInfos = UserCharmInfo.emptyArray();
        // -1 marks any cached length as stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int n = super.computeSerializedSize();
        // Zero is the default and is left off the wire; a negative result is sign-extended to a
        // 10-byte varint, so result = -1 costs 11 bytes with its one-byte tag.
        if (this.result != 0) {
            n += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
        }
        if (this.userCharmInfos != null && this.userCharmInfos.length > 0) {
            for (int i = 0; i < this.userCharmInfos.length; ++i) {
                final UserCharmInfo userCharmInfo = this.userCharmInfos[i];
                // Null slots are skipped here and in writeTo alike, keeping the sum equal to the
                // bytes written.
                if (userCharmInfo != null) {
                    n += CodedOutputByteBufferNano.computeMessageSize(2, userCharmInfo);
                }
            }
        }
        return n;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.result != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.result);
        }
        if (this.userCharmInfos != null && this.userCharmInfos.length > 0) {
            for (int i = 0; i < this.userCharmInfos.length; ++i) {
                final UserCharmInfo userCharmInfo = this.userCharmInfos[i];
                if (userCharmInfo != null) {
                    codedOutputByteBufferNano.writeMessage(2, userCharmInfo);
                }
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    @Override
    public BatchUserGiftCharmRsp mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // A tag packs field number and wire type as (field << 3) | type: 8 is field 1 as a
            // varint, 18 is field 2 length-delimited, and 0 means the input is exhausted.
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Unknown fields are skipped and not kept; a false return, which comes from an
                    // end-group tag, ends parsing.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
                case 8: {
                    this.result = codedInputByteBufferNano.readInt32();
                    continue;
                }
                case 18: {
                    // Counts the run of consecutive field-2 entries, starting with the one whose
                    // tag was just read, so the array grows once per run; e.g. 2 existing entries
                    // and a run of 3 give a 5-slot array.
                    final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    final int length = (this.userCharmInfos == null) ? 0 : this.userCharmInfos.length;
                    final UserCharmInfo[] userCharmInfos = new UserCharmInfo[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(this.userCharmInfos, 0, userCharmInfos, 0, length);
                    }
                    int i;
                    // Each entry but the last is followed by a tag already known to be 18, which
                    // is consumed here; the tag after the last entry is left for the outer loop's
                    // readTag.
                    for (i = length; i < userCharmInfos.length - 1; ++i) {
                        userCharmInfos[i] = new UserCharmInfo();
                        codedInputByteBufferNano.readMessage(userCharmInfos[i]);
                        codedInputByteBufferNano.readTag();
                    }
                    userCharmInfos[i] = new UserCharmInfo();
                    codedInputByteBufferNano.readMessage(userCharmInfos[i]);
                    this.userCharmInfos = userCharmInfos;
                    continue;
                }
            }
        }
    }
    
    public static BatchUserGiftCharmRsp parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.<BatchUserGiftCharmRsp>mergeFrom(new BatchUserGiftCharmRsp(), array);
    }
    
    public static BatchUserGiftCharmRsp parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new BatchUserGiftCharmRsp().mergeFrom(codedInputByteBufferNano);
    }
}
