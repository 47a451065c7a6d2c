package com.tencent.trpcprotocol.ilive.ilive_gift_info_new.ilive_gift_info.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class PackageGiftExtInfo extends MessageNano {
    private static volatile PackageGiftExtInfo[] _emptyArray;

    public PackageGiftExtInfo() {
        clear();
    }

    public static PackageGiftExtInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new PackageGiftExtInfo[0];
            }
        }
        return _emptyArray;
    }

    public PackageGiftExtInfo clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public PackageGiftExtInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PackageGiftExtInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PackageGiftExtInfo(), data);
    }

    public static PackageGiftExtInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new PackageGiftExtInfo().mergeFrom(input);
    }
}
