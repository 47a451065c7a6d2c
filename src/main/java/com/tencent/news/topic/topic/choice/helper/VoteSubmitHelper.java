/*
 * Keeps local vote markers in VoteIptidStore and builds or sends vote submissions. submitVote
 * walks a VoteProject's sub projects and checks required answers. It then writes a "1" marker for
 * each chosen option and for the vote id, passes the chosen option ids per sub project to
 * VoteHelper.postVote, and raises option and sub project counts in memory. buildSubmitCommand
 * takes a JSON array of "key:value" strings, sorts them through parseAnswerEntry into a vote id
 * and per-subject selections, and wraps them in a POST request via buildVoteRequest. isRecorded,
 * isOptionRecorded and isVoteRecorded read the same markers that markRecorded writes.
 */
package com.tencent.news.topic.topic.choice.helper;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.shareprefrence.VoteIptidStore;
import com.tencent.news.topic.topic.choice.helper.pojo.SubmitSubProjectData;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票数据记录与提交帮助类
 */
public class VoteSubmitHelper {
    /**
     * The suffix keeps keys that hold integer option values (saveOptionValue,
     * getOptionRecordValue) apart from the "1" markers stored under the same ids without it.
     */
    private static final String OPTION_KEY_SUF = "_key";

    /**
     * Joins the three ids with underscores and adds the suffix, so vote "v", sub project 5 and
     * item "a" give "v_5_a_key".
     */
    public static String buildOptionKey(VoteProject voteProject, VoteSubProject voteSubProject, VoteOption voteOption) {
        return voteProject.voteId + "_" + voteSubProject.id + "_" + voteOption.itemId + OPTION_KEY_SUF;
    }

    /**
     * 是否已有投票记录
     */
    public static boolean isRecorded(String key) {
        // Only the exact text "1" counts as recorded; any other stored text, or no entry, gives
        // false.
        return "1".equals(getStoredValue(key));
    }

    /**
     * 获取投票记录选项值
     */
    public static String getStoredValue(String key) {
        // A null key returns null without reading the store; otherwise the result is whatever the
        // store holds for the key.
        if (key != null) {
            String iptid = VoteIptidStore.getIptid(key);
            if (iptid != null) {
                return iptid;
            }
        }
        return null;
    }

    public static boolean isOptionRecorded(VoteProject voteProject, VoteSubProject voteSubProject, VoteOption voteOption) {
        // Builds the key without the suffix, the same form submitVote marks, so it sees submitted
        // selections and not values written by saveOptionValue.
        return isRecorded(voteProject.voteId + "_" + voteSubProject.id + "_" + voteOption.itemId);
    }

