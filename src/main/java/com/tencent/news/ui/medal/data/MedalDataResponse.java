/*
 * Holds the parsed medal list reply (rule_desc and medal_list, plus ret and errmsg from
 * TNBaseModel) and answers the ResponseResult questions the loader framework asks. It also
 * compares itself, as the newer reply, against an older one. checkNewMedalList works on raw
 * MedalData by type id, while compare uses MedalDataModel's MedalInfo lists and marks change type
 * 1 for a newly gained medal and 2 for a level-up. compare writes the change type into the
 * MedalInfo objects it returns.
 */
package com.tencent.news.ui.medal.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.ui.dataloadinterfaces.ResponseResult;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MedalDataResponse extends TNBaseModel implements ResponseResult {
    public String rule_desc;
    public List<MedalData> medal_list;

    public MedalDataResponse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 获取对比列表
     * @param response 数据
     * @return 当前列表中有、而对比列表中没有该类型的勋章
     */
    public List<MedalData> checkNewMedalList(MedalDataResponse response) {
        // Returns null, not an empty list, when response is null or when either medal_list is
        // empty, so callers must check for null. Example: this list has types A, B, C and the
        // other has A, so the result is [B, C]; repeated entries of a type missing from the other
        // list are all kept.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this, response);
        }
        if (response == null) {
            return null;
        }
        List<MedalData> ret = null;
        if (!CollectionUtils.isEmpty(this.medal_list)
                && !CollectionUtils.isEmpty(response.medal_list)
        ) {
            ret = new ArrayList<>();
            // The other reply's type ids go into a set so that each entry of this list is checked
            // with one lookup instead of a nested scan.
            HashSet<String> typeIdSet = new HashSet<>();
            for (MedalData data : response.medal_list) {
                typeIdSet.add(data.type_id);
            }
            for (MedalData data : this.medal_list) {
                if (!typeIdSet.contains(data.type_id)) {
                    ret.add(data);
                }
            }
        }

        return ret;
    }

    public List<MedalInfo> compare(MedalDataResponse response) {
        // this is the new state and response the archived one. news holds only this reply's gained
        // medals, while archives holds every medal of the archived reply, gained or not. With no
        // archive, every gained medal counts as new (type 1); otherwise level-ups are collected
        // first and newly gained medals after them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this, response);
        }
        MedalDataModel medalDataModel = new MedalDataModel();
        medalDataModel.updateResponse(this, true);
        List<MedalInfo> news = medalDataModel.getGainedMedalList();

        List<MedalInfo> change = new ArrayList<>();
        if (response == null) {
            for (MedalInfo info : news) {
                info.setChangeType(1);
                change.add(info);
            }
        } else {
            MedalDataModel archiveModel = new MedalDataModel();
            archiveModel.updateResponse(response, true);
            List<MedalInfo> archives = archiveModel.getMedalInfoList();
            fillUpMedals(news, archives, change);
            fillNewMedals(news, archives, change);

        }

        return change;
    }

    private void fillNewMedals(List<MedalInfo> news, List<MedalInfo> archives, List<MedalInfo> change) {
        // Marks a gained medal as new (type 1) when the archive has no medal of its type, or has
        // one of its type that was not gained. Example: new gained type 3, archive type 3 not
        // gained, so it is added; archive type 3 already gained, so it is left to fillUpMedals.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, news, archives, change);
            return;
        }
        for (MedalInfo newMedal : news) {
            if (newMedal == null) {
                continue;
            }
            String typeId = newMedal.type_id;
            if (typeId == null) {
                continue;
            }
            boolean exist = false;    // 存档中存在同类型勋章
            boolean ungain = false;   // 本地未获得, 线上已获得
            for (MedalInfo archivedMedal : archives) {
                if (archivedMedal == null || !typeId.equals(archivedMedal.type_id)) {
                    continue;
                }
                exist = true;
                if (!archivedMedal.isGained() && newMedal.isGained()) {
                    ungain = true;
                    break;
                }
            }
            // Groups as (!exist && gained) || ungain; ungain is only set when the new medal is
            // gained, so both branches require a gained medal.
            if (!exist && newMedal.isGained() || ungain) {
                newMedal.setChangeType(1);
                change.add(newMedal);
            }
        }
    }

    private void fillUpMedals(List<MedalInfo> news, List<MedalInfo> archives, List<MedalInfo> change) {
        // Marks a new medal as a level-up (type 2) when the archive already had its type gained at
        // a lower level. Example: archived type 3 gained at level 1 and new type 3 at level 2
        // gives type 2; an archived medal that was not gained is skipped here even if the level
        // rose.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, news, archives, change);
            return;
        }
        for (MedalInfo oldMedal : archives) {
            if (oldMedal == null) {
                continue;
            }
            String typeId = oldMedal.type_id;
            if (typeId == null) {
                continue;
            }

            for (MedalInfo newMedal : news) {
                if (typeId.equals(newMedal.type_id)
                        && oldMedal.isGained()      // 老的已经获得
                        && newMedal.medal_level > oldMedal.medal_level   // 新勋章比老的等级高
                        ) {
                    newMedal.setChangeType(2);
                    change.add(newMedal);
                }
            }
        }
    }

    @Override
    public String getMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return errmsg;
    }

    @Override
    public boolean hasData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return !CollectionUtils.isEmpty(this.medal_list);
    }

    @Override
    public boolean isServerError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return ret != 0;
    }

    @Override
    public boolean hasMoreData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4542, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }
}
