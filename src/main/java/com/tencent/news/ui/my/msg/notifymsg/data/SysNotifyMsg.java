/*
 * One page of system messages, where bnext "1" signals more pages and each inner array of list
 * holds an item.
 */
package com.tencent.news.ui.my.msg.notifymsg.data;

import java.io.Serializable;

public class SysNotifyMsg implements Serializable {
    private static final long serialVersionUID = 1808646753231877168L;
    public String bnext;
    public String count;
    public MyMsgSysNotifyDataItem[][] list;
}
