/*
 * Carries one page of blacklist results: return code, info text, guest entries and a next-page
 * cursor.
 */
package com.tencent.news.ui.my.blacklist;

import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;
import java.util.List;

public class BlackListData implements Serializable {
    private static final long serialVersionUID = 7902835956856362629L;
    public String info;
    public int ret;
    public int has_next;
    public String next;
    public List<GuestInfo> blacklist;

    /**
     * True only when has_next is exactly 1.
     */
    public boolean hasNext() {
        return has_next == 1;
    }
}
