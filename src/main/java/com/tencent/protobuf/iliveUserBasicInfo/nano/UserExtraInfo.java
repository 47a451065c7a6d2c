/*
 * Bundles a user number, a list of medal entries and several level, point, version and count
 * values, and converts them to and from the protobuf wire format. Field 1 is a 64-bit varint,
 * field 2 repeats an embedded message per medal, and fields 3 to 8 are 32-bit varints.
 * computeSerializedSize() and writeTo() visit the fields in the same order with the same skip
 * rules. mergeFrom() overwrites each scalar with the last value seen and appends medal entries to
 * the list already held rather than replacing it.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class UserExtraInfo extends MessageNano {
    private static volatile UserExtraInfo[] _emptyArray;
    /**
     * Never left null by clear(), which installs the shared empty array from
     * MedalInfo.emptyArray(); the size and write loops still test for null and skip null elements.
     */
    public MedalInfo[] medalInfoList;
    public long uin;
    public int uint32ActivityMedalCount;
    public int uint32Level;
    public int uint32NextPoint;
    public int uint32Point;
    public int uint32PrePoint;
    public int version;

    public UserExtraInfo() {
        clear();
    }

    public static UserExtraInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserExtraInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static UserExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserExtraInfo(), data);
    }

    public UserExtraInfo clear() {
        this.uin = 0L;
        this.medalInfoList = MedalInfo.emptyArray();
        this.uint32Level = 0;
        this.uint32Point = 0;
        this.uint32NextPoint = 0;
        this.uint32PrePoint = 0;
        this.version = 0;
        this.uint32ActivityMedalCount = 0;
        // -1 invalidates any size computed for the previous contents.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        if(this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        }
        
        // Each non-null medal adds its own tag, length prefix and body through
        // computeMessageSize(); null slots are ignored, so an array of three with one null counts
        // two entries.
        if(this.medalInfoList != null && this.medalInfoList.length > 0) {
            for(int i = 0; i < this.medalInfoList.length; ++i) {
                MedalInfo medalInfo = this.medalInfoList[i];
                if(medalInfo != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, medalInfo);
                }
            }
        }
        
        // Fields 3 to 8 are each left out when zero, keeping an all-default message to zero bytes.
        if(this.uint32Level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.uint32Level);
        }
        
        if(this.uint32Point != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.uint32Point);
        }
        
        if(this.uint32NextPoint != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.uint32NextPoint);
        }
        
        if(this.uint32PrePoint != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.uint32PrePoint);
        }
        
        if(this.version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.version);
        }
        
        if(this.uint32ActivityMedalCount != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.uint32ActivityMedalCount);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        
        if(this.uin != 0L) {
            output.writeUInt64(1, this.uin);
        }
        
        // The same null and length checks as the size computation keep the written bytes equal to
        // the cached size.
        if(this.medalInfoList != null && this.medalInfoList.length > 0) {
            for(int i = 0; i < this.medalInfoList.length; ++i) {
                MedalInfo medalInfo = this.medalInfoList[i];
                if(medalInfo != null) {
                    output.writeMessage(2, medalInfo);
                }
            }
        }
        
        if(this.uint32Level != 0) {
            output.writeUInt32(3, this.uint32Level);
        }
        
        if(this.uint32Point != 0) {
            output.writeUInt32(4, this.uint32Point);
        }
        
        if(this.uint32NextPoint != 0) {
            output.writeUInt32(5, this.uint32NextPoint);
        }
        
        if(this.uint32PrePoint != 0) {
            output.writeUInt32(6, this.uint32PrePoint);
        }
        
        if(this.version != 0) {
            output.writeUInt32(7, this.version);
        }
        
        if(this.uint32ActivityMedalCount != 0) {
            output.writeUInt32(8, this.uint32ActivityMedalCount);
        }
        super.writeTo(output);
    }

    public static UserExtraInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new UserExtraInfo()).mergeFrom(input);
    }

    @Override
    public UserExtraInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if(tag == 0) {
                return this;
            }

            // Tags 8, 24, 32, 40, 48, 56 and 64 are varint fields 1 and 3 to 8. Tag 18 is field 2
            // with length-delimited wire type (2 << 3 | 2), used for each embedded medal.
            if(tag != 8) {
                if(tag != 18) {
                    if(tag != 24) {
                        if(tag != 32) {
                            if(tag != 40) {
                                if(tag != 48) {
                                    if(tag != 56) {
                                        if(tag != 64) {
                                            // Unknown tags are skipped; a false from the skipper
                                            // stops parsing and returns the fields read so far.
                                            if(!WireFormatNano.parseUnknownField(input, tag)) {
                                                return this;
                                            }
                                        } else {
                                            this.uint32ActivityMedalCount = input.readUInt32();
                                        }
                                    } else {
                                        this.version = input.readUInt32();
                                    }
                                } else {
                                    this.uint32PrePoint = input.readUInt32();
                                }
                            } else {
                                this.uint32NextPoint = input.readUInt32();
                            }
                        } else {
                            this.uint32Point = input.readUInt32();
                        }
                    } else {
                        this.uint32Level = input.readUInt32();
                    }
                } else {
                    // Counts how many consecutive field-2 entries begin here, including the one
                    // whose tag was just read, so the array can grow once for the whole run.
                    int lastIndex = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    MedalInfo[] oldList = this.medalInfoList;
                    int index;
                    if(oldList == null) {
                        index = 0;
                    } else {
                        index = oldList.length;
                    }

                    // New entries go after the existing ones. With 2 medals already held and a run
                    // of 3, newLength is 5 and the new entries fill slots 2, 3 and 4.
                    int newLength = lastIndex + index;
                    MedalInfo[] newList = new MedalInfo[newLength];
                    if(index != 0) {
                        System.arraycopy(oldList, 0, newList, 0, index);
                    }

                    // Every entry except the last is followed by another tag 18 inside the run, so
                    // that tag is consumed here before the next read. In the example, slots 2 and
                    // 3 are read this way and the loop stops at index 4.
                    while(true) {
                        lastIndex = newLength - 1;
                        if(index >= lastIndex) {
                            break;
                        }

                        newList[index] = new MedalInfo();
                        input.readMessage(newList[index]);
                        input.readTag();
                        ++index;
                    }

                    // The last entry is read without consuming a following tag, leaving the outer
                    // loop's readTag() to pick up whatever comes after the run.
                    newList[lastIndex] = new MedalInfo();
                    input.readMessage(newList[lastIndex]);
                    this.medalInfoList = newList;
                }
            } else {
                this.uin = input.readUInt64();
            }
        }
    }
}
