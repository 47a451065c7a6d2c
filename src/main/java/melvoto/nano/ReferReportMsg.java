/*
 * Carries three repeated fields, two lists of strings and one list of unsigned ints, and converts
 * them to and from the protobuf nano wire format. clear() installs shared empty arrays, and the
 * constructor calls it. writeTo emits one tagged record per element, and computeSerializedSize
 * counts one tag byte per element because all three tags fit in one byte. mergeFrom appends to the
 * existing arrays rather than replacing them, and for field 3 it accepts both one record per value
 * and the packed form holding many values in one length-delimited record.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReferReportMsg extends MessageNano {
    private static volatile ReferReportMsg[] _emptyArray;
    public String[] invalidAllocExplicitRefers;
    public int[] nowAccountTypes;
    public String[] svrMonitors;

    /**
     * Double-checked lazy creation of one shared zero-length array, the same scheme as
     * RecordStateInfo_for_CKV.emptyArray.
     */
    public static ReferReportMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReferReportMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public ReferReportMsg() {
        clear();
    }

    public ReferReportMsg clear() {
        this.svrMonitors = WireFormatNano.EMPTY_STRING_ARRAY;
        this.invalidAllocExplicitRefers = WireFormatNano.EMPTY_STRING_ARRAY;
        this.nowAccountTypes = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Null strings are skipped, but every int in nowAccountTypes is written, zero included, each
     * with its own field 3 tag rather than in packed form.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.svrMonitors != null && this.svrMonitors.length > 0) {
            for (int i = 0; i < this.svrMonitors.length; i++) {
                String element = this.svrMonitors[i];
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        if (this.invalidAllocExplicitRefers != null && this.invalidAllocExplicitRefers.length > 0) {
            for (int i2 = 0; i2 < this.invalidAllocExplicitRefers.length; i2++) {
                String element2 = this.invalidAllocExplicitRefers[i2];
                if (element2 != null) {
                    output.writeString(2, element2);
                }
            }
        }
        if (this.nowAccountTypes != null && this.nowAccountTypes.length > 0) {
            for (int i3 = 0; i3 < this.nowAccountTypes.length; i3++) {
                output.writeUInt32(3, this.nowAccountTypes[i3]);
            }
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.svrMonitors != null && this.svrMonitors.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.svrMonitors.length; i++) {
                String element = this.svrMonitors[i];
                if (element != null) {
                    dataCount++;
                    // Counts the length prefix plus the UTF-8 bytes, but not the tag.
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Tags 10, 18 and 24 are below 128 and so take one varint byte each. For svrMonitors
            // of "ab", null, "c": dataCount is 2, dataSize is (1+2)+(1+1) = 5, and the field adds
            // 7 bytes.
            size = size + dataSize + (dataCount * 1);
        }
        if (this.invalidAllocExplicitRefers != null && this.invalidAllocExplicitRefers.length > 0) {
            int dataCount2 = 0;
            int dataSize2 = 0;
            for (int i2 = 0; i2 < this.invalidAllocExplicitRefers.length; i2++) {
                String element2 = this.invalidAllocExplicitRefers[i2];
                if (element2 != null) {
                    dataCount2++;
                    dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                }
            }
            size = size + dataSize2 + (dataCount2 * 1);
        }
        // With no account types the method returns early; otherwise every int costs one tag byte
        // plus its own varint.
        if (this.nowAccountTypes == null || this.nowAccountTypes.length <= 0) {
            return size;
        }
        int dataSize3 = 0;
        for (int i3 = 0; i3 < this.nowAccountTypes.length; i3++) {
            dataSize3 += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.nowAccountTypes[i3]);
        }
        return size + dataSize3 + (this.nowAccountTypes.length * 1);
    }

    /**
     * Reads until tag 0 or an end-group tag; each repeated field is appended to whatever the
     * instance already holds.
     */
    public ReferReportMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts this and the immediately following tag-10 records, then reads them in one
                // pass, reading the next tag between strings but not after the last, so the outer
                // loop sees the field that follows.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.svrMonitors == null ? 0 : this.svrMonitors.length;
                String[] newArray = new String[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.svrMonitors, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = input.readString();
                    input.readTag();
                    i++;
                }
                newArray[i] = input.readString();
                this.svrMonitors = newArray;
            } else if (tag == 18) {
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i2 = this.invalidAllocExplicitRefers == null ? 0 : this.invalidAllocExplicitRefers.length;
                String[] newArray2 = new String[(arrayLength2 + i2)];
                if (i2 != 0) {
                    System.arraycopy(this.invalidAllocExplicitRefers, 0, newArray2, 0, i2);
                }
                while (i2 < newArray2.length - 1) {
                    newArray2[i2] = input.readString();
                    input.readTag();
                    i2++;
                }
                newArray2[i2] = input.readString();
                this.invalidAllocExplicitRefers = newArray2;
            } else if (tag == 24) {
                int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                int i3 = this.nowAccountTypes == null ? 0 : this.nowAccountTypes.length;
                int[] newArray3 = new int[(arrayLength3 + i3)];
                if (i3 != 0) {
                    System.arraycopy(this.nowAccountTypes, 0, newArray3, 0, i3);
                }
                while (i3 < newArray3.length - 1) {
                    newArray3[i3] = input.readUInt32();
                    input.readTag();
                    i3++;
                }
                newArray3[i3] = input.readUInt32();
                this.nowAccountTypes = newArray3;
            } else if (tag != 26) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Limits reading to the packed payload, counts the varints in it, then rewinds to
                // read them again into an array sized in one step. For example, a payload holding
                // 1 and 300 is 3 bytes long (one byte plus two) and gives a count of 2.
                int limit = input.pushLimit(input.readRawVarint32());
                int arrayLength4 = 0;
                int startPos = input.getPosition();
                while (input.getBytesUntilLimit() > 0) {
                    input.readUInt32();
                    arrayLength4++;
                }
                input.rewindToPosition(startPos);
                int i4 = this.nowAccountTypes == null ? 0 : this.nowAccountTypes.length;
                int[] newArray4 = new int[(arrayLength4 + i4)];
                if (i4 != 0) {
                    System.arraycopy(this.nowAccountTypes, 0, newArray4, 0, i4);
                }
                while (i4 < newArray4.length) {
                    newArray4[i4] = input.readUInt32();
                    i4++;
                }
                this.nowAccountTypes = newArray4;
                // Restores the outer limit so reading continues after the packed payload.
                input.popLimit(limit);
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static ReferReportMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReferReportMsg(), data);
    }

    public static ReferReportMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReferReportMsg().mergeFrom(input);
    }
}
