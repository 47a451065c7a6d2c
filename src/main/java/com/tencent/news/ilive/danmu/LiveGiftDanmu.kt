/*
 * Holds one gift message in a live room: the room, the sender and receiver, the gift icon, and the
 * combo count and sequence. Instances compare by value, and equals and hashCode cover all eight
 * fields, so equal objects hash alike.
 */
package com.tencent.news.ilive.danmu

class LiveGiftDanmu {
    /**
     * Fields are mutable and default to 0 or empty strings, so two unfilled instances are equal;
     * changing a field alters the hash of an instance already stored in a hashed collection.
     */
    var roomId: Long = 0
    var senderUin: Long = 0
    var senderName: String = ""
    var senderLogoUrl: String = ""
    var receiverUin: Long = 0
    var giftIconUrl: String = ""
    var comboCount: Int = 0
    var comboSeq: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveGiftDanmu) return false

        if (roomId != other.roomId) return false
        if (senderUin != other.senderUin) return false
        if (senderName != other.senderName) return false
        if (senderLogoUrl != other.senderLogoUrl) return false
        if (receiverUin != other.receiverUin) return false
        if (giftIconUrl != other.giftIconUrl) return false
        if (comboCount != other.comboCount) return false
        if (comboSeq != other.comboSeq) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes fields in the same order as equals with factor 31; for example roomId 1 and
        // senderUin 2 give 31*1+2 = 33 before the strings are folded in.
        var result = roomId.hashCode()
        result = 31 * result + senderUin.hashCode()
        result = 31 * result + senderName.hashCode()
        result = 31 * result + senderLogoUrl.hashCode()
        result = 31 * result + receiverUin.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        // comboCount is already an Int, so it is added directly without calling hashCode.
        result = 31 * result + comboCount
        result = 31 * result + comboSeq.hashCode()
        return result
    }

    override fun toString(): String {
        return "ILiveGiftDanmu(" +
                "roomId=$roomId, " +
                "senderUin=$senderUin, " +
                "senderName=$senderName, " +
                "senderLogoUrl=$senderLogoUrl, " +
                "receiverUin=$receiverUin, " +
                "giftIconUrl=$giftIconUrl, " +
                "comboCount=$comboCount, " +
                "comboSeq=$comboSeq" +
                ")"
    }
}
