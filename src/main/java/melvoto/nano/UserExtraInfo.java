package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose fields no caller reads: it holds none, and fields met on the wire are skipped.
 */
public final class UserExtraInfo extends MessageNano {
    private static volatile UserExtraInfo[] _emptyArray;

    public UserExtraInfo() {
        clear();
    }

    public static UserExtraInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new UserExtraInfo[0];
            }
        }
        return _emptyArray;
    }

    public UserExtraInfo clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public UserExtraInfo mergeFrom(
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

    public static UserExtraInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserExtraInfo(), data);
    }

    public static UserExtraInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new UserExtraInfo().mergeFrom(input);
    }
}
