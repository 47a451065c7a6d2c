/*
 * Groups the reply to a ctk login as three optional nested messages in fields 1 to 3 of a nano
 * protobuf message: an AccountBaseInfo, a TicketInfo and a ConfigKeyValue. A null field means
 * absent: clear sets all three to null, computeSerializedSize and writeTo skip null ones, and
 * mergeFrom creates each one only when its tag first appears. Unknown fields read during parsing
 * are dropped.
 */
package com.tencent.ilivesdk.loginservice.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CtkLoginReply extends MessageNano {
    private static volatile CtkLoginReply[] _emptyArray;
    public AccountBaseInfo accountBaseInfo;
    public TicketInfo tickets;
    public ConfigKeyValue config;

    public static CtkLoginReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CtkLoginReply(), data);
    }

    public static CtkLoginReply[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CtkLoginReply[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CtkLoginReply parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CtkLoginReply().mergeFrom(input);
    }

    public CtkLoginReply() {
        clear();
    }

    public CtkLoginReply clear() {
        accountBaseInfo = null;
        tickets = null;
        config = null;
        // Drops any size cached from an earlier serialization, since the nested references just
        // changed.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present message adds its tag byte, its length varint and its own size; for example,
        // a 20-byte nested body under field 1 adds 1 + 1 + 20 = 22.
        if (accountBaseInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, accountBaseInfo);
        }
        if (tickets != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, tickets);
        }
        if (config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, config);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // writeMessage prefixes each nested message with its length, which comes from the size
        // computed for it, so the size pass has to run before writing, as MessageNano.toByteArray
        // does.
        if (accountBaseInfo != null) {
            output.writeMessage(1, accountBaseInfo);
        }
        if (tickets != null) {
            output.writeMessage(2, tickets);
        }
        if (config != null) {
            output.writeMessage(3, config);
        }
        super.writeTo(output);
    }

    @Override
    public CtkLoginReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2; a repeated occurrence
                // merges into the instance already present rather than replacing it.
                case 10:
                    if (accountBaseInfo == null) {
                        accountBaseInfo = new AccountBaseInfo();
                    }
                    input.readMessage(accountBaseInfo);
                    break;
                case 18:
                    if (tickets == null) {
                        tickets = new TicketInfo();
                    }
                    input.readMessage(tickets);
                    break;
                case 26:
                    if (config == null) {
                        config = new ConfigKeyValue();
                    }
                    input.readMessage(config);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
