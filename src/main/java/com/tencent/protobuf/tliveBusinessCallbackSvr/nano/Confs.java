/*
 * Wraps a repeated list of AppidConf entries under field 1, each encoded as a nested
 * length-delimited message. clear installs the shared empty AppidConf array rather than null, yet
 * the size and write paths still guard against null and skip null elements. mergeFrom appends to
 * whatever is already held. It counts the run of consecutive field-1 tags, grows a new array by
 * that many, copies the old entries over and parses the run into fresh AppidConf objects.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Confs extends MessageNano {
    private static volatile Confs[] _emptyArray;
    public AppidConf[] appidConfs;

    public Confs() {
        clear();
    }

    public static Confs[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Confs[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Confs parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Confs(), data);
    }

    public Confs clear() {
        this.appidConfs = AppidConf.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        AppidConf[] appidConfs = this.appidConfs;
        // An empty or null list adds nothing to the size.
        if (appidConfs == null || appidConfs.length <= 0) {
            return size;
        }
        int i = 0;
        while (true) {
            AppidConf[] currentConfs = this.appidConfs;
            if (i >= currentConfs.length) {
                return size;
            }
            AppidConf element = currentConfs[i];
            // Null slots are skipped here and in writeTo, so both paths count the same elements.
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
            i++;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        AppidConf[] appidConfs = this.appidConfs;
        if (appidConfs != null && appidConfs.length > 0) {
            int i = 0;
            while (true) {
                AppidConf[] currentConfs = this.appidConfs;
                if (i >= currentConfs.length) {
                    break;
                }
                AppidConf element = currentConfs[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
                i++;
            }
        }
        super.writeTo(output);
    }

    public static Confs parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Confs().mergeFrom(input);
    }

    @Override
    public Confs mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Counts the run of consecutive tag-10 entries starting with the one just read;
                // for example, three back-to-back entries on an empty list give an arrayLength of
                // 3 and a new array of 3.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                AppidConf[] appidConfs = this.appidConfs;
                int i;
                int length = appidConfs == null ? 0 : appidConfs.length;
                AppidConf[] newArray = new AppidConf[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(appidConfs, 0, newArray, 0, length);
                }
                // every element but the last is followed by its next tag
                while (true) {
                    // length is reused as the last index. Slots from the old count up to
                    // newArray.length - 2 are read here, each followed by readTag to consume the
                    // next tag 10. With 3 new slots on an empty list, i runs 0 and 1 and then
                    // breaks at 2.
                    i = length;
                    length = newArray.length - 1;
                    if (i >= length) {
                        break;
                    }
                    newArray[i] = new AppidConf();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    length = i + 1;
                }
                // The final element is read without consuming a tag, so the outer loop's readTag
                // sees whatever follows the run.
                newArray[i] = new AppidConf();
                input.readMessage(newArray[i]);
                this.appidConfs = newArray;
            }
        }
    }
}
