/*
 * Tracks the users the current account follows as GuestInfo models held by AbsFocusCache, and
 * fills in the base class's generic focus hooks for GuestInfo. One shared instance is created
 * lazily, and attaching it asks the push guide dialog service, when present, to offer its focus
 * guide. Sync requests go through SubscribeApi with this object handling the response. Server
 * lists of SubIds replace the local models before the list is persisted, and the follow list is
 * also copied into MyFocusCache's data.
 */
package com.tencent.news.cache;

import com.google.gson.reflect.TypeToken;
import com.tencent.news.api.SubscribeApi;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.model.SubId;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;

public class UserFocusCache extends AbsFocusCache {

    public static UserFocusCache instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UserFocusCache getInstance() {
        if (instance == null) {
            instance = new UserFocusCache();
        }
        return instance;
    }

    public static void registerUserFocusPush(PushGuideDialogApi pushGuideApi) {
        pushGuideApi.tryShowFocusPushGuideDialog(null, "user_focus", null, null);
    }

    @Override
    public void init() {
        tag = "UserFocusCache";
        super.init();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        Services.callMayNull(PushGuideDialogApi.class, UserFocusCache::registerUserFocusPush);
    }

    @Override
    public void onFocusChanged(BaseFocusKmmModel baseFocusKmmModel, boolean isAddFocus) {
        // The cast is unchecked, so a model that is not a GuestInfo throws ClassCastException
        // here; doSubOrCancel itself only logs.
        final GuestInfo guest = (GuestInfo) baseFocusKmmModel;
        doSubOrCancel(guest, isAddFocus);
    }

    @Override
    public void onSyncStart(TNRequest req, String focusTag) {
        // The request's add and del URL params are logged as the keys being followed and
        // unfollowed.
        if (req != null) {
            FocusLog.logWarning(this.tag + "-sync-" + focusTag,
                    "subKeys:" + req.getConfig().getUrlParams("add") + " cancelSubKeys:" + req.getConfig().getUrlParams("del"));
        }
    }

    @Override
    public void onSyncSuccess(String subKeys, String cancelSubKeys) {

        FocusLog.logWarning(this.tag + "-sync-OK", String.format(AbsFocusCache.SYNC_FORMAT, subKeys, cancelSubKeys));
    }

    @Override
    public void saveToMyFocusData() {
        // Replaces the sub list in MyFocusCache's data with a copy of the current focus items,
        // then passes that data to writeCacheToDiskAsync.
        MyFocusData focusData = MyFocusCache.getInstance().getCacheData();
        focusData.setSubList(new ArrayList<>(getFocusItems()));

        MyFocusCache.getInstance().writeCacheToDiskAsync(focusData);
    }

    /**
     * cpInfo wins when both are given and sends a follow; otherwise cancelCpInfo sends an
     * unfollow; with both null, empty keys go out with isAddFocus true.
     */
    public void doSync(final String focusTag, final GuestInfo cpInfo, final GuestInfo cancelCpInfo) {
        boolean isAddFocus = true;
        String subKeys = "", suid = "", subType = "";
        if (cpInfo != null) {
            subKeys = cpInfo.getUserInfoId();
            subType = cpInfo.getSubType();
            suid = cpInfo.getSuid();
            isAddFocus = true;
        } else if (cancelCpInfo != null) {
            subKeys = cancelCpInfo.getUserInfoId();
            subType = cancelCpInfo.getSubType();
            suid = cancelCpInfo.getSuid();
            isAddFocus = false;
        }

        SubscribeApi.syncGuestSub(focusTag, suid, subKeys, isAddFocus, subType).response(this).submit();
        FocusLog.logWarning(this.tag + "-doSync", "subKeys:" + subKeys + ", isAddFocus:" + isAddFocus);
    }

    /**
     * When isCp is true the id goes into mediaid, otherwise into uin; suid is copied either way.
     */
    public final GuestInfo toGuestInfo(SubId subId) {
        if (subId == null) return null;

        GuestInfo guestInfo = new GuestInfo();
        guestInfo.suid = subId.suid;
        if (subId.isCp()) {
            guestInfo.mediaid = subId.id;
        } else {
            guestInfo.uin = subId.id;
        }
        return guestInfo;
    }

    public GuestInfo newGuestInfo(String id) {
        return new GuestInfo(id);
    }

    public final String toSuid(SubId subId) {
        return subId.suid;
    }

    public String getDisplayName(GuestInfo kmmGuestInfo) {
        return kmmGuestInfo.getNick();
    }

