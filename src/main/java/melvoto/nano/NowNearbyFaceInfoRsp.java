/*
 * Response message holding an unsigned 32-bit result (field 1) and a repeated list of FaceInfo
 * submessages (field 2). computeSerializedSize() and writeTo() walk the fields in the same order
 * and skip the same entries (a zero result and null list items), so the computed size matches the
 * bytes written. mergeFrom() grows faceInfos by the number of consecutive field-2 entries and
 * appends newly parsed FaceInfo objects after any already present.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NowNearbyFaceInfoRsp extends MessageNano {
    private static volatile NowNearbyFaceInfoRsp[] _emptyArray;
    public FaceInfo[] faceInfos;
    public int result;

    public static NowNearbyFaceInfoRsp[] emptyArray() {
        // Creates one shared zero-length array on first use; the recheck under the lock prevents
        // two threads from each creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NowNearbyFaceInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public NowNearbyFaceInfoRsp() {
        clear();
    }

    public static NowNearbyFaceInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NowNearbyFaceInfoRsp(), data);
    }

    public NowNearbyFaceInfoRsp clear() {
        this.result = 0;
        // Defaults to the shared empty FaceInfo array rather than null, so the length checks below
        // see zero entries.
        this.faceInfos = FaceInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        int result = this.result;
        // A zero result is the default and is not written; a reader that finds no field 1 keeps
        // the 0 set by clear().
        if (result != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, result);
        }
        FaceInfo[] faceInfos = this.faceInfos;
        if (faceInfos != null && faceInfos.length > 0) {
            int i = 0;
            while (true) {
                FaceInfo[] currentFaceInfos = this.faceInfos;
                if (i >= currentFaceInfos.length) {
                    break;
                }
                FaceInfo faceInfo = currentFaceInfos[i];
                if (faceInfo != null) {
                    // computeMessageSize counts the tag, the length prefix and the nested
                    // message's own serialized size.
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, faceInfo);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int result = this.result;
        if (result != 0) {
            output.writeUInt32(1, result);
        }
        FaceInfo[] faceInfos = this.faceInfos;
        if (faceInfos != null && faceInfos.length > 0) {
            int i = 0;
            while (true) {
                FaceInfo[] currentFaceInfos = this.faceInfos;
                if (i >= currentFaceInfos.length) {
                    break;
                }
                FaceInfo faceInfo = currentFaceInfos[i];
                if (faceInfo != null) {
                    // Each item is written as its own length-delimited field-2 entry; null slots
                    // are skipped, as in the size pass.
                    output.writeMessage(2, faceInfo);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    public static NowNearbyFaceInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NowNearbyFaceInfoRsp().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public NowNearbyFaceInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A zero tag means the input is exhausted, and the merged message is returned.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.result = input.readUInt32();
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // For example, with 1 FaceInfo already held and 2 adjacent field-2 entries,
                // newLength is 3, and slots 1 and 2 receive fresh objects.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                FaceInfo[] oldFaceInfos = this.faceInfos;
                int index = oldFaceInfos == null ? 0 : oldFaceInfos.length;
                int newLength = repeatedFieldArrayLength + index;
                FaceInfo[] newFaceInfos = new FaceInfo[newLength];
                if (index != 0) {
                    System.arraycopy(oldFaceInfos, 0, newFaceInfos, 0, index);
                }
                // Each message but the last is followed by readTag() to consume the next entry's
                // tag; the tag after the last message is left for the outer loop.
                while (index < newLength - 1) {
                    newFaceInfos[index] = new FaceInfo();
                    input.readMessage(newFaceInfos[index]);
                    input.readTag();
                    index++;
                }
                newFaceInfos[index] = new FaceInfo();
                input.readMessage(newFaceInfos[index]);
                this.faceInfos = newFaceInfos;
            }
        }
    }
}
