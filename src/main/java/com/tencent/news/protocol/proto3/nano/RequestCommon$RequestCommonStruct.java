/*
 * Holds request-wide values in public fields numbered 1002 to 1075 as a protobuf nano message, and
 * converts that message to and from the protobuf wire format. Callers assign the public fields.
 * computeSerializedSize and writeTo then handle each field that is not at its default, in
 * ascending field-number order, while parseFrom and mergeFrom_2 read tags back into the same
 * fields. clear sets each field to its default and marks the cached size stale; the constructor
 * relies on it so the empty-string checks used when sizing and writing never meet a null. Every
 * method first asks PatchRedirectCenter for a redirector under its own short index and, when one
 * is returned, hands the whole call to it instead of running the local body.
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

/**
 * Extends MessageNano, whose getSerializedSize stores the result of computeSerializedSize in
 * cachedSize and whose toByteArray allocates a buffer of that size and then calls writeTo; the
 * overrides below supply the per-field work for both steps.
 */
public final class RequestCommon$RequestCommonStruct extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray and created at most once; volatile so
     * that a thread seeing it non-null outside the lock also sees the finished array.
     */
    private static volatile RequestCommon$RequestCommonStruct[] _emptyArray;
    /**
     * The fields are declared alphabetically, but the wire order comes from the field numbers used
     * in writeTo, from devid at 1002 up to startTimestamp at 1075. Each String field must be
     * non-null when sizing or writing, because every one is tested with equals(""); clear sets
     * them all to the empty string.
     */
    public String Qnr;
    public String activefrom;
    public String adcode;
    public String apptype;
    public String appver;
    public String baseid;
    public String clientIpV4;
    public String cpuabi;
    public String currentChannelId;
    public String currentTabId;
    public String deviceAppin;
    public String deviceModel;
    public String deviceToken;
    public String devid;
    public String dpi;
    public String extinfo;
    public String fixStore;
    public String globalInfo;
    public String globalSessionId;
    public String httpRequestUid;
    public String hw;
    public String idfa;
    public String imsi;
    public String imsiHistory;
    public String isBossRdm;
    public String isColdLaunch;
    public String isElderMode;
    public String isJailbreak;
    public String isMainUserLogin;
    public String isSpecialDevice;
    public String islite;
    public String isoem;
    public String liteVersion;
    public String mac;
    public String mainUserUin;
    public String mid;
    public String netApn;
    public String netBssid;
    public String netProxy;
    public String netSlot;
    public String netSsid;
    public String networkType;
    public String omgbizid;
    public String omgid;
    public String origCurrentTab;
    public String originImei;
    public String pageType;
    public String pagestartfrom;
    public String patchver;
    /**
     * Field 1051, varint int64 with tag 8408 (1051 × 8 + 0); a zero value is left out of the
     * output.
     */
    public long preStartTimestamp;
    public String qimei;
    public String qnRid;
    public String qnSig;
    /**
     * Field 1006, tag 8048. As with the other long fields, a negative value is still written and
     * costs ten bytes as a sign-extended varint.
     */
    public long qnTime;
    public String qqnetwork;
    public String qqnewsRefpage;
    /**
     * Field 1033 with wire type 5, giving tag 8269 (1033 × 8 + 5); when written it always carries
     * four payload bytes. 0.0f is omitted, but -0.0f and NaN are written because the test compares
     * raw bits.
     */
    public float realDeviceHeight;
    /**
     * Field 1032, tag 8261, with the same fixed 32-bit encoding and bit-level zero test as
     * realDeviceHeight.
     */
    public float realDeviceWidth;
    public String referer;
    public String romType;
    public String sceneid;
    /**
     * Field 1031, tag 8248, varint int32; a negative value is written sign-extended to ten bytes,
     * matching what computeInt32Size counts.
     */
    public int screenHeight;
    public String screenScale;
    /**
     * Field 1030, tag 8240, encoded like screenHeight.
     */
    public int screenWidth;
    /**
     * Field 1075, tag 8600, the highest number in this message and therefore the last field
     * written before any base-class output.
     */
    public long startTimestamp;
    public String startVideoAlbumFirstArticleId;
    public String startarticleid;
    public String startarticletype;
    public String startextras;
    public String store;
    public String topActivity;
    public String trueVersion;
    public String uid;
    public String videoAutoPlay;

    /**
     * Starts the instance at defaults by calling clear on the local path; when a redirector is
     * returned, that redirector alone sets up the instance and clear is not run here.
     */
    public RequestCommon$RequestCommonStruct() {
        // The short argument selects the member (2 for the constructor), and a non-null redirector
        // replaces the local body entirely.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            // Needed so every String field starts as the empty string rather than null before any
            // parse, size or write.
            clear();
        }
    }

    /**
     * Returns one zero-length array shared by all callers; once created it is reused and never
     * rebuilt.
     */
    public static RequestCommon$RequestCommonStruct[] emptyArray() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 1);
        if (redirector != null) {
            // A redirector's array is returned as is, and the cached _emptyArray is then neither
            // read nor set.
            return (RequestCommon$RequestCommonStruct[]) redirector.redirect((short) 1);
        }
        // Double-checked locking: the unlocked test skips the lock once the array exists, and the
        // second test inside the lock stops two racing threads from each creating one. The lock is
        // the library's shared InternalNano object, not one owned by this class.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RequestCommon$RequestCommonStruct[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Builds a fresh, cleared instance and lets MessageNano.mergeFrom feed the whole array through
     * mergeFrom(CodedInputByteBufferNano), which ends up in mergeFrom_2. Malformed bytes surface
     * as InvalidProtocolBufferNanoException, and an empty array yields an instance with every
     * field at its default.
     */
    public static RequestCommon$RequestCommonStruct parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 7);
        if (redirector != null) {
            return (RequestCommon$RequestCommonStruct) redirector.redirect((short) 7, data);
        }
        return MessageNano.mergeFrom(new RequestCommon$RequestCommonStruct(), data);
    }

    /**
     * Resets each field to its proto3 default (empty string, 0, 0L or 0.0f) and returns this so
     * calls can chain. Reusing an instance for a new parse needs this first, because mergeFrom_2
     * only overwrites fields present in the input.
     */
    public RequestCommon$RequestCommonStruct clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 3);
        if (redirector != null) {
            return (RequestCommon$RequestCommonStruct) redirector.redirect((short) 3, this);
        }
        // The assignments follow field-number order rather than declaration order; the order has
        // no effect on the result.
        this.devid = "";
        this.omgid = "";
        this.qnSig = "";
        this.qnRid = "";
        // Numeric fields reset to zero, which the size and write tests treat as absent, so a
        // cleared instance serializes to no field bytes at all.
        this.qnTime = 0L;
        this.apptype = "";
        this.omgbizid = "";
        this.idfa = "";
        this.hw = "";
        this.uid = "";
        this.qimei = "";
        this.appver = "";
        this.adcode = "";
        this.activefrom = "";
        this.pagestartfrom = "";
        this.trueVersion = "";
        this.globalInfo = "";
        this.netSsid = "";
        this.netBssid = "";
        this.netSlot = "";
        this.netApn = "";
        this.netProxy = "";
        this.networkType = "";
        this.originImei = "";
        this.mac = "";
        this.store = "";
        this.fixStore = "";
        this.sceneid = "";
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.realDeviceWidth = 0.0f;
        this.realDeviceHeight = 0.0f;
        this.dpi = "";
        this.mid = "";
        this.isoem = "";
        this.isSpecialDevice = "";
        this.islite = "";
        this.liteVersion = "";
        this.patchver = "";
        this.romType = "";
        this.imsi = "";
        this.imsiHistory = "";
        this.qqnetwork = "";
        this.globalSessionId = "";
        this.isElderMode = "";
        this.isBossRdm = "";
        this.baseid = "";
        this.videoAutoPlay = "";
        this.topActivity = "";
        this.preStartTimestamp = 0L;
        this.isColdLaunch = "";
        this.isMainUserLogin = "";
        this.mainUserUin = "";
        this.cpuabi = "";
        this.extinfo = "";
        this.clientIpV4 = "";
        this.deviceToken = "";
        this.referer = "";
        this.Qnr = "";
        this.deviceAppin = "";
        this.deviceModel = "";
        this.httpRequestUid = "";
        this.isJailbreak = "";
        this.pageType = "";
        this.qqnewsRefpage = "";
        this.screenScale = "";
        this.currentTabId = "";
        this.currentChannelId = "";
        this.origCurrentTab = "";
        this.startextras = "";
        this.startarticleid = "";
        this.startarticletype = "";
        this.startVideoAlbumFirstArticleId = "";
        this.startTimestamp = 0L;
        // -1 marks the cached size as stale so getCachedSize recomputes it instead of reusing a
        // size from before the reset. Assigning fields directly does not touch cachedSize, so a
        // size cached earlier stays stale until getSerializedSize runs again.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Sums the encoded length of each non-default field, using the same tests in the same order as
     * writeTo. The two must stay in step, because toByteArray sizes its buffer from this total and
     * writeTo must then fill it exactly. Every tag here lies between 8018 and 8600, above 127 and
     * below 16384, so each one takes exactly two varint bytes.
     */
    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Begins with the base class's count so that whatever super.writeTo appends is covered by
        // the same total.
        int computeSerializedSize = super.computeSerializedSize();
        // A string counts only when non-empty. computeStringSize adds the tag, a length varint and
        // the UTF-8 byte count, so devid = "abc" costs 2 + 1 + 3 = 6 bytes, and non-ASCII text
        // counts more bytes than characters.
        if (!this.devid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1002, this.devid);
        }
        if (!this.omgid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1003, this.omgid);
        }
        if (!this.qnSig.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1004, this.qnSig);
        }
        if (!this.qnRid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1005, this.qnRid);
        }
        // Copied to a local before the zero test. Zero is the default and is omitted, so a reader
        // sees 0 whether the value was 0 or never sent.
        long qnTime = this.qnTime;
        if (qnTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1006, qnTime);
        }
        if (!this.apptype.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1007, this.apptype);
        }
        if (!this.omgbizid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1008, this.omgbizid);
        }
        if (!this.idfa.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1009, this.idfa);
        }
        if (!this.hw.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1010, this.hw);
        }
        if (!this.uid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1011, this.uid);
        }
        if (!this.qimei.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1012, this.qimei);
        }
        if (!this.appver.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1013, this.appver);
        }
        if (!this.adcode.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1014, this.adcode);
        }
        if (!this.activefrom.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1015, this.activefrom);
        }
        if (!this.pagestartfrom.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1016, this.pagestartfrom);
        }
        if (!this.trueVersion.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1017, this.trueVersion);
        }
        if (!this.globalInfo.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1018, this.globalInfo);
        }
        if (!this.netSsid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1019, this.netSsid);
        }
        if (!this.netBssid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1020, this.netBssid);
        }
        if (!this.netSlot.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1021, this.netSlot);
        }
        if (!this.netApn.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1022, this.netApn);
        }
        if (!this.netProxy.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1023, this.netProxy);
        }
        if (!this.networkType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1024, this.networkType);
        }
        if (!this.originImei.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1025, this.originImei);
        }
        if (!this.mac.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1026, this.mac);
        }
        if (!this.store.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1027, this.store);
        }
        if (!this.fixStore.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1028, this.fixStore);
        }
        if (!this.sceneid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1029, this.sceneid);
        }
        // Worked example: screenWidth = 1080 needs 11 bits, more than the 7 that one varint byte
        // holds, so it costs 2 tag bytes plus 2 value bytes, for a total of 4.
        int screenWidth = this.screenWidth;
        if (screenWidth != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1030, screenWidth);
        }
        int screenHeight = this.screenHeight;
        if (screenHeight != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1031, screenHeight);
        }
        // Compares raw bits instead of using != so that -0.0f, whose bits differ from 0.0f, is
        // still counted; NaN also counts as non-default. Each counted float adds 2 tag bytes plus
        // 4 data bytes.
        if (Float.floatToIntBits(this.realDeviceWidth) != Float.floatToIntBits(0.0f)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(1032, this.realDeviceWidth);
        }
        if (Float.floatToIntBits(this.realDeviceHeight) != Float.floatToIntBits(0.0f)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFloatSize(1033, this.realDeviceHeight);
        }
        if (!this.dpi.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1034, this.dpi);
        }
        if (!this.mid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1035, this.mid);
        }
        if (!this.isoem.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1036, this.isoem);
        }
        if (!this.isSpecialDevice.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1037, this.isSpecialDevice);
        }
        if (!this.islite.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1038, this.islite);
        }
        if (!this.liteVersion.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1039, this.liteVersion);
        }
        if (!this.patchver.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1040, this.patchver);
        }
        if (!this.romType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1041, this.romType);
        }
        if (!this.imsi.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1042, this.imsi);
        }
        if (!this.imsiHistory.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1043, this.imsiHistory);
        }
        if (!this.qqnetwork.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1044, this.qqnetwork);
        }
        if (!this.globalSessionId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1045, this.globalSessionId);
        }
        if (!this.isElderMode.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1046, this.isElderMode);
        }
        if (!this.isBossRdm.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1047, this.isBossRdm);
        }
        if (!this.baseid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1048, this.baseid);
        }
        if (!this.videoAutoPlay.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1049, this.videoAutoPlay);
        }
        if (!this.topActivity.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1050, this.topActivity);
        }
        // Long values are plain varints with no ZigZag step: 1 adds one value byte after the tag,
        // and -1 adds ten.
        long preStartTimestamp = this.preStartTimestamp;
        if (preStartTimestamp != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1051, preStartTimestamp);
        }
        if (!this.isColdLaunch.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1052, this.isColdLaunch);
        }
        if (!this.isMainUserLogin.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1053, this.isMainUserLogin);
        }
        if (!this.mainUserUin.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1054, this.mainUserUin);
        }
        if (!this.cpuabi.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1055, this.cpuabi);
        }
        if (!this.extinfo.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1056, this.extinfo);
        }
        if (!this.clientIpV4.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1057, this.clientIpV4);
        }
        if (!this.deviceToken.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1058, this.deviceToken);
        }
        if (!this.referer.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1059, this.referer);
        }
        if (!this.Qnr.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1060, this.Qnr);
        }
        if (!this.deviceAppin.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1061, this.deviceAppin);
        }
        if (!this.deviceModel.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1062, this.deviceModel);
        }
        if (!this.httpRequestUid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1063, this.httpRequestUid);
        }
        if (!this.isJailbreak.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1064, this.isJailbreak);
        }
        if (!this.pageType.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1065, this.pageType);
        }
        if (!this.qqnewsRefpage.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1066, this.qqnewsRefpage);
        }
        if (!this.screenScale.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1067, this.screenScale);
        }
        if (!this.currentTabId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1068, this.currentTabId);
        }
        if (!this.currentChannelId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1069, this.currentChannelId);
        }
        if (!this.origCurrentTab.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1070, this.origCurrentTab);
        }
        if (!this.startextras.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1071, this.startextras);
        }
        if (!this.startarticleid.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1072, this.startarticleid);
        }
        if (!this.startarticletype.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1073, this.startarticletype);
        }
        if (!this.startVideoAlbumFirstArticleId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1074, this.startVideoAlbumFirstArticleId);
        }
        long startTimestamp = this.startTimestamp;
        // The last field is folded into the return; for example, startTimestamp = 1 adds 2 tag
        // bytes plus 1 value byte, so 3.
        return startTimestamp != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(1075, startTimestamp) : computeSerializedSize;
    }

    /**
     * Library entry point reached through MessageNano.mergeFrom and parseFrom(byte[]). It only
     * forwards to mergeFrom_2, which returns the concrete type so the static
     * parseFrom(CodedInputByteBufferNano) needs no cast.
     */
    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 9);
        if (redirector != null) {
            return (MessageNano) redirector.redirect((short) 9, this, codedInputByteBufferNano);
        }
        return mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Emits each non-default field as a tag followed by its payload, in ascending field number
     * from 1002 to 1075, and then lets the base class append its part. Its tests must match
     * computeSerializedSize exactly; writing an uncounted field, or skipping a counted one, leaves
     * the output disagreeing with the size its buffer was made for.
     */
    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, codedOutputByteBufferNano);
            return;
        }
        // A field holding the empty string is not written at all, so to a reader an empty value
        // and an unset one look the same.
        if (!this.devid.equals("")) {
            codedOutputByteBufferNano.writeString(1002, this.devid);
        }
        if (!this.omgid.equals("")) {
            codedOutputByteBufferNano.writeString(1003, this.omgid);
        }
        if (!this.qnSig.equals("")) {
            codedOutputByteBufferNano.writeString(1004, this.qnSig);
        }
        if (!this.qnRid.equals("")) {
            codedOutputByteBufferNano.writeString(1005, this.qnRid);
        }
        long qnTime = this.qnTime;
        if (qnTime != 0) {
            codedOutputByteBufferNano.writeInt64(1006, qnTime);
        }
        if (!this.apptype.equals("")) {
            codedOutputByteBufferNano.writeString(1007, this.apptype);
        }
        if (!this.omgbizid.equals("")) {
            codedOutputByteBufferNano.writeString(1008, this.omgbizid);
        }
        if (!this.idfa.equals("")) {
            codedOutputByteBufferNano.writeString(1009, this.idfa);
        }
        if (!this.hw.equals("")) {
            codedOutputByteBufferNano.writeString(1010, this.hw);
        }
        if (!this.uid.equals("")) {
            codedOutputByteBufferNano.writeString(1011, this.uid);
        }
        if (!this.qimei.equals("")) {
            codedOutputByteBufferNano.writeString(1012, this.qimei);
        }
        if (!this.appver.equals("")) {
            codedOutputByteBufferNano.writeString(1013, this.appver);
        }
        if (!this.adcode.equals("")) {
            codedOutputByteBufferNano.writeString(1014, this.adcode);
        }
        if (!this.activefrom.equals("")) {
            codedOutputByteBufferNano.writeString(1015, this.activefrom);
        }
        if (!this.pagestartfrom.equals("")) {
            codedOutputByteBufferNano.writeString(1016, this.pagestartfrom);
        }
        if (!this.trueVersion.equals("")) {
            codedOutputByteBufferNano.writeString(1017, this.trueVersion);
        }
        if (!this.globalInfo.equals("")) {
            codedOutputByteBufferNano.writeString(1018, this.globalInfo);
        }
        if (!this.netSsid.equals("")) {
            codedOutputByteBufferNano.writeString(1019, this.netSsid);
        }
        if (!this.netBssid.equals("")) {
            codedOutputByteBufferNano.writeString(1020, this.netBssid);
        }
        if (!this.netSlot.equals("")) {
            codedOutputByteBufferNano.writeString(1021, this.netSlot);
        }
        if (!this.netApn.equals("")) {
            codedOutputByteBufferNano.writeString(1022, this.netApn);
        }
        if (!this.netProxy.equals("")) {
            codedOutputByteBufferNano.writeString(1023, this.netProxy);
        }
        if (!this.networkType.equals("")) {
            codedOutputByteBufferNano.writeString(1024, this.networkType);
        }
        if (!this.originImei.equals("")) {
            codedOutputByteBufferNano.writeString(1025, this.originImei);
        }
        if (!this.mac.equals("")) {
            codedOutputByteBufferNano.writeString(1026, this.mac);
        }
        if (!this.store.equals("")) {
            codedOutputByteBufferNano.writeString(1027, this.store);
        }
        if (!this.fixStore.equals("")) {
            codedOutputByteBufferNano.writeString(1028, this.fixStore);
        }
        if (!this.sceneid.equals("")) {
            codedOutputByteBufferNano.writeString(1029, this.sceneid);
        }
        // screenWidth and screenHeight go through writeInt32: non-negative values take one to five
        // varint bytes, and negative values are sign-extended to ten.
        int screenWidth = this.screenWidth;
        if (screenWidth != 0) {
            codedOutputByteBufferNano.writeInt32(1030, screenWidth);
        }
        int screenHeight = this.screenHeight;
        if (screenHeight != 0) {
            codedOutputByteBufferNano.writeInt32(1031, screenHeight);
        }
        // Same bit-level zero test as in computeSerializedSize; writeFloat puts four little-endian
        // bytes after the two-byte tag.
        if (Float.floatToIntBits(this.realDeviceWidth) != Float.floatToIntBits(0.0f)) {
            codedOutputByteBufferNano.writeFloat(1032, this.realDeviceWidth);
        }
        if (Float.floatToIntBits(this.realDeviceHeight) != Float.floatToIntBits(0.0f)) {
            codedOutputByteBufferNano.writeFloat(1033, this.realDeviceHeight);
        }
        if (!this.dpi.equals("")) {
            codedOutputByteBufferNano.writeString(1034, this.dpi);
        }
        if (!this.mid.equals("")) {
            codedOutputByteBufferNano.writeString(1035, this.mid);
        }
        if (!this.isoem.equals("")) {
            codedOutputByteBufferNano.writeString(1036, this.isoem);
        }
        if (!this.isSpecialDevice.equals("")) {
            codedOutputByteBufferNano.writeString(1037, this.isSpecialDevice);
        }
        if (!this.islite.equals("")) {
            codedOutputByteBufferNano.writeString(1038, this.islite);
        }
        if (!this.liteVersion.equals("")) {
            codedOutputByteBufferNano.writeString(1039, this.liteVersion);
        }
        if (!this.patchver.equals("")) {
            codedOutputByteBufferNano.writeString(1040, this.patchver);
        }
        if (!this.romType.equals("")) {
            codedOutputByteBufferNano.writeString(1041, this.romType);
        }
        if (!this.imsi.equals("")) {
            codedOutputByteBufferNano.writeString(1042, this.imsi);
        }
        if (!this.imsiHistory.equals("")) {
            codedOutputByteBufferNano.writeString(1043, this.imsiHistory);
        }
        if (!this.qqnetwork.equals("")) {
            codedOutputByteBufferNano.writeString(1044, this.qqnetwork);
        }
        if (!this.globalSessionId.equals("")) {
            codedOutputByteBufferNano.writeString(1045, this.globalSessionId);
        }
        if (!this.isElderMode.equals("")) {
            codedOutputByteBufferNano.writeString(1046, this.isElderMode);
        }
        if (!this.isBossRdm.equals("")) {
            codedOutputByteBufferNano.writeString(1047, this.isBossRdm);
        }
        if (!this.baseid.equals("")) {
            codedOutputByteBufferNano.writeString(1048, this.baseid);
        }
        if (!this.videoAutoPlay.equals("")) {
            codedOutputByteBufferNano.writeString(1049, this.videoAutoPlay);
        }
        if (!this.topActivity.equals("")) {
            codedOutputByteBufferNano.writeString(1050, this.topActivity);
        }
        // writeInt64 writes a plain varint, so the byte count depends on magnitude and sign
        // exactly as computeInt64Size counted it.
        long preStartTimestamp = this.preStartTimestamp;
        if (preStartTimestamp != 0) {
            codedOutputByteBufferNano.writeInt64(1051, preStartTimestamp);
        }
        if (!this.isColdLaunch.equals("")) {
            codedOutputByteBufferNano.writeString(1052, this.isColdLaunch);
        }
        if (!this.isMainUserLogin.equals("")) {
            codedOutputByteBufferNano.writeString(1053, this.isMainUserLogin);
        }
        if (!this.mainUserUin.equals("")) {
            codedOutputByteBufferNano.writeString(1054, this.mainUserUin);
        }
        if (!this.cpuabi.equals("")) {
            codedOutputByteBufferNano.writeString(1055, this.cpuabi);
        }
        if (!this.extinfo.equals("")) {
            codedOutputByteBufferNano.writeString(1056, this.extinfo);
        }
        if (!this.clientIpV4.equals("")) {
            codedOutputByteBufferNano.writeString(1057, this.clientIpV4);
        }
        if (!this.deviceToken.equals("")) {
            codedOutputByteBufferNano.writeString(1058, this.deviceToken);
        }
        if (!this.referer.equals("")) {
            codedOutputByteBufferNano.writeString(1059, this.referer);
        }
        if (!this.Qnr.equals("")) {
            codedOutputByteBufferNano.writeString(1060, this.Qnr);
        }
        if (!this.deviceAppin.equals("")) {
            codedOutputByteBufferNano.writeString(1061, this.deviceAppin);
        }
        if (!this.deviceModel.equals("")) {
            codedOutputByteBufferNano.writeString(1062, this.deviceModel);
        }
        if (!this.httpRequestUid.equals("")) {
            codedOutputByteBufferNano.writeString(1063, this.httpRequestUid);
        }
        if (!this.isJailbreak.equals("")) {
            codedOutputByteBufferNano.writeString(1064, this.isJailbreak);
        }
        if (!this.pageType.equals("")) {
            codedOutputByteBufferNano.writeString(1065, this.pageType);
        }
        if (!this.qqnewsRefpage.equals("")) {
            codedOutputByteBufferNano.writeString(1066, this.qqnewsRefpage);
        }
        if (!this.screenScale.equals("")) {
            codedOutputByteBufferNano.writeString(1067, this.screenScale);
        }
        if (!this.currentTabId.equals("")) {
            codedOutputByteBufferNano.writeString(1068, this.currentTabId);
        }
        if (!this.currentChannelId.equals("")) {
            codedOutputByteBufferNano.writeString(1069, this.currentChannelId);
        }
        if (!this.origCurrentTab.equals("")) {
            codedOutputByteBufferNano.writeString(1070, this.origCurrentTab);
        }
        if (!this.startextras.equals("")) {
            codedOutputByteBufferNano.writeString(1071, this.startextras);
        }
        if (!this.startarticleid.equals("")) {
            codedOutputByteBufferNano.writeString(1072, this.startarticleid);
        }
        if (!this.startarticletype.equals("")) {
            codedOutputByteBufferNano.writeString(1073, this.startarticletype);
        }
        if (!this.startVideoAlbumFirstArticleId.equals("")) {
            codedOutputByteBufferNano.writeString(1074, this.startVideoAlbumFirstArticleId);
        }
        long startTimestamp = this.startTimestamp;
        if (startTimestamp != 0) {
            codedOutputByteBufferNano.writeInt64(1075, startTimestamp);
        }
        // Base-class output goes last, after field 1075; its size was counted by the super call at
        // the top of computeSerializedSize.
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Parses from an input the caller has already positioned, into a new cleared instance, through
     * mergeFrom_2. Reading stops only at the end of the input or its current limit, or at an
     * end-group tag, so a message embedded in a larger buffer needs a limit pushed by the caller
     * first.
     */
    public static RequestCommon$RequestCommonStruct parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 8);
        if (redirector != null) {
            return (RequestCommon$RequestCommonStruct) redirector.redirect((short) 8, codedInputByteBufferNano);
        }
        // The new instance starts from clear, so no values from an earlier parse can leak into the
        // result.
        return new RequestCommon$RequestCommonStruct().mergeFrom_2(codedInputByteBufferNano);
    }

    /**
     * Reads tags until the input runs out and assigns each recognized field from its payload.
     * Fields absent from the input keep their current values, so parsing into a used instance
     * mixes old and new data unless clear ran first. A tag is the field number shifted left three
     * bits ORed with the wire type: devid is 1002 × 8 + 2 = 8018 for a length-delimited string,
     * and qnTime is 1006 × 8 + 0 = 8048 for a varint.
     */
    public RequestCommon$RequestCommonStruct mergeFrom_2(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37543, (short) 6);
        if (redirector != null) {
            return (RequestCommon$RequestCommonStruct) redirector.redirect((short) 6, this, codedInputByteBufferNano);
        }
        // Each pass consumes one field. A field repeated in the input is assigned again, so the
        // last occurrence wins.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                // readTag returns 0 once the input or its current limit is exhausted, which ends a
                // normal parse with the fields read so far.
                case 0:
                    return this;
                case 8018:
                    // readString decodes the length-delimited payload as UTF-8. An explicit empty
                    // string on the wire leaves the field as "", the same state clear gives it.
                    this.devid = codedInputByteBufferNano.readString();
                    break;
                case 8026:
                    this.omgid = codedInputByteBufferNano.readString();
                    break;
                case 8034:
                    this.qnSig = codedInputByteBufferNano.readString();
                    break;
                case 8042:
                    this.qnRid = codedInputByteBufferNano.readString();
                    break;
                // Wire type 0 (varint) for the int64 field 1006; readInt64 accepts the full
                // ten-byte form that negative values use.
                case 8048:
                    this.qnTime = codedInputByteBufferNano.readInt64();
                    break;
                case 8058:
                    this.apptype = codedInputByteBufferNano.readString();
                    break;
                case 8066:
                    this.omgbizid = codedInputByteBufferNano.readString();
                    break;
                case 8074:
                    this.idfa = codedInputByteBufferNano.readString();
                    break;
                case 8082:
                    this.hw = codedInputByteBufferNano.readString();
                    break;
                case 8090:
                    this.uid = codedInputByteBufferNano.readString();
                    break;
                case 8098:
                    this.qimei = codedInputByteBufferNano.readString();
                    break;
                case 8106:
                    this.appver = codedInputByteBufferNano.readString();
                    break;
                case 8114:
                    this.adcode = codedInputByteBufferNano.readString();
                    break;
                case 8122:
                    this.activefrom = codedInputByteBufferNano.readString();
                    break;
                case 8130:
                    this.pagestartfrom = codedInputByteBufferNano.readString();
                    break;
                case 8138:
                    this.trueVersion = codedInputByteBufferNano.readString();
                    break;
                case 8146:
                    this.globalInfo = codedInputByteBufferNano.readString();
                    break;
                case 8154:
                    this.netSsid = codedInputByteBufferNano.readString();
                    break;
                case 8162:
                    this.netBssid = codedInputByteBufferNano.readString();
                    break;
                case 8170:
                    this.netSlot = codedInputByteBufferNano.readString();
                    break;
                case 8178:
                    this.netApn = codedInputByteBufferNano.readString();
                    break;
                case 8186:
                    this.netProxy = codedInputByteBufferNano.readString();
                    break;
                case 8194:
                    this.networkType = codedInputByteBufferNano.readString();
                    break;
                case 8202:
                    this.originImei = codedInputByteBufferNano.readString();
                    break;
                case 8210:
                    this.mac = codedInputByteBufferNano.readString();
                    break;
                case 8218:
                    this.store = codedInputByteBufferNano.readString();
                    break;
                case 8226:
                    this.fixStore = codedInputByteBufferNano.readString();
                    break;
                case 8234:
                    this.sceneid = codedInputByteBufferNano.readString();
                    break;
                // readInt32 keeps the low 32 bits of the varint, so a sign-extended ten-byte
                // negative comes back as the original negative int.
                case 8240:
                    this.screenWidth = codedInputByteBufferNano.readInt32();
                    break;
                case 8248:
                    this.screenHeight = codedInputByteBufferNano.readInt32();
                    break;
                // Fixed 32-bit float: 8261 is 1032 × 8 + 5, and readFloat consumes exactly four
                // little-endian bytes.
                case 8261:
                    this.realDeviceWidth = codedInputByteBufferNano.readFloat();
                    break;
                case 8269:
                    this.realDeviceHeight = codedInputByteBufferNano.readFloat();
                    break;
                case 8274:
                    this.dpi = codedInputByteBufferNano.readString();
                    break;
                case 8282:
                    this.mid = codedInputByteBufferNano.readString();
                    break;
                case 8290:
                    this.isoem = codedInputByteBufferNano.readString();
                    break;
                case 8298:
                    this.isSpecialDevice = codedInputByteBufferNano.readString();
                    break;
                case 8306:
                    this.islite = codedInputByteBufferNano.readString();
                    break;
                case 8314:
                    this.liteVersion = codedInputByteBufferNano.readString();
                    break;
                case 8322:
                    this.patchver = codedInputByteBufferNano.readString();
                    break;
                case 8330:
                    this.romType = codedInputByteBufferNano.readString();
                    break;
                case 8338:
                    this.imsi = codedInputByteBufferNano.readString();
                    break;
                case 8346:
                    this.imsiHistory = codedInputByteBufferNano.readString();
                    break;
                case 8354:
                    this.qqnetwork = codedInputByteBufferNano.readString();
                    break;
                case 8362:
                    this.globalSessionId = codedInputByteBufferNano.readString();
                    break;
                case 8370:
                    this.isElderMode = codedInputByteBufferNano.readString();
                    break;
                case 8378:
                    this.isBossRdm = codedInputByteBufferNano.readString();
                    break;
                case 8386:
                    this.baseid = codedInputByteBufferNano.readString();
                    break;
                case 8394:
                    this.videoAutoPlay = codedInputByteBufferNano.readString();
                    break;
                case 8402:
                    this.topActivity = codedInputByteBufferNano.readString();
                    break;
                // Tag for preStartTimestamp: 1051 × 8 + 0 = 8408.
                case 8408:
                    this.preStartTimestamp = codedInputByteBufferNano.readInt64();
                    break;
                case 8418:
                    this.isColdLaunch = codedInputByteBufferNano.readString();
                    break;
                case 8426:
                    this.isMainUserLogin = codedInputByteBufferNano.readString();
                    break;
                case 8434:
                    this.mainUserUin = codedInputByteBufferNano.readString();
                    break;
                case 8442:
                    this.cpuabi = codedInputByteBufferNano.readString();
                    break;
                case 8450:
                    this.extinfo = codedInputByteBufferNano.readString();
                    break;
                case 8458:
                    this.clientIpV4 = codedInputByteBufferNano.readString();
                    break;
                case 8466:
                    this.deviceToken = codedInputByteBufferNano.readString();
                    break;
                case 8474:
                    this.referer = codedInputByteBufferNano.readString();
                    break;
                case 8482:
                    this.Qnr = codedInputByteBufferNano.readString();
                    break;
                case 8490:
                    this.deviceAppin = codedInputByteBufferNano.readString();
                    break;
                case 8498:
                    this.deviceModel = codedInputByteBufferNano.readString();
                    break;
                case 8506:
                    this.httpRequestUid = codedInputByteBufferNano.readString();
                    break;
                case 8514:
                    this.isJailbreak = codedInputByteBufferNano.readString();
                    break;
                case 8522:
                    this.pageType = codedInputByteBufferNano.readString();
                    break;
                case 8530:
                    this.qqnewsRefpage = codedInputByteBufferNano.readString();
                    break;
                case 8538:
                    this.screenScale = codedInputByteBufferNano.readString();
                    break;
                case 8546:
                    this.currentTabId = codedInputByteBufferNano.readString();
                    break;
                case 8554:
                    this.currentChannelId = codedInputByteBufferNano.readString();
                    break;
                case 8562:
                    this.origCurrentTab = codedInputByteBufferNano.readString();
                    break;
                case 8570:
                    this.startextras = codedInputByteBufferNano.readString();
                    break;
                case 8578:
                    this.startarticleid = codedInputByteBufferNano.readString();
                    break;
                case 8586:
                    this.startarticletype = codedInputByteBufferNano.readString();
                    break;
                case 8594:
                    this.startVideoAlbumFirstArticleId = codedInputByteBufferNano.readString();
                    break;
                // 8600 is 1075 × 8, the varint tag of startTimestamp and the highest tag matched
                // here.
                case 8600:
                    this.startTimestamp = codedInputByteBufferNano.readInt64();
                    break;
                // Any other tag is passed to parseUnknownField, including a known field number
                // sent with an unexpected wire type, such as devid as a varint with tag 8016. That
                // call skips the data, which is dropped and not written back out by writeTo. An
                // invalid wire type raises InvalidProtocolBufferNanoException, and an end-group
                // tag makes it return false.
                default:
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        // An end-group tag ends this message's parse without error, returning the
                        // fields read so far.
                        return this;
                    }
            }
        }
    }
}
