/*
 * Holds one displayable vote option with its count, the project total and a one-decimal
 * percentage, and builds the list of these from a vote project. buildOptionItems reads only the
 * first sub-project and gives every item the same option count, total and recorded-vote flag.
 * Percentages come from getRatio through getRoundedPercent; setPercent stores an explicit value
 * and text that getPercent and getPercentText return in preference to the computed ones.
 * syncOptionCounts reconciles locally recorded vote counts with the counts held in the project.
 */
package com.tencent.news.ui.vote;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteOptionItem {
    public boolean isOptionSelected;
    public boolean isProjectFlag;
    public String itemId;
    public int optionCount;
    /**
     * Set only by setPercent; a value under 0.001 counts as unset, and getPercent then computes it
     * from the vote counts.
     */
    public float percent;
    public String percentText;
    public int totalVotes;
    public String voteId;

    public static List<VoteOptionItem> buildOptionItems(VoteProject voteProject) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 10);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 10, (Object) voteProject);
        }
        ArrayList<VoteOptionItem> arrayList = new ArrayList<>();
        if (voteProject == null) {
            return arrayList;
        }
        List<VoteSubProject> list = voteProject.subProjects;
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        // Only the first sub-project is turned into items; a null first entry yields an empty
        // list.
        VoteSubProject voteSubProject = list.get(0);
        if (voteSubProject == null) {
            return arrayList;
        }
        List<VoteOption> options = voteSubProject.getOptions();
        boolean isVoteRecorded = VoteSubmitHelper.isVoteRecorded(voteProject);
        int totalVotesCnt = voteProject.getTotalVotesCnt();
        float f = 0.0f;
        int size = options.size();
        for (int i = 0; i < size; i++) {
            VoteOption voteOption = options.get(i);
            VoteOptionItem voteOptionItem = new VoteOptionItem(voteProject.voteId, voteOption.itemId);
            voteOptionItem.title = voteOption.title;
            voteOptionItem.imgUrl = voteOption.imgUrl;
            voteOptionItem.voteCount = voteOption.count;
            voteOptionItem.isOptionSelected = VoteSubmitHelper.isOptionRecorded(voteProject, voteSubProject, voteOption);
            voteOptionItem.optionCount = size;
            voteOptionItem.isProjectFlag = isVoteRecorded;
            voteOptionItem.totalVotes = totalVotesCnt;
            voteOptionItem.index = i;
            // The last option takes the remainder so the percentages add up to 100.
            if (i == size - 1 && f > 0.0f) {
                // Example: three options with one vote each out of 3 give 33.3 and 33.3 from
                // getRoundedPercent, so f = 66.6, and the last gets round(33.4 * 10) / 10 = 33.4.
                // Only this last item gets an explicit percent and text; the others compute theirs
                // on demand. When f is 0, as for a single option or when every earlier option has
                // no votes, the last item also takes the else branch. Math.max keeps the value at
                // 0 if the earlier rounded values already pass 100.
                voteOptionItem.setPercent(Math.max(0.0f, ((float) Math.round((((float) 100) - f) * 10.0f)) / 10.0f));
            } else {
                f += voteOptionItem.getRoundedPercent();
            }
            arrayList.add(voteOptionItem);
        }
        return arrayList;
    }

    public static void syncOptionCounts(VoteProject voteProject) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) voteProject);
        } else if (voteProject != null && VoteSubmitHelper.isVoteRecorded(voteProject)) {
            VoteSubProject voteSubProject = voteProject.getVoteSubProject();
            if (voteSubProject != null) {
                for (VoteOption next : voteSubProject.getOptions()) {
                    // Only options with a local record are touched: a record at least as large as
                    // the project's count replaces that count, while a smaller record is cleared,
                    // so the project's own count stands.
                    if (next != null && VoteSubmitHelper.isOptionRecorded(voteProject, voteSubProject, next)) {
                        int optionRecordValue = VoteSubmitHelper.getOptionRecordValue(voteProject, voteSubProject, next);
                        if (optionRecordValue >= next.count) {
                            next.count = optionRecordValue;
                        } else {
                            VoteSubmitHelper.clearOptionRecord(voteProject, voteSubProject, next);
                        }
                    }
                }
            }
        }
    }

    public String title;
    public String imgUrl;
    public int index;
    public int voteCount;

    public VoteOptionItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public float getRoundedPercent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 7);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 7, (Object) this)).floatValue();
        }
        // One decimal place: 1 vote of 3 gives a ratio of 0.3333, 333.33 rounds to 333, and 33.3
        // is returned.
        return ((float) Math.round(getRatio() * 1000.0f)) / 10.0f;
    }

    public float getRatio() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 8);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 8, (Object) this)).floatValue();
        }
        int i = this.totalVotes;
        // No votes, or a negative total, gives 0 instead of dividing by zero.
        if (i <= 0) {
            return 0.0f;
        }
        return ((float) this.voteCount) / ((float) i);
    }

    public float getPercent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 6);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 6, (Object) this)).floatValue();
        }
        float f = this.percent;
        if (((double) f) < 0.001d) {
            return this.totalVotes <= 0 ? 0.0f : getRoundedPercent();
        }
        return f;
    }

    public String getPercentText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, (Object) this);
        } else if (!TextUtils.isEmpty(this.percentText)) {
            return this.percentText;
        } else {
            // Example: with no stored text and 1 vote of 4, this returns "25.0%", because the
            // float is appended with Java's own formatting.
            if (this.totalVotes <= 0) {
                return "0%";
            }
            return getRoundedPercent() + "%";
        }
    }

    public int getVoteCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 4);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue();
        }
        return this.voteCount;
    }

    public int getTotalVotes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
        }
        return this.totalVotes;
    }

    public void setPercent(float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, new Object[]{this, Float.valueOf(f)});
            return;
        }
        this.percent = f;
        // The text keeps Java's float formatting, e.g. 33.4f becomes "33.4%".
        this.percentText = f + "%";
    }

    /**
     * Keeps the vote id and the option id; isSameVote in VoteUpdateEvent compares the stored
     * voteId.
     */
    public VoteOptionItem(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28271, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, str, str2);
            return;
        }
        this.voteId = str;
        this.itemId = str2;
    }
}
