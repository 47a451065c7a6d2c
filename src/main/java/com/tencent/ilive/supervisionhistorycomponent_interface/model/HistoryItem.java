package com.tencent.ilive.supervisionhistorycomponent_interface.model;

/**
 * One record of the supervision history: a user banned from chatting in the room.
 */
public class HistoryItem {
    /** The record's id (the key a ban is lifted by). */
    public long id;
    /** The banned user. */
    public long uid;
    public String nickName;
    public String avatarUrl;
    /** When the ban was made, in seconds. */
    public long time;
}
