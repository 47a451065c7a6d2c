/*
 * Holds one module of a news list as a protobuf nano message: header text and images, a list of
 * items, integer display settings, and strings for a fold/unfold control with day and night
 * variants. The constructor runs clear(), so strings start as "", the list as a shared empty array
 * and nested messages as null. writeTo() and computeSerializedSize() skip the same default values
 * and must match field for field, or the cached size will not match the written bytes.
 * mergeFromInput() reads the same field numbers back. Every method first asks PatchRedirectCenter
 * for a redirector under key 37524 and its own short index, and hands the whole call to it when
 * one is returned.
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

public final class NewsItemStructs$NewsModule extends MessageNano {
    // region fields
    private static volatile NewsItemStructs$NewsModule[] _emptyArray;
    /**
     * Wire field 2; like every String field here, it must stay non-null, because writeTo and
     * computeSerializedSize call equals on it directly.
     */
    public String articletype;
    public String id;
    public NewsItemStructs$ModuleImage moduleBarImage;
    public String moduleBarTitle;
    public NewsItemStructs$ModuleImage moduleImage;
    /**
     * Repeated wire field 5; null entries are skipped when writing and sizing, and parsing appends
     * to whatever array is already present.
     */
    public NewsItemStructs$Item[] newslist;
    public String subtitle;
    public String title;
    public int headerDisableClick;
    /**
     * Int32 fields 40, 41, 61 and 62 are written only when non-zero, so an explicit 0 and an
     * absent field read back the same.
     */
    public int footerHide;
    public NewsItemStructs$ModuleConfig moduleConfig;

    public int lineNum;
    public int cellHeight;
    public String foldBtnUrl;
    public String unfoldBtnUrl;

    public String foldBtnUrlNight;
    public String unfoldBtnUrlNight;
    public String foldTxt;
    public String unfoldTxt;
    // endregion

    public static NewsItemStructs$NewsModule[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 1);
        if (redirector != null) {
            return (NewsItemStructs$NewsModule[]) redirector.redirect((short) 1);
        }
        // Checked once without the lock and again inside it, so only one array is ever assigned
        // even when threads race.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsItemStructs$NewsModule[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NewsItemStructs$NewsModule parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 7);
        if (redirector != null) {
            return (NewsItemStructs$NewsModule) redirector.redirect((short) 7, data);
        }
        // MessageNano.mergeFrom builds a byte input over the array and calls this class's
        // mergeFrom override, which leads to mergeFromInput.
        return MessageNano.mergeFrom(new NewsItemStructs$NewsModule(), data);
    }

    public static NewsItemStructs$NewsModule parseFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 8);
        if (redirector != null) {
            return (NewsItemStructs$NewsModule) redirector.redirect((short) 8, input);
        }
        // Reads from the caller's current position until tag 0 or an end-group tag, so the caller
        // decides where the message ends.
        return new NewsItemStructs$NewsModule().mergeFromInput(input);
    }

    public NewsItemStructs$NewsModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Defaults must be set before any use, because writeTo and computeSerializedSize compare
        // strings with equals and would throw on null.
        clear();
    }

    public NewsItemStructs$NewsModule clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 3);
        if (redirector != null) {
            return (NewsItemStructs$NewsModule) redirector.redirect((short) 3, this);
        }
        id = "";
        articletype = "";
        title = "";
        subtitle = "";
        // Uses the Item class's shared empty array rather than null, so the length checks and
        // array growth during parsing start from zero.
        newslist = NewsItemStructs$Item.emptyArray();
        moduleImage = null;
        moduleBarTitle = "";
        moduleBarImage = null;
        headerDisableClick = 0;
        footerHide = 0;
        moduleConfig = null;
        lineNum = 0;
        cellHeight = 0;

        foldBtnUrl = "";
        unfoldBtnUrl = "";
        foldBtnUrlNight = "";
        unfoldBtnUrlNight = "";
        foldTxt = "";
        unfoldTxt = "";

        // Clearing -1 marks MessageNano's cached size as stale, so the next getSerializedSize
        // recomputes it after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, output);
            return;
        }
        // Fields go out in rising field-number order, and a value equal to its clear() default is
        // left out entirely.
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!articletype.equals("")) {
            output.writeString(2, articletype);
        }
        if (!title.equals("")) {
            output.writeString(3, title);
        }
        if (!subtitle.equals("")) {
            output.writeString(4, subtitle);
        }
        // Each non-null element becomes its own length-delimited record with field number 5, so a
        // reader sees repeated tags of 42.
        if (newslist != null && newslist.length > 0) {
            for (int i = 0; i < newslist.length; i ++) {
                NewsItemStructs$Item element = newslist[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (moduleImage != null) {
            output.writeMessage(30, moduleImage);
        }
        if (!moduleBarTitle.equals("")) {
            output.writeString(31, moduleBarTitle);
        }
        if (moduleBarImage != null) {
            output.writeMessage(32, moduleBarImage);
        }

        if (headerDisableClick != 0) {
            output.writeInt32(40, headerDisableClick);
        }

        if (footerHide != 0) {
            output.writeInt32(41, footerHide);
        }

        if (moduleConfig != null) {
            output.writeMessage(60, moduleConfig);
        }

        if (lineNum != 0) {
            output.writeInt32(61, lineNum);
        }

        if (cellHeight != 0) {
            output.writeInt32(62, cellHeight);
        }

        if (!foldBtnUrl.equals("")) {
            output.writeString(63, foldBtnUrl);
        }

        if (!unfoldBtnUrl.equals("")) {
            output.writeString(64, unfoldBtnUrl);
        }

        if (!foldBtnUrlNight.equals("")) {
            output.writeString(65, foldBtnUrlNight);
        }

        if (!unfoldBtnUrlNight.equals("")) {
            output.writeString(66, unfoldBtnUrlNight);
        }

        if (!foldTxt.equals("")) {
            output.writeString(67, foldTxt);
        }

        if (!unfoldTxt.equals("")) {
            output.writeString(68, unfoldTxt);
        }

        // Adds whatever the base class writes after this message's own fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Starts from the base-class size, matching the super.writeTo call that ends writeTo.
        int size = super.computeSerializedSize();
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!articletype.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, articletype);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, title);
        }
        if (!subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, subtitle);
        }
        // Counts only non-null elements, matching the skip in writeTo, so the cached size equals
        // the bytes actually written.
        if (newslist != null && newslist.length > 0) {
            for (int i = 0; i < newslist.length; i ++) {
                NewsItemStructs$Item element = newslist[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (moduleImage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(30, moduleImage);
        }
        if (!moduleBarTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(31, moduleBarTitle);
        }
        if (moduleBarImage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(32, moduleBarImage);
        }
        // computeInt32Size grows with the varint length: for example, 1 on field 40 takes one tag
        // byte plus one value byte, while a negative value takes ten value bytes.
        if (headerDisableClick != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(40, headerDisableClick);
        }
        if (footerHide != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(41, footerHide);
        }

        if (moduleConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(60, moduleConfig);
        }

        if (lineNum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(61, lineNum);
        }

        if (cellHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(62, cellHeight);
        }

        if (!foldBtnUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(63, foldBtnUrl);
        }

        if (!unfoldBtnUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(64, unfoldBtnUrl);
        }

        if (!foldBtnUrlNight.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(65, foldBtnUrlNight);
        }

        if (!unfoldBtnUrlNight.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(66, unfoldBtnUrlNight);
        }

        if (!foldTxt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(67, foldTxt);
        }

        if (!unfoldTxt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(68, unfoldTxt);
        }

        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, input);
        }
        // The inherited entry point used by MessageNano.mergeFrom; it delegates here so both parse
        // paths share one switch.
        return mergeFromInput(input);
    }

    public NewsItemStructs$NewsModule mergeFromInput(CodedInputByteBufferNano input) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37524, (short) 6);
        if (redirector != null) {
            return (NewsItemStructs$NewsModule) redirector.redirect((short) 6, this, input);
        }
        // Each tag is the field number shifted left by three, ORed with the wire type: 10 is field
        // 1 with type 2 (length-delimited), 320 is 40 << 3 with type 0 (varint), and 242 is 30 <<
        // 3 | 2.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted, so the fields read so far are returned.
                case 0:
                    return this;
                // String and int fields are simply overwritten, so if a field number repeats in
                // the input, the last value wins.
                case 10:
                    id = input.readString();
                    break;
                case 18:
                    articletype = input.readString();
                    break;
                case 26:
                    title = input.readString();
                    break;
                case 34:
                    subtitle = input.readString();
                    break;
                case 42: {
                    // Counts how many tag-42 records follow in a row, starting with the one just
                    // read, then rewinds so they can be read in full below.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = newslist == null ? 0 : newslist.length;
                    // Grows the array instead of replacing it, so merging into a message that
                    // already has items appends. For example, 2 existing items and 3 incoming
                    // records give a 5-slot array.
                    NewsItemStructs$Item[] newArray = new NewsItemStructs$Item[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(newslist, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by a readTag() that consumes the next
                    // tag 42 counted earlier. In the 5-slot example, slots 2 and 3 take this path.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NewsItemStructs$Item();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last slot is read without a following readTag(), because the outer loop
                    // reads the next tag itself. In the example, slot 4 is read here.
                    newArray[i] = new NewsItemStructs$Item();
                    input.readMessage(newArray[i]);
                    newslist = newArray;
                    break;
                }
                case 242: {
                    // An existing nested message is reused, so readMessage merges the new bytes
                    // into it instead of replacing it; the same pattern holds for moduleBarImage
                    // and moduleConfig.
                    if (moduleImage == null) {
                        moduleImage = new NewsItemStructs$ModuleImage();
                    }
                    input.readMessage(moduleImage);
                    break;
                }
                case 250:
                    moduleBarTitle = input.readString();
                    break;
                case 258: {
                    if (moduleBarImage == null) {
                        moduleBarImage = new NewsItemStructs$ModuleImage();
                    }
                    input.readMessage(moduleBarImage);
                    break;
                }
                case 320:
                    headerDisableClick = input.readInt32();
                    break;
                case 328:
                    footerHide = input.readInt32();
                    break;
                // Field 60 with wire type 2 gives 482; the fields from 61 to 68 continue in steps
                // of 8, as varints (488, 496) and then strings (506 up to 546).
                case 482:
                    if (moduleConfig == null) {
                        moduleConfig = new NewsItemStructs$ModuleConfig();
                    }
                    input.readMessage(moduleConfig);
                    break;
                case 488:
                    lineNum = input.readInt32();
                    break;
                case 496:
                    cellHeight = input.readInt32();
                    break;
                case 506:
                    foldBtnUrl = input.readString();
                    break;
                case 514:
                    unfoldBtnUrl = input.readString();
                    break;
                case 522:
                    foldBtnUrlNight = input.readString();
                    break;
                case 530:
                    unfoldBtnUrlNight = input.readString();
                    break;
                case 538:
                    foldTxt = input.readString();
                    break;
                case 546:
                    unfoldTxt = input.readString();
                    break;
                default:
                    // parseUnknownField skips the value of a field number not handled above and
                    // returns false only for an end-group tag, which ends this message. Skipped
                    // fields are not kept, so writing this message again drops them.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
