/*
 * Holds a user record as a nano protocol buffer message and converts it to and from the wire
 * format. Each public field maps to one field number. clear resets fields to their defaults.
 * writeTo emits only fields holding non-default values, in ascending field-number order, and
 * computeSerializedSize sums exactly the same fields under the same tests. mergeFrom reads tags
 * back into fields until input ends. The constructor calls clear, so a new instance starts at
 * defaults with no cached size; the parseFrom helpers build a fresh instance and merge into it,
 * and emptyArray hands out one shared zero-length array.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Fields are public and are read by writeTo and computeSerializedSize with no locking, so changing
 * an instance between sizing and writing can make the bytes disagree with the size computed first.
 */
public final class UserInfo extends MessageNano {
    /**
     * Lazily built zero-length array handed out by emptyArray; volatile so the unlocked first
     * check in emptyArray sees a fully published array.
     */
    private static volatile UserInfo[] _emptyArray;

    /**
     * Field 1, unsigned varint; writeTo skips it when zero, so a zero id and an absent id read
     * back the same.
     */
    public long userId;

    /**
     * Field 47, nested message, null meaning absent. mergeFrom creates it only when null and
     * otherwise merges new bytes into the existing object, so repeated occurrences combine rather
     * than replace.
     */
    public PhotoAlbums photoAlbums;

    /**
     * Field 31, length-delimited bytes kept undecoded, like the other byte[] fields; it is written
     * only when its content differs from an empty array.
     */
    public byte[] age;

    public byte[] bytesBirthday;

    /**
     * Field 82, string; writeTo and computeSerializedSize call equals on it, so it must not be
     * null, and the empty string counts as absent.
     */
    public String businessUid;

    public byte[] call1V1Info;

    /**
     * Field 52, tag 416 = 52 × 8 + 0; read with readUInt32 into a signed int, so encoded values
     * above 2147483647 appear here as negative numbers.
     */
    public int checkStatus;

    public byte[] company;

    public int constellation;

    public int createTime;

    public int creditScore;

    public int dataSource;

    public long faceNum;

    public int faceLevel;

    /**
     * Field 64, nested message with tag 514 = 64 × 8 + 2; handled like photoAlbums, with null
     * meaning absent.
     */
    public LabelUserInfo labelUserInfo;

    public byte[] hometown;

    public byte[] interestTags;

    public int phoneVerifyTs;

    public long uin;

    public int makeFriendMood;

    public int tlivePhoneVerityTs;

    /**
     * Field 2, string with tag 18 = 2 × 8 + 2, the length-delimited wire type.
     */
    public String userNick;

    public String tlivePhone;

    public String wechatPub;

    public String verifyPhone;

    public byte[] whoIsSpy;

    /**
     * Field 7; field numbers 5, 6 and 8 have no case in mergeFrom, so such tags fall to the
     * default branch and are skipped.
     */
    public long userLogTimeStamp;

    public int nowStatus;

    public int adolescentMode;

    public int idVerifyTs;

    public byte[] nowNick;

    public int flag;

    public long roomId;

    public String tliveUserNick;

    public int vipFlag;

    public int makeFriendCareer;

    public byte[] userLogoUrl;

    public long vipExplicitId;

    public int parentalMode;

    public int tliveUserFlag;

    public long nearbyAppCertFlag;

    public long experience;

    public long unionUid;

    public byte[] picUrls;

    public long imsdkTinyid;

    public long subRoomId;

    public long tinyid;

    public int userGender;

    /**
     * Field 79, 32-bit fixed float, tag 637 = 79 × 8 + 5. Presence is tested on raw bits, so -0.0f
     * and NaN are written while only +0.0f is skipped.
     */
    public float percentage;

    public int nobleLevel;

    public long lastLoginTs;

    public long cancelAccountTs;

    public int userType;

    public int anchorType;

    public byte[] residentCity;

