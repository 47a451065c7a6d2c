/*
 * Holds one page of the at-me mentions response and turns it into a list of Item posts.
 * getNewsList indexes wb_list by Item id through createMapItem, then walks msg_list in order. It
 * keeps each message that passes checkMsg and whose ext.wid matches a post, attaches that message
 * to the post as the "msg_data" extra, and sends the rest to logMsg. The result is cached in
 * itemList. Every method first asks PatchRedirectCenter for a redirector under id 226 and, when
 * one is returned, uses its result instead of the local logic.
 */
package com.tencent.news.ui.my.msg.mentions.view.mentionlist.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.my.msg.atme.Msg;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AtMeData implements Serializable {
    private static final long serialVersionUID = 2216824767634562101L;

    public List<Msg> msg_list;
    public List<Item> wb_list;
    public int hasNext;
    public String offset_info;

    public List<Item> itemList;

    public AtMeData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(226, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean checkMsg(Msg msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(226, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, msg);
        }
        // A message qualifies only with msg_type 201, a non-null ext, and non-empty msg_id and
        // ext.wid; ext.wid is the key matched against post ids.
        return msg != null && msg.msg_type == 201 && msg.ext != null && !StringUtil.isEmpty(msg.msg_id) && !StringUtil.isEmpty(msg.ext.wid);
    }

    /**
     * 获取转换后的List<Item>
     */
    @SuppressWarnings("unchecked")
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(226, (short) 2);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 2, this);
        }
        // Built once, so later calls return the same list even if msg_list or wb_list are changed
        // afterwards.
        if (itemList == null) {
            itemList = new ArrayList<>();
            // If either list is null or empty, an empty list is cached and returned, so messages
            // without posts yield nothing.
            if (CollectionUtils.isEmpty(wb_list) || CollectionUtils.isEmpty(msg_list)) {
                return itemList;
            }
            List<Msg> msgList = new ArrayList<>();
            List<Item> wbList = new ArrayList<>();
            wbList.addAll(wb_list);
            msgList.addAll(msg_list);
            HashMap<String, Item> map = createMapItem(wbList);

            // Output follows msg_list order: messages with wid a, x and b against posts a and b
            // give [a, b], and the x message is logged. Two messages with the same wid add the
            // same Item twice, and its msg_data holds the later message.
            for (Msg msg : msgList) {
                //帖子列表中没有该帖子，则会被过滤
                if (checkMsg(msg) && map.containsKey(msg.ext.wid)) {
                    Item item = map.get(msg.ext.wid);
                    item.putExtraData("msg_data", msg);
                    itemList.add(item);
                } else {
                    logMsg(msg);
                }
            }
        }
        return itemList;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Item> createMapItem(List<Item> itemList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(226, (short) 6);
        if (redirector != null) {
            return (HashMap<String, Item>) redirector.redirect((short) 6, this, itemList);
        }
        // Null items and items with an empty id are skipped; on a repeated id, put keeps the later
        // item.
        HashMap<String, Item> map = new HashMap<>();
        if (CollectionUtils.isEmpty(itemList)) {
            return map;
        }
        for (Item item : itemList) {
            if (item == null || StringUtil.isEmpty(item.getId())) {
                continue;
            }
            map.put(item.getId(), item);
        }
        return map;
    }

    public void logMsg(Msg msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(226, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, msg);
            return;
        }
        // A null message is ignored; otherwise the message's string form is logged under the tag
        // AtMeData.
        if (msg == null) return;
        LogFacade.info("AtMeData", "filter data:" + msg);
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(226, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Only the value 1 means more pages; 0, the default, and any other value give false.
        return hasNext == 1;
    }
}
