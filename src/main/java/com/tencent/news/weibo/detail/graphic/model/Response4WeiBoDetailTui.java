/*
 * Models the list of users who pushed a weibo, along with paging fields and a total count, and
 * exposes those users as feed items. getItemList converts userList into Item objects the first
 * time it is needed and keeps the result in itemList, which getCalItems and getNewsList both
 * return. tryAddFooter should be called once the last page is known: it appends a footer GuestInfo
 * to userList that carries divider counts built by getUserListFooterData. Only userList, hasNext
 * and offsetInfo are parcelled, in that order. When PatchRedirectCenter returns a redirector for a
 * method's slot, the call is handed to it and the normal body is skipped.
 */
package com.tencent.news.weibo.detail.graphic.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.IListRefreshDataProviderJava;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ListRefreshKt;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 微博热推用户 数据结构
 */
public class Response4WeiBoDetailTui extends TNBaseModel implements Parcelable, ICalLineItemsProvider, IListRefreshDataProviderJava {

    private static final long serialVersionUID = -2503552507204808888L;

    public String offsetInfo;
    public String hasNext;

    public List<GuestInfo> userList;// 推过人的头像信息专用
    public int total;// [总数]
    public int weiboHotScore;
    public int diffusionCount;

    public List<Item> itemList;

