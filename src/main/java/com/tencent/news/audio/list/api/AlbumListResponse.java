/*
 * One page of albums for a list request: album_list is the news list, has_next drives paging and
 * offset_info is the cursor for the next page.
 */
package com.tencent.news.audio.list.api;

import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumListResponse extends BaseListRefreshData {
    private static final long serialVersionUID = 5013469913273137963L;
    private List<Item> album_list;
    private String offset_info;
    private int has_next = 1;  //0:没有更多，1:有更多数据

    @Override
    public List<Item> getNewsList() {
        // A null list is replaced once by an empty list kept in the field, so repeat calls return
        // the same list.
        if (album_list == null) {
            album_list = new ArrayList<>();
        }

        return album_list;
    }

    public String getOffsetInfo() {
        return StringUtil.nullToEmpty(offset_info);
    }

    @Override
    public boolean hasMore() {
        // Any value other than 1 stops paging.
        return has_next == 1;
    }
}
