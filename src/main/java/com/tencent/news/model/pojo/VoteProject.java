/*
 * Wraps one vote whose options sit in the first VoteSubProject of subProjects; every option lookup
 * and count goes through getVoteSubProject, so later entries are never read here. Callers find an
 * option by its itemId, then mark it selected or add one to its count, while increaseTotalVoteCnt
 * raises the sub-project's allVotes separately. Each method first checks PatchRedirectCenter under
 * class id 35924 and hands the call over when a redirector exists. The constructor sets style 1,
 * total 0, an empty selection cache and an empty extra-data map.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VoteProject implements Serializable {
    private static final long serialVersionUID = -3117779284634727950L;

    public String isNeedLogin;
    public String voteId;
    public Date endTime;
    public Date serverTime;

    public int clientStyle;
    public int style;
    public String subTitle;
    /**
     * Only index 0 is read by the methods below.
     */
    public List<VoteSubProject> subProjects;

    /**
     * 投票总人数
     */
    public long total;
    public boolean isExpand;
    //客户端缓存记录已经选中的投票id。
    private List<String> clientCacheSelected;
    /**
     * Starts as an empty map from the constructor; nothing in this class reads or writes it
     * afterwards.
     */
    public HashMap<String, String> newsExtData;

    public VoteProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        style = 1;
        total = 0L;
        isExpand = false;
        clientCacheSelected = new ArrayList<String>();
        newsExtData = new HashMap<String, String>();
    }

    /**
     * Rebuilds the list when it is null, as it is after a redirected constructor skips its setup;
     * the stored list is returned, so additions by callers persist.
     */
    public List<String> getCacheSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 2);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 2, this);
        }
        if (clientCacheSelected == null) {
            clientCacheSelected = new ArrayList<String>();
        }
        return clientCacheSelected;
    }

    /**
     * Null when CollectionUtils.isEmpty reports subProjects empty; every method below treats that
     * null as an empty vote.
     */
    public VoteSubProject getVoteSubProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 3);
        if (redirector != null) {
            return (VoteSubProject) redirector.redirect((short) 3, this);
        }
        if (CollectionUtils.isEmpty(subProjects)) {
            return null;
        } else {
            //所有的投票都存在第一个位置
            return subProjects.get(0);
        }
    }

    /**
     * Counts every entry in the options list, null entries included, whereas getTotalVotesCnt
     * skips nulls.
     */
    public int getOptionSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        VoteSubProject voteSubProject = this.getVoteSubProject();
        if (voteSubProject == null) {
            return 0;
        }
        return voteSubProject.getOptions().size();
    }

    /**
     * 每一个选项中都会有自己的投票数,将所有的投票数加起来,就是投票总数.
     */
    public int getTotalVotesCnt() {
        // Independent of both total and allVotes; for options with counts 3 and 5 plus a null
        // entry, the result is 8.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        VoteSubProject voteSubProject = this.getVoteSubProject();
        if (voteSubProject == null) {
            return 0;
        }
        List<VoteOption> options = voteSubProject.getOptions();
        int totalCnt = 0;
        for (VoteOption option : options) {
            if (option != null) {
                totalCnt += option.count;
            }
        }
        return totalCnt;
    }

    public String getVoteTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // An absent sub-project yields "" rather than null.
        VoteSubProject voteSubProject = this.getVoteSubProject();
        if (voteSubProject == null) {
            return "";
        }
        return voteSubProject.getTitle();
    }

    public VoteOption getOptionById(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 7);
        if (redirector != null) {
            return (VoteOption) redirector.redirect((short) 7, this, id);
        }
        // The first match in list order wins; an option with an empty itemId never matches, and a
        // null id matches nothing because equals(null) is false.
        VoteSubProject voteSubProject = this.getVoteSubProject();
        if (voteSubProject == null) {
            return null;
        }
        List<VoteOption> options = voteSubProject.getOptions();
        if (CollectionUtils.isEmpty(options)) {
            return null;
        }

        for (VoteOption option : options) {
            String optId = option.itemId;
            if (!TextUtils.isEmpty(optId) && optId.equals(id)) {
                return option;
            }
        }
        return null;
    }

    /**
     * 将该id对应的选项标记为已选中
     *
     * @param id 选项id
     */
    public void markOptionSelect(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, id);
            return;
        }
        // An unknown id is ignored, and other options keep their isSelected, so several options
        // can end up marked.
        VoteOption option = getOptionById(id);
        if (option != null) {
            option.isSelected = true;
        }
    }

    /**
     * 本次选项上加一票
     *
     * @param id 选项id
     */
    public void increaseThisVoteCnt(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, id);
            return;
        }
        // Only this option's count changes, so getTotalVotesCnt rises by one, say from 8 to 9,
        // while allVotes changes only through increaseTotalVoteCnt.
        VoteOption option = getOptionById(id);
        if (option != null) {
            option.count += 1;
        }
    }

    /**
     * 总投票数加一
     */
    public void increaseTotalVoteCnt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35924, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Does nothing when there is no sub-project, and never touches this object's own total
        // field.
        VoteSubProject voteSubProject = this.getVoteSubProject();
        if (voteSubProject == null) {
            return;
        } else {
            voteSubProject.allVotes += 1;
        }
    }

}
