/*
 * Holds one page of live-comment data (return code, count, paging fields and several lists of
 * comment arrays) and merges two comment streams into a single display list.
 * makeTwoRoseCommentsListToOne prepares the duplicate map, may prepend a count title row, then
 * either interleaves both lists by publish time through handle or appends whichever list is
 * present. Each entry goes through addOneCommentToList, which drops duplicates by reply id,
 * records lastReplyID and counts entries newer than lastTimeBigestID. The constructor and every
 * method first ask PatchRedirectCenter for a redirector for class id 32410 and their own index;
 * when one is returned, the call goes to it and the body is skipped.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.entry.CommentApi2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoseCommentsList implements Serializable {

    private static final long serialVersionUID = -199402221880125615L;
    public static final String HEALTH_MSG = "health_msg";
    /**
     * Status value placed on the synthetic title row that makeTwoRoseCommentsListToOne prepends on
     * a first load.
     */
    public static final String COMMENTCOUNTTITLE = "rose_comment_title";

    // 虚拟玫瑰拼凑 非正宗玫瑰评表示
    private static final String NORMALROSECOMMENT = "nor_rose_normal";
    /**
     * Marker stored in mHashMap for keys first seen from the card list; if a specialCard entry
     * with the same reply id arrives later, the card copy is reported through
     * delCachedRoseComment.
     */
    public static final String VIRTUALROSECOMMENT = "vir_rose_comment";
    public static final String TAG = "RoseCommentsList";


    private List<RoseComment[]> listFromNet;
    private List<RoseComment[]> listFromCache;
    private List<RoseComment[]> listFromSpecial;
    /**
     * Collects each specialCard entry accepted by addOneCommentToList; card entries never reach
     * it, and a first load starts it afresh.
     */
    private List<RoseComment[]> roseCommentsListAll;
    public String ret;
    public String info;
    public String count;
    public String egid;
    private String last_set_id;
    public String bnext;
    private String lastReplyID;
    // 用于combine的时候check是否已经重复
    private HashMap<String, String> mHashMap;

    private List<CommentVoteIconItem> voteIconItems;
    /**
     * Reply-id threshold for counting new arrivals; at 0 no entry is counted as new.
     */
    private Long lastTimeBigestID;
    /**
     * Grows by one per entry whose reply id exceeds lastTimeBigestID, plus one for the title row;
     * no method resets it after construction.
     */
    private int newArriveCommentsCount;

    /**
     * count starts as "0", so no title row is built until a real count is set; mHashMap stays null
     * until initHashMap.
     */
    public RoseCommentsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        count = "0";
        lastReplyID = "";
        mHashMap = null;
        lastTimeBigestID = 0L;
        newArriveCommentsCount = 0;
    }

    /**
     * Passes each array of commentList to addOneCommentToList in order and returns the resulting
     * list; a null or empty commentList returns listChannel unchanged.
     */
    private List<RoseComment[]> addCommentsToList(List<RoseComment[]> commentList, List<RoseComment[]> listChannel, boolean isInCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 25);
        if (redirector != null) {
            return (List) redirector.redirect((short) 25, new Object[]{this, commentList, listChannel, Boolean.valueOf(isInCache)});
        }
        if (commentList != null && commentList.size() >= 1) {
            for (RoseComment[] commentsArray : commentList) {
                listChannel = addOneCommentToList(listChannel, commentsArray, isInCache);
            }
        }
        return listChannel;
    }

    /**
     * Only the last element of each array is inspected for reply id, request id and comment id.
     * Entries passed with isInCache false come from specialCard, those with true from card.
     */
    private List<RoseComment[]> addOneCommentToList(List<RoseComment[]> list, RoseComment[] roses, boolean isInCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 23);
        if (redirector != null) {
            return (List) redirector.redirect((short) 23, new Object[]{this, list, roses, Boolean.valueOf(isInCache)});
        }

        // Null or empty arrays, or ones whose last element is null, are skipped before any counter
        // or map is touched.
        if (roses == null || roses.length <= 0 || roses[roses.length - 1] == null) {
            return list;
        }
        if(roses[roses.length - 1].getRose_data() != null){
            // The type is forced to "1" even on entries that are then dropped as duplicates.
            roses[roses.length - 1].getRose_data().setType("1");
        }
        String reply = "";
        if (roses[roses.length - 1].getReplyId() == null) {
            reply = "";
        } else {
            reply = roses[roses.length - 1].getReplyId();
        }
        // An empty or non-numeric reply id parses to 0 and so never counts as new. Example:
        // threshold 100 and reply "105" adds one; reply "abc" adds nothing.
        Long bigger = StringUtil.parseLongOrDefault(reply, 0L);
        if (getLastTimeBigestID() > 0 && bigger > getLastTimeBigestID()) {
            newArriveCommentsCount++;
        }

        if (!isInCache) {// 正式评论

            // lastReplyID is set before the duplicate check, so it tracks the last specialCard
            // entry seen, kept or not.
            lastReplyID = reply;
            // A repeated non-empty reply id is dropped; if the earlier copy came from card, the
            // service is told to remove it. An empty reply id skips this check, so several empty
            // ones are all kept.
            if (!reply.equals("") && mHashMap.containsKey(reply)) {
                if (VIRTUALROSECOMMENT.equals(mHashMap.get(reply))) {
                    delCachedRoseComment(roses[roses.length - 1].getCommentID(), reply);
                }
                return list;
            }
            mHashMap.put(reply, NORMALROSECOMMENT);
            list.add(roses);
            if (roseCommentsListAll == null) {
                roseCommentsListAll = new ArrayList<RoseComment[]>();
            }
            roseCommentsListAll.add(roses);
        } else {
            // 缓存评论
            if (!reply.equals("") && !mHashMap.containsKey(reply)) {
                // A card entry is kept only when its reply id is unseen, so it never displaces a
                // specialCard entry; card entries are not added to roseCommentsListAll.
                mHashMap.put(reply, VIRTUALROSECOMMENT);
                list.add(roses);
            } else if (reply.equals("")) {
                // With no reply id the request id becomes the key; when that is empty too, the
                // entry is dropped.
                String requestId = roses[roses.length - 1].getRequestId();
                if (!requestId.equals("") && !mHashMap.containsKey(requestId)) {
                    mHashMap.put(requestId, VIRTUALROSECOMMENT);
                    list.add(roses);
                }
            }

        }

        return list;
    }

    /**
     * Wraps each non-null array in a RoseDataConvertComments, keeping order and skipping nulls;
     * roseComments itself must not be null.
     */
    public static synchronized List<IRoseMsgBase> convert2IRoseMsgBase(List<RoseComment[]> roseComments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, roseComments);
        }
        List<IRoseMsgBase> iRoseMsgBase = new ArrayList<IRoseMsgBase>();
        if (roseComments.size() > 0) {
            for (RoseComment[] roses : roseComments) {
                if (roses != null) {
                    RoseDataConvertComments temp = new RoseDataConvertComments(roses);
                    iRoseMsgBase.add(temp);
                }
            }
        }
        return iRoseMsgBase;
    }

    /**
     * 删除缓存评论
     *
     * @param realId    实际的commentId
     * @param commentId 对应的replyId
     */
    private void delCachedRoseComment(String realId, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, realId, commentId);
            return;
        }
        // The comment id and reply id pair is handed to the comment service from the holder;
        // nothing happens without a comment id or a service.
        CommentApi2 commentService = CommentApi2.CommentApiHolder.getImpl();
        if (realId != null && commentService != null) {
            commentService.putComments(realId, commentId);
        }

    }

    private Long getLastTimeBigestID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 33);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 33, this);
        }
        return lastTimeBigestID;
    }

    /**
     * Merges card and specialCard newest first by the publish time of each array's last element.
     * Both lists must be non-empty, the first specialCard array non-null, and each pubTime
     * parseable by Long.parseLong.
     */
    private List<RoseComment[]> handle(List<RoseComment[]> card, List<RoseComment[]> specialCard, List<RoseComment[]> listChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 30);
        if (redirector != null) {
            return (List) redirector.redirect((short) 30, this, card, specialCard, listChannel);
        }
        int lastItemOfCard = card.size() - 1;
        // A null last card array is treated as oldest, which always sends the merge into the
        // interleaving branch.
        long cardLastitemTime = card.get(lastItemOfCard) == null ? Long.MIN_VALUE : Long.parseLong(card.get(lastItemOfCard)[card.get(lastItemOfCard).length - 1].getPubTime());
        long specialCardFirstItemTime = Long.parseLong(specialCard.get(0)[specialCard.get(0).length - 1].getPubTime());
        // When even the oldest card entry is newer than the newest specialCard entry the lists do
        // not overlap, so all of card is added, then all of specialCard. Example: card [50,40],
        // special [30,20] gives 50,40,30,20.
        if (cardLastitemTime > specialCardFirstItemTime) { // 如果cardLastitemTime >
            // specialCardFirstItemTime 合并两个list
            listChannel = addCommentsToList(card, listChannel, true);
            listChannel = addCommentsToList(specialCard, listChannel, false);
        } else {
            // Interleave by time. Example: card [50,25], special [30,20]: 50 beats 30, 30 beats
            // 25, 25 beats 20, then leftover 20 gives 50,30,25,20.
            int cardIndex = 0;
            int specialCardIndex = 0;
            RoseComment[] tmpcard = null;
            RoseComment[] tmpspecialCard = null;
            while (cardIndex < card.size() && specialCardIndex < specialCard.size()) {
                tmpcard = card.get(cardIndex);
                tmpspecialCard = specialCard.get(specialCardIndex);
                // A null array consumes its own index without a comparison, so the loop still
                // moves forward.
                if (tmpcard == null || tmpspecialCard == null) {
                    if (tmpcard == null && tmpspecialCard != null) {// tmpcard为null，处理tmpspecialCard
                        listChannel = addOneCommentToList(listChannel, tmpspecialCard, false);
                        specialCardIndex++;
                    } else if (tmpcard != null && tmpspecialCard == null) {// tmpspecialCard为null，处理tmpCard
                        listChannel = addOneCommentToList(listChannel, tmpcard, true);
                        cardIndex++;
                    } else { // 两个都为null
                        cardIndex++;
                        specialCardIndex++;
                    }
                    continue;
                }
                long timeCard = Long.parseLong(tmpcard[tmpcard.length - 1].getPubTime());
                long timeSpecialCard = Long.parseLong(tmpspecialCard[tmpspecialCard.length - 1].getPubTime());
                // Equal times favour the card entry.
                if (timeCard >= timeSpecialCard) {
                    listChannel = addOneCommentToList(listChannel, tmpcard, true);
                    cardIndex++;
                } else {
                    listChannel = addOneCommentToList(listChannel, tmpspecialCard, false);
                    specialCardIndex++;

                }
            }

            // Leftover specialCard entries are always appended.
            for (int i = specialCardIndex; i < specialCard.size(); i++) {
                listChannel = addOneCommentToList(listChannel, specialCard.get(i), false);
            }
            for (int i = cardIndex; i < card.size(); i++) {
                // When bnext is "1" the loop stops at once, so no leftover card entry older than
                // the last specialCard entry is appended.
                if ("1".equals(bnext)) {
                    break;
                }
                listChannel = addOneCommentToList(listChannel, card.get(i), true);
            }
        }
        return listChannel;

    }

    /**
     * Creates the map on first use; with update false the keys survive, so entries seen in earlier
     * loads are dropped as duplicates in later ones.
     */
    private void initHashMap(boolean update) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, update);
            return;
        }

        if (mHashMap == null) {
            mHashMap = new HashMap<String, String>();
        } else if (update) {
            mHashMap.clear();
        }
    }

    /**
     * Inserts the batch at index 0 of listFromNet, keeping the batch's own order; null or empty
     * batches are ignored.
     */
    public void addRoseCommentsList(List<RoseComment[]> roseList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, roseList);
            return;
        }

        if (roseList != null && roseList.size() > 0) {
            if (listFromNet == null) {
                listFromNet = new ArrayList<RoseComment[]>();
            }
            listFromNet.addAll(0, roseList);
        }
    }

    /**
     * Scans listFromNet from the front and returns the reply id of the last element of the first
     * non-empty array whose last element is non-null; "0" when none is found.
     */
    public String getBigestCommentReplyID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }

        RoseComment[] roses = null;
        if (listFromNet != null && listFromNet.size() > 0) {
            for (int i = 0; i < listFromNet.size(); i++) {
                roses = listFromNet.get(i);
                if (CollectionUtils.isEmptyArray(roses)) {
                    continue;
                }

                RoseComment rose = roses[roses.length - 1];
                if (rose != null) {
                    return rose.getReplyId();
                }
            }
        }
        return "0";
    }

    public String getBnext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(bnext);
    }

    public List<RoseComment[]> getCachedRoseComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 26);
        if (redirector != null) {
            return (List) redirector.redirect((short) 26, this);
        }
        if (listFromCache == null) {
            listFromCache = new ArrayList<RoseComment[]>();
        }
        return listFromCache;
    }

    public String getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }

        // Trimmed so the title-row checks against "" and "0" are not fooled by whitespace.
        return StringUtil.nullToEmpty(count).trim();
    }

    public String getEgid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return egid;
    }

    public String getLastReplyID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return StringUtil.defaultZeroFloat(lastReplyID);
    }

    public String getLastSetId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(last_set_id);
    }

    public List<RoseComment[]> getListFromSpecial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, this);
        }
        if (listFromSpecial == null) {
            listFromSpecial = new ArrayList<RoseComment[]>();
        }
        return listFromSpecial;
    }

    public int getNewMsgNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 34);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 34, this);
        }
        return newArriveCommentsCount;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }

        return StringUtil.nullToEmpty(ret).trim();
    }

    /**
     * Creates listFromNet on demand and returns that same instance, so changes made by callers
     * affect this object.
     */
    @NonNull
    public List<RoseComment[]> getRoseCommentsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        if (listFromNet == null) {
            listFromNet = new ArrayList<RoseComment[]>();
        }
        return listFromNet;
    }

    public List<RoseComment[]> getRoseCommentsListALL() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 31);
        if (redirector != null) {
            return (List) redirector.redirect((short) 31, this);
        }
        if (roseCommentsListAll == null) {
            roseCommentsListAll = new ArrayList<RoseComment[]>();
        }
        return roseCommentsListAll;
    }

    public List<CommentVoteIconItem> getRoseVoteIconItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19, this);
        }
        if (voteIconItems == null) {
            voteIconItems = new ArrayList<CommentVoteIconItem>();
        }
        return voteIconItems;
    }

    /**
     * Builds the display list for one load. firstLoadData clears the duplicate map and restarts
     * roseCommentsListAll; otherwise keys from earlier calls keep filtering this one.
     */
    public List<IRoseMsgBase> makeTwoRoseCommentsListToOne(List<RoseComment[]> card, List<RoseComment[]> specialCard, boolean firstLoadData, boolean isLoadStick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 29);
        if (redirector != null) {
            return (List) redirector.redirect((short) 29, this, card, specialCard, Boolean.valueOf(firstLoadData), Boolean.valueOf(isLoadStick));
        }
        List<IRoseMsgBase> iRoseMsgBase1;
        List<RoseComment[]> listChannel = new ArrayList<RoseComment[]>();
        initHashMap(firstLoadData);
        if (firstLoadData) {
            roseCommentsListAll = new ArrayList<RoseComment[]>();
            // 第一次执行时候需要评论的总数
            if (!isLoadStick && specialCard != null && specialCard.size() > 0 && !this.getCount().equals("") && !this.getCount().equals("0")) {
                // A count that is not a plain integer makes Integer.parseInt throw
                // NumberFormatException.
                int num = Integer.parseInt(this.getCount().toString());
                // The shown number is at least the specialCard size. Example: count "3" with 5
                // specialCard entries shows 5.
                if (num < specialCard.size()) {
                    num = specialCard.size();
                }
                RoseComment[] roseTitleInfo = new RoseComment[]{new RoseComment()};
                roseTitleInfo[0].setStatus(COMMENTCOUNTTITLE);
                roseTitleInfo[0].setAgreeCount(String.valueOf(num));
                listChannel.add(roseTitleInfo);
                // The title row is added to the new-arrival count.
                newArriveCommentsCount++;
            }

        }

        // handle runs only when both lists are non-empty; with one list only, it is appended as
        // is, and with neither the result holds just the title row, if any.
        if (card != null && card.size() > 0) {
            if (specialCard != null && specialCard.size() > 0) {
                iRoseMsgBase1 = convert2IRoseMsgBase(handle(card, specialCard, listChannel));
            } else {
                // 只有card列表
                listChannel = addCommentsToList(card, listChannel, true);
                iRoseMsgBase1 = convert2IRoseMsgBase(listChannel);

            }
        } else if (specialCard != null && specialCard.size() > 0) {
            // 只有specialCard列表
            listChannel = addCommentsToList(specialCard, listChannel, false);
            iRoseMsgBase1 = convert2IRoseMsgBase(listChannel);

        } else {
            // 两个都为null
            iRoseMsgBase1 = convert2IRoseMsgBase(listChannel);
        }

        return iRoseMsgBase1;
    }

    public void setBnext(String bnext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, bnext);
            return;
        }
        this.bnext = bnext;
    }

    public void setCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, count);
            return;
        }
        this.count = count;
    }

    public void setEgid(String egid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, egid);
            return;
        }
        this.egid = egid;
    }

    public void setLastSetId(String last_set_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, last_set_id);
            return;
        }
        this.last_set_id = last_set_id;
    }

    /**
     * Must be set before makeTwoRoseCommentsListToOne for new arrivals to be counted against it.
     */
    public void setLastTimeBigestID(Long lastTimeBigestID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, lastTimeBigestID);
            return;
        }
        this.lastTimeBigestID = lastTimeBigestID;
    }

    public void setListFromCache(List<RoseComment[]> listFromCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, listFromCache);
            return;
        }
        this.listFromCache = listFromCache;
    }

    public void setListFromSpecial(List<RoseComment[]> listFromSpecial) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, listFromSpecial);
            return;
        }
        this.listFromSpecial = listFromSpecial;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ret);
            return;
        }
        this.ret = ret;
    }

    public void setRetInfo(String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, info);
            return;
        }
        this.info = info;
    }

    public void setRoseCommentsList(List<RoseComment[]> roseList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, roseList);
            return;
        }
        this.listFromNet = roseList;
    }

    public void setRoseVoteIconItems(List<CommentVoteIconItem> voteIconItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32410, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, voteIconItems);
            return;
        }
        this.voteIconItems = voteIconItems;
    }

}
