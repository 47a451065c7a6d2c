/*
 * A Serializable response with an int code and a message, plus a nested UserCard that carries a
 * user's id strings, profile strings and follow and fan counts. Every constructor and accessor
 * shown first asks PatchRedirectCenter for a redirector under a class key and a slot number: 34018
 * for the outer class and 34017 for UserCard. When a redirector is returned, the call is handed to
 * it and the local body is skipped, so the fields are neither read nor written here.
 */
package com.tencent.ilive.usercard;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class UserCardResp implements Serializable {
    private int code;
    private String msg;
    /**
     * Without a redirector, the local path sets code to -1. With one, the early return skips that
     * line, so code keeps whatever the redirector leaves, starting from the int default 0, and msg
     * stays null unless the redirector sets it.
     */
    public UserCardResp() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34018, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this);
            return;
        }
        this.code = -1;
    }

    /**
     * A static nested type, so a UserCard can be built and serialized without any UserCardResp
     * instance.
     */
    public static class UserCard implements Serializable {
        /**
         * The id-like fields coral_uid, coral_uin, uid, suid and media_id are all Strings, unlike
         * AudienceUser's long uid, so copying a card into an AudienceUser needs a parse.
         */
        private String coral_uid;
        private String coral_uin;
        private String uid;
        private String head_url;
        private String nick;
        private String media_id;
        private String share_url;
        private String suid;
        private String user_desc;
        private String sex;
        /**
         * The counts default to 0 and the strings to null; the constructor writes none of them
         * locally.
         */
        private int follow_num;
        private int fans_num;
        /**
         * The local path does nothing; with a redirector, construction is handed over and the
         * fields keep their defaults unless it writes them.
         */
        public UserCard() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 1);
            if (patchRedirector == null) {
                return;
            }
                patchRedirector.redirect((short) 1, this);
        }

        /**
         * Slots run from 1 to 25 with no repeats. Each getter takes an even slot and its setter
         * the next odd one, for example getHead_url uses 4 and setHead_url uses 5.
         */
        public String getHead_url() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 4);
            if (patchRedirector != null) {
                // The redirector's result is cast to String, so it must be a String or null.
                return (String) patchRedirector.redirect((short) 4, this);
            }
            return this.head_url;
        }

        /**
         * With a redirector the field is not written here; the value goes to the redirector
         * together with this card.
         */
        public void setHead_url(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 5);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 5, this, str);
            } else {
                this.head_url = str;
            }

        }

        /**
         * Returns the stored reference as it is, including null; nothing falls back to an empty
         * string.
         */
        public String getNick() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 2);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 2, this);
            }
            return this.nick;
        }

        /**
         * Accepts null or any string without checks, as every String setter in this class does.
         */
        public void setNick(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 3);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 3, this, str);
            } else {
                this.nick = str;
            }
        }

        public String getShare_url() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 12);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 12, this);
            }
            return this.share_url;
        }

        public void setShare_url(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 13);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 13, this, str);
            } else {
                this.share_url = str;
            }
        }

        /**
         * suid takes slots 10 and 11, which fall between user_desc and share_url in the numbering
         * rather than in field order.
         */
        public String getSuid() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 10);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 10, this);
            }
            return this.suid;
        }

        public void setSuid(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 11);
            if (patchRedirector != null)  {
                patchRedirector.redirect((short) 11, this, str);
            } else {
                this.suid = str;
            }
        }

        public String getUser_desc() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 8);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 8, this);
            }
            return this.user_desc;
        }

        public void setUser_desc(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 9);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 9, this, str);
            } else {
                this.user_desc = str;
            }

        }

        /**
         * sex is stored as a free String; nothing here limits its values.
         */
        public String getSex() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 6);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 6, this);
            }
            return this.sex;
        }

        public void setSex(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 7);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 7, this, str);
            } else {
                this.sex = str;
            }
        }

        /**
         * The redirector's result is cast to Integer and unboxed, so it must be a non-null Integer
         * or this call throws.
         */
        public int getFans_num() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 16);
            if (patchRedirector != null) {
                return ((Integer) patchRedirector.redirect((short) 16, this)).intValue();
            }
            return this.fans_num;
        }

        /**
         * The int is boxed with Integer.valueOf to pass it to the redirector; on the local path it
         * is stored as it is, negatives included.
         */
        public void setFans_num(int i) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 17);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 17, this, Integer.valueOf(i));
            } else {
                this.fans_num = i;
            }

        }

        /**
         * follow_num takes slots 14 and 15, just before fans_num at 16 and 17, even though the
         * fields are declared the other way round.
         */
        public int getFollow_num() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 14);
            if (patchRedirector != null) {
                return ((Integer) patchRedirector.redirect((short) 14, this)).intValue();
            }
            return this.follow_num;
        }

        /**
         * Stores any int, since no range check keeps the count non-negative.
         */
        public void setFollow_num(int i) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 15);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 15, this, Integer.valueOf(i));
            } else {
                this.follow_num = i;
            }
        }

        public String getUid() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 18);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 18, this);
            }
            return this.uid;
        }

        public void setUid(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 19);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 19, this, str);
            } else {
                this.uid = str;
            }

        }

        /**
         * coral_uin uses slots 20 and 21 and coral_uid uses 24 and 25, with media_id's 22 and 23
         * between them.
         */
        public String getCoral_uin() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 20);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 20, this);
            }
            return this.coral_uin;
        }

        public void setCoral_uin(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 21);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 21, this, str);
            } else {
                this.coral_uin = str;
            }
        }

        public String getMedia_id() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 22);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 22, this);
            }
            return this.media_id;
        }

        public void setMedia_id(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 23);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 23, this, str);
            } else {
                this.media_id = str;
            }
        }

        /**
         * This is the last getter in the numbering, at slot 24; its setter takes 25, the highest
         * slot UserCard uses.
         */
        public String getCoral_uid() {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 24);
            if (patchRedirector != null) {
                return (String) patchRedirector.redirect((short) 24, this);
            }
            return this.coral_uid;
        }

        public void setCoral_uid(String str) {
            IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(34017, (short) 25);
            if (patchRedirector != null) {
                patchRedirector.redirect((short) 25, this, str);
            } else {
                this.coral_uid = str;
            }

        }
    }
}
