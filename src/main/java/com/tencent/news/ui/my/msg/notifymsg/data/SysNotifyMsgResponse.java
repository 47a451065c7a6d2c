/*
 * The top-level system message reply, also stored as the disk cache. ret "0" means success,
 * timestamp is saved after a refresh, and the items are read from systemMsg. The field data is not
 * read by these methods. Each helper rebuilds the item list from systemMsg.list on every call.
 */
package com.tencent.news.ui.my.msg.notifymsg.data;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息的接口返回
 */

public class SysNotifyMsgResponse implements Serializable {
    private static final long serialVersionUID = 6808646753231877168L;
    public String ret;
    public long timestamp;
    public SysNotifyMsg data;
    public SysNotifyMsg systemMsg;

    /**
     * Load-more is off unless the remote switch enable_sys_msg_load_more is set; when it is absent
     * the switch defaults to false.
     */
    public static boolean disableLoadMore() {
        return !RDConfig.getLegacySwitch("enable_sys_msg_load_more", false);
    }

    public List<MyMsgSysNotifyDataItem> getDataList() {
        List<MyMsgSysNotifyDataItem> ret = new ArrayList<MyMsgSysNotifyDataItem>();
        if (systemMsg != null && systemMsg.list != null) {
            for (int i = 0; i < systemMsg.list.length; i++) {
                // Only the first element of each inner array is used, and null items are skipped.
                MyMsgSysNotifyDataItem data = systemMsg.list[i][0];
                if (data != null) {
                    ret.add(data);
                }
            }
        }
        return ret;
    }

    public String getLastPubTime() {
        List<MyMsgSysNotifyDataItem> dataList = getDataList();
        // Both cursor getters read the last item, and return "" for an empty list.
        return dataList.size() > 0 ? dataList.get(dataList.size() - 1).pub_time : "";
    }

    public String getLastReplyID() {
        List<MyMsgSysNotifyDataItem> dataList = getDataList();
        return dataList.size() > 0 ? dataList.get(dataList.size() - 1).reply_id : "";
    }

    public boolean hasData() {
        return CollectionUtils.isEmpty(getDataList()) == false;
    }

    public boolean hasMoreData() {
        // With load-more disabled this is false, so an empty load-more page is never reported as a
        // failure.
        if (disableLoadMore()) {
            return false;
        }
        return systemMsg != null && "1".equals(systemMsg.bnext);
    }

    public boolean serverError() {
        // A null ret counts as an error.
        return !"0".equals(ret);
    }
}
