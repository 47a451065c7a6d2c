/*
 * Holds a flat record of 69 fields and moves it to and from a tagged stream, binding each field to
 * one tag from 0 to 68 in declaration order. The constructor gives every field a starting value,
 * and newInit returns a new instance with those values. readFrom fills the fields from a
 * StructInputStream, and writeTo emits them to a StructOutputStream under the same tags. Each of
 * these four members first asks PatchRedirectCenter for a redirector under id 38592 and its own
 * index (1 constructor, 2 newInit, 3 writeTo, 4 readFrom); when one is returned, the call goes to
 * it and the body is skipped.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * readFrom and writeTo must pair each field with the same tag and the same type. If a tag is
 * renumbered or swapped in only one of them, data written by one side is read back into a
 * different field, or as a different type.
 */
public final class BaseInfo2 extends WrappedStreamStruct {
    /**
     * Tag 0. readFrom reads only this field with its flag set to true, and writeTo passes only
     * this string to writeString with no null check.
     */
    public String userName;
    public String nickName;
    public String avatarUrl;
    public String signature;
    public String location;
    /**
     * Starts at 1, and writeTo leaves out tag 5 while it still holds 1, so a gender of 1 never
     * appears in the output.
     */
    public int gender;
    public String email;
    public int age;
    public String phone;
    public int level;
    public int rank;
    /**
     * The four booleans (isVip, isEnabled, flagA, flagB) are written on every writeTo call, false
     * included, unlike the numbers and strings.
     */
    public boolean isVip;
    public String city;
    public String province;
    public int country;
    public String company;
    /**
     * A short, read with readShort and written with writeShort under tag 16; changing its type
     * means changing both calls together.
     */
    public short flag;
    public int status;
    public String school;
    public String major;
    public int year;
    public String hobby;
    public long createTime;
    public long updateTime;
    public long lastLogin;
    public String tagA;
    public String tagB;
    public String tagC;
    public String tagD;
    public String tagE;
    public String tagF;
    public String tagG;
    public String tagH;
    public int codeA;
    public int codeB;
    public boolean isEnabled;
    public String noteA;
    public String noteB;
    public String noteC;
    public boolean flagA;
    public boolean flagB;
    public String noteD;
    /**
     * Starts at 1 like gender and mode; writeTo skips tag 42 only for 1, so a count of 0 is
     * written.
     */
    public int count;
    public String textA;
    public String textB;
    public String textC;
    public String textD;
    public String textE;
    public String textF;
    public String textG;
    public String textH;
    public String textI;
    /**
     * A long under tag 52; writeTo skips it when it is 0L.
     */
    public long seqNo;
    public String textJ;
    public String textK;
    public int numA;
    public String textL;
    public String textM;
    public String textN;
    /**
     * Starts at 1, and tag 59 is left out of the output while mode is 1.
     */
    public int mode;
    public String textO;
    public String textP;
    public String textQ;
    public String textR;
    public String textS;
    public String textT;
    public String textU;
    public String textV;
    public String textW;

    public BaseInfo2() {
        // If a redirector is returned for index 1, it receives this object and none of the
        // assignments below run. Every String then stays null and every number and boolean keeps
        // the Java field default of zero or false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38592, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Strings start as empty strings rather than null, so writeTo's null checks let them
        // through and a freshly built object writes every string tag as an empty string.
        this.userName = "";
        this.nickName = "";
        this.avatarUrl = "";
        this.signature = "";
        this.location = "";
        // gender, count and mode start at 1 and every other number starts at 0. writeTo compares
        // against these same values to decide which number tags to leave out.
        this.gender = 1;
        this.email = "";
        this.age = 0;
        this.phone = "";
        this.level = 0;
        this.rank = 0;
        this.isVip = false;
        this.city = "";
        this.province = "";
        this.country = 0;
        this.company = "";
        this.flag = 0;
        this.status = 0;
        this.school = "";
        this.major = "";
        this.year = 0;
        this.hobby = "";
        this.createTime = 0L;
        this.updateTime = 0L;
        this.lastLogin = 0L;
        this.tagA = "";
        this.tagB = "";
        this.tagC = "";
        this.tagD = "";
        this.tagE = "";
        this.tagF = "";
        this.tagG = "";
        this.tagH = "";
        this.codeA = 0;
        this.codeB = 0;
        this.isEnabled = false;
        this.noteA = "";
        this.noteB = "";
        this.noteC = "";
        this.flagA = false;
        this.flagB = false;
        this.noteD = "";
        this.count = 1;
        this.textA = "";
        this.textB = "";
        this.textC = "";
        this.textD = "";
        this.textE = "";
        this.textF = "";
        this.textG = "";
        this.textH = "";
        this.textI = "";
        this.seqNo = 0L;
        this.textJ = "";
        this.textK = "";
        this.numA = 0;
        this.textL = "";
        this.textM = "";
        this.textN = "";
        this.mode = 1;
        this.textO = "";
        this.textP = "";
        this.textQ = "";
        this.textR = "";
        this.textS = "";
        this.textT = "";
        this.textU = "";
        this.textV = "";
        this.textW = "";
    }

