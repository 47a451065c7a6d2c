package com.tencent.ilivesdk.userinfoservice_interface.model;

/**
 * A user's profile as the user info service returns it.
 */
public class UserInfo {
    public long uid;
    public String nick;
    public Gender gender;
    public String signature;
    public long birthday;
    public String avatarUrl;
    public long age;
    public String province;
    public String country;
    public String city;
    public long lastLogin;
    public int ageGroup;
    public String remark;

    @Override
    public String toString() {
        return "UserInfo{uid=" + uid + ", nick=" + nick + ", gender=" + gender + ", avatarUrl="
                + avatarUrl + ", province=" + province + ", city=" + city + "}";
    }

    public enum Gender {
        UNKNOWN(0),
        MALE(1),
        FEMALE(2);

        public final int value;

        Gender(int value) {
            this.value = value;
        }

        /** The gender of a server value; an unknown value is UNKNOWN. */
        public static Gender valueOf(int value) {
            for (Gender gender : values()) {
                if (gender.value == value) {
                    return gender;
                }
            }
            return UNKNOWN;
        }
    }
}
