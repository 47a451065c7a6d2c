/*
 * Represents a paged list reply with a ret code, msg, a repeated list of PackageGiftItem, totalNum
 * and an isEnd string, encoded as protobuf fields 1 to 5. computeSerializedSize and writeTo go
 * through the fields in the same order with the same rules, and both pass over null list entries,
 * so the computed size matches what is written. mergeFrom appends incoming list items to the
 * existing array instead of replacing it, while scalar and string fields are overwritten.
 */
package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetPackageGiftListDetailRsp extends MessageNano {
    private static volatile GetPackageGiftListDetailRsp[] _emptyArray;
    public String isEnd;
    public PackageGiftItem[] list;
    public String msg;
    public int ret;
    public int totalNum;

    public GetPackageGiftListDetailRsp() {
        clear();
    }

    public static GetPackageGiftListDetailRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetPackageGiftListDetailRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetPackageGiftListDetailRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetPackageGiftListDetailRsp(), data);
    }

    public static GetPackageGiftListDetailRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetPackageGiftListDetailRsp().mergeFrom(input);
    }

    public GetPackageGiftListDetailRsp clear() {
        this.ret = 0;
        this.msg = "";
        // clear() points list at the shared zero-length array rather than null, so code that reads
        // list.length needs no null check after a reset. The serializers also accept a null list.
        this.list = PackageGiftItem.emptyArray();
        this.totalNum = 0;
        this.isEnd = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, ret);
        }
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        PackageGiftItem[] packageGiftItemArr = this.list;
        // Each element is a separate field-3 entry with its own tag and length prefix, so three
        // items cost three tags plus their message sizes. Null slots add nothing.
        if (packageGiftItemArr != null && packageGiftItemArr.length > 0) {
            int index = 0;
            while (true) {
                PackageGiftItem[] packageGiftItemArr2 = this.list;
                if (index >= packageGiftItemArr2.length) {
                    break;
                }
                PackageGiftItem packageGiftItem = packageGiftItemArr2[index];
                if (packageGiftItem != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, packageGiftItem);
                }
                index++;
            }
        }
        int totalNum = this.totalNum;
        if (totalNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, totalNum);
        }
        // isEnd is a string, so only the empty string counts as unset. Any other text, including a
        // single space, is sent as field 5.
        return !this.isEnd.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(5, this.isEnd) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            output.writeUInt32(1, ret);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        PackageGiftItem[] packageGiftItemArr = this.list;
        // Items are written in array order, and mergeFrom reads them back in that same order.
        if (packageGiftItemArr != null && packageGiftItemArr.length > 0) {
            int index = 0;
            while (true) {
                PackageGiftItem[] packageGiftItemArr2 = this.list;
                if (index >= packageGiftItemArr2.length) {
                    break;
                }
                PackageGiftItem packageGiftItem = packageGiftItemArr2[index];
                if (packageGiftItem != null) {
                    output.writeMessage(3, packageGiftItem);
                }
                index++;
            }
        }
        int totalNum = this.totalNum;
        if (totalNum != 0) {
            output.writeUInt32(4, totalNum);
        }
        if (!this.isEnd.equals("")) {
            output.writeString(5, this.isEnd);
        }
        super.writeTo(output);
    }

    @Override
    public GetPackageGiftListDetailRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ret = input.readUInt32();
            } else if (tag == 18) {
                this.msg = input.readString();
            } else if (tag == 26) {
                // getRepeatedFieldArrayLength counts this entry and the consecutive field-3
                // entries that follow it. It then rewinds the input so the loop below can read
                // those entries.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                PackageGiftItem[] packageGiftItemArr = this.list;
                int length = packageGiftItemArr == null ? 0 : packageGiftItemArr.length;
                // The new array holds the old items plus the new ones. For example, 2 existing
                // items and 3 consecutive entries give a length of 5, with indexes 0 and 1 copied
                // over.
                PackageGiftItem[] packageGiftItemArr2 = new PackageGiftItem[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(packageGiftItemArr, 0, packageGiftItemArr2, 0, length);
                }
                // Every new item except the last is read with a trailing readTag that consumes the
                // next field-3 tag. In the example above, this loop reads indexes 2 and 3.
                while (length < packageGiftItemArr2.length - 1) {
                    packageGiftItemArr2[length] = new PackageGiftItem();
                    input.readMessage(packageGiftItemArr2[length]);
                    input.readTag();
                    length++;
                }
                // The last item is read without consuming a tag, which leaves the following tag,
                // whatever it is, for the outer loop's readTag.
                packageGiftItemArr2[length] = new PackageGiftItem();
                input.readMessage(packageGiftItemArr2[length]);
                this.list = packageGiftItemArr2;
            } else if (tag == 32) {
                this.totalNum = input.readUInt32();
            } else if (tag == 42) {
                this.isEnd = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