    @Override
    public WrappedStreamStruct newInit() {
        // Gives back a separate new BaseInfo2 with constructor values; none of this object's
        // fields are copied into it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38592, (short) 2);
        if (redirector != null) {
            return (WrappedStreamStruct) redirector.redirect((short) 2, this);
        }
        return new BaseInfo2();
    }

    @Override
    public void readFrom(StructInputStream input) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38592, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, input);
            return;
        }
        // Fields are read in ascending tag order, 0 through 68. Number reads pass the field's
        // current value along with the tag; on an object fresh from the constructor or newInit,
        // that is its starting value. String and boolean reads pass only the tag and the flag, and
        // tag 0 is the only read here with the flag set to true.
        this.userName = input.readString(0, true);
        this.nickName = input.readString(1, false);
        this.avatarUrl = input.readString(2, false);
        this.signature = input.readString(3, false);
        this.location = input.readString(4, false);
        // gender's current value, 1 on a new object, is passed along with tag 5.
        this.gender = input.readInt(this.gender, 5, false);
        this.email = input.readString(6, false);
        this.age = input.readInt(this.age, 7, false);
        this.phone = input.readString(8, false);
        this.level = input.readInt(this.level, 9, false);
        this.rank = input.readInt(this.rank, 10, false);
        // Boolean reads pass only the tag and flag; no current value goes with them.
        this.isVip = input.readBoolean(11, false);
        this.city = input.readString(12, false);
        this.province = input.readString(13, false);
        this.country = input.readInt(this.country, 14, false);
        this.company = input.readString(15, false);
        // readShort keeps flag's width in step with writeShort on tag 16.
        this.flag = input.readShort(this.flag, 16, false);
        this.status = input.readInt(this.status, 17, false);
        this.school = input.readString(18, false);
        this.major = input.readString(19, false);
        this.year = input.readInt(this.year, 20, false);
        this.hobby = input.readString(21, false);
        // Tags 22 to 24 are read as longs to match the writeLong calls in writeTo.
        this.createTime = input.readLong(this.createTime, 22, false);
        this.updateTime = input.readLong(this.updateTime, 23, false);
        this.lastLogin = input.readLong(this.lastLogin, 24, false);
        this.tagA = input.readString(25, false);
        this.tagB = input.readString(26, false);
        this.tagC = input.readString(27, false);
        this.tagD = input.readString(28, false);
        this.tagE = input.readString(29, false);
        this.tagF = input.readString(30, false);
        this.tagG = input.readString(31, false);
        this.tagH = input.readString(32, false);
        this.codeA = input.readInt(this.codeA, 33, false);
        this.codeB = input.readInt(this.codeB, 34, false);
        this.isEnabled = input.readBoolean(35, false);
        this.noteA = input.readString(36, false);
        this.noteB = input.readString(37, false);
        this.noteC = input.readString(38, false);
        this.flagA = input.readBoolean(39, false);
        this.flagB = input.readBoolean(40, false);
        this.noteD = input.readString(41, false);
        // count's current value, 1 on a new object, is passed along with tag 42.
        this.count = input.readInt(this.count, 42, false);
        this.textA = input.readString(43, false);
        this.textB = input.readString(44, false);
        this.textC = input.readString(45, false);
        this.textD = input.readString(46, false);
        this.textE = input.readString(47, false);
        this.textF = input.readString(48, false);
        this.textG = input.readString(49, false);
        this.textH = input.readString(50, false);
        this.textI = input.readString(51, false);
        // seqNo is the only long outside tags 22 to 24, read under tag 52.
        this.seqNo = input.readLong(this.seqNo, 52, false);
        this.textJ = input.readString(53, false);
        this.textK = input.readString(54, false);
        this.numA = input.readInt(this.numA, 55, false);
        this.textL = input.readString(56, false);
        this.textM = input.readString(57, false);
        this.textN = input.readString(58, false);
        // mode is read under tag 59 with its current value passed, which is 1 on a new object.
        this.mode = input.readInt(this.mode, 59, false);
        this.textO = input.readString(60, false);
        this.textP = input.readString(61, false);
        this.textQ = input.readString(62, false);
        this.textR = input.readString(63, false);
        this.textS = input.readString(64, false);
        this.textT = input.readString(65, false);
        this.textU = input.readString(66, false);
        this.textV = input.readString(67, false);
        // Tag 68 is the highest used. A new field would need the next tag, 69, in both this method
        // and writeTo.
        this.textW = input.readString(68, false);
    }

    @Override
    public void writeTo(StructOutputStream output) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38592, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, output);
            return;
        }
        // Tags are written in ascending order to match readFrom. Strings are skipped only when
        // null, so an empty string is still written. Numbers are skipped when they equal their
        // constructor value, while booleans and userName are written every time.
        output.writeString(this.userName, 0);
        String nickName = this.nickName;
        if (nickName != null) {
            output.writeString(nickName, 1);
        }
        String avatarUrl = this.avatarUrl;
        if (avatarUrl != null) {
            output.writeString(avatarUrl, 2);
        }
        String signature = this.signature;
        if (signature != null) {
            output.writeString(signature, 3);
        }
        String location = this.location;
        if (location != null) {
            output.writeString(location, 4);
        }
        int gender = this.gender;
        // The comparison is against 1, the constructor value. For example, gender 1 writes nothing
        // for tag 5, while gender 0 or 2 is written under tag 5 with that value.
        if (1 != gender) {
            output.writeInt(gender, 5);
        }
        String email = this.email;
        if (email != null) {
            output.writeString(email, 6);
        }
        int age = this.age;
        // An age of 0 is left out, so the output for age 0 has no tag 7 at all.
        if (age != 0) {
            output.writeInt(age, 7);
        }
        String phone = this.phone;
        if (phone != null) {
            output.writeString(phone, 8);
        }
        int level = this.level;
        if (level != 0) {
            output.writeInt(level, 9);
        }
        int rank = this.rank;
        if (rank != 0) {
            output.writeInt(rank, 10);
        }
        // isVip is written under tag 11 even when it is false.
        output.writeBoolean(this.isVip, 11);
        String city = this.city;
        if (city != null) {
            output.writeString(city, 12);
        }
        String province = this.province;
        if (province != null) {
            output.writeString(province, 13);
        }
        int country = this.country;
        if (country != 0) {
            output.writeInt(country, 14);
        }
        String company = this.company;
        if (company != null) {
            output.writeString(company, 15);
        }
        short flag = this.flag;
        // The short is widened and compared with 0, so a flag of -1 counts as nonzero and is
        // written.
        if (flag != 0) {
            output.writeShort(flag, 16);
        }
        int status = this.status;
        if (status != 0) {
            output.writeInt(status, 17);
        }
        String school = this.school;
        if (school != null) {
            output.writeString(school, 18);
        }
        String major = this.major;
        if (major != null) {
            output.writeString(major, 19);
        }
        int year = this.year;
        if (year != 0) {
            output.writeInt(year, 20);
        }
        String hobby = this.hobby;
        if (hobby != null) {
            output.writeString(hobby, 21);
        }
        long createTime = this.createTime;
        // Any nonzero long, negative included, is written under tag 22; 0L is skipped, and tags
        // 23, 24 and 52 follow the same rule.
        if (createTime != 0) {
            output.writeLong(createTime, 22);
        }
        long updateTime = this.updateTime;
        if (updateTime != 0) {
            output.writeLong(updateTime, 23);
        }
        long lastLogin = this.lastLogin;
        if (lastLogin != 0) {
            output.writeLong(lastLogin, 24);
        }
        String tagA = this.tagA;
        if (tagA != null) {
            output.writeString(tagA, 25);
        }
        String tagB = this.tagB;
        if (tagB != null) {
            output.writeString(tagB, 26);
        }
        String tagC = this.tagC;
        if (tagC != null) {
            output.writeString(tagC, 27);
        }
        String tagD = this.tagD;
        if (tagD != null) {
            output.writeString(tagD, 28);
        }
        String tagE = this.tagE;
        if (tagE != null) {
            output.writeString(tagE, 29);
        }
        String tagF = this.tagF;
        if (tagF != null) {
            output.writeString(tagF, 30);
        }
        String tagG = this.tagG;
        if (tagG != null) {
            output.writeString(tagG, 31);
        }
        String tagH = this.tagH;
        if (tagH != null) {
            output.writeString(tagH, 32);
        }
        int codeA = this.codeA;
        if (codeA != 0) {
            output.writeInt(codeA, 33);
        }
        int codeB = this.codeB;
        if (codeB != 0) {
            output.writeInt(codeB, 34);
        }
        // isEnabled, flagA and flagB are written without any check under tags 35, 39 and 40.
        output.writeBoolean(this.isEnabled, 35);
        String noteA = this.noteA;
        if (noteA != null) {
            output.writeString(noteA, 36);
        }
        String noteB = this.noteB;
        if (noteB != null) {
            output.writeString(noteB, 37);
        }
        String noteC = this.noteC;
        if (noteC != null) {
            output.writeString(noteC, 38);
        }
        output.writeBoolean(this.flagA, 39);
        output.writeBoolean(this.flagB, 40);
        String noteD = this.noteD;
        if (noteD != null) {
            output.writeString(noteD, 41);
        }
        int count = this.count;
        // The comparison is against 1, not 0: a count of 1 is skipped, while a count of 0 is
        // written under tag 42 with value 0.
        if (count != 1) {
            output.writeInt(count, 42);
        }
        String textA = this.textA;
        if (textA != null) {
            output.writeString(textA, 43);
        }
        String textB = this.textB;
        if (textB != null) {
            output.writeString(textB, 44);
        }
        String textC = this.textC;
        if (textC != null) {
            output.writeString(textC, 45);
        }
        String textD = this.textD;
        if (textD != null) {
            output.writeString(textD, 46);
        }
        String textE = this.textE;
        if (textE != null) {
            output.writeString(textE, 47);
        }
        String textF = this.textF;
        if (textF != null) {
            output.writeString(textF, 48);
        }
        String textG = this.textG;
        if (textG != null) {
            output.writeString(textG, 49);
        }
        String textH = this.textH;
        if (textH != null) {
            output.writeString(textH, 50);
        }
        String textI = this.textI;
        if (textI != null) {
            output.writeString(textI, 51);
        }
        long seqNo = this.seqNo;
        // seqNo uses the same 0L check as the three timestamps at tags 22 to 24.
        if (seqNo != 0) {
            output.writeLong(seqNo, 52);
        }
        String textJ = this.textJ;
        if (textJ != null) {
            output.writeString(textJ, 53);
        }
        String textK = this.textK;
        if (textK != null) {
            output.writeString(textK, 54);
        }
        int numA = this.numA;
        if (numA != 0) {
            output.writeInt(numA, 55);
        }
        String textL = this.textL;
        if (textL != null) {
            output.writeString(textL, 56);
        }
        String textM = this.textM;
        if (textM != null) {
            output.writeString(textM, 57);
        }
        String textN = this.textN;
        if (textN != null) {
            output.writeString(textN, 58);
        }
        int mode = this.mode;
        // Like gender and count, mode is compared with its starting value of 1 before tag 59 is
        // written.
        if (mode != 1) {
            output.writeInt(mode, 59);
        }
        String textO = this.textO;
        if (textO != null) {
            output.writeString(textO, 60);
        }
        String textP = this.textP;
        if (textP != null) {
            output.writeString(textP, 61);
        }
        String textQ = this.textQ;
        if (textQ != null) {
            output.writeString(textQ, 62);
        }
        String textR = this.textR;
        if (textR != null) {
            output.writeString(textR, 63);
        }
        String textS = this.textS;
        if (textS != null) {
            output.writeString(textS, 64);
        }
        String textT = this.textT;
        if (textT != null) {
            output.writeString(textT, 65);
        }
        String textU = this.textU;
        if (textU != null) {
            output.writeString(textU, 66);
        }
        String textV = this.textV;
        if (textV != null) {
            output.writeString(textV, 67);
        }
        String textW = this.textW;
        // Tag 68 is the last tag written, matching the last read in readFrom.
        if (textW != null) {
            output.writeString(textW, 68);
        }
    }
}
