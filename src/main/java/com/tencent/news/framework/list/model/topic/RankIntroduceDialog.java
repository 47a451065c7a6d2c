/*
 * Configures an inherited rule dialog for a ranking introduction, with an optional width and
 * height in dp, a fixed fragment tag and a web view without a vertical scroll bar. Callers chain
 * setWidthDp and setHeightDp after construction. The stored values are read only when the dialog
 * asks for its size, and zero or less means use the default. Every method defers to a redirector
 * from PatchRedirectCenter under class id 14694 when one exists.
 */
package com.tencent.news.framework.list.model.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.medal.view.dialog.MedalRuleDialog;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 排行榜介绍弹框
 */
public class RankIntroduceDialog extends MedalRuleDialog {
    /**
     * Dialog height in dp; only values above zero override the default height resource.
     */
    public int heightDp;
    /**
     * Dialog width in dp; only values above zero override the width returned by the parent dialog.
     */
    public int widthDp;

    public RankIntroduceDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
            return;
        }
        this.widthDp = 0;
        this.heightDp = 0;
    }

    /**
     * Returns this so the width and height setters can be chained; no range check is made here, so
     * a negative width falls back to the default when the size is read.
     */
    public RankIntroduceDialog setWidthDp(int width) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 2);
        if (iPatchRedirector != null) {
            return (RankIntroduceDialog) iPatchRedirector.redirect((short) 2, this, Integer.valueOf(width));
        }
        this.widthDp = width;
        return this;
    }

    public RankIntroduceDialog setHeightDp(int height) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 3);
        if (iPatchRedirector != null) {
            return (RankIntroduceDialog) iPatchRedirector.redirect((short) 3, this, Integer.valueOf(height));
        }
        this.heightDp = height;
        return this;
    }

    @Override
    public void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // The inherited setup runs first, and then the vertical scroll bar is switched off on the
        // inherited webView field.
        super.initView();
        this.webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public String getFragmentTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 4);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 4, this) : "JzRankIntroduceDialog";
    }

    @Override
    public int getDialogHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 6);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 6, this)).intValue();
        }
        int i = this.heightDp;
        // For example, heightDp 300 gives dpToPx(300), while the initial 0 gives the pixel size of
        // the dialogDefaultHeight dimension.
        return i > 0 ? AdaptStrategy.DensityUtils.dpToPx(i) : DimenUtils.getDimensionPixelSize(ResourceIds.dialogDefaultHeight);
    }

    @Override
    public int getDialogWidth() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14694, (short) 7);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 7, this)).intValue();
        }
        int i = this.widthDp;
        return i > 0 ? AdaptStrategy.DensityUtils.dpToPx(i) : super.getDialogWidth();
    }
}
