/*
 * Holds one module's configuration as a protobuf nano message and converts it to and from the
 * protobuf wire format. The constructor calls clear() to set every field to its default. writeTo
 * emits only fields that differ from their default. computeSerializedSize must count exactly the
 * bytes that writeTo produces. mergeFrom reads tags until the input ends, and the static parseFrom
 * helpers build a fresh instance and merge into it. Every public method first asks
 * PatchRedirectCenter for a redirector under this class's id and its own method index; if one is
 * returned, the call is handed to it and the body below is skipped.
 */
package com.tencent.news.protocol.proto3.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.IOException;

public final class NewsItemStructs$ModuleConfig extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray(); it is created once on first use.
     * It is volatile so the double-checked locking below publishes it safely.
     */
    private static volatile NewsItemStructs$ModuleConfig[] _emptyArray;
    public int actionBarVisibility;
    public String actionBarTitle;
    public String bgImage;
    public String bgImageNight;
    public String invalidTime;
    public String scrollType;
    public String actionBarType;
    public String moduleIcon;
    public String moduleTitle;
    public String[] showTypeList;
    public String jumpType;
    public String canDislike;
    public String jumpSearchTab;
    public String moduleIconNight;
    public String bucket;
    public String stayDuration;
    public String canPull;
    public String scrollDuration;
    public NewsItemStructs$BubbleV2Res heartResource;
    public String scrollEnabled;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the array exists.
     * The second test inside the lock stops two racing threads from each creating an array.
     */
    public static NewsItemStructs$ModuleConfig[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 1);
        if (redirector != null) {
            return (NewsItemStructs$ModuleConfig[]) redirector.redirect((short) 1);
        }
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsItemStructs$ModuleConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Running clear() here matters because writeTo and computeSerializedSize call equals on each
     * string field and would throw on a null left by a plain field initializer.
     */
    public NewsItemStructs$ModuleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clear();
    }

    /**
     * Resets every field to its proto3 default: empty string, 0, an empty array, or null for the
     * nested message. It returns this so calls can be chained.
     */
    public NewsItemStructs$ModuleConfig clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 3);
        if (redirector != null) {
            return (NewsItemStructs$ModuleConfig) redirector.redirect((short) 3, this);
        }
        this.moduleIcon = "";
        this.moduleIconNight = "";
        this.moduleTitle = "";
        this.actionBarTitle = "";
        this.actionBarVisibility = 0;
        this.actionBarType = "";
        this.jumpType = "";
        this.scrollType = "";
        this.stayDuration = "";
        this.scrollDuration = "";
        this.scrollEnabled = "";
        this.canPull = "";
        this.canDislike = "";
        this.invalidTime = "";
        // Uses the library's shared empty array, so no per-instance allocation is made for an
        // empty list.
        this.showTypeList = WireFormatNano.EMPTY_STRING_ARRAY;
        this.bucket = "";
        this.bgImage = "";
        this.bgImageNight = "";
        this.jumpSearchTab = "";
        this.heartResource = null;
        // -1 marks the cached serialized size as not yet computed, so the next size query
        // recomputes it after the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields still at their default value are left out of the output, so a fresh instance writes
     * zero bytes of its own. The field numbers used here must match the tag cases in mergeFrom.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        if (!this.moduleIcon.equals("")) {
            output.writeString(1, this.moduleIcon);
        }
        if (!this.moduleIconNight.equals("")) {
            output.writeString(2, this.moduleIconNight);
        }
        if (!this.moduleTitle.equals("")) {
            output.writeString(3, this.moduleTitle);
        }
        if (!this.actionBarTitle.equals("")) {
            output.writeString(4, this.actionBarTitle);
        }
        if (this.actionBarVisibility != 0) {
            output.writeInt32(5, this.actionBarVisibility);
        }
        if (!this.actionBarType.equals("")) {
            output.writeString(6, this.actionBarType);
        }
        if (!this.jumpType.equals("")) {
            output.writeString(7, this.jumpType);
        }
        if (!this.scrollType.equals("")) {
            output.writeString(8, this.scrollType);
        }
        if (!this.stayDuration.equals("")) {
            output.writeString(9, this.stayDuration);
        }
        if (!this.scrollDuration.equals("")) {
            output.writeString(10, this.scrollDuration);
        }
        if (!this.scrollEnabled.equals("")) {
            output.writeString(11, this.scrollEnabled);
        }
        if (!this.canPull.equals("")) {
            output.writeString(12, this.canPull);
        }
        if (!this.canDislike.equals("")) {
            output.writeString(13, this.canDislike);
        }
        if (!this.invalidTime.equals("")) {
            output.writeString(14, this.invalidTime);
        }
        // Each non-null entry becomes its own field-15 record, so the list is not packed; null
        // entries are dropped silently.
        if (this.showTypeList != null && this.showTypeList.length > 0) {
            for (int i = 0; i < this.showTypeList.length; i++) {
                String element = this.showTypeList[i];
                if (element != null) {
                    output.writeString(15, element);
                }
            }
        }
        if (!this.bucket.equals("")) {
            output.writeString(16, this.bucket);
        }
        if (!this.bgImage.equals("")) {
            output.writeString(17, this.bgImage);
        }
        if (!this.bgImageNight.equals("")) {
            output.writeString(18, this.bgImageNight);
        }
        if (!this.jumpSearchTab.equals("")) {
            output.writeString(19, this.jumpSearchTab);
        }
        // The nested message is written with a length prefix; a null reference writes nothing.
        if (this.heartResource != null) {
            output.writeMessage(20, this.heartResource);
        }
        super.writeTo(output);
    }

    /**
     * Must apply the same skip-on-default rules as writeTo, or the length prefix that an enclosing
     * message writes would not match the bytes actually written.
     */
    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        int size = super.computeSerializedSize();
        if (!this.moduleIcon.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.moduleIcon);
        }
        if (!this.moduleIconNight.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.moduleIconNight);
        }
        if (!this.moduleTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.moduleTitle);
        }
        if (!this.actionBarTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.actionBarTitle);
        }
        if (this.actionBarVisibility != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.actionBarVisibility);
        }
        if (!this.actionBarType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.actionBarType);
        }
        if (!this.jumpType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.jumpType);
        }
        if (!this.scrollType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.scrollType);
        }
        if (!this.stayDuration.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.stayDuration);
        }
        if (!this.scrollDuration.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.scrollDuration);
        }
        if (!this.scrollEnabled.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.scrollEnabled);
        }
        if (!this.canPull.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.canPull);
        }
        if (!this.canDislike.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.canDislike);
        }
        if (!this.invalidTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.invalidTime);
        }
        if (this.showTypeList != null && this.showTypeList.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.showTypeList.length; i++) {
                String element = this.showTypeList[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each field-15 tag (122) fits in one varint byte, hence dataCount * 1. Example: for
            // {"a", null, "bc"}, dataSize is (1+1)+(1+2)=5 and dataCount is 2, so 7 bytes are
            // added.
            size = (size + dataSize) + (dataCount * 1);
        }
        if (!this.bucket.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.bucket);
        }
        if (!this.bgImage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.bgImage);
        }
        if (!this.bgImageNight.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.bgImageNight);
        }
        if (!this.jumpSearchTab.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.jumpSearchTab);
        }
        if (this.heartResource != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(20, this.heartResource);
        }
        return size;
    }

    /**
     * Reads tag by tag and overwrites scalar fields, so a field seen twice keeps its last value.
     * List entries are appended to the existing list and the nested message is merged into any
     * existing one.
     */
    @Override
    public NewsItemStructs$ModuleConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 6);
        if (redirector != null) {
            return (NewsItemStructs$ModuleConfig) redirector.redirect((short) 6, this, input);
        }
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of the input, which ends a normal parse.
            if (tag == 0) {
                return this;
            }
            int i;
            switch (tag) {
                // Each case value is (field number << 3) | wire type. For example, 10 = 1<<3|2 is
                // field 1 as a length-delimited string, and 40 = 5<<3|0 is field 5 as a varint.
                case 10:
                    this.moduleIcon = input.readString();
                    break;
                case 18:
                    this.moduleIconNight = input.readString();
                    break;
                case 26:
                    this.moduleTitle = input.readString();
                    break;
                case 34:
                    this.actionBarTitle = input.readString();
                    break;
                case 40:
                    this.actionBarVisibility = input.readInt32();
                    break;
                case 50:
                    this.actionBarType = input.readString();
                    break;
                case 58:
                    this.jumpType = input.readString();
                    break;
                case 66:
                    this.scrollType = input.readString();
                    break;
                case 74:
                    this.stayDuration = input.readString();
                    break;
                case 82:
                    this.scrollDuration = input.readString();
                    break;
                case 90:
                    this.scrollEnabled = input.readString();
                    break;
                case 98:
                    this.canPull = input.readString();
                    break;
                case 106:
                    this.canDislike = input.readString();
                    break;
                case 114:
                    this.invalidTime = input.readString();
                    break;
                case 122:
                    // The variable tag is reused to hold how many consecutive field-15 records
                    // start here, the current one included. The library peeks ahead for this count
                    // and leaves the input positioned at the current value.
                    tag = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                    if (this.showTypeList == null) {
                        i = 0;
                    } else {
                        i = this.showTypeList.length;
                    }
                    // The new array is the old length plus the run length, so values from earlier
                    // runs or earlier merges are kept in front.
                    String[] newArray = new String[(i + tag)];
                    if (i != 0) {
                        System.arraycopy(this.showTypeList, 0, newArray, 0, i);
                    }
                    // Every value except the last is followed by a readTag that consumes the next
                    // 122 tag of the run.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The final value is read without consuming the tag that follows, so the outer
                    // loop's readTag handles whatever field comes next.
                    newArray[i] = input.readString();
                    this.showTypeList = newArray;
                    break;
                case 130:
                    this.bucket = input.readString();
                    break;
                case 138:
                    this.bgImage = input.readString();
                    break;
                case 146:
                    this.bgImageNight = input.readString();
                    break;
                case 154:
                    this.jumpSearchTab = input.readString();
                    break;
                case 162:
                    // An existing heartResource is merged into rather than replaced, so a second
                    // field-20 record adds to the first.
                    if (this.heartResource == null) {
                        this.heartResource = new NewsItemStructs$BubbleV2Res();
                    }
                    input.readMessage(this.heartResource);
                    break;
                default:
                    // Unrecognized fields are skipped, not stored. parseUnknownField returns false
                    // on an end-group tag, which stops parsing and returns what has been read so
                    // far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Builds a cleared instance and fills it from the whole byte array; malformed data is reported
     * as InvalidProtocolBufferNanoException.
     */
    public static NewsItemStructs$ModuleConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 7);
        if (redirector != null) {
            return (NewsItemStructs$ModuleConfig) redirector.redirect((short) 7, data);
        }
        return MessageNano.mergeFrom(new NewsItemStructs$ModuleConfig(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag; the stream is not
     * reset first.
     */
    public static NewsItemStructs$ModuleConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37522, (short) 8);
        if (redirector != null) {
            return (NewsItemStructs$ModuleConfig) redirector.redirect((short) 8, input);
        }
        return new NewsItemStructs$ModuleConfig().mergeFrom(input);
    }
}