    public int getSubCountOf(GuestInfo kmmGuestInfo) {
        // A null guest gives 0 instead of throwing.
        return kmmGuestInfo != null ? kmmGuestInfo.getSubCountInt() : 0;
    }

    /**
     * A server list that is empty, or all null, clears every model. Otherwise each entry with a
     * non-empty suid is keyed by suid in server order, reusing the client GuestInfo with that suid
     * when one exists so its details survive, else a bare GuestInfo from toGuestInfo. A repeated
     * suid keeps its first position but takes the last value. Listeners are then notified,
     * collectUseCase is set and the cache is persisted, whichever branch ran.
     */
    public synchronized void refreshFromSubIds(List<SubId> serverSubItems, List<GuestInfo> clientSubItems) {
        CollectionUtils.removeNulls(serverSubItems);
        if (CollectionUtils.isEmpty(serverSubItems)) {
            models.clear();

        } else {
            final LinkedHashMap<String, GuestInfo> cpItemMap = new LinkedHashMap<>();
            for (SubId item : serverSubItems) {
                final String suid = toSuid(item);
                if (StringUtil.isEmpty(suid)) {
                    continue;
                }
                if (containsGuestId(clientSubItems, suid)) {
                    cpItemMap.put(suid, (GuestInfo) getGuestById(clientSubItems, suid));
                } else {
                    cpItemMap.put(suid, toGuestInfo(item));
                }
            }

            models.clear();
            models.putAll(cpItemMap);
        }
        notifyListChanged();
        collectUseCase = true;
        persistCache();
    }

    public void doSubOrCancel(final GuestInfo cpGuestInfo, final boolean isSub) {
        if (isSub) {
            FocusLog.logWarning(this.tag + "-doSub", "subUserids:" + getFocusId(cpGuestInfo));
        } else {
            FocusLog.logWarning(this.tag + "-doCancelSub", "cancelSubUserids:" + getFocusId(cpGuestInfo));
        }
    }

    @Override
    public BaseFocusKmmModel createModel(String focusId){
        return newGuestInfo(focusId);
    }

    @Override
    public Type getListType() {
        return new TypeToken<Queue<GuestInfo>>() {
        }.getType();
    }

    @Override
    public String getCacheFilePath() {
        String userFileSuffix = MyFocusCache.getUserFileSuffix();
        // cacheDir must end with a separator, since none is added before the folder name; e.g.
        // "/c/", a user dir of "ab/" and suffix "_1" give "/c/UserFocusCache/ab/_1.json" on a "/"
        // separator.
        return cacheDir + "UserFocusCache" + File.separator + getUserDirPath() + userFileSuffix + ".json";
    }

    @Override
    public String getFocusId(BaseFocusKmmModel model) {
        // Null and non-GuestInfo models both map to the empty id.
        if (model instanceof GuestInfo) {
            return ((GuestInfo)model).getUserFocusId();
        }
        return "";
    }

    @Override
    public void sync(String focusTag, BaseFocusKmmModel oldKmmGuestInfo, BaseFocusKmmModel newKmmGuestInfo) {
        doSync(focusTag, (GuestInfo)oldKmmGuestInfo, (GuestInfo)newKmmGuestInfo);
    }

    @Override
    public int getModelSubCount(BaseFocusKmmModel model){
        return getSubCountOf((GuestInfo)model);
    }

    @Override
    public String getModelTitle(BaseFocusKmmModel model){
        return getDisplayName((GuestInfo)model);
    }


    @Override
    public int getMaxSize() {
        return 4;
    }

    /**
     * Gives the cached user with this guest's focus id the sub count the list read (e.g. when the
     * user drops an author from a list); users that are not cached are left alone.
     */
    public void updateSubCount(GuestInfo guestInfo, String subCount) {
        // A null guest or an empty focus id leaves every model unchanged.
        String id = guestInfo == null ? null : getFocusId(guestInfo);
        if (StringUtil.isEmpty(id)) {
            return;
        }
        BaseFocusKmmModel cached;
        // Only the lookup holds this object's lock, the same lock refreshFromSubIds takes; the
        // count change and persist run outside it.
        synchronized (this) {
            cached = models.get(id);
        }
        // An id missing from models yields null, which fails the instanceof check, so nothing is
        // changed or written.
        if (cached instanceof GuestInfo) {
            ((GuestInfo) cached).setSubCount(subCount);
            persistCache();
        }
    }
}
