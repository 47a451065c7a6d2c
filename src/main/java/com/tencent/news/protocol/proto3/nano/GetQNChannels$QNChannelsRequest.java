/*
 * Defines a protobuf-nano request message holding about a hundred flat string, integer, long,
 * float and boolean fields, which are serialized under field numbers 1–7, 1002–1076 and 2000–2008.
 * The constructor calls clear() so every field holds its default, and callers then assign public
 * fields directly. computeSerializedSize() and writeTo() walk the fields in the same ascending
 * field-number order and emit only non-default values; parseFrom() and mergeFrom() read wire tags
 * back into the same fields. Each method first asks PatchRedirectCenter for a redirector, keyed by
 * 37511 and a per-method index from 1 to 9. When one is returned, the method hands its work to
 * that redirector and returns at once, skipping its own body.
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
 * Only the base MessageNano contract is used: size computation, writing, and merging from a
 * CodedInputByteBufferNano. None of the fields are repeated or nested messages, so each field maps
 * to exactly one scalar value on the wire.
 */
public final class GetQNChannels$QNChannelsRequest extends MessageNano {
  /**
   * Shared zero-length array that emptyArray() creates on first use. It is volatile so that the
   * unsynchronized first check in emptyArray() sees a fully published array once another thread
   * has assigned it.
   */
  private static volatile GetQNChannels$QNChannelsRequest[] _emptyArray;
  /**
   * String fields start as "" after clear() and are written only when non-empty, so an empty
   * string and an absent field look the same to a reader. This one is field 1, whose wire tag is
   * 10.
   */
  public String requestType;
  /**
   * Written as a varint int64 (field 2, tag 16) only when nonzero. A negative value would take the
   * full 10 varint bytes.
   */
  public long version;
  public String userChannels;
  public String cityChannels;
  public String qnChannelSig;
  public long versionExt;
  public String userChannelsExt;
  public String devid;
  public String omgid;
  public String qnSig;
  public String qnRid;
  public long qnTime;
  public String apptype;
  public String omgbizid;
  public String idfa;
  public String hw;
  public String uid;
  public String qimei;
  public String appver;
  public String adcode;
  public String activefrom;
  public String pagestartfrom;
  public String trueVersion;
  public String globalInfo;
  public String netSsid;
  public String netBssid;
  public String netSlot;
  public String netApn;
  public String netProxy;
  public String networkType;
  public String originImei;
  public String mac;
  public String store;
  public String fixStore;
  /**
   * Sent as int32 under field 1030 only when nonzero. A negative width would be sign-extended and
   * cost 10 bytes on the wire.
   */
  public int screenWidth;
  public int screenHeight;
  /**
   * Float fields are written as fixed 4-byte values, with wire type 5, only when their bit pattern
   * differs from positive 0.0f.
   */
  public float realDeviceWidth;
  public float realDeviceHeight;
  /**
   * These four strings are declared together but have unrelated field numbers: sceneid is 1029,
   * dpi is 1034, mid is 1035 and baseid is 1048.
   */
  public String sceneid, dpi, mid, baseid;
  public String isoem;
  public String isSpecialDevice;
  public String islite;
  public String liteVersion;
  public String patchver;
  public String romType;
  public String imsi;
  public String imsiHistory;
  public String qqnetwork;
  public String globalSessionId;
  public String isElderMode;
  public String isBossRdm;
  public String videoAutoPlay;
  public String startextras;
  public String startarticleid;
  public String startarticletype;
  /**
   * Field 1075, written as a varint int64 and read back from tag 8600 (1075 × 8 + 0). Like the
   * other longs, it is skipped when it is 0.
   */
  public long startTimestamp;

  /**
   * Returns one shared, zero-length array of this type, so callers do not need to allocate a new
   * one each time. The same instance is returned on every call unless a redirector supplies a
   * different result.
   */
  public static GetQNChannels$QNChannelsRequest[] emptyArray()  {
    // Index 1 of the redirector lookup. When a redirector exists, its return value is cast and
    // returned, and the lazy initialization below never runs.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37511, (short) 1);
    if (redirector != null) return (GetQNChannels$QNChannelsRequest[]) redirector.redirect((short) 1);

    // Lazily initializes the empty array
    if (_emptyArray == null) {
      // The lock is the library-wide InternalNano.LAZY_INIT_LOCK rather than a per-class lock, so
      // this initialization is serialized against other message types that use the same lock.
      synchronized (
              InternalNano.LAZY_INIT_LOCK) {
        // A second check inside the lock stops two threads that both passed the outer null test
        // from each creating an array.
        if (_emptyArray == null) {
          _emptyArray = new GetQNChannels$QNChannelsRequest[0];
        }                    }           }                return _emptyArray;         }

