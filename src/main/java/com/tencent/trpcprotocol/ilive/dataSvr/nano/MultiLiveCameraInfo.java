/*
 * Wraps a repeated list of camera records, all stored in field 1, as a protobuf message using the
 * nano runtime. clear() resets the list to the shared empty array of LiveCameraInfo. writeTo and
 * computeSerializedSize both walk the array in order and skip null slots, so the size they report
 * matches what they write. mergeFrom appends each run of consecutive field-1 entries to the
 * existing array, growing it once per run.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MultiLiveCameraInfo extends MessageNano {
    private static volatile MultiLiveCameraInfo[] _emptyArray;
    /**
     * Never null after clear(). Elements keep their wire order, and null slots are left off the
     * wire.
     */
    public LiveCameraInfo[] liveCameraInfo;

    public static MultiLiveCameraInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MultiLiveCameraInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public MultiLiveCameraInfo() {
        clear();
    }

    public MultiLiveCameraInfo clear() {
        // Uses the shared empty array instead of null, so callers can read length without a null
        // check.
        this.liveCameraInfo = LiveCameraInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        LiveCameraInfo[] liveCameraInfoArr = this.liveCameraInfo;
        // A null or empty array writes nothing for field 1.
        if (liveCameraInfoArr != null && liveCameraInfoArr.length > 0) {
            int i = 0;
            while (true) {
                LiveCameraInfo[] liveCameraInfoArr2 = this.liveCameraInfo;
                if (i >= liveCameraInfoArr2.length) {
                    break;
                }
                LiveCameraInfo element = liveCameraInfoArr2[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        LiveCameraInfo[] liveCameraInfoArr = this.liveCameraInfo;
        if (liveCameraInfoArr != null && liveCameraInfoArr.length > 0) {
            int i = 0;
            while (true) {
                LiveCameraInfo[] liveCameraInfoArr2 = this.liveCameraInfo;
                if (i >= liveCameraInfoArr2.length) {
                    break;
                }
                LiveCameraInfo element = liveCameraInfoArr2[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
                i++;
            }
        }
        return size;
    }

    public MultiLiveCameraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts this tag plus the identical tags that follow, then rewinds the input.
                // Example: 2 existing elements and a run of 3 entries give arrayLength 3 and a new
                // array of 5. Indices 0 and 1 are copied, the loop fills 2 and 3, and the code
                // after the loop fills 4.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                LiveCameraInfo[] liveCameraInfoArr = this.liveCameraInfo;
                int i = 0;
                if (liveCameraInfoArr == null) {
                    i = 0;
                } else {
                    i = liveCameraInfoArr.length;
                }
                LiveCameraInfo[] newArray = new LiveCameraInfo[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.liveCameraInfo, 0, newArray, 0, i);
                }
                while (true) {
                    int i2 = i;
                    // Stops one slot early because the tag after the last element is unknown and
                    // must be left for the outer loop to read.
                    if (i2 >= newArray.length - 1) {
                        break;
                    }
                    LiveCameraInfo liveCameraInfo = new LiveCameraInfo();
                    newArray[i2] = liveCameraInfo;
                    input.readMessage(liveCameraInfo);
                    // Consumes the tag between elements, which the counting step has already shown
                    // to be 10.
                    input.readTag();
                    i = i2 + 1;
                }
                // Fills the final slot, which is index newArray.length - 1, without reading a
                // following tag.
                LiveCameraInfo liveCameraInfo2 = new LiveCameraInfo();
                newArray[i] = liveCameraInfo2;
                input.readMessage(liveCameraInfo2);
                // The field is replaced only after the whole run is read, so an IOException part
                // way through leaves the old array in place.
                this.liveCameraInfo = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static MultiLiveCameraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MultiLiveCameraInfo(), data);
    }

    public static MultiLiveCameraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MultiLiveCameraInfo().mergeFrom(input);
    }
}