    public static boolean isVoteExpired(VoteProject voteProject) {
        // A null project counts as expired and a missing server time as open. A missing end time
        // counts as expired. Otherwise the vote stays open up to and including the end instant, so
        // serverTime equal to endTime is still open.
        if (voteProject == null) {
            return true;
        } else if (voteProject.serverTime == null) {
            return false;
        } else if (voteProject.endTime == null) {
            return true;
        } else if (voteProject.serverTime.getTime() <= voteProject.endTime.getTime()) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isVideoVoteItem(Item item) {
        // True only for a video detail item whose pic show type is 4 or 48 and whose vote passes
        // hasTwoOptions.
        if (item == null || !item.isVideoDetail() || ((item.getPicShowType() != 4 && item.getPicShowType() != 48) || !hasTwoOptions(item))) {
            return false;
        }
        return true;
    }

    public static boolean hasTwoOptions(Item item) {
        if (item == null) {
            return false;
        }
        VoteProject voteProject = item.getVoteProject();
        // An expired vote or one with no sub projects never qualifies, whatever its options.
        if (voteProject == null || isVoteExpired(voteProject) || CollectionUtils.isEmpty(voteProject.subProjects)) {
            return false;
        }
        // Only the first sub project is checked, so later sub projects may hold any number of
        // options.
        VoteSubProject subProject = voteProject.subProjects.get(0);
        if (subProject == null || subProject.options == null || subProject.options.size() != 2) {
            return false;
        }
        return true;
    }

    public static boolean isVoteRecorded(VoteProject voteProject) {
        // Reads the marker that submitVote writes under the bare vote id.
        return isRecorded(voteProject.voteId);
    }

    public static boolean isType3(int i) {
        return getVoteType(i) == 3;
    }

    public static boolean isType2(int i) {
        return getVoteType(i) == 2;
    }

    public static int getVoteType(int i) {
        // Every value other than 2 maps to 3, so isType3(0) and isType3(7) are both true, and
        // isType2 is true only for 2.
        return i == 2 ? 2 : 3;
    }

    public static void saveOptionValue(VoteProject voteProject, VoteSubProject voteSubProject, VoteOption voteOption, int i) {
        // Stored under the suffixed key, so it never overwrites the "1" marker for the same
        // option.
        VoteIptidStore.saveIptidValue(buildOptionKey(voteProject, voteSubProject, voteOption), i);
    }

    public static int getOptionRecordValue(VoteProject voteProject, VoteSubProject voteSubProject, VoteOption voteOption) {
        return VoteIptidStore.getIptidValue(buildOptionKey(voteProject, voteSubProject, voteOption));
    }

    public static void clearOptionRecord(VoteProject voteProject, VoteSubProject voteSubProject, VoteOption voteOption) {
        VoteIptidStore.deleteIptid(buildOptionKey(voteProject, voteSubProject, voteOption));
    }

    /**
     * A null or empty list is a no-op. Each non-null entry gains exactly one, so an option listed
     * twice would gain two.
     */
    public static void incrementOptionCounts(List<VoteOption> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                VoteOption voteOption = list.get(i);
                if (voteOption != null) {
                    //新增1个即可
                    voteOption.count++;
                }
            }
        }
    }

    //组装投票提交请求
    public static CacheHttpRequest buildVoteRequest(Map<String, String> map) throws JSONException {
        CacheHttpRequest request = new CacheHttpRequest();
        request.setAllowLongBack(true);
        request.setMethod("POST");
        // The host comes from UrlConstants.writeHostUrl, and the path is fixed for every call.
        final String submitVoteUrlGw = UrlConstants.writeHostUrl + "gw/vote/submitVote";
        request.setUrl(submitVoteUrlGw);

        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "https://page.vote.example");
        request.setHeaders(headers);

        // Writes into the caller's map, replacing any existing "fmt", before the whole map becomes
        // the POST body.
        map.put("fmt", "json");
        request.putBodyParams(map);
        return request;
    }

    //封装各子项的选中结果
    public static void reportAnswers(Map<String, SubmitSubProjectData> map, String str) {
        JSONArray jSONArray = new JSONArray();
        // Each subject becomes an object with "subject_id" and "option_ids"; a subject whose entry
        // fails to build is dropped while the rest are still posted.
        for (String str2 : map.keySet()) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("subject_id", str2);
                jSONObject.put("option_ids", map.get(str2).convertToJsonArray());
                jSONArray.put(jSONObject);
            } catch (JSONException ignored) {
                //不用处理
            }
        }
        // The vote id passed in is the first argument, and the array holds every subject that was
        // built.
        VoteHelper.postVote(str, jSONArray, "app_cell", null, null);
    }

    public static void parseAnswerEntry(Map<String, String> map, Map<String, SubmitSubProjectData> hashMap, String str, String str2) {
        // Does nothing when either map is null or the key or value is empty.
        if (map != null && hashMap != null && !StringUtil.isEmpty(str) && !StringUtil.isEmpty(str2)) {
            if ("PjtID".equals(str)) {
                map.put("vote_id", str2);
            } else if (str.startsWith("sbj_") && StringUtil.safeLength(str) > StringUtil.safeLength("sbj_")) {
                String substring = str.substring("sbj_".length());
                // "sbj_12[]" trims to "12", the same bucket as "sbj_12", so values from
                // multi-select entries collect under one subject.
                if (substring.endsWith("[]")) {
                    substring = substring.substring(0, substring.length() - "[]".length());
                }
                SubmitSubProjectData submitSubProjectData = hashMap.get(substring);
                // The first value for a subject creates its entry; later values for it are
                // appended to the same entry.
                if (submitSubProjectData == null) {
                    submitSubProjectData = new SubmitSubProjectData();
                    hashMap.put(substring, submitSubProjectData);
                }
                submitSubProjectData.selected.add(str2);
            }
        }
    }

    public static CacheHttpRequest buildSubmitCommand(String str) throws JSONException {
        Map<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        LinkedHashMap<String, SubmitSubProjectData> hashMap = new LinkedHashMap<String, SubmitSubProjectData>();
        if (str != null) {
            // Throws JSONException when the text is not a JSON array, before any entry is read.
            JSONArray jSONArray = new JSONArray(str);
            if (str.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // An element with no value after ":" is skipped; the text before the first colon is the key,
                    // and the text between the first and second colon is the value. For
                    // "sbj_3:7:x" the key is "sbj_3" and the value is "7".
                    String[] split = jSONArray.getString(i).split(":");
                    if (split.length > 1) {
                        parseAnswerEntry(linkedHashMap, hashMap, split[0], split[1]);
                    }
                }
            }
        }
        // The selections, keyed by subject id in first-seen order, are serialized by Gson into
        // "answer"; with null input this is an empty JSON object.
        linkedHashMap.put("answer", GsonProvider.getGsonInstance().toJson(hashMap));
        return buildVoteRequest(linkedHashMap);
    }

    /**
     * 标记本地投票
     */
    public static void saveRecord(String str, String str2) {
        // A null key or value is ignored without touching the store.
        if (str != null && str2 != null) {
            VoteIptidStore.saveIptid(str, str2);
        }
    }

    public static void markRecorded(String str) {
        saveRecord(str, "1");
    }

    /**
     * 提交投票数据
     */
    public static boolean submitVote(VoteProject voteProject) {
        if (voteProject == null || voteProject.subProjects == null || voteProject.subProjects.size() <= 0) {
            showToast("投票数据提交失败");
            return false;
        }
        LinkedHashMap<String, SubmitSubProjectData> voteOptionDataMap = new LinkedHashMap<String, SubmitSubProjectData>();
        ArrayList<String> recordIdList = new ArrayList<String>();
        List<VoteSubProject> votedSubList = new ArrayList<VoteSubProject>();
        List<VoteOption> votedOptionList = new ArrayList<VoteOption>();
        for (int subProIndex = 0; subProIndex < voteProject.subProjects.size(); subProIndex++) {
            VoteSubProject subProItem = voteProject.subProjects.get(subProIndex);
            // A sub project with no options is skipped entirely, including its required check.
            if (subProItem.options != null && subProItem.options.size() != 0) {
                SubmitSubProjectData submitSubProjectData = new SubmitSubProjectData();
                //是否选择过
                boolean isSelected = false;
                for (int oIndex = 0; oIndex < subProItem.options.size(); oIndex++) {
                    VoteOption voteOption = subProItem.options.get(oIndex);
                    // Record ids use the unsuffixed form that isOptionRecorded reads.
                    if (voteOption.isSelected) {//是否选择该项
                        isSelected = true;
                        //标记选择的投票项(标记哪些选项已经被投票，)
                        recordIdList.add(voteProject.voteId + "_" + subProItem.id + "_" + voteOption.itemId);
                        //每个投票项对应的id
                        submitSubProjectData.selected.add(voteOption.itemId);
                        votedOptionList.add(voteOption);
                    }
                }
                // This return, like the others above the marking loop, happens before any marker
                // is written or count changed. A failed check therefore leaves the store and the
                // counts as they were.
                if ("1".equals(subProItem.isNeed) && !isSelected) {
                    showToast("请完成必选投票\n" + subProItem.getTitle() + "\n后再提交");
                    return false;
                }
                if (isSelected) {
                    //在这个里面都是已投票的数据
                    votedSubList.add(subProItem);//所有选过的小项目
                }
                // Only sub projects with at least one selection enter the map, keyed by their id
                // as text.
                if (!CollectionUtils.isEmpty(submitSubProjectData.selected)) {
                    voteOptionDataMap.put(String.valueOf(subProItem.id), submitSubProjectData);
                }
            }
        }
        // Reached when every sub project with options was optional and none had a choice.
        if (voteOptionDataMap.size() == 0) {
            showToast("请选择投票选项再提交！");
            return false;
        }
        //标记已经投票的选项
        for (String str : recordIdList) {
            // Markers are written before postVote is called, and nothing from that call is checked
            // afterwards.
            markRecorded(str);
        }
        //标记本地投票数据
        markRecorded(voteProject.voteId);
        //投票选项
        reportAnswers(voteOptionDataMap, voteProject.voteId);
        //修改选择项的票数 - 增加1即可
        incrementOptionCounts(votedOptionList);
        //修改subProject的票数、投票数量百分比、所有数量百分比
        updateSubProjectVotes(votedSubList);
        return true;
    }

    public static void showToast(String str) {
        // Every message here is shown with the same duration argument.
        ToastHelper2.getInstance().showWithDuration(str, 1);
    }

    public static void updateSubProjectVotes(List<VoteSubProject> list) {
        if (list != null && list.size() != 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                VoteSubProject voteSubProject = list.get(i);
                if (voteSubProject != null) {
                    // Rises by one per submission for each sub project, however many of its
                    // options were chosen, before the two recalculation calls run.
                    voteSubProject.allVotes++;
                    voteSubProject.modifyAllOpCount();
                    voteSubProject.modifyAllOptionPrecent();
                }
            }
        }
    }

}
