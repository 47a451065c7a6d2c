/*
 * Bundles the reporter, reportee, chosen reason and reported barrage into the argument that
 * reportComment takes. Fields start as empty strings and a blank barrage info until the
 * constructor or setters fill them.
 */
package com.tencent.ilivesdk.roomemotionbarrageservice_interface.commentreport

class CommentReportParam(
        @JvmField var reporter: String = "",
        @JvmField var reportee: String = "",
        @JvmField var reportReason: String = "",
        @JvmField var barrageInfo: CommentReportMessageInfo = CommentReportMessageInfo()
) {
    fun setBarrageInfo(barrageInfo: CommentReportMessageInfo) {
        this.barrageInfo = barrageInfo
    }

    fun setReportReason(reason: String) {
        this.reportReason = reason
    }

    /**
     * 被举报者Mid,也就是举报对象
     */
    fun setReportee(reporteeId: String) {
        this.reportee = reporteeId
    }

    /**
     * 举报者Mid
     */
    fun setReporter(userId: String) {
        this.reporter = userId
    }

    /**
     * barrageInfo is compared with CommentReportMessageInfo.equals, so two params holding separate
     * but field-equal barrage infos are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is CommentReportParam) return false;

        if (reporter != other.reporter) return false;
        if (reportee != other.reportee) return false;
        if (reportReason != other.reportReason) return false;
        if (barrageInfo != other.barrageInfo) return false;

        return true;
    }

    /**
     * Folds the four fields in the same order as equals with multiplier 31, taking the nested hash
     * from CommentReportMessageInfo, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = reporter.hashCode();
        result = 31 * result + reportee.hashCode();
        result = 31 * result + reportReason.hashCode();
        result = 31 * result + barrageInfo.hashCode();
        return result;
    }

    override fun toString(): String {
        return "CommentReportParam(reporter=$reporter, reportee=$reportee, report_reason=$reportReason, barrge_info=$barrageInfo)";
    }

}