  /**
   * A new instance gets its defaults from clear(). If a redirector handles index 2, clear() is
   * skipped, and the fields keep Java's defaults (null strings) unless the redirect sets them.
   */
  public GetQNChannels$QNChannelsRequest()   {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 2);
    if (redirector != null)
    {
        redirector.redirect((short)2, this);
        return;
    }
    // The size and write methods call equals("") on every string field, so the fields must be
    // non-null before serialization. Calling clear() here guarantees that for a fresh instance.
    clear();
  }

  /**
   * Resets every field to its proto3 default ("" for strings, 0 for numbers, false for the
   * boolean) and returns this so that calls can be chained. The fields declared at the bottom of
   * the class are reset here too.
   */
  public GetQNChannels$QNChannelsRequest clear()   {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 3);
    if (redirector != null) return (GetQNChannels$QNChannelsRequest) redirector.redirect((short) 3, this);

    // Empty strings, not null, are the default here. A null string field would make the equals("")
    // checks in computeSerializedSize() and writeTo() throw NullPointerException.
    requestType = "";
    version = 0L;
    userChannels = "";
    cityChannels = "";
    qnChannelSig = "";
    versionExt = 0L;
    userChannelsExt = "";

    devid = "";
    omgid = "";
    qnSig = "";
    qnRid = "";
    qnTime = 0L;
    apptype = "";
    omgbizid = "";
    idfa = "";
    hw = "";
    uid = "";
    qimei = "";
    appver = "";
    adcode = "";
    activefrom = "";
    pagestartfrom = "";
    trueVersion = "";
    globalInfo = "";
    netSsid = "";
    netBssid = "";
    netSlot = "";
    netApn = "";
    netProxy = "";
    networkType = "";
    originImei = "";
    mac = "";
    store = "";
    fixStore = "";
    sceneid = "";
    screenWidth = 0;
    screenHeight = 0;
    // The int literal 0 widens to positive 0.0f, whose bits match the 0.0f used in the
    // serialization checks, so a cleared width is not written.
    realDeviceWidth = 0;
    realDeviceHeight = 0;
    dpi = "";
    mid = "";
    isoem = "";
    isSpecialDevice = "";
    islite = "";
    liteVersion = "";
    patchver = "";
    romType = "";
    imsi = "";
    imsiHistory = "";
    qqnetwork = "";
    globalSessionId = "";
    isElderMode = "";
    isBossRdm = "";
    baseid = "";
    videoAutoPlay = "";
    // The fields from topActivity onward are declared after the methods near the end of the class,
    // yet they are reset here in the same pass.
    topActivity = "";
    preStartTimestamp = 0L;
    isColdLaunch = "";
    isMainUserLogin = "";
    mainUserUin = "";
    cpuabi = "";
    extinfo = "";
    clientIpV4 = "";
    deviceToken = "";
    referer = "";
    Qnr = "";
    deviceAppin = "";
    deviceModel = "";
    httpRequestUid = "";
    isJailbreak = "";
    pageType = "";
    qqnewsRefpage = "";
    screenScale = "";
    currentTabId = "";
    currentChannelId = "";
    origCurrentTab = "";
    startextras = "";
    startarticleid = "";
    startarticletype = "";
    startVideoAlbumFirstArticleId = "";
    startTimestamp = 0L;
    qnNewsig = "";
    loginType = 0;
    uin = "";
    openid = "";
    accessToken = "";
    appid = "";
    // appVerOnly is a float, so 0 becomes 0.0f. It is then omitted by the bit-pattern check before
    // field 2005 is written.
    appVerOnly = 0;
    appTypeOnly = "";
    rdmtest = "";
    isRdm = false;
    // Setting cachedSize to -1 marks the base class's cached size as stale, so the size is
    // recomputed after the reset instead of reusing a value from before clear().
    cachedSize = -1;
    return this;
  }

  /**
   * Adds up the encoded byte count of every non-default field: tag bytes, plus a length prefix for
   * strings, plus the payload. The conditions here must match writeTo() exactly, or the stated
   * size and the written bytes would disagree.
   */
  @Override
  public int computeSerializedSize() {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 5);
    if (redirector != null) return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();

    // This starts from the base class's contribution and adds each field on top of it.
    int size = super.computeSerializedSize();

    // A one-byte tag covers field numbers up to 15. For example, requestType "abc" costs 1 tag
    // byte, 1 length byte and 3 UTF-8 bytes, which is 5 bytes.
    if (!this.requestType.equals("")) {
      size = size + CodedOutputByteBufferNano.computeStringSize(1, this.requestType);
    }
    // The int64 size is the varint length of the value. For example, 300 takes 2 bytes plus the
    // 1-byte tag, and any negative value takes 10 bytes plus the tag.
    if (this.version != 0L) {
      size = size + CodedOutputByteBufferNano.computeInt64Size(2, this.version);
    }
    if (!this.userChannels.equals("")) {
      size = size + CodedOutputByteBufferNano.computeStringSize(3, this.userChannels);
    }
    if (!this.cityChannels.equals("")) {
      size = size + CodedOutputByteBufferNano.computeStringSize(4, this.cityChannels);
    }
    if (!this.qnChannelSig.equals("")) {
      size = size + CodedOutputByteBufferNano.computeStringSize(5, this.qnChannelSig);
    }

    if( this.versionExt != 0L ){
      size += CodedOutputByteBufferNano.computeInt64Size( 6, this.versionExt );
    }
    if( !this.userChannelsExt.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 7, this.userChannelsExt );
    }

    // Field numbers from 16 to 2047 need a two-byte tag. For example, devid "abc" costs 2 + 1 + 3
    // = 6 bytes, where the same string under field 1 costs 5.
    if( !this.devid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1002, this.devid );
    }
    if( !this.omgid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1003, this.omgid );
    }
    if( !this.qnSig.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1004, this.qnSig );
    }
    if( !this.qnRid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1005, this.qnRid );
    }
    if( this.qnTime != 0L ){
      size += CodedOutputByteBufferNano.computeInt64Size( 1006, this.qnTime );
    }

    if( !this.apptype.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1007, this.apptype );
    }
    if( !this.omgbizid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1008, this.omgbizid );
    }
    if( !this.idfa.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1009, this.idfa );
    }
    if( !this.hw.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1010, this.hw );
    }
    if( !this.uid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1011, this.uid );
    }
    if( !this.qimei.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1012, this.qimei );
    }

    if( !this.appver.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1013, this.appver );
    }
    if( !this.adcode.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1014, this.adcode );
    }
    if( !this.activefrom.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1015, this.activefrom );
    }
    if( !this.pagestartfrom.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1016, this.pagestartfrom );
    }
    if( !this.trueVersion.equals("")  ){
      size += CodedOutputByteBufferNano.computeStringSize( 1017, this.trueVersion );
    }
    if( !this.globalInfo.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1018, this.globalInfo );
    }
    if( !this.netSsid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1019, this.netSsid );
    }
    if( !this.netBssid.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1020, this.netBssid );
    }
    if( !this.netSlot.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1021, this.netSlot );
    }
    if( !this.netApn.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1022, this.netApn );
    }
    if( !this.netProxy.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1023, this.netProxy );
    }
    if( !this.networkType.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1024, this.networkType );
    }
    if( !this.originImei.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1025, this.originImei );
    }
    if( !this.mac.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1026, this.mac );
    }
    if( !this.store.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1027, this.store );
    }
    if( !this.fixStore.equals("") ){
      size += CodedOutputByteBufferNano.computeStringSize( 1028, this.fixStore );
    }
    if( !this.sceneid.equals("") ) {
      size += CodedOutputByteBufferNano.computeStringSize( 1029, this.sceneid );
    }
    // The int32 fields use the same nonzero test as the longs, so a width of 0 is
    // indistinguishable from an unset width on the receiving side.
    if(this.screenWidth != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1030, this.screenWidth );
    }
    if(this.screenHeight != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size( 1031, this.screenHeight ) ;
    }
    // Comparing floatToIntBits instead of using != 0.0F means -0.0f, whose bits are 0x80000000, is
    // still written. NaN is also written, because its bits differ from those of 0.0f.
    if (Float.floatToIntBits(this.realDeviceWidth) != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1032, this.realDeviceWidth);
    }
    if (Float.floatToIntBits(this.realDeviceHeight) != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(1033, this.realDeviceHeight);
    }
    if(!this.dpi.equals("") ) {
      size += CodedOutputByteBufferNano.computeStringSize(1034, this.dpi );
    }
    if(!this.mid.equals("") ) {
      size += CodedOutputByteBufferNano.computeStringSize(1035, this.mid );
    }
    if(!this.isoem.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1036, this.isoem) ;
    }
    if(!this.isSpecialDevice.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1037, this.isSpecialDevice) ;
    }
    if(!this.islite.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1038, this.islite) ;
    }
    if(!this.liteVersion.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1039, this.liteVersion) ;
    }
    if(!this.patchver.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1040, this.patchver) ;
    }
    if(!this.romType.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1041, this.romType) ;
    }
    if(!this.imsi.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1042, this.imsi) ;
    }
    if(!this.imsiHistory.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1043, this.imsiHistory) ;
    }
    if(!this.qqnetwork.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1044, this.qqnetwork) ;
    }
    if(!this.globalSessionId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1045, this.globalSessionId) ;
    }
    if(!this.isElderMode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1046, this.isElderMode) ;
    }

    if(!this.isBossRdm.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1047, this.isBossRdm) ;
    }
    if(!this.baseid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1048, this.baseid) ;
    }
    if(!this.videoAutoPlay.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1049, this.videoAutoPlay) ;
    }
    if(!this.topActivity.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1050, this.topActivity) ;
    }
    if(this.preStartTimestamp != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(1051, this.preStartTimestamp);
    }
    if(!this.isColdLaunch.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1052, this.isColdLaunch);
    }
    if(!this.isMainUserLogin.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1053, this.isMainUserLogin);
    }
    if(!this.mainUserUin.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1054, this.mainUserUin);
    }
    if(!this.cpuabi.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1055, this.cpuabi);
    }
    if(!this.extinfo.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1056, this.extinfo);
    }
    if(!this.clientIpV4.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1057, this.clientIpV4);
    }
    if(!this.deviceToken.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1058, this.deviceToken);
    }
    if(!this.referer.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1059, this.referer);
    }
    if(!this.Qnr.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1060, this.Qnr);
    }
    if(!this.deviceAppin.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1061, this.deviceAppin);
    }
    if(!this.deviceModel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1062, this.deviceModel);
    }
    if(!this.httpRequestUid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1063, this.httpRequestUid);
    }
    if(!this.isJailbreak.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1064, this.isJailbreak);
    }
    if(!this.pageType.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1065, this.pageType);
    }
    if(!this.qqnewsRefpage.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1066, this.qqnewsRefpage);
    }
    if(!this.screenScale.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1067, this.screenScale);
    }
    if(!this.currentTabId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1068, this.currentTabId);
    }
    if(!this.currentChannelId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1069, this.currentChannelId);
    }
    if(!this.origCurrentTab.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1070, this.origCurrentTab);
    }
    if(!this.startextras.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1071, this.startextras);
    }
    if(!this.startarticleid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1072, this.startarticleid);
    }
    if(!this.startarticletype.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1073, this.startarticletype);
    }
    if(!this.startVideoAlbumFirstArticleId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1074, this.startVideoAlbumFirstArticleId);
    }
    if(this.startTimestamp != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(1075, this.startTimestamp);
    }
    if(!this.qnNewsig.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1076, this.qnNewsig);
    }
    // This is the first field of the 2000 block. Its tag 16000 is still below 16384, so it encodes
    // in two bytes just like the 1000-range fields.
    if(this.loginType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2000, this.loginType);
    }
    if(!this.uin.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2001, this.uin);
    }
    if(!this.openid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2002, this.openid);
    }
    if(!this.accessToken.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2003, this.accessToken);
    }
    if(!this.appid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2004, this.appid);
    }
    // appVerOnly follows the same bit-pattern rule as the other floats and always adds the tag
    // plus 4 fixed bytes when it is present.
    if (Float.floatToIntBits(this.appVerOnly) != Float.floatToIntBits(0.0F)) {
      size += CodedOutputByteBufferNano.computeFloatSize(2005, this.appVerOnly);
    }

    if(!this.appTypeOnly.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2006, this.appTypeOnly);
    }
    if(!this.rdmtest.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2007, this.rdmtest);
    }
    // Booleans are only counted when true. A true value takes one varint byte plus the two-byte
    // tag for field 2008.
    if(this.isRdm) {
      size += CodedOutputByteBufferNano.computeBoolSize(2008, this.isRdm);
    }
    // The result is the total for this message only. Any length prefix needed to embed it in
    // something else is the caller's concern.
    return size;
  }

  /**
   * Emits the fields in ascending field-number order, using the same skip-if-default conditions as
   * computeSerializedSize(). Index 4 of the redirector replaces this whole write when it is
   * present.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)  throws IOException {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 4);
    if (redirector != null)
    {
      redirector.redirect((short)4, this, output);
      return;
    }

    // Each guard must stay identical to its counterpart in computeSerializedSize(). If a field
    // were written here without also being counted there, a caller that sizes its buffer from the
    // computed size would run short.
    if (!this.requestType.equals("")) {
      output.writeString(1, this.requestType);
    }
    if (this.version != 0L) {
      output.writeInt64(2, this.version);
    }
    if (!this.userChannels.equals("")) {
      output.writeString(3, this.userChannels);
    }
    if (!this.cityChannels.equals("")) {
      output.writeString(4, this.cityChannels);
    }
    if (!this.qnChannelSig.equals("")) {
      output.writeString(5, this.qnChannelSig);
    }

    if(this.versionExt != 0L) {
      output.writeInt64(6, this.versionExt);
    }
    if(!this.userChannelsExt.equals("")) {
      output.writeString( 7, this.userChannelsExt );
    }

    if(!this.devid.equals("")) {
      output.writeString( 1002, this.devid );
    }
    if(!this.omgid.equals("")) {
      output.writeString( 1003, this.omgid );
    }
    if(!this.qnSig.equals("")) {
      output.writeString( 1004, this.qnSig );
    }
    if(!this.qnRid.equals("")) {
      output.writeString( 1005 , this.qnRid) ;
    }
    if(this.qnTime != 0L) {
      output.writeInt64(1006, this.qnTime );
    }
    if(!this.apptype.equals("")) {
      output.writeString( 1007, this.apptype );
    }
    if(!this.omgbizid.equals("")) {
      output.writeString( 1008, this.omgbizid );
    }
    if(!this.idfa.equals("")) {
      output.writeString( 1009 , this.idfa);
    }
    if(!this.hw.equals("") ) {
      output.writeString( 1010, this.hw );
    }
    if(!this.uid.equals("") ) {
      output.writeString( 1011, this.uid );
    }
    if(!this.qimei.equals("") ) {
      output.writeString( 1012, this.qimei );
    }
    if(!this.appver.equals("") ) {
      output.writeString( 1013, this.appver );
    }
    if(!this.adcode.equals("") ) {
      output.writeString( 1014, this.adcode );
    }
    if(!this.activefrom.equals("") ) {
      output.writeString( 1015, this.activefrom );
    }
    if(!this.pagestartfrom.equals("") ) {
      output.writeString( 1016, this.pagestartfrom );
    }
    if(!this.trueVersion.equals("") ) {
      output.writeString( 1017, this.trueVersion );
    }
    if(!this.globalInfo.equals("") ) {
      output.writeString( 1018, this.globalInfo );
    }
    if(!this.netSsid.equals("") ) {
      output.writeString( 1019, this.netSsid );
    }
    if(!this.netBssid.equals("") ) {
      output.writeString( 1020, this.netBssid );
    }
    if(!this.netSlot.equals("") ) {
      output.writeString( 1021, this.netSlot );
    }
    if(!this.netApn.equals("") ) {
      output.writeString( 1022, this.netApn );
    }
    if(!this.netProxy.equals("") ) {
      output.writeString( 1023, this.netProxy );
    }
    if(!this.networkType.equals("") ) {
      output.writeString( 1024, this.networkType );
    }
    if(!this.originImei.equals("") ) {
      output.writeString( 1025, this.originImei );
    }
    if(!this.mac.equals("") ) {
      output.writeString( 1026, this.mac );
    }
    if(!this.store.equals("")) {
      output.writeString(1027, this.store);
    }
    if(!this.fixStore.equals("")) {
      output.writeString(1028, this.fixStore);
    }
    if(!this.sceneid.equals("")) {
      output.writeString(1029, this.sceneid);
    }
    if(this.screenWidth != 0) {
      // A zero width is skipped. Any nonzero value, including a negative one, is written as a
      // sign-extended int32 varint.
      output.writeInt32 (1030, this.screenWidth);
    }
    if(this.screenHeight != 0) {
      output.writeInt32 (1031, this.screenHeight);
    }
    // Writes 4 little-endian bytes under tag 8261. The guard lets -0.0f through, because its bit
    // pattern is not that of 0.0f.
    if (Float.floatToIntBits(this.realDeviceWidth) != Float.floatToIntBits(0.0F)) {
      output.writeFloat( 1032, this.realDeviceWidth);
    }
    if (Float.floatToIntBits(this.realDeviceHeight) != Float.floatToIntBits(0.0F)) {
      output.writeFloat( 1033, this.realDeviceHeight);
    }
    if(!this.dpi.equals("")) {
      output.writeString(1034, this.dpi);
    }
    if(!this.mid.equals("")) {
      output.writeString (1035, this.mid);
    }
    if(!this.isoem.equals("")) {
      output.writeString (1036, this.isoem);
    }
    if(!this.isSpecialDevice.equals("")) {
      output.writeString (1037, this.isSpecialDevice);
    }
    if(!this.islite.equals("")) {
      output.writeString (1038, this.islite);
    }
    if(!this.liteVersion.equals("")) {
      output.writeString (1039, this.liteVersion);
    }
    if(!this.patchver.equals("")) {
      output.writeString (1040, this.patchver);
    }
    if(!this.romType.equals("")) {
      output.writeString (1041, this.romType);
    }
    if(!this.imsi.equals("")) {
      output.writeString (1042, this.imsi);
    }
    if(!this.imsiHistory.equals("")) {
      output.writeString (1043, this.imsiHistory);
    }
    if(!this.qqnetwork.equals("")) {
      output.writeString (1044, this.qqnetwork);
    }
    if(!this.globalSessionId.equals("")) {
      output.writeString (1045, this.globalSessionId);
    }
    if(!this.isElderMode.equals("")) {
      output.writeString (1046, this.isElderMode);
    }

    if(!this.isBossRdm.equals("")) {
      output.writeString (1047, this.isBossRdm);
    }
    if(!this.baseid.equals("")) {
      output.writeString (1048, this.baseid);
    }
    if(!this.videoAutoPlay.equals("")) {
      output.writeString (1049, this.videoAutoPlay);
    }
    if(!this.topActivity.equals("")) {
      output.writeString(1050, this.topActivity);
    }
    if(this.preStartTimestamp != 0L) {
      output.writeInt64(1051, this.preStartTimestamp);
    }
    if(!this.isColdLaunch.equals("")) {
      output.writeString(1052, this.isColdLaunch);
    }
    if(!this.isMainUserLogin.equals("")) {
      output.writeString(1053, this.isMainUserLogin);
    }
    if(!this.mainUserUin.equals("")) {
      output.writeString(1054, this.mainUserUin);
    }
    if(!this.cpuabi.equals("")) {
      output.writeString(1055, this.cpuabi);
    }
    if(!this.extinfo.equals("")) {
      output.writeString(1056, this.extinfo);
    }
    if(!this.clientIpV4.equals("")) {
      output.writeString(1057, this.clientIpV4);
    }
    if(!this.deviceToken.equals("")) {
      output.writeString(1058, this.deviceToken);
    }
    if(!this.referer.equals("")) {
      output.writeString(1059, this.referer);
    }
    if(!this.Qnr.equals("")) {
      output.writeString(1060, this.Qnr);
    }
    if(!this.deviceAppin.equals("")) {
      output.writeString(1061, this.deviceAppin);
    }
    if(!this.deviceModel.equals("")) {
      output.writeString(1062, this.deviceModel);
    }
    if(!this.httpRequestUid.equals("")) {
      output.writeString(1063, this.httpRequestUid);
    }
    if(!this.isJailbreak.equals("")) {
      output.writeString(1064, this.isJailbreak);
    }
    if(!this.pageType.equals("")) {
      output.writeString(1065, this.pageType);
    }
    if(!this.qqnewsRefpage.equals("")) {
      output.writeString(1066, this.qqnewsRefpage);
    }
    if(!this.screenScale.equals("")) {
      output.writeString(1067, this.screenScale);
    }
    if(!this.currentTabId.equals("")) {
      output.writeString(1068, this.currentTabId);
    }
    if(!this.currentChannelId.equals("")) {
      output.writeString(1069, this.currentChannelId);
    }
    if(!this.origCurrentTab.equals("")) {
      output.writeString(1070, this.origCurrentTab);
    }
    if(!this.startextras.equals("")) {
      output.writeString(1071, this.startextras);
    }
    if(!this.startarticleid.equals("")) {
      output.writeString(1072, this.startarticleid);
    }
    if(!this.startarticletype.equals("")) {
      output.writeString(1073, this.startarticletype);
    }
    if(!this.startVideoAlbumFirstArticleId.equals("")) {
      output.writeString(1074, this.startVideoAlbumFirstArticleId);
    }
    if(this.startTimestamp != 0L) {
      output.writeInt64(1075, this.startTimestamp);
    }
    if(!this.qnNewsig.equals("")) {
      output.writeString(1076, this.qnNewsig);
    }
    // The writes jump from field 1076 to field 2000. Readers find fields by tag, not by position,
    // so the gap in numbering does not matter on the wire.
    if(this.loginType != 0) {
      output.writeInt32(2000, this.loginType);
    }
    if(!this.uin.equals("")) {
      output.writeString(2001, this.uin);
    }
    if(!this.openid.equals("")) {
      output.writeString(2002, this.openid);
    }
    if(!this.accessToken.equals("")) {
      output.writeString(2003, this.accessToken);
    }
    if(!this.appid.equals("")) {
      output.writeString(2004, this.appid);
    }
    if (Float.floatToIntBits(this.appVerOnly) != Float.floatToIntBits(0.0F)) {
      output.writeFloat( 2005, this.appVerOnly);
    }
    if(!this.appTypeOnly.equals("")) {
      output.writeString(2006, this.appTypeOnly);
    }
    if(!this.rdmtest.equals("")) {
      output.writeString(2007, this.rdmtest);
    }
    if(this.isRdm) {
      output.writeBool (2008, this.isRdm);
    }
    // The base class writes last, so anything it contributes follows all of this message's known
    // fields.
    super.writeTo(output);
  }

  /**
   * Builds a fresh, cleared instance and fills it from the stream. The result only reflects fields
   * present in the input; every other field keeps its clear() default.
   */
  public static GetQNChannels$QNChannelsRequest parseFrom(CodedInputByteBufferNano input)   throws IOException   {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 8);
    if (redirector != null)  return (GetQNChannels$QNChannelsRequest) redirector.redirect((short) 8, (Object) input);

     return new GetQNChannels$QNChannelsRequest().mergeFrom_2(input);
  }

  /**
   * Parses a complete byte array into a new instance. The library helper feeds the bytes through
   * this class's mergeFrom(), which in turn forwards to mergeFrom_2().
   */
  public static GetQNChannels$QNChannelsRequest parseFrom(byte[] data)     throws InvalidProtocolBufferNanoException  {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 7);
    if (redirector != null) return (GetQNChannels$QNChannelsRequest) redirector.redirect((short) 7, (Object) data);

    // The IOException that parsing can raise is narrowed to InvalidProtocolBufferNanoException by
    // the library helper, which matches this method's throws clause.
    return MessageNano.mergeFrom(new GetQNChannels$QNChannelsRequest(), data);
  }

  /**
   * This is the base-class entry point used by library helpers. It returns the same work as
   * mergeFrom_2() but typed as MessageNano.
   */
  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 9);
    if (redirector != null) return (MessageNano) redirector.redirect((short) 9, this, input);

    return mergeFrom_2(input);
  }

  /**
   * Reads tags until the input ends and assigns each recognized field as it is read. Fields absent
   * from the input keep their current values, so merging into an instance that is not fresh
   * combines old and new data. If a tag repeats, the last occurrence wins.
   */
  public GetQNChannels$QNChannelsRequest mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
    IPatchRedirector redirector =PatchRedirectCenter.getRedirector(37511, (short) 6);
    if (redirector != null) return (GetQNChannels$QNChannelsRequest) redirector.redirect((short) 6, this, input);

    int tag;
    // The loop exits only through a return: on end of input (tag 0), or when an unknown tag cannot
    // be skipped. A read error propagates as IOException.
    while (true) {
      tag = input.readTag();
      switch(tag) {
        // readTag() yields 0 when no bytes remain, which marks the normal end of the message.
        case 0:
          return this;
        // A wire tag is the field number times 8 plus the wire type. Field 1, length-delimited
        // (type 2), gives 1 × 8 + 2 = 10.
        case 10:
          this.requestType = input.readString();
          break;
        // Field 2 as a varint (type 0) gives 2 × 8 + 0 = 16.
        case 16:
          this.version = input.readInt64();
          break;
        case 26:
          this.userChannels = input.readString();
          break;
        case 34:
          this.cityChannels = input.readString();
          break;
        case 42:
          this.qnChannelSig = input.readString();
          break;
        case 48:
          this.versionExt = input.readInt64();
          break;
        case 58:
          this.userChannelsExt = input.readString();
          break;
        // Field 1002 as a string gives 1002 × 8 + 2 = 8018. Each following string field adds 8 per
        // field number, for example 1003 gives 8026.
        case 8018:
          this.devid = input.readString();
          break;
        case 8026:
          this.omgid = input.readString();
          break;
        case 8034:
          this.qnSig = input.readString();
          break;
        case 8042:
          this.qnRid = input.readString();
          break;
        case 8048:
          this.qnTime = input.readInt64();
          break;
        case 8058:
          this.apptype = input.readString();
          break;
        case 8066:
          this.omgbizid = input.readString();
          break;
        case 8074:
          this.idfa = input.readString();
          break;
        case 8082:
          this.hw = input.readString();
          break;
        case 8090:
          this.uid = input.readString();
          break;
        case 8098:
          this.qimei = input.readString();
          break;
        case 8106:
          this.appver = input.readString();
          break;
        case 8114:
          this.adcode = input.readString();
          break;
        case 8122:
          this.activefrom = input.readString();
          break;
        case 8130:
          this.pagestartfrom = input.readString();
          break;
        case 8138:
          this.trueVersion = input.readString();
          break;
        case 8146:
          this.globalInfo = input.readString();
          break;
        case 8154:
          this.netSsid = input.readString();
          break;
        case 8162:
          this.netBssid = input.readString();
          break;
        case 8170:
          this.netSlot = input.readString();
          break;
        case 8178:
          this.netApn = input.readString();
          break;
        case 8186:
          this.netProxy = input.readString();
          break;
        case 8194:
          this.networkType = input.readString();
          break;
        case 8202:
          this.originImei = input.readString();
          break;
        case 8210:
          this.mac = input.readString();
          break;
        case 8218:
          this.store = input.readString();
          break;
        case 8226:
          this.fixStore = input.readString();
          break;
        case 8234:
          this.sceneid = input.readString();
          break;
        // Field 1030 as a varint int32 gives 1030 × 8 + 0 = 8240.
        case 8240:
          this.screenWidth = input.readInt32();
          break;
        case 8248:
          this.screenHeight = input.readInt32();
          break;
        // Floats use wire type 5 (fixed 32-bit), so field 1032 gives 1032 × 8 + 5 = 8261.
        case 8261:
          this.realDeviceWidth = input.readFloat();
          break;
        case 8269:
          this.realDeviceHeight = input.readFloat();
          break;
        case 8274:
          this.dpi = input.readString();
          break;
        case 8282:
          this.mid = input.readString();
          break;
        case 8290:
          this.isoem = input.readString();
          break;
        case 8298:
          this.isSpecialDevice = input.readString();
          break;
        case 8306:
          this.islite = input.readString();
          break;
        case 8314:
          this.liteVersion = input.readString();
          break;
        case 8322:
          this.patchver = input.readString();
          break;
        case 8330:
          this.romType = input.readString();
          break;
        case 8338:
          this.imsi = input.readString();
          break;
        case 8346:
          this.imsiHistory = input.readString();
          break;
        case 8354:
          this.qqnetwork = input.readString();
          break;
        case 8362:
          this.globalSessionId = input.readString();
          break;
        case 8370:
          this.isElderMode = input.readString();
          break;
        case 8378:
          this.isBossRdm = input.readString();
          break;
        case 8386:
          this.baseid = input.readString();
          break;
        case 8394:
          this.videoAutoPlay = input.readString();
          break;
        case 8402:
          this.topActivity = input.readString();
          break;
        case 8408:
          this.preStartTimestamp = input.readInt64();
          break;
        case 8418:
          this.isColdLaunch = input.readString();
          break;
        case 8426:
          this.isMainUserLogin = input.readString();
          break;
        case 8434:
          this.mainUserUin = input.readString();
          break;
        case 8442:
          this.cpuabi = input.readString();
          break;
        case 8450:
          this.extinfo = input.readString();
          break;
        case 8458:
          this.clientIpV4 = input.readString();
          break;
        case 8466:
          this.deviceToken = input.readString();
          break;
        case 8474:
          this.referer = input.readString();
          break;
        case 8482:
          this.Qnr = input.readString();
          break;
        case 8490:
          this.deviceAppin = input.readString();
          break;
        case 8498:
          this.deviceModel = input.readString();
          break;
        case 8506:
          this.httpRequestUid = input.readString();
          break;
        case 8514:
          this.isJailbreak = input.readString();
          break;
        case 8522:
          this.pageType = input.readString();
          break;
        case 8530:
          this.qqnewsRefpage = input.readString();
          break;
        case 8538:
          this.screenScale = input.readString();
          break;
        case 8546:
          this.currentTabId = input.readString();
          break;
        case 8554:
          this.currentChannelId = input.readString();
          break;
        case 8562:
          this.origCurrentTab = input.readString();
          break;
        case 8570:
          this.startextras = input.readString();
          break;
        case 8578:
          this.startarticleid = input.readString();
          break;
        case 8586:
          this.startarticletype = input.readString();
          break;
        case 8594:
          this.startVideoAlbumFirstArticleId = input.readString();
          break;
        case 8600:
          this.startTimestamp = input.readInt64();
          break;
        case 8610:
          this.qnNewsig = input.readString();
          break;
        // Field 2000 as a varint gives 2000 × 8 = 16000. The cases for the 2000 block follow in
        // the same pattern.
        case 16000:
          this.loginType = input.readInt32();
          break;
        case 16010:
          this.uin = input.readString();
          break;
        case 16018:
          this.openid = input.readString();
          break;
        case 16026:
          this.accessToken = input.readString();
          break;
        case 16034:
          this.appid = input.readString();
          break;
        // Field 2005 as a fixed 32-bit float gives 2005 × 8 + 5 = 16045.
        case 16045:
          this.appVerOnly = input.readFloat();
          break;
        case 16050:
          this.appTypeOnly = input.readString();
          break;
        case 16058:
          this.rdmtest = input.readString();
          break;
        // Field 2008 as a varint bool gives 2008 × 8 + 0 = 16064. readBool() treats any nonzero
        // varint as true.
        case 16064:
          this.isRdm = input.readBool();
          break;
        // A known field number sent with a different wire type also lands here, because its tag
        // value differs from the case label, and so it is skipped rather than assigned.
        default:
          // Unrecognized fields are skipped and their contents are not kept. parseUnknownField
          // returns false for a tag that ends the enclosing group, which stops parsing here.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

/**
 * These fields belong to the same message as those at the top of the class. Their field numbers
 * run from 1050 (topActivity) to 2008 (isRdm), and clear(), the size and write methods, and the
 * parser all handle them.
 */
public String topActivity;
public long preStartTimestamp;
public String isColdLaunch;
public String isMainUserLogin;
public String mainUserUin;
public String cpuabi;
public String extinfo;
public String clientIpV4;
public String deviceToken;
public String referer;
public String Qnr;
public String deviceAppin;
public String deviceModel;
public String httpRequestUid;
public String isJailbreak;
public String pageType;
public String qqnewsRefpage;
public String screenScale;
public String currentTabId;
public String currentChannelId;
public String origCurrentTab;

/**
 * Field 1074, a string read from tag 8594. It is written only when non-empty.
 */
public String startVideoAlbumFirstArticleId;

public String qnNewsig;

/**
 * Field 2000, an int32. A value of 0 is never sent.
 */
public int loginType;
public String uin;
public String openid;
public String accessToken;
public String appid;
/**
 * Field 2005, stored and sent as a 32-bit float. It is omitted only when its bits equal those of
 * positive 0.0f.
 */
public float appVerOnly;
public String appTypeOnly;
public String rdmtest;
/**
 * Field 2008. Only true is written, so a reader sees false both when false was set and when the
 * field was never sent.
 */
public boolean isRdm;
}
