/*
 * Carries a year, month, day and count as four unsigned 32-bit fields and converts them to and
 * from the protobuf wire format. clear() zeroes every field, and the constructor relies on it.
 * computeSerializedSize() and writeTo() walk the fields in the same order with the same nonzero
 * tests, so the predicted size matches the bytes written. mergeFrom() maps each tag back to its
 * field and leaves fields it never sees at zero.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 主播私信开通牌子
 */
public final class SendAnchorOpenFansMedalPriMsgRecord extends MessageNano {
    /**
     * Shared zero-length array built lazily under the library lock; volatile so the double-checked
     * test in emptyArray() is sound.
     */
    private static volatile SendAnchorOpenFansMedalPriMsgRecord[] _emptyArray;
    public int count;
    public int sendDay;
    public int sendMonth;
    public int sendYear;

    public SendAnchorOpenFansMedalPriMsgRecord() {
        clear();
    }

    public static SendAnchorOpenFansMedalPriMsgRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SendAnchorOpenFansMedalPriMsgRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SendAnchorOpenFansMedalPriMsgRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendAnchorOpenFansMedalPriMsgRecord(), data);
    }

    public SendAnchorOpenFansMedalPriMsgRecord clear() {
        this.sendYear = 0;
        this.sendMonth = 0;
        this.sendDay = 0;
        this.count = 0;
        // Resetting cachedSize to -1 forces a fresh size computation after the fields have
        // changed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        // Each zero field is skipped, so a record with only count = 3 set serializes to two bytes:
        // tag 32 and the varint 3.
        if(this.sendYear != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.sendYear);
        }
        
        if(this.sendMonth != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sendMonth);
        }
        
        if(this.sendDay != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.sendDay);
        }
        
        if(this.count != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.count);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        
        // The order and the nonzero tests here must match computeSerializedSize(), or the cached
        // size would disagree with the bytes actually written.
        if(this.sendYear != 0) {
            output.writeUInt32(1, this.sendYear);
        }
        
        if(this.sendMonth != 0) {
            output.writeUInt32(2, this.sendMonth);
        }
        
        if(this.sendDay != 0) {
            output.writeUInt32(3, this.sendDay);
        }
        
        if(this.count != 0) {
            output.writeUInt32(4, this.count);
        }
        // Calling the base class last appends whatever it writes after the four known fields.
        super.writeTo(output);
    }

    public static SendAnchorOpenFansMedalPriMsgRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new SendAnchorOpenFansMedalPriMsgRecord()).mergeFrom(input);
    }

    @Override
    public SendAnchorOpenFansMedalPriMsgRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if(tag == 0) {
                return this;
            }

            // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type (field << 3). If a tag
            // repeats, the later value overwrites the earlier one.
            if(tag != 8) {
                if(tag != 16) {
                    if(tag != 24) {
                        if(tag != 32) {
                            // An unrecognised tag is skipped; a false result stops the loop and
                            // returns the message as parsed so far.
                            if(!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.count = input.readUInt32();
                        }
                    } else {
                        this.sendDay = input.readUInt32();
                    }
                } else {
                    this.sendMonth = input.readUInt32();
                }
            } else {
                this.sendYear = input.readUInt32();
            }
        }
    }
}