    /**
     * Field 58; field numbers 56 and 57 are not handled here and are skipped on read.
     */
    public byte[] smallLogo;

    public long fanQun;

    public byte[] qqHomeTown;

    public long birthTs;

    /**
     * Field 44, repeated nested messages. clear sets it to the shared empty array from
     * InterestTag, writeTo and computeSerializedSize skip null slots, and mergeFrom appends new
     * elements after existing ones.
     */
    public InterestTag[] interestTagsDecode;

    /**
     * Field 18; field numbers 15 to 17 are not handled here and are skipped on read.
     */
    public byte[] logoFullUrl;

    public byte[] bytesMakeFriendCareer;

    public byte[] school;

    public byte[] infoCard;

    public byte[] personalTags;

    public int nobleHideSwitch;

    public long explicitUid;

    public int initialClientType;

    public long nobleEndTs;

    public String tliveLogoFullUrl;

    public int level;

    public String awardPendantUrl;

    public byte[] signature;

    public long nobleBeginTs;

    /**
     * Starting from clear means no string field is null, which writeTo and computeSerializedSize
     * rely on when they call equals.
     */
    public UserInfo() {
        clear();
    }

    /**
     * Returns this for chaining and lets an instance be reused between parses; mergeFrom only
     * overwrites fields it actually reads, so calling clear first keeps values from an earlier
     * message out of the next.
     */
    public UserInfo clear() {
        userId = 0L;
        userNick = "";
        userGender = 0;
        userType = 0;
        userLogTimeStamp = 0L;
        createTime = 0;
        explicitUid = 0L;
        dataSource = 0;
        signature = WireFormatNano.EMPTY_BYTES;
        logoFullUrl = WireFormatNano.EMPTY_BYTES;
        nowNick = WireFormatNano.EMPTY_BYTES;
        fanQun = 0L;
        idVerifyTs = 0;
        residentCity = WireFormatNano.EMPTY_BYTES;
        phoneVerifyTs = 0;
        birthTs = 0L;
        experience = 0L;
        level = 0;
        userLogoUrl = WireFormatNano.EMPTY_BYTES;
        awardPendantUrl = "";
        nobleEndTs = 0L;
        nobleHideSwitch = 0;
        nobleLevel = 0;
        infoCard = WireFormatNano.EMPTY_BYTES;
        age = WireFormatNano.EMPTY_BYTES;
        makeFriendMood = 0;
        constellation = 0;
        makeFriendCareer = 0;
        hometown = WireFormatNano.EMPTY_BYTES;
        school = WireFormatNano.EMPTY_BYTES;
        personalTags = WireFormatNano.EMPTY_BYTES;
        interestTags = WireFormatNano.EMPTY_BYTES;
        picUrls = WireFormatNano.EMPTY_BYTES;
        whoIsSpy = WireFormatNano.EMPTY_BYTES;
        call1V1Info = WireFormatNano.EMPTY_BYTES;
        flag = 0;
        imsdkTinyid = 0L;
        lastLoginTs = 0L;
        // Shared zero-length array, so clearing allocates nothing; mergeFrom builds a new array
        // instead of writing into this one.
        interestTagsDecode = InterestTag.emptyArray();
        faceNum = 0L;
        uin = 0L;
        // Nested messages are reset to null, not cleared in place, so a later merge builds a fresh
        // instance.
        photoAlbums = null;
        qqHomeTown = WireFormatNano.EMPTY_BYTES;
        company = WireFormatNano.EMPTY_BYTES;
        bytesBirthday = WireFormatNano.EMPTY_BYTES;
        nowStatus = 0;
        checkStatus = 0;
        creditScore = 0;
        bytesMakeFriendCareer = WireFormatNano.EMPTY_BYTES;
        faceLevel = 0;
        smallLogo = WireFormatNano.EMPTY_BYTES;
        roomId = 0L;
        tinyid = 0L;
        subRoomId = 0L;
        vipFlag = 0;
        labelUserInfo = null;
        nobleBeginTs = 0L;
        vipExplicitId = 0L;
        nearbyAppCertFlag = 0L;
        verifyPhone = "";
        wechatPub = "";
        tlivePhone = "";
        tlivePhoneVerityTs = 0;
        parentalMode = 0;
        cancelAccountTs = 0L;
        tliveLogoFullUrl = "";
        tliveUserNick = "";
        tliveUserFlag = 0;
        adolescentMode = 0;
        anchorType = 0;
        percentage = 0;
        unionUid = 0L;
        initialClientType = 0;
        businessUid = "";
        // Minus one marks the cached size as stale, so the next size query recomputes it from the
        // reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // writeUInt64 treats the long as unsigned, so a negative value is emitted as its 64-bit
        // two's-complement pattern in a ten-byte varint.
        if (this.userId != 0L) {
            output.writeUInt64(1, this.userId);
        }
        // equals is called on the field itself, so a null string here throws NullPointerException.
        if (!this.userNick.equals("")) {
            output.writeString(2, this.userNick);
        }
        if (this.userGender != 0) {
            output.writeUInt32(3, this.userGender);
        }
        if (this.userType != 0) {
            output.writeUInt32(4, this.userType);
        }
        if (this.userLogTimeStamp != 0L) {
            output.writeUInt64(7, this.userLogTimeStamp);
        }
        // Arrays.equals compares content, so any zero-length array counts as absent, not only the
        // shared EMPTY_BYTES instance.
        if (!Arrays.equals(this.userLogoUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.userLogoUrl);
        }
        if (this.flag != 0) {
            output.writeUInt32(10, this.flag);
        }
        if (this.createTime != 0) {
            output.writeUInt32(11, this.createTime);
        }
        if (this.explicitUid != 0L) {
            output.writeUInt64(12, this.explicitUid);
        }
        if (this.dataSource != 0) {
            output.writeUInt32(13, this.dataSource);
        }
        if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(14, this.signature);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(18, this.logoFullUrl);
        }
        if (!Arrays.equals(this.nowNick, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(19, this.nowNick);
        }
        if (this.fanQun != 0L) {
            output.writeUInt64(20, this.fanQun);
        }
        if (!this.awardPendantUrl.equals("")) {
            output.writeString(21, this.awardPendantUrl);
        }
        if (this.idVerifyTs != 0) {
            output.writeUInt32(22, this.idVerifyTs);
        }
        if (!Arrays.equals(this.residentCity, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(23, this.residentCity);
        }
        if (this.phoneVerifyTs != 0) {
            output.writeUInt32(24, this.phoneVerifyTs);
        }
        if (this.birthTs != 0L) {
            output.writeUInt64(25, this.birthTs);
        }
        if (this.nobleEndTs != 0L) {
            output.writeUInt64(26, this.nobleEndTs);
        }
        if (this.nobleHideSwitch != 0) {
            output.writeUInt32(27, this.nobleHideSwitch);
        }
        if (this.experience != 0L) {
            output.writeUInt64(28, this.experience);
        }
        if (this.level != 0) {
            output.writeUInt32(29, this.level);
        }
        if (!Arrays.equals(this.infoCard, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(30, this.infoCard);
        }
        if (!Arrays.equals(this.age, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(31, this.age);
        }
        if (this.makeFriendMood != 0) {
            output.writeUInt32(32, this.makeFriendMood);
        }
        if (this.constellation != 0) {
            output.writeUInt32(33, this.constellation);
        }
        if (this.makeFriendCareer != 0) {
            output.writeUInt32(34, this.makeFriendCareer);
        }
        if (!Arrays.equals(this.hometown, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(35, this.hometown);
        }
        if (!Arrays.equals(this.school, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(36, this.school);
        }
        if (!Arrays.equals(this.personalTags, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(37, this.personalTags);
        }
        if (!Arrays.equals(this.interestTags, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(38, this.interestTags);
        }
        if (!Arrays.equals(this.picUrls, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(39, this.picUrls);
        }
        if (!Arrays.equals(this.whoIsSpy, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(40, this.whoIsSpy);
        }
        if (!Arrays.equals(this.call1V1Info, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(41, this.call1V1Info);
        }
        if (this.imsdkTinyid != 0L) {
            output.writeUInt64(42, this.imsdkTinyid);
        }
        if (this.lastLoginTs != 0L) {
            output.writeUInt64(43, this.lastLoginTs);
        }
        // Each non-null element becomes its own field 44 record and null slots are skipped, so the
        // count read back can be smaller than this array's length.
        if (this.interestTagsDecode != null && this.interestTagsDecode.length > 0) {
            for (int i = 0; i < this.interestTagsDecode.length; i++) {
                InterestTag element = this.interestTagsDecode[i];
                if (element != null) {
                    output.writeMessage(44, element);
                }
            }
        }
        if (this.faceNum != 0L) {
            output.writeUInt64(45, this.faceNum);
        }
        if (this.uin != 0L) {
            output.writeUInt64(46, this.uin);
        }
        // A non-null nested message is written even when all its fields are default, as a field 47
        // record of length zero, so it reads back non-null.
        if (this.photoAlbums != null) {
            output.writeMessage(47, this.photoAlbums);
        }
        if (!Arrays.equals(this.qqHomeTown, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(48, this.qqHomeTown);
        }
        if (!Arrays.equals(this.company, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(49, this.company);
        }
        if (!Arrays.equals(this.bytesBirthday, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(50, this.bytesBirthday);
        }
        if (this.nowStatus != 0) {
            output.writeUInt32(51, this.nowStatus);
        }
        if (this.checkStatus != 0) {
            output.writeUInt32(52, this.checkStatus);
        }
        if (this.creditScore != 0) {
            output.writeUInt32(53, this.creditScore);
        }
        if (!Arrays.equals(this.bytesMakeFriendCareer, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(54, this.bytesMakeFriendCareer);
        }
        if (this.faceLevel != 0) {
            output.writeUInt32(55, this.faceLevel);
        }
        if (!Arrays.equals(this.smallLogo, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(58, this.smallLogo);
        }
        if (this.roomId != 0L) {
            output.writeUInt64(59, this.roomId);
        }
        if (this.nobleLevel != 0) {
            output.writeUInt32(60, this.nobleLevel);
        }
        if (this.tinyid != 0L) {
            output.writeUInt64(61, this.tinyid);
        }
        if (this.subRoomId != 0L) {
            output.writeUInt64(62, this.subRoomId);
        }
        if (this.vipFlag != 0) {
            output.writeUInt32(63, this.vipFlag);
        }
        if (this.labelUserInfo != null) {
            output.writeMessage(64, this.labelUserInfo);
        }
        if (this.nobleBeginTs != 0L) {
            output.writeUInt64(65, this.nobleBeginTs);
        }
        if (this.vipExplicitId != 0L) {
            output.writeUInt64(66, this.vipExplicitId);
        }
        if (this.nearbyAppCertFlag != 0L) {
            output.writeUInt64(67, this.nearbyAppCertFlag);
        }
        if (!this.verifyPhone.equals("")) {
            output.writeString(68, this.verifyPhone);
        }
        if (!this.wechatPub.equals("")) {
            output.writeString(69, this.wechatPub);
        }
        if (!this.tlivePhone.equals("")) {
            output.writeString(70, this.tlivePhone);
        }
        if (this.tlivePhoneVerityTs != 0) {
            output.writeUInt32(71, this.tlivePhoneVerityTs);
        }
        if (this.parentalMode != 0) {
            output.writeUInt32(72, this.parentalMode);
        }
        if (this.cancelAccountTs != 0L) {
            output.writeUInt64(73, this.cancelAccountTs);
        }
        if (!this.tliveLogoFullUrl.equals("")) {
            output.writeString(74, this.tliveLogoFullUrl);
        }
        if (!this.tliveUserNick.equals("")) {
            output.writeString(75, this.tliveUserNick);
        }
        if (this.tliveUserFlag != 0) {
            output.writeUInt32(76, this.tliveUserFlag);
        }
        if (this.adolescentMode != 0) {
            output.writeUInt32(77, this.adolescentMode);
        }
        if (this.anchorType != 0) {
            output.writeUInt32(78, this.anchorType);
        }
        // Comparing bit patterns rather than using != keeps -0.0f and NaN from being dropped.
        if (Float.floatToIntBits(this.percentage) != Float.floatToIntBits(0)) {
            output.writeFloat(79, this.percentage);
        }
        if (this.unionUid != 0L) {
            output.writeUInt64(80, this.unionUid);
        }
        if (this.initialClientType != 0) {
            output.writeUInt32(81, this.initialClientType);
        }
        if (!this.businessUid.equals("")) {
            output.writeString(82, this.businessUid);
        }
        // Base-class output is appended after all declared fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base-class size because writeTo also ends with super.writeTo.
        int size = super.computeSerializedSize();
        if (this.userId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
        }
        if (!this.userNick.equals("")) {
            // computeStringSize counts UTF-8 bytes plus a length prefix and the tag, so characters
            // outside ASCII take more than one byte each.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userNick);
        }
        if (this.userGender != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.userGender);
        }
        if (this.userType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.userType);
        }
        if (this.userLogTimeStamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, this.userLogTimeStamp);
        }
        if (!Arrays.equals(this.userLogoUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.userLogoUrl);
        }
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(10, this.flag);
        }
        if (this.createTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.createTime);
        }
        if (this.explicitUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(12, this.explicitUid);
        }
        if (this.dataSource != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.dataSource);
        }
        if (!Arrays.equals(this.signature, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(14, this.signature);
        }
        if (!Arrays.equals(this.logoFullUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(18, this.logoFullUrl);
        }
        if (!Arrays.equals(this.nowNick, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(19, this.nowNick);
        }
        if (this.fanQun != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(20, this.fanQun);
        }
        if (!this.awardPendantUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, this.awardPendantUrl);
        }
        if (this.idVerifyTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(22, this.idVerifyTs);
        }
        if (!Arrays.equals(this.residentCity, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(23, this.residentCity);
        }
        if (this.phoneVerifyTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(24, this.phoneVerifyTs);
        }
        if (this.birthTs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(25, this.birthTs);
        }
        if (this.nobleEndTs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(26, this.nobleEndTs);
        }
        if (this.nobleHideSwitch != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(27, this.nobleHideSwitch);
        }
        if (this.experience != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(28, this.experience);
        }
        if (this.level != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(29, this.level);
        }
        if (!Arrays.equals(this.infoCard, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(30, this.infoCard);
        }
        if (!Arrays.equals(this.age, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(31, this.age);
        }
        if (this.makeFriendMood != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(32, this.makeFriendMood);
        }
        if (this.constellation != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(33, this.constellation);
        }
        if (this.makeFriendCareer != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(34, this.makeFriendCareer);
        }
        if (!Arrays.equals(this.hometown, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(35, this.hometown);
        }
        if (!Arrays.equals(this.school, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(36, this.school);
        }
        if (!Arrays.equals(this.personalTags, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(37, this.personalTags);
        }
        if (!Arrays.equals(this.interestTags, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(38, this.interestTags);
        }
        if (!Arrays.equals(this.picUrls, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(39, this.picUrls);
        }
        if (!Arrays.equals(this.whoIsSpy, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(40, this.whoIsSpy);
        }
        if (!Arrays.equals(this.call1V1Info, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(41, this.call1V1Info);
        }
        if (this.imsdkTinyid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(42, this.imsdkTinyid);
        }
        if (this.lastLoginTs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(43, this.lastLoginTs);
        }
        // Each element adds its own tag, length prefix and body; tag 354 exceeds 127, so it takes
        // two varint bytes per element.
        if (this.interestTagsDecode != null && this.interestTagsDecode.length > 0) {
            for (int i = 0; i < this.interestTagsDecode.length; i++) {
                InterestTag element = this.interestTagsDecode[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(44, element);
                }
            }
        }
        if (this.faceNum != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(45, this.faceNum);
        }
        if (this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(46, this.uin);
        }
        if (this.photoAlbums != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(47, this.photoAlbums);
        }
        if (!Arrays.equals(this.qqHomeTown, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(48, this.qqHomeTown);
        }
        if (!Arrays.equals(this.company, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(49, this.company);
        }
        if (!Arrays.equals(this.bytesBirthday, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(50, this.bytesBirthday);
        }
        if (this.nowStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(51, this.nowStatus);
        }
        if (this.checkStatus != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(52, this.checkStatus);
        }
        if (this.creditScore != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(53, this.creditScore);
        }
        if (!Arrays.equals(this.bytesMakeFriendCareer, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(54, this.bytesMakeFriendCareer);
        }
        if (this.faceLevel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(55, this.faceLevel);
        }
        if (!Arrays.equals(this.smallLogo, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(58, this.smallLogo);
        }
        if (this.roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(59, this.roomId);
        }
        if (this.nobleLevel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(60, this.nobleLevel);
        }
        if (this.tinyid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(61, this.tinyid);
        }
        if (this.subRoomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(62, this.subRoomId);
        }
        if (this.vipFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(63, this.vipFlag);
        }
        if (this.labelUserInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(64, this.labelUserInfo);
        }
        if (this.nobleBeginTs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(65, this.nobleBeginTs);
        }
        if (this.vipExplicitId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(66, this.vipExplicitId);
        }
        if (this.nearbyAppCertFlag != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(67, this.nearbyAppCertFlag);
        }
        if (!this.verifyPhone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(68, this.verifyPhone);
        }
        if (!this.wechatPub.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(69, this.wechatPub);
        }
        if (!this.tlivePhone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(70, this.tlivePhone);
        }
        if (this.tlivePhoneVerityTs != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(71, this.tlivePhoneVerityTs);
        }
        if (this.parentalMode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(72, this.parentalMode);
        }
        if (this.cancelAccountTs != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(73, this.cancelAccountTs);
        }
        if (!this.tliveLogoFullUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(74, this.tliveLogoFullUrl);
        }
        if (!this.tliveUserNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(75, this.tliveUserNick);
        }
        if (this.tliveUserFlag != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(76, this.tliveUserFlag);
        }
        if (this.adolescentMode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(77, this.adolescentMode);
        }
        if (this.anchorType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(78, this.anchorType);
        }
        // A fixed32 float has a four-byte payload; with the two-byte tag 637, this adds 6 whenever
        // percentage is written.
        if (Float.floatToIntBits(this.percentage) != Float.floatToIntBits(0)) {
            size += CodedOutputByteBufferNano.computeFloatSize(79, this.percentage);
        }
        if (this.unionUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(80, this.unionUid);
        }
        if (this.initialClientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(81, this.initialClientType);
        }
        if (!this.businessUid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(82, this.businessUid);
        }
        return size;
    }

    @Override
    public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 at end of input, which ends the merge normally.
                case 0:
                    return this;
                case 8:
                    this.userId = input.readUInt64();
                    break;
                // readString decodes UTF-8; a later occurrence of the same tag overwrites this
                // value.
                case 18:
                    this.userNick = input.readString();
                    break;
                case 24:
                    this.userGender = input.readUInt32();
                    break;
                case 32:
                    this.userType = input.readUInt32();
                    break;
                case 56:
                    this.userLogTimeStamp = input.readUInt64();
                    break;
                // readBytes replaces any earlier array instead of appending to it.
                case 74:
                    this.userLogoUrl = input.readBytes();
                    break;
                case 80:
                    this.flag = input.readUInt32();
                    break;
                case 88:
                    this.createTime = input.readUInt32();
                    break;
                case 96:
                    this.explicitUid = input.readUInt64();
                    break;
                case 104:
                    this.dataSource = input.readUInt32();
                    break;
                case 114:
                    this.signature = input.readBytes();
                    break;
                case 146:
                    this.logoFullUrl = input.readBytes();
                    break;
                case 154:
                    this.nowNick = input.readBytes();
                    break;
                case 160:
                    this.fanQun = input.readUInt64();
                    break;
                case 170:
                    this.awardPendantUrl = input.readString();
                    break;
                case 176:
                    this.idVerifyTs = input.readUInt32();
                    break;
                case 186:
                    this.residentCity = input.readBytes();
                    break;
                case 192:
                    this.phoneVerifyTs = input.readUInt32();
                    break;
                case 200:
                    this.birthTs = input.readUInt64();
                    break;
                case 208:
                    this.nobleEndTs = input.readUInt64();
                    break;
                case 216:
                    this.nobleHideSwitch = input.readUInt32();
                    break;
                case 224:
                    this.experience = input.readUInt64();
                    break;
                case 232:
                    this.level = input.readUInt32();
                    break;
                case 242:
                    this.infoCard = input.readBytes();
                    break;
                case 250:
                    this.age = input.readBytes();
                    break;
                case 256:
                    this.makeFriendMood = input.readUInt32();
                    break;
                case 264:
                    this.constellation = input.readUInt32();
                    break;
                case 272:
                    this.makeFriendCareer = input.readUInt32();
                    break;
                case 282:
                    this.hometown = input.readBytes();
                    break;
                case 290:
                    this.school = input.readBytes();
                    break;
                case 298:
                    this.personalTags = input.readBytes();
                    break;
                case 306:
                    this.interestTags = input.readBytes();
                    break;
                case 314:
                    this.picUrls = input.readBytes();
                    break;
                case 322:
                    this.whoIsSpy = input.readBytes();
                    break;
                case 330:
                    this.call1V1Info = input.readBytes();
                    break;
                case 336:
                    this.imsdkTinyid = input.readUInt64();
                    break;
                case 344:
                    this.lastLoginTs = input.readUInt64();
                    break;
                case 354:
                    // Counts how many field 44 records follow back to back, starting with this
                    // one, then rewinds so they can be read in order; three adjacent records give
                    // tag2 = 3.
                    int tag2 = WireFormatNano.getRepeatedFieldArrayLength(input, 354);
                    // Existing elements are kept: with two already present and three new ones, the
                    // array has length five and the old two are copied to slots 0 and 1.
                    int i = this.interestTagsDecode == null ? 0 : this.interestTagsDecode.length;
                    InterestTag[] newArray = new InterestTag[tag2 + i];
                    if (i != 0) {
                        System.arraycopy(this.interestTagsDecode, 0, newArray, 0, i);
                    }
                    // Reads every new element but the last, consuming the tag after each one; the
                    // earlier count guarantees that tag is another 354.
                    while (i < newArray.length - 1) {
                        newArray[i] = new InterestTag();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last element is read without consuming the following tag, so the outer
                    // loop's readTag picks up the next field.
                    newArray[i] = new InterestTag();
                    input.readMessage(newArray[i]);
                    this.interestTagsDecode = newArray;
                    break;
                case 360:
                    this.faceNum = input.readUInt64();
                    break;
                case 368:
                    this.uin = input.readUInt64();
                    break;
                case 378:
                    // Merging into an existing instance rather than replacing it makes two field
                    // 47 records combine their contents.
                    if (this.photoAlbums == null) {
                        this.photoAlbums = new PhotoAlbums();
                    }
                    input.readMessage(this.photoAlbums);
                    break;
                case 386:
                    this.qqHomeTown = input.readBytes();
                    break;
                case 394:
                    this.company = input.readBytes();
                    break;
                case 402:
                    this.bytesBirthday = input.readBytes();
                    break;
                case 408:
                    this.nowStatus = input.readUInt32();
                    break;
                case 416:
                    this.checkStatus = input.readUInt32();
                    break;
                case 424:
                    this.creditScore = input.readUInt32();
                    break;
                case 434:
                    this.bytesMakeFriendCareer = input.readBytes();
                    break;
                case 440:
                    this.faceLevel = input.readUInt32();
                    break;
                case 466:
                    this.smallLogo = input.readBytes();
                    break;
                case 472:
                    this.roomId = input.readUInt64();
                    break;
                case 480:
                    this.nobleLevel = input.readUInt32();
                    break;
                case 488:
                    this.tinyid = input.readUInt64();
                    break;
                case 496:
                    this.subRoomId = input.readUInt64();
                    break;
                case 504:
                    this.vipFlag = input.readUInt32();
                    break;
                // Same create-or-merge handling as field 47, here for field 64.
                case 514:
                    if (this.labelUserInfo == null) {
                        this.labelUserInfo = new LabelUserInfo();
                    }
                    input.readMessage(this.labelUserInfo);
                    break;
                case 520:
                    this.nobleBeginTs = input.readUInt64();
                    break;
                case 528:
                    this.vipExplicitId = input.readUInt64();
                    break;
                case 536:
                    this.nearbyAppCertFlag = input.readUInt64();
                    break;
                case 546:
                    this.verifyPhone = input.readString();
                    break;
                case 554:
                    this.wechatPub = input.readString();
                    break;
                case 562:
                    this.tlivePhone = input.readString();
                    break;
                case 568:
                    this.tlivePhoneVerityTs = input.readUInt32();
                    break;
                case 576:
                    this.parentalMode = input.readUInt32();
                    break;
                case 584:
                    this.cancelAccountTs = input.readUInt64();
                    break;
                case 594:
                    this.tliveLogoFullUrl = input.readString();
                    break;
                case 602:
                    this.tliveUserNick = input.readString();
                    break;
                case 608:
                    this.tliveUserFlag = input.readUInt32();
                    break;
                case 616:
                    this.adolescentMode = input.readUInt32();
                    break;
                case 624:
                    this.anchorType = input.readUInt32();
                    break;
                // Wire type 5 is fixed32, so readFloat consumes exactly four bytes.
                case 637:
                    this.percentage = input.readFloat();
                    break;
                case 640:
                    this.unionUid = input.readUInt64();
                    break;
                case 648:
                    this.initialClientType = input.readUInt32();
                    break;
                case 658:
                    this.businessUid = input.readString();
                    break;
                // Tags with no case land here, including a known field number sent with a
                // different wire type, and parseUnknownField skips them. It returns false on an
                // end-group tag, which ends this merge as if input had ended.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the whole array as input and merges it into a new instance; malformed or truncated
     * bytes surface as InvalidProtocolBufferNanoException.
     */
    public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserInfo(), data);
    }

    /**
     * Reads from the stream's current position until readTag returns 0 or an end-group tag stops
     * the merge.
     */
    public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new UserInfo().mergeFrom(input);
    }

    /**
     * Double-checked locking on the library-wide LAZY_INIT_LOCK: the outer null test avoids
     * locking once the array exists, and the inner one stops two threads that both saw null from
     * each creating an array.
     */
    public static UserInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserInfo[0];
                }
            }
        }
        // The array has length zero, so callers sharing it have no elements they could change.
        return _emptyArray;
    }
}
