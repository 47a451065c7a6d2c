/*
 * Holds one channel group (a tab with its channels, icons, red dot, version bounds, extra states,
 * a string map and nested sub-tabs) and converts it to and from the protobuf wire format through
 * the nano runtime. The constructor runs clear() to set proto3 defaults. writeTo and
 * computeSerializedSize walk the fields in the same order with the same skip rules, so the
 * computed size matches the bytes written. mergeFrom reads tags until the input ends and fills
 * fields, appending to repeated arrays and merging into existing sub-messages. Each public method
 * first asks PatchRedirectCenter for a redirector under id 37502 with its own short index; when
 * one is returned, the whole call goes to it and the body is skipped.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;
import java.util.Map;

public final class GetQNChannels$ChannelGroup extends MessageNano {

    public String tabId;
    public String setId;
    public String setName;
    public GetQNChannels$IconStyle setIcon;
    public String jumpUrl;
    /**
     * Repeated field 6. clear() sets it to a shared empty array rather than null, and writeTo and
     * computeSerializedSize skip null entries instead of failing on them.
     */
    public GetQNChannels$ChannelInfo[] channels;
    public GetQNChannels$RedDotInfo redDot;
    public GetQNChannels$IconStyle funcBtn1;
    public GetQNChannels$IconStyle funcBtn2;
    public String source;
    public long version;
    public int minVersion;
    public int minVersionIos;
    public GetQNChannels$ExtraState[] extraStates;
    public String showTabText;
    public int h5ShowType;
    /**
     * Field 17, a String-to-String map. It is null after clear(), and mergeFrom passes it to
     * InternalNano.mergeMapEntry together with the map factory, which supplies a map when none
     * exists yet.
     */
    public Map<String, String> extInfo;
    /**
     * Field 18 holds nested instances of this same type, so writing, sizing and parsing recurse
     * down the tab tree.
     */
    public GetQNChannels$ChannelGroup[] subTabs;
    public String showUnselectTabText;

    /**
     * Volatile, so that a thread reading it outside the lock in emptyArray() sees the fully built
     * array published by another thread.
     */
    private static volatile GetQNChannels$ChannelGroup[] _emptyArray;

    public static GetQNChannels$ChannelGroup[] emptyArray() {
        // A non-null redirector takes over the call and its result is returned, so none of the
        // lazy initialisation below runs in that case.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 1);
        if (redirector != null) {
            return (GetQNChannels$ChannelGroup[]) redirector.redirect((short) 1);
        }
        // Double-checked locking: the unlocked test avoids taking the shared nano lock once the
        // array exists, and the second test under the lock stops two racing threads from each
        // creating one.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // Zero length, so every caller can share this one instance without any writes
                    // being visible to the others.
                    _emptyArray = new GetQNChannels$ChannelGroup[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetQNChannels$ChannelGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Instance fields start at Java defaults (null strings), so clear() must run before
        // writeTo or computeSerializedSize, which call equals on the string fields.
        clear();
    }

    public GetQNChannels$ChannelGroup clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 3);
        if (redirector != null) {
            return (GetQNChannels$ChannelGroup) redirector.redirect((short) 3, this);
        }
        // Strings are reset to "" rather than null, because both writeTo and computeSerializedSize
        // call equals("") on them and "" is also what they treat as unset.
        tabId = "";
        setId = "";
        setName = "";
        setIcon = null;
        jumpUrl = "";
        // The shared empty arrays mean parsing a message with no such entries leaves zero-length
        // arrays, and mergeFrom then starts appending at index 0.
        channels = GetQNChannels$ChannelInfo.emptyArray();
        redDot = null;
        funcBtn1 = null;
        funcBtn2 = null;
        source = "";
        version = 0L;
        minVersion = 0;
        minVersionIos = 0;
        extraStates = GetQNChannels$ExtraState.emptyArray();
        showTabText = "";
        h5ShowType = 0;
        extInfo = null;
        subTabs = emptyArray();
        showUnselectTabText = "";
        // -1 marks the cached size as unknown, so the next size request recomputes it instead of
        // reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Proto3 style: an empty string is not written at all, so a reader gets "" back for it.
        // Field 1, length-delimited, produces tag byte 10.
        if (!this.tabId.equals("")) {
            output.writeString(1, this.tabId);
        }
        if (!this.setId.equals("")) {
            output.writeString(2, this.setId);
        }
        if (!this.setName.equals("")) {
            output.writeString(3, this.setName);
        }
        if (this.setIcon != null) {
            output.writeMessage(4, this.setIcon);
        }
        if (!this.jumpUrl.equals("")) {
            output.writeString(5, this.jumpUrl);
        }
        // Each non-null element is written as its own field-6 record, so the array length is not
        // stored; the reader counts the repeated tags.
        if (this.channels != null && this.channels.length > 0) {
            for (int i = 0; i < this.channels.length; i++) {
                GetQNChannels$ChannelInfo element = this.channels[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (this.redDot != null) {
            output.writeMessage(7, this.redDot);
        }
        if (this.funcBtn1 != null) {
            output.writeMessage(8, this.funcBtn1);
        }
        if (this.funcBtn2 != null) {
            output.writeMessage(9, this.funcBtn2);
        }
        if (!this.source.equals("")) {
            output.writeString(10, this.source);
        }
        // Zero numbers are omitted the same way empty strings are; a parsed message with no field
        // 11 keeps version at 0L from clear().
        if (this.version != 0L) {
            output.writeInt64(11, this.version);
        }
        if (this.minVersion != 0) {
            output.writeInt32(12, this.minVersion);
        }
        if (this.minVersionIos != 0) {
            output.writeInt32(13, this.minVersionIos);
        }
        if (this.extraStates != null && this.extraStates.length > 0) {
            for (int i = 0; i < this.extraStates.length; i++) {
                GetQNChannels$ExtraState element = this.extraStates[i];
                if (element != null) {
                    output.writeMessage(14, element);
                }
            }
        }
        if (!this.showTabText.equals("")) {
            output.writeString(15, this.showTabText);
        }
        if (this.h5ShowType != 0) {
            output.writeInt32(16, this.h5ShowType);
        }
        if (this.extInfo != null) {
            // Each map entry is written as a field-17 sub-message. Key and value types are both
            // passed as 9, matching the String-to-String map.
            InternalNano.serializeMapField(output, this.extInfo, 17, 9, 9);
        }
        if (this.subTabs != null && this.subTabs.length > 0) {
            for (int i = 0; i < this.subTabs.length; i++) {
                GetQNChannels$ChannelGroup element = this.subTabs[i];
                if (element != null) {
                    output.writeMessage(18, element);
                }
            }
        }
        // Field 20 follows field 18; no field 19 is written or read in this code.
        if (!this.showUnselectTabText.equals("")) {
            output.writeString(20, this.showUnselectTabText);
        }
        // The base class writes last, after every declared field, which matches where
        // computeSerializedSize counts it.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Starts from the base class's size and adds each field under exactly the conditions
        // writeTo uses; any change to one method's conditions must be made in the other.
        int size = super.computeSerializedSize();
        if (!this.tabId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.tabId);
        }
        if (!this.setId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.setId);
        }
        if (!this.setName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.setName);
        }
        if (this.setIcon != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.setIcon);
        }
        if (!this.jumpUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.jumpUrl);
        }
        if (this.channels != null && this.channels.length > 0) {
            for (int i = 0; i < this.channels.length; i++) {
                GetQNChannels$ChannelInfo element = this.channels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (this.redDot != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.redDot);
        }
        if (this.funcBtn1 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.funcBtn1);
        }
        if (this.funcBtn2 != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.funcBtn2);
        }
        if (!this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.source);
        }
        if (this.version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.version);
        }
        if (this.minVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.minVersion);
        }
        if (this.minVersionIos != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.minVersionIos);
        }
        if (this.extraStates != null && this.extraStates.length > 0) {
            for (int i = 0; i < this.extraStates.length; i++) {
                GetQNChannels$ExtraState element = this.extraStates[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                }
            }
        }
        if (!this.showTabText.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.showTabText);
        }
        if (this.h5ShowType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.h5ShowType);
        }
        if (this.extInfo != null) {
            size += InternalNano.computeMapFieldSize(this.extInfo, 17, 9, 9);
        }
        if (this.subTabs != null && this.subTabs.length > 0) {
            for (int i = 0; i < this.subTabs.length; i++) {
                GetQNChannels$ChannelGroup element = this.subTabs[i];
                if (element != null) {
                    // computeMessageSize sizes the nested group recursively and adds the tag and
                    // length prefix for the embedded message.
                    size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                }
            }
        }
        if (!this.showUnselectTabText.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.showUnselectTabText);
        }
        return size;
    }

    @Override
    public GetQNChannels$ChannelGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 6);
        if (redirector != null) {
            return (GetQNChannels$ChannelGroup) redirector.redirect((short) 6, this, input);
        }
        // Fetched once per call and reused for every map entry read in the loop below.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            // readTag returns 0 when the buffer or the current message limit is exhausted, which
            // ends the loop through case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags are (field number << 3) | wire type: field 1 with wire type 2
                // (length-delimited) gives 8 + 2 = 10, and field 2 gives 16 + 2 = 18.
                case 10:
                    this.tabId = input.readString();
                    break;
                case 18:
                    this.setId = input.readString();
                    break;
                case 26:
                    this.setName = input.readString();
                    break;
                case 34:
                    // An existing sub-message is merged into rather than replaced, so a second
                    // field-4 record adds to the first one instead of overwriting it.
                    if (this.setIcon == null) {
                        this.setIcon = new GetQNChannels$IconStyle();
                    }
                    input.readMessage(this.setIcon);
                    break;
                case 42:
                    this.jumpUrl = input.readString();
                    break;
                case 50: {
                    // getRepeatedFieldArrayLength counts how many field-6 records follow back to
                    // back, then rewinds the input. For example, 2 existing channels and 3
                    // consecutive records give a new array of length 5, with indices 2 to 4 filled
                    // here.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int startIndex = this.channels == null ? 0 : this.channels.length;
                    GetQNChannels$ChannelInfo[] newArray = new GetQNChannels$ChannelInfo[startIndex + arrayLength];
                    if (startIndex != 0) {
                        System.arraycopy(this.channels, 0, newArray, 0, startIndex);
                    }
                    // After each element except the last, readTag consumes the next repeated tag
                    // 50, which the count above already verified. In the example that happens
                    // after indices 2 and 3.
                    for (int i = startIndex; i < newArray.length - 1; i++) {
                        newArray[i] = new GetQNChannels$ChannelInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, so the outer loop's
                    // readTag picks up whatever field comes next.
                    newArray[newArray.length - 1] = new GetQNChannels$ChannelInfo();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.channels = newArray;
                    break;
                }
                case 58:
                    if (this.redDot == null) {
                        this.redDot = new GetQNChannels$RedDotInfo();
                    }
                    input.readMessage(this.redDot);
                    break;
                case 66:
                    if (this.funcBtn1 == null) {
                        this.funcBtn1 = new GetQNChannels$IconStyle();
                    }
                    input.readMessage(this.funcBtn1);
                    break;
                case 74:
                    if (this.funcBtn2 == null) {
                        this.funcBtn2 = new GetQNChannels$IconStyle();
                    }
                    input.readMessage(this.funcBtn2);
                    break;
                case 82:
                    this.source = input.readString();
                    break;
                // 88 is field 11 with wire type 0 (varint): 11 << 3 = 88.
                case 88:
                    this.version = input.readInt64();
                    break;
                case 96:
                    this.minVersion = input.readInt32();
                    break;
                case 104:
                    this.minVersionIos = input.readInt32();
                    break;
                case 114: {
                    // Same append scheme as channels: the count of consecutive tag-114 records
                    // sets how far the array grows.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                    int startIndex = this.extraStates == null ? 0 : this.extraStates.length;
                    GetQNChannels$ExtraState[] newArray = new GetQNChannels$ExtraState[startIndex + arrayLength];
                    if (startIndex != 0) {
                        System.arraycopy(this.extraStates, 0, newArray, 0, startIndex);
                    }
                    for (int i = startIndex; i < newArray.length - 1; i++) {
                        newArray[i] = new GetQNChannels$ExtraState();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new GetQNChannels$ExtraState();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.extraStates = newArray;
                    break;
                }
                case 122:
                    this.showTabText = input.readString();
                    break;
                // Field 16 with wire type 0 is 128, the first tag past one byte of varint payload;
                // readTag returns it as one int like the others.
                case 128:
                    this.h5ShowType = input.readInt32();
                    break;
                case 138:
                    // Reads one entry and puts it into the map, creating the map when it is null.
                    // 10 and 18 are the entry's own key and value tags (fields 1 and 2,
                    // length-delimited), and a later entry with the same key replaces the earlier
                    // value.
                    this.extInfo = InternalNano.mergeMapEntry(input, this.extInfo, mapFactory, 9, 9, null, 10, 18);
                    break;
                case 146: {
                    // Each new sub-tab is a fresh instance parsed by a recursive mergeFrom through
                    // readMessage, which bounds it to its own length prefix.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                    int startIndex = this.subTabs == null ? 0 : this.subTabs.length;
                    GetQNChannels$ChannelGroup[] newArray = new GetQNChannels$ChannelGroup[startIndex + arrayLength];
                    if (startIndex != 0) {
                        System.arraycopy(this.subTabs, 0, newArray, 0, startIndex);
                    }
                    for (int i = startIndex; i < newArray.length - 1; i++) {
                        newArray[i] = new GetQNChannels$ChannelGroup();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new GetQNChannels$ChannelGroup();
                    input.readMessage(newArray[newArray.length - 1]);
                    this.subTabs = newArray;
                    break;
                }
                case 162:
                    this.showUnselectTabText = input.readString();
                    break;
                // Unrecognised tags are skipped and dropped, not kept. parseUnknownField returns
                // false on an end-group tag, which also ends parsing of this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    public static GetQNChannels$ChannelGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 7);
        if (redirector != null) {
            return (GetQNChannels$ChannelGroup) redirector.redirect((short) 7, data);
        }
        // MessageNano.mergeFrom wraps the byte array and parses it into a new instance, reporting
        // malformed input as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new GetQNChannels$ChannelGroup(), data);
    }

    public static GetQNChannels$ChannelGroup parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37502, (short) 8);
        if (redirector != null) {
            return (GetQNChannels$ChannelGroup) redirector.redirect((short) 8, input);
        }
        // Parses from the stream's current position until readTag returns 0 or parseUnknownField
        // returns false, so the caller decides how much of the stream belongs to this message.
        return new GetQNChannels$ChannelGroup().mergeFrom(input);
    }
}
