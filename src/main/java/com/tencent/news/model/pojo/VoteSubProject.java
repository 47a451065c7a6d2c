/*
 * Holds one sub-question of a vote (its option list, vote totals and selection limits) and works
 * out per-option percentages from the option counts. modifyAllOpCount sums the option counts into
 * allOpCount, and modifyAllOptionPrecent divides by that total to fill each option's percent
 * string and mark one option with isChooseMost, so the total should be refreshed first.
 * clearSelected and getSelectedNum reset and count the isSelected flags on the same options list
 * that getOptions hands out. Every method first asks PatchRedirectCenter for a redirector, and
 * when one is returned the call goes to it and the body below is skipped.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoteSubProject implements Serializable {
    private static final long serialVersionUID = -8454401394664969760L;
    public int allOpCount;
    public int allVotes;
    public String id;
    public String isNeed;
    public List<VoteOption> options;
    public String parentId;
    public int selectMax;
    public String subType;
    public String title;
    public String voteType;

    public VoteSubProject() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Sets isSelected to false on every option. A null or empty list is left untouched.
     */
    public void clearSelected() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        List<VoteOption> list = this.options;
        if (list != null && list.size() != 0) {
            int size = this.options.size();
            for (int i = 0; i < size; i++) {
                VoteOption voteOption = this.options.get(i);
                if (voteOption.isSelected) {
                    voteOption.isSelected = false;
                }
            }
        }
    }

    /**
     * A null list yields a new empty ArrayList that is not stored, so anything added to it is
     * lost. Otherwise the live options list is returned.
     */
    public List<VoteOption> getOptions() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 2);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        if (this.options == null) {
            return new ArrayList();
        }
        return this.options;
    }

    /**
     * Counts the options whose isSelected is true, and returns 0 for a null or empty list; for
     * example, flags true,false,true give 2.
     */
    public int getSelectedNum() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        if (this.options != null && this.options.size() != 0) {
            int size = this.options.size();
            int selectedCount = 0;
            for (int i = 0; i < size; i++) {
                if (this.options.get(i).isSelected) {
                    selectedCount++;
                }
            }
            return selectedCount;
        }
        return 0;
    }

    /**
     * The stored title stays raw, and it is unescaped through StringUtil.unescapeHtml on every
     * call.
     */
    public String getTitle() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) this);
        }
        return StringUtil.unescapeHtml(this.title);
    }

    /**
     * Overwrites allOpCount with the sum of every option's count, or with 0 when there are no
     * options; for example, counts 3,5,2 give 10.
     */
    public void modifyAllOpCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        int total = 0;
        List<VoteOption> list = this.options;
        if (list != null && list.size() != 0) {
            int size = this.options.size();
            for (int i = 0; i < size; i++) {
                total += this.options.get(i).count;
            }
        }
        this.allOpCount = total;
    }

    /**
     * Each option except the last gets round(count / allOpCount * 100), and the last gets what is
     * left of 100. With counts 1,1,1 and a total of 3, the percentages are 33, 33 and 34. An
     * option with count 0 always shows 0. Among the options, the one with the highest percent is
     * flagged isChooseMost, which in that example is the third.
     */
    public void modifyAllOptionPrecent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35925, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        if (this.options == null || this.options.size() == 0) {
            return;
        }
        VoteOption voteOption = null;
        // Forces the divisor to at least 1 so a zero or negative total cannot divide by zero, and
        // writes that value back to the field.
        this.allOpCount = this.allOpCount <= 0 ? 1 : this.allOpCount;
        int i = 0;
        int percentSum = 0;
        int size = this.options.size();
        int maxPercent = 0;
        while (i < size) {
            VoteOption voteOption2 = this.options.get(i);
            int percent;
            // The last option takes the remainder so that the percentages add up to 100.
            if (i == size - 1) {
                percent = 100 - percentSum;
            } else {
                percent = Math.round(((float) voteOption2.count / this.allOpCount) * 100.0f);
                percentSum += percent;
            }
            if (voteOption2.count == 0) {
                percent = 0;
            }
            voteOption2.percent = String.valueOf(percent);
            // Clears the flag on every option before the winner is marked, so a winner from an
            // earlier run does not stay flagged.
            voteOption2.isChooseMost = false;
            // The null check lets the first option become the candidate even at 0 percent. The
            // strict comparison keeps the earliest option when percents tie.
            if (voteOption == null || percent > maxPercent) {
                voteOption = voteOption2;
                maxPercent = percent;
            }
            i++;
        }
        if (voteOption != null) {
            voteOption.isChooseMost = true;
        }
    }
}
