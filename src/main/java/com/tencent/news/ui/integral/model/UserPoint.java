/*
 * Models the server's reply about a user's points: UserPoint adds an info message and a
 * UserPointInfo payload to the ret code from TNBaseModel. UserPointInfo carries the user id, total
 * points, total cost and a list of IntegralTaskInfo records, one per task type with its daily
 * count and limit. The toString methods build readable text from these fields, and the outer one
 * embeds data's own toString.
 */
package com.tencent.news.ui.integral.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper; ret comes from TNBaseModel and is printed by toString.
 */
public class UserPoint extends TNBaseModel {
    private static final long serialVersionUID = -8559946748450270805L;
    public UserPointInfo data;
    public String info;

    public UserPoint() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34281, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34281, (short) 2);
        // With ret 0, info "ok" and null data this yields UserPoint{ret=0, info='ok', data=null}.
        return (iPatchRedirector != null) ? (String) iPatchRedirector.redirect((short) 2, this) : "UserPoint{" + "ret=" + this.ret + ", info='" + this.info + '\'' + ", data=" + this.data + '}';
    }

    /**
     * 后台返回的用户积分信息
     */
    public static class UserPointInfo implements Serializable {
        private static final long serialVersionUID = 4216288759464778861L;
        /**
         * 用户id
         */
        public String uid;
        /**
         * 总积分
         */
        public int points;
        /**
         * 总消费
         */
        public int cost;
        /**
         * 每个任务所对应的积分
         */
        public List<IntegralTaskInfo> task_stat;

        public UserPointInfo() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34280, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }

        @Override
        public String toString() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34280, (short) 2);
            // A null task_stat prints as task_stat=null; otherwise the list's own toString prints
            // its elements.
            return (iPatchRedirector != null) ? (String) iPatchRedirector.redirect((short) 2, this) : "UserPointInfo{" + "uid='" + this.uid + '\'' + ", points=" + this.points + ", cost=" + this.cost + ", task_stat=" + this.task_stat + '}';
        }
    }

    /**
     * 任务详情
     */
    public static class IntegralTaskInfo implements Serializable {
        private static final long serialVersionUID = -481563882005342211L;
        /**
         * 任务类型ID
         */
        public int task_type;

        public int task_record;

        /**
         * 当日任务完成数
         */
        public int task_rate;

        /**
         * 当日任务限额
         */
        public int task_quota;

        /**
         * Leaves every int at 0 until values are assigned, for example by a JSON mapper.
         */
        public IntegralTaskInfo() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(34279, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this);
            }
        }
    }
}
