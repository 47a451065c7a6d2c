/*
 * Holds two repeated lists of route entries and converts them to and from the protocol buffer wire
 * format through the nano runtime. clear fills both lists with shared zero-length arrays. writeTo
 * and computeSerializedSize walk the lists in the same order and skip the same null entries, so
 * the computed size matches the bytes written. mergeFrom appends parsed entries to whatever the
 * lists already hold, while the parseFrom overloads start from a fresh instance and so return only
 * what the input carries.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Config extends  MessageNano {
    /**
     * Zero-length array created once, on the first call to emptyArray; it is volatile so the
     * double-checked lock in emptyArray publishes it safely to other threads.
     */
    private static volatile Config[] _emptyArray;
    public AppidRouteConfig[] appidRouteConfig;
    public RoomidRouteConfig[] roomidRouteConfig;

    public Config() {
        this.clear();
    }

    public static Config[] emptyArray() {
        if (_emptyArray == null) {
            // The second null check inside the shared runtime lock stops two racing threads from
            // each creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Config[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Config parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Config(), data);
    }

    public Config clear() {
        this.roomidRouteConfig = RoomidRouteConfig.emptyArray();
        this.appidRouteConfig = AppidRouteConfig.emptyArray();
        // A cachedSize of -1 marks the serialized size as not yet computed, so it is worked out
        // again after the fields change.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int i;
        if (this.roomidRouteConfig != null && this.roomidRouteConfig.length > 0) {
            for (i = 0; i < this.roomidRouteConfig.length; ++i) {
                RoomidRouteConfig element = this.roomidRouteConfig[i];
                if (element != null) {
                    // Field 1, length-delimited; the size covers the tag, the length prefix and
                    // the entry's own bytes.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }

        if (this.appidRouteConfig != null && this.appidRouteConfig.length > 0) {
            for (i = 0; i < this.appidRouteConfig.length; ++i) {
                AppidRouteConfig element = this.appidRouteConfig[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.roomidRouteConfig != null && this.roomidRouteConfig.length > 0) {
            for (i = 0; i < this.roomidRouteConfig.length; ++i) {
                RoomidRouteConfig element = this.roomidRouteConfig[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }

        if (this.appidRouteConfig != null && this.appidRouteConfig.length > 0) {
            for (i = 0; i < this.appidRouteConfig.length; ++i) {
                AppidRouteConfig element = this.appidRouteConfig[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }

        super.writeTo(output);
    }

    public static Config parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new Config()).mergeFrom(input);
    }

    public Config mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                // readTag returns 0 at the end of the input, which ends parsing.
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The runtime counts the run of
                // back-to-back tag-10 records and rewinds, so the array grows only once; with 2
                // entries held and 3 incoming records, the new array has 5 slots, slots 0-1 are
                // copied and slots 2-4 are parsed.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.roomidRouteConfig == null ? 0 : this.roomidRouteConfig.length;
                    RoomidRouteConfig[] newArray = new RoomidRouteConfig[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.roomidRouteConfig, 0, newArray, 0, i);
                    }

                    // After each entry except the last, the next tag is read, which consumes the
                    // repeated tag 10 in front of the following entry. The last entry is read
                    // without it, so the outer loop reads whatever tag comes next.
                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new RoomidRouteConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    newArray[i] = new RoomidRouteConfig();
                    input.readMessage(newArray[i]);
                    this.roomidRouteConfig = newArray;
                    break;
                }
                // Tag 18 is field 2 with wire type 2 and is handled the same way as tag 10.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.appidRouteConfig == null ? 0 : this.appidRouteConfig.length;
                    AppidRouteConfig[] newArray = new AppidRouteConfig[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.appidRouteConfig, 0, newArray, 0, i);
                    }

                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new AppidRouteConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    newArray[i] = new AppidRouteConfig();
                    input.readMessage(newArray[i]);
                    this.appidRouteConfig = newArray;
                    break;
                }
                default:
                    // Unknown tags are skipped and not kept; a false result, as for an end-group
                    // tag, stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
