/*
 * Turns a medal list response into display state. updateResponse records the owner flag and the
 * response, then passes each parent medal to collectHighestSubMedal. That method stamps the
 * parent's shared fields onto every sub-medal, marks each one gained or not, and appends one
 * representative sub-medal per parent to displayMedals. getMedalInfoList and getGainedMedalList
 * read displayMedals, while getGainedCount, getGainedDescription and hasMultipleGained count over
 * the parent medalList. Until updateResponse has run, the getters return only empty or default
 * values.
 */
package com.tencent.news.ui.medal.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表数据
 */
public class MedalDataModel {
    /**
     * Copied to every processed sub-medal through setMaster, and used to pick one of the two
     * description formats in getGainedDescription.
     */
    public boolean master;
    /**
     * Gets one entry for each parent medal whose sub-medal list is non-empty; each entry carries
     * the gained flag set during collection.
     */
    public List<MedalInfo> displayMedals;
    public MedalDataResponse response;
    public List<MedalData> medalList;

    public MedalDataModel() {
        // When a patch redirector is registered for this method id, the call is handed to it and
        // the default body is skipped; every method below follows the same pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        displayMedals = new ArrayList<>();
    }

    /**
     * 用报文数据刷新当前模型
     */
    public MedalDataModel updateResponse(MedalDataResponse response, boolean isMaster) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 2);
        if (redirector != null) {
            return (MedalDataModel) redirector.redirect((short) 2, new Object[]{this, response, Boolean.valueOf(isMaster)});
        }
        master = isMaster;
        this.response = response;
        if (response != null) {
            medalList = response.medal_list;
        }
        // With no medal list nothing is collected, so displayMedals stays as it was.
        if (medalList == null) {
            return this;
        }
        for (MedalData medalData : medalList) {
            collectHighestSubMedal(medalData);
        }
        return this;
    }

    /**
     * 从勋章的子勋章中挑出已获得的最高等级的一个用于展示
     */
    public final void collectHighestSubMedal(MedalData medalData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, medalData);
            return;
        }
        if (medalData == null || medalData.sub_medal_list == null) {
            return;
        }
        int maxLevel = 0;
        // The first sub-medal is the fallback, so a parent with no gained level still shows an
        // entry; maxLevel starts at 0, so only gained levels above 0 can replace it. Example:
        // highest_level 2 with levels 1, 2, 3 picks the level-2 entry; highest_level 0 with the
        // same levels keeps the level-1 entry, marked not gained.
        MedalInfo highMedal = medalData.sub_medal_list.isEmpty() ? null : medalData.sub_medal_list.get(0);
        for (MedalInfo medalInfo : medalData.sub_medal_list) {

            // 不能直接完全赋值否则会覆盖子元素state
            copyFields(medalInfo, medalData);
            // copyFields does not write medal_level, so this is still the sub-medal's own level.
            int medalLevel = medalInfo.medal_level;

            boolean isGained = medalLevel <= medalData.highest_level;

            // 拿到档次最高的那一个
            if (isGained && medalLevel > maxLevel) {
                maxLevel = medalLevel;
                highMedal = medalInfo;
            }

            // 设置到模型中
            medalInfo.setGained(isGained);
            medalInfo.setMaster(master);
        }
        if (highMedal != null) {
            displayMedals.add(highMedal);
        }
    }

    /**
     * 将勋章的公共字段复制到子勋章中
     */
    public static void copyFields(MedalInfo child, MedalData parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, child, parent);
            return;
        }
        child.type_id = parent.type_id;
        child.medal_type = parent.medal_type;
        child.on_display = parent.on_display;
        child.bottom_tips = parent.bottom_tips;
        child.progress_num = parent.progress_num;
        child.highest_level = parent.highest_level;
        child.gray_night_url = parent.gray_night_url;
        child.gray_daytime_url = parent.gray_daytime_url;
        // This assigns the parent's list object itself, so each sub-medal ends up referencing the
        // list that contains it.
        child.sub_medal_list = parent.sub_medal_list;
    }

    /**
     * 获取显示的item
     *
     * @return List
     */
    public List<MedalInfo> getMedalInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        return CollectionUtils.nonNullList(displayMedals);
    }

    public MedalDataResponse getResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 7);
        if (redirector != null) {
            return (MedalDataResponse) redirector.redirect((short) 7, this);
        }
        // Returns an empty response instead of null when updateResponse has not stored one.
        return response == null ? new MedalDataResponse() : response;
    }

    /**
     * 获取已获得的勋章
     */
    public List<MedalInfo> getGainedMedalList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        if (CollectionUtils.isEmpty(displayMedals)) {
            return new ArrayList<>();
        }
        List<MedalInfo> list = new ArrayList<>();
        for (MedalInfo info : displayMedals) {
            if (info != null && info.isGained()) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 获取已获得勋章的描述
     */
    public String getGainedDescription() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // The total counts parent medals, not sub-medals, and gainCount uses each parent's own
        // isGained. For example, 3 gained out of 10 reads 已获得勋章3/10 for the owner and 已获得3枚勋章
        // otherwise.
        if (CollectionUtils.isEmpty(medalList)) {
            return "";
        }
        int totalCount = medalList.size();
        int gainCount = getGainedCount();
        String desc = master ? "已获得勋章" + gainCount + "/" + totalCount : "已获得" + gainCount + "枚勋章";
        LogFacade.warnMessage("MedalInfo_", "gainedCnt=" + gainCount + " totalCnt=" + totalCount);
        return desc;
    }

    /**
     * 是否为本人且已获得的勋章多于一枚
     */
    public boolean hasMultipleGained() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return master && getGainedCount() > 1;
    }

    /**
     * 获取已获得的勋章数量
     */
    public final int getGainedCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4541, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        if (CollectionUtils.isEmpty(medalList)) {
            return 0;
        }
        int count = 0;
        for (MedalData medal : medalList) {
            if (medal.isGained()) {
                count++;
            }
        }
        return count;
    }
}