    /**
     * Reads fields in the same order writeToParcel writes them; total, weiboHotScore,
     * diffusionCount and itemList are not in the parcel, so they stay at 0 or null.
     */
    public Response4WeiBoDetailTui(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, in);
            return;
        }
        userList = in.createTypedArrayList(GuestInfo.CREATOR);
        hasNext = in.readString();
        offsetInfo = in.readString();
    }

    /**
     * Builds itemList at most once, while it is still null; later calls return the stored list
     * without converting userList again.
     */
    private List<Item> getItemList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        if (itemList == null) {
            itemList = ListItemUtils.mapList(userList, new Func1() {
                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(5751, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, this, Response4WeiBoDetailTui.this);
                    }
                }

                @Override
                public Object call(Object obj) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(5751, (short) 3);
                    if (redirector2 != null) {
                        return redirector2.redirect((short) 3, this, obj);
                    }
                    return call((GuestInfo) obj);
                }

                // Any user whose pic show type is not 1003 is set to 65 before conversion; the
                // footer entry that tryAddFooter creates with 1003 keeps its type.
                public Item call(GuestInfo guestInfo) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(5751, (short) 2);
                    if (redirector2 != null) {
                        return (Item) redirector2.redirect((short) 2, this, guestInfo);
                    }
                    if (guestInfo.getPicShowType() != 1003) {
                        guestInfo.setPicShowType(65);
                    }
                    return MediaModelConverter.updateItemFromGuestInfo(guestInfo);
                }
            });
        }
        return itemList;
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        return getItemList();
    }

    @Override
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        return getItemList();
    }

    /**
     * No ids are supplied for this list, so an empty array is returned rather than null.
     */
    @Override
    public Id[] getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 7);
        if (redirector != null) {
            return (Id[]) redirector.redirect((short) 7, this);
        }
        return new Id[0];
    }

    public List<GuestInfo> getUserList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        if (this.userList == null) {
            this.userList = new ArrayList();
        }
        return this.userList;
    }

    /**
     * Turns the inherited ret into text, e.g. ret 0 gives "0".
     */
    @Override
    public String getResultCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return "" + this.ret;
    }

    @Override
    public List getExtraList() {
        return ListRefreshKt.getExtraList(this);
    }

    @Override
    public List getFeedsList() {
        return ListRefreshKt.getDisplayList(this);
    }

    @Override
    public String getListTransParam() {
        return ListRefreshKt.getChannelId(this);
    }

    @Override
    public int getNextUpdateNum() {
        return ListRefreshKt.getListSize(this);
    }

    @Override
    public int getPageNum() {
        return ListRefreshKt.getPageIndex(this);
    }

    /**
     * No refresh time or wording is kept for this list, so 0 and null are returned.
     */
    @Override
    public long getRefreshTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 9);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 9, this);
        }
        return 0;
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return null;
    }

    /**
     * Only the exact string "1" means more pages; null, "0" or any other text gives false.
     */
    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return "1".equals(this.hasNext);
    }

    /**
     * Does nothing structural while more pages remain, and only logs in that case. On the last
     * page it first drops a trailing hot-push-user footer from list, so a later call does not
     * leave a second one behind. The new footer goes into userList, not into list.
     */
    public void tryAddFooter(List<Item> list, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, list, channel);
        } else if (!hasMore()) {
            Item lastItem = null;
            int size = list.size() - 1;
            if (size >= 0) {
                lastItem = list.get(size);
            }
            if (lastItem != null && lastItem.isHotPushUserFooter()) {
                list.remove(size);
            }
            // A total of 0 or less means no one pushed, so no footer is added.
            if (this.total <= 0) {
                LogFacade.warnMessage("hotpush_", "无人点赞，无需添加footer");
                return;
            }
            ItemHelper.DividerData divider = getUserListFooterData(list, channel);
            // totalHotPushUserCount comes from getTotal, which is at least total and so is above 0
            // here; in practice only totalHotPushCount from getDiffusionMax can fail this check.
            if (divider.totalHotPushCount >= 0 && divider.totalHotPushUserCount >= 0) {
                GuestInfo guestInfo = new GuestInfo();
                guestInfo.dividerData = divider;
                guestInfo.setPicShowType(1003);
                // Fixed uin that marks this GuestInfo as the footer entry rather than a real user.
                guestInfo.uin = "hot_push_list_footer";
                getUserList().add(guestInfo);
            } else {
                LogFacade.warnMessage("hotpush_", "数据不合法，totalHotPushCount=" + divider.totalHotPushCount + " totalHotPushUserCount=" + divider.totalHotPushUserCount);
            }
        } else {
            // getUserList creates an empty list if userList is null, so this log line reports 0
            // instead of failing.
            LogFacade.warnMessage("hotpush_", "hasMore=" + hasMore() + " userList=" + getUserList().size());
        }
    }

    /**
     * Users not shown are counted as the total minus the users held here plus the items in list.
     * Example: total 10, 3 users and 2 items gives max(10, 3) - (3 + 2) = 5. The result can go
     * negative when the lists hold more than the total.
     */
    private ItemHelper.DividerData getUserListFooterData(@NonNull List<Item> list, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 15);
        if (redirector != null) {
            return (ItemHelper.DividerData) redirector.redirect((short) 15, this, list, channel);
        }
        ItemHelper.DividerData dividerData = new ItemHelper.DividerData();
        dividerData.totalHotPushUserCount = getTotal();
        dividerData.unLoginedHotPushUserCount = getTotal() - (CollectionUtils.countOf(this.userList) + list.size());
        dividerData.totalHotPushCount = ListItemUtils.getDiffusionMax(this.weiboHotScore, this.diffusionCount, channel);
        LogFacade.warnMessage("hotpush_", "getUserListFooterData() totalHotPushUserCount=" + dividerData.totalHotPushUserCount + " dividerData.unLoginedHotPushUserCount=" + dividerData.unLoginedHotPushUserCount + " dividerData.totalHotPushCount=" + dividerData.totalHotPushCount);
        return dividerData;
    }

    /**
     * Uses whichever is larger, the reported total or the number of users held; e.g. total 0 with
     * 4 users gives 4.
     */
    public int getTotal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return Math.max(this.total, CollectionUtils.countOf(this.userList));
    }

    /**
     * The parcel holds no file descriptors, so 0 is returned.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, flags);
            return;
        }
        dest.writeTypedList(this.userList);
        dest.writeString(this.hasNext);
        dest.writeString(this.offsetInfo);
    }

    /**
     * Set in the static block below; it stays null when a redirector exists for slot 16.
     */
    public static final Parcelable.Creator<Response4WeiBoDetailTui> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5752, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {

                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5750, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5750, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return parseFromParcel(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5750, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return allocateArray(size);
                }

                // Rebuilds an instance through the Parcel constructor, so it yields only the three
                // parcelled fields.
                public Response4WeiBoDetailTui parseFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5750, (short) 2);
                    if (redirector != null) {
                        return (Response4WeiBoDetailTui) redirector.redirect((short) 2, this, parcel);
                    }
                    return new Response4WeiBoDetailTui(parcel);
                }

                public Response4WeiBoDetailTui[] allocateArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5750, (short) 3);
                    if (redirector != null) {
                        return (Response4WeiBoDetailTui[]) redirector.redirect((short) 3, this, size);
                    }
                    return new Response4WeiBoDetailTui[size];
                }
            };
        }
    }
}
