/*
 * Holds the details and text of one barrage being reported, as mutable fields that Java code reads
 * directly and fills through the setters. Value equality covers all six fields, so two instances
 * built separately from the same barrage compare and hash equal.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport

class CommentReportMessageInfo (
        @JvmField var barrageId: String = "", // 弹幕唯一key
        @JvmField var content: String = "", // 弹幕的内容
        @JvmField var roomId: String = "", // 房间号
        @JvmField var programId: String = "", // 直播间号
        @JvmField var clientType: Long = 0, // 被举报者客户端类型
        @JvmField var timestamp: Long = 0 // 时间戳
){
    fun setBarrageId(barrgeId: String) {
        this.barrageId = barrgeId
    }

    fun setContent(content: String) {
        this.content = content
    }

    // 直播间号
    fun setProgramId(programId: String) {
        this.programId = programId
    }

    // 房间号
    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    /**
     * Every field must match, and any new field needs a check here plus a term in hashCode so that
     * equal objects keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is CommentReportMessageInfo) return false;

        if (barrageId != other.barrageId) return false;
        if (content != other.content) return false;
        if (roomId != other.roomId) return false;
        if (programId != other.programId) return false;
        if (clientType != other.clientType) return false;
        if (timestamp != other.timestamp) return false;

        return true;
    }

    override fun hashCode(): Int {
        var result = barrageId.hashCode();

        result = 31 * result + content.hashCode();
        result = 31 * result + roomId.hashCode();
        result = 31 * result + programId.hashCode();
        result = 31 * result + clientType.hashCode();
        result = 31 * result + timestamp.hashCode();

        return result;
    }

    override fun toString(): String {
        return "CommentReportMessageInfo(barrge_id=$barrageId, content=$content, room_id=$roomId, program_id=$programId, client_type=$clientType, timestamp=$timestamp)";
    }
}
