/*
 * Builds a vote response, a ret code plus a VoteProject tree of sub-projects and options, from two
 * server formats. parseQQVoteInfo decodes a JSON string with Gson into VoteInfoWrapper through
 * convertVoteData and maps it field by field. When that yields null, it returns a result with ret
 * " -1" and no project. parseProject reads an org.json array of objects with upper-case keys,
 * fills a VoteProject from the first element and calls parseVoteSubProjectList for the SUBPROJ
 * entries. Each method first checks PatchRedirectCenter for class id 35842 and, when a redirector
 * exists, returns its result instead of running the body.
 */
package com.tencent.news.model.pojo;

import com.google.gson.JsonSyntaxException;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.vote.VoteInfo;
import com.tencent.news.model.pojo.vote.VoteInfoWrapper;
import com.tencent.news.model.pojo.vote.VotesInfo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Respones4VoteInfo implements Serializable {
    private static final long serialVersionUID = -72183373978232177L;
    /**
     * Result code as text; convertVoteData sets it from the wrapper code, so code 0 becomes "0".
     */
    public String ret;
    public VoteProject voteProject;

    public Respones4VoteInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35842, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    private static Respones4VoteInfo convertVoteData(String json) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35842, (short) 5);
        if (iPatchRedirector != null) {
            return (Respones4VoteInfo) iPatchRedirector.redirect((short) 5, (Object) json);
        }
        VoteInfoWrapper voteInfoWrapper = null;
        try {
            // A JsonSyntaxException is swallowed, which leaves the wrapper null so the method
            // returns null.
            voteInfoWrapper = GsonProvider.getGsonInstance().fromJson(json, VoteInfoWrapper.class);
        } catch (JsonSyntaxException ignored) {
        }
        if (voteInfoWrapper == null) {
            return null;
        }
        Respones4VoteInfo respones4VoteInfo = new Respones4VoteInfo();
        respones4VoteInfo.ret = voteInfoWrapper.getCode() + "";
        VoteProject voteProject = new VoteProject();
        respones4VoteInfo.voteProject = voteProject;
        // A wrapper without data maps to nothing, so the caller substitutes an error result.
        VotesInfo data = voteInfoWrapper.getData();
        if (data == null) {
            return null;
        }
        // Fields absent from the Gson format get fixed values here: style 1, no login needed and
        // an empty subtitle.
        voteProject.style = 1;
        voteProject.voteId = data.getVoteId();
        voteProject.isNeedLogin = "0";
        voteProject.subTitle = "";
        // The server time comes from the device clock at conversion, not from the response.
        voteProject.serverTime = new Date();
        // The end time arrives in seconds and Date takes milliseconds, so 90 becomes 90000.
        // Multiplying by 1000L makes the product a long, so large second counts do not wrap as an
        // int product would.
        voteProject.endTime = new Date(data.getEndTime() * 1000L);
        voteProject.total = data.getParticipateNum();
        voteProject.subProjects = new ArrayList();
        List<VoteInfo> votes = data.getVotes();
        for (VoteInfo voteInfo : votes) {
            VoteSubProject voteSubProject = new VoteSubProject();
            voteSubProject.id = voteInfo.getVoteSubjectId();
            voteSubProject.title = voteInfo.getTitle();
            // Each sub-project reports the overall participant count as its total, not a
            // per-subject sum.
            voteSubProject.allVotes = data.getParticipateNum();
            Integer allowMultiChoice = voteInfo.getAllowMultiChoice();
            String subType;
            // A missing multi-choice flag counts as "0"; a flag of 1 becomes "1".
            if (allowMultiChoice != null) {
                subType = allowMultiChoice.intValue() + "";
            } else {
                subType = "0";
            }
            voteSubProject.subType = subType;
            voteSubProject.voteType = "0";
            voteSubProject.isNeed = "1";
            // The selection cap is fixed at 100 for this format.
            voteSubProject.selectMax = 100;
            voteSubProject.options = new ArrayList();
            List<com.tencent.news.model.pojo.vote.VoteOption> options = voteInfo.getOptions();
            for (com.tencent.news.model.pojo.vote.VoteOption option : options) {
                VoteOption voteOption = new VoteOption();
                voteOption.itemId = option.getOptionId();
                voteOption.title = option.getOptionText();
                voteOption.count = option.getVoteNum();
                StringBuilder sb = new StringBuilder();
                // The ratio is a fraction and is shown as a percentage string built from the
                // float, so 0.25f yields "25.0%".
                sb.append(option.getRatio() * 100.0f);
                sb.append("%");
                voteOption.percent = sb.toString();
                // Only a hadVoted value of exactly 1 marks the option as chosen.
                voteOption.isSelected = option.getHadVoted() == 1;
                voteSubProject.options.add(voteOption);
            }
            voteProject.subProjects.add(voteSubProject);
        }
        return respones4VoteInfo;
    }

    public static void parseProject(Respones4VoteInfo respones4VoteInfo, JSONArray array) throws Exception {
        JSONObject object;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35842, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) respones4VoteInfo, (Object) array);
            return;
        }
        // Only the first element of the array is used. A null or empty array leaves
        // respones4VoteInfo untouched.
        if (array == null || array.length() <= 0) {
            object = null;
        } else {
            object = array.getJSONObject(0);
        }
        if (object != null) {
            VoteProject voteProject = new VoteProject();
            // Every key is optional, and a missing one leaves the VoteProject default in place.
            // getString and getInt throw JSONException when a present value can't be converted,
            // and that exception leaves this method.
            if (object.has("ID")) {
                voteProject.voteId = object.getString("ID");
            }
            if (object.has("PJT_LOGIN")) {
                voteProject.isNeedLogin = object.getString("PJT_LOGIN");
            }
            if (object.has("CLIENT_STYLE")) {
                voteProject.style = object.getInt("CLIENT_STYLE");
            }
            // Both timestamps share this pattern. A string that does not match it is ignored, and
            // that date stays as it was.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            if (object.has("SERVER_TIME")) {
                String serverTime = object.getString("SERVER_TIME");
                try {
                    voteProject.serverTime = simpleDateFormat.parse(serverTime);
                } catch (ParseException ignored) {
                }
            }
            if (object.has("END_TIME")) {
                String endTime = object.getString("END_TIME");
                try {
                    voteProject.endTime = simpleDateFormat.parse(endTime);
                } catch (ParseException ignored) {
                }
            }
            if (object.has("SUBPROJ")) {
                // Sub-projects receive the project's voteId as parentId, so ID has to be read
                // before this step, as it is above.
                voteProject.subProjects = parseVoteSubProjectList(object.getJSONArray("SUBPROJ"), voteProject.voteId);
            }
            if (object.has("sub_title")) {
                voteProject.subTitle = object.getString("sub_title");
            }
            if (object.has("news_ext_data")) {
                // Any failure while copying the extra data is swallowed; entries added before the
                // failure stay in newsExtData.
                try {
                    JSONObject extData = object.getJSONObject("news_ext_data");
                    Iterator<String> keys = extData.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        voteProject.newsExtData.put(key, extData.getString(key));
                    }
                } catch (Exception ignored) {
                }
            }
            // The project is attached only after every field is read, so an exception above leaves
            // the response without it.
            respones4VoteInfo.voteProject = voteProject;
        }
    }

    /**
     * The local path never returns null. On any conversion failure, the caller gets a fresh result
     * with ret " -1" and a null voteProject.
     */
    public static Respones4VoteInfo parseQQVoteInfo(String json) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35842, (short) 2);
        if (iPatchRedirector != null) {
            return (Respones4VoteInfo) iPatchRedirector.redirect((short) 2, (Object) json);
        }
        Respones4VoteInfo convertVoteData = convertVoteData(json);
        if (convertVoteData != null) {
            return convertVoteData;
        }
        Respones4VoteInfo respones4VoteInfo = new Respones4VoteInfo();
        respones4VoteInfo.ret = " -1";
        return respones4VoteInfo;
    }

    /**
     * Returns an empty list, never null, for a null or empty array.
     */
    private static List<VoteSubProject> parseVoteSubProjectList(JSONArray array, String parentId) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35842, (short) 4);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 4, (Object) array, (Object) parentId);
        }
        ArrayList<VoteSubProject> subProjects = new ArrayList<>();
        if (!(array == null || array.length() == 0)) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                VoteSubProject voteSubProject = new VoteSubProject();
                voteSubProject.parentId = parentId;
                JSONObject object = array.getJSONObject(i);
                if (object.has("ID")) {
                    voteSubProject.id = object.getString("ID");
                }
                if (object.has("SBJ_TITLE")) {
                    voteSubProject.title = object.getString("SBJ_TITLE");
                }
                if (object.has("IS_NEED")) {
                    voteSubProject.isNeed = object.getString("IS_NEED");
                }
                if (object.has("SELECT_MAX")) {
                    voteSubProject.selectMax = object.getInt("SELECT_MAX");
                }
                if (object.has("ALLVOTES")) {
                    voteSubProject.allVotes = object.getInt("ALLVOTES");
                }
                if (object.has("SBJ_TYPE")) {
                    voteSubProject.subType = object.getString("SBJ_TYPE");
                }
                if (object.has("VOTE_TYPE")) {
                    voteSubProject.voteType = object.getString("VOTE_TYPE");
                }
                if (object.has("CLIENT_STYLE")) {
                    voteSubProject.voteType = object.getString("CLIENT_STYLE");
                }
                ArrayList<VoteOption> options = new ArrayList<>();
                // Any key that contains OPTION anywhere in its name is treated as an option. Its
                // value must be an array whose first element is a JSON string that Gson turns into
                // a VoteOption.
                Iterator<String> keys = object.keys();
                int optionCount = 0;
                while (true) {
                    if (!keys.hasNext()) {
                        break;
                    }
                    String key = keys.next();
                    if (key.indexOf("OPTION") > -1) {
                        VoteOption voteOption = GsonProvider.getGsonInstance().fromJson(object.getJSONArray(key).getString(0), VoteOption.class);
                        options.add(voteOption);
                        // Vote counts are summed across options, so options with 3 and 5 votes
                        // give allOpCount 8.
                        optionCount += voteOption.count;
                    }
                }
                voteSubProject.options = options;
                voteSubProject.allOpCount = optionCount;
                // Runs only after options and allOpCount have been assigned for this sub-project.
                voteSubProject.modifyAllOptionPrecent();
                subProjects.add(voteSubProject);
            }
        }
        return subProjects;
    }
}
