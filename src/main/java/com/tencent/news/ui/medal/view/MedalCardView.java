/*
 * Renders one medal as a card and switches between an owner ("master") layout and a visitor
 * ("guest") layout. Construction runs init, which inflates the card layout, looks up its child
 * views, wires the share button to a ShareClickListener and applies the theme. Callers then pass a
 * MedalInfo to bindData, which picks showMasterView or showGuestView from isMaster. Each of those
 * stores the info in mMedalInfo before calling the helpers, because layout and the share listener
 * read that field. Every method first asks PatchRedirectCenter for a redirector under its own id
 * and, if one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.medal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DimenRes;
import com.tencent.news.biz.user.UserDrawables;
import com.tencent.news.biz.user.UserIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Iterator;

public class MedalCardView extends FrameLayout {
    /**
     * Package-visible so ShareClickListener can use it to open a schema URL and to load the QR
     * plugin.
     */
    Context mContext;
    private View mCardBg;
    private ImageView mCheckbox;
    private TextView mDescTv;
    private LottieAnimationView mLottiebg;
    private MedalContainer mMedalContainer;
    /**
     * The medal most recently passed to showMasterView or showGuestView, or null if none has been
     * shown yet; ShareClickListener reads it to decide between opening a link and sharing.
     */
    MedalInfo mMedalInfo;
    private RelativeLayout mMedalProgressContainer;
    private TextView mNameTv;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private LinearLayout mShareBtnContainer;
    private TextView mShareTv;
    private ImageView mShowingIv;
    private IconFontView mWechatShare;

    public MedalCardView(@NonNull Context context) {
        super(context);
        // If a redirector is registered for this id, the redirector takes over the constructor and
        // neither mHelper nor init runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mHelper = ThemeSettingsHelper.getInstance();
        init(context);
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.mShareBtnContainer.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Must run after the layout is inflated into this view, since every lookup searches the
     * inflated children; init guarantees this order.
     */
    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.mCardBg = findViewById(ResIds.cardBg);
        this.mNameTv = (TextView) findViewById(ResIds.nameText);
        this.mDescTv = (TextView) findViewById(ResIds.descText);
        this.mShareTv = (TextView) findViewById(ResIds.shareText);
        this.mShowingIv = (ImageView) findViewById(UserIds.showingIcon);
        this.mProgressTv = (TextView) findViewById(UserIds.progressText);
        this.mCheckbox = (ImageView) findViewById(ResIds.checkbox);
        this.mProgressBar = (ProgressBar) findViewById(UserIds.progressBar);
        this.mWechatShare = (IconFontView) findViewById(UserIds.wechatShare);
        this.mLottiebg = (LottieAnimationView) findViewById(UserIds.lottieBg);
        this.mMedalContainer = (MedalContainer) findViewById(ResIds.medalContainer);
        this.mShareBtnContainer = (LinearLayout) findViewById(UserIds.shareBtnContainer);
        this.mMedalProgressContainer = (RelativeLayout) findViewById(UserIds.progressContainer);
        // 8 is View.GONE, so the Lottie background takes no space on the card.
        ViewUtils.setVisibilityValue(this.mLottiebg, 8);
        // Lottie medals inside the container are drawn at 30 percent scale.
        this.mMedalContainer.setLottieMedalScale(0.3f);
        IconFontView iconFontView = this.mWechatShare;
        int i = ResColors.shareTextColor;
        // The same color is passed for both arguments, so the share icon and text keep one color
        // in both skin states.
        SkinHelper.setTextColors(iconFontView, getResources().getColor(i), getResources().getColor(i));
        SkinHelper.setTextColors(this.mShareTv, getResources().getColor(i), getResources().getColor(i));
    }

    /**
     * Chooses margins for the medal container and the description: z true uses the master
     * dimensions, false the guest ones.
     */
    private void layout(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.mMedalContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.mDescTv.getLayoutParams();
        if (z) {
            marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(DimenRes.masterMedalTopMargin);
            MedalInfo medalInfo = this.mMedalInfo;
            // A null mMedalInfo falls through to the non-editing master margin.
            if (medalInfo != null && medalInfo.isEditing()) {
                marginLayoutParams2.bottomMargin = getResources().getDimensionPixelOffset(DimenRes.editingDescBottomMargin);
            } else {
                marginLayoutParams2.bottomMargin = getResources().getDimensionPixelOffset(DimenRes.masterDescBottomMargin);
            }
        } else {
            marginLayoutParams.topMargin = getResources().getDimensionPixelOffset(DimenRes.guestMedalTopMargin);
            marginLayoutParams2.bottomMargin = getResources().getDimensionPixelOffset(DimenRes.guestDescBottomMargin);
        }
        // The margin objects were changed in place; setting them again makes each view request a
        // new layout with the new margins.
        this.mMedalContainer.setLayoutParams(marginLayoutParams);
        this.mDescTv.setLayoutParams(marginLayoutParams2);
    }

    /**
     * Expects a non-null medalInfo, as its fields are read without a check.
     */
    private void setBottomUI(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, medalInfo);
            return;
        }
        // Any medal type other than "1" shows only the share row. A gained medal gets VISIBLE (0);
        // otherwise INVISIBLE (4) keeps its space. The progress row is always GONE on this path.
        if (!"1".equals(medalInfo.medal_type)) {
            if (medalInfo.isGained()) {
                ViewUtils.setVisibilityValue(this.mShareBtnContainer, 0);
            } else {
                ViewUtils.setVisibilityValue(this.mShareBtnContainer, 4);
            }
            ViewUtils.setVisibilityValue(this.mMedalProgressContainer, 8);
            return;
        }
        setBottomUIInDetail(medalInfo);
    }

    /**
     * Chooses between the progress row and the share row for type "1" medals. Gained medals below
     * highest level 3 and medals not yet gained show progress; gained medals at level 3 or above
     * show the share row.
     */
    private void setBottomUIInDetail(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, medalInfo);
            return;
        }
        if (medalInfo.isGained()) {
            if (medalInfo.highest_level < 3) {
                // progress target is the total of the next level's sub medal, if present
                int i = medalInfo.medal_level + 1;
                // sub_medal_list must be non-null here because it is iterated without a check.
                Iterator<MedalInfo> it = medalInfo.sub_medal_list.iterator();
                // Falls back to the current progress as the target, which reads as full, for
                // example "4/4", when no sub medal matches the next level.
                int i2 = medalInfo.progress_num;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MedalInfo next = it.next();
                    if (next.medal_level == i) {
                        i2 = next.total_progress_num;
                        break;
                    }
                }
                // Example: medal_level 1 and progress_num 4, with sub medals at levels 1, 2 and 3
                // whose totals are 2, 5 and 10. The loop matches level 2, so the bar gets max 5
                // and shows "4/5".
                setProgressBar(medalInfo.progress_num, i2);
                ViewUtils.setVisibilityValue(this.mShareBtnContainer, 8);
                ViewUtils.setVisibilityValue(this.mMedalProgressContainer, 0);
                return;
            }
            ViewUtils.setVisibilityValue(this.mShareBtnContainer, 0);
            ViewUtils.setVisibilityValue(this.mMedalProgressContainer, 8);
            return;
        }
        // An ungained medal measures progress against its own total instead of a sub medal's.
        setProgressBar(medalInfo.progress_num, medalInfo.total_progress_num);
        ViewUtils.setVisibilityValue(this.mShareBtnContainer, 8);
        ViewUtils.setVisibilityValue(this.mMedalProgressContainer, 0);
    }

    /**
     * The description depends on state. A gained owner's type "1" medal below level 3 gets a fixed
     * next-level-progress label. Any other gained medal shows medal_progress. Ungained medals show
     * medal_desc.
     */
    private void setNameAndDesc(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, medalInfo);
            return;
        }
        if (medalInfo == null) {
            return;
        }
        ViewUtils.setTextValue(this.mNameTv, medalInfo.medal_name);
        if (medalInfo.isGained()) {
            if (medalInfo.medal_level != 3 && "1".equals(medalInfo.medal_type) && medalInfo.isMaster()) {
                ViewUtils.setTextValue(this.mDescTv, "下一级别进度");
                return;
            } else {
                ViewUtils.setTextValue(this.mDescTv, medalInfo.medal_progress);
                return;
            }
        }
        ViewUtils.setTextValue(this.mDescTv, medalInfo.medal_desc);
    }

    /**
     * Sets the bar to i out of i2 and writes the same pair as text, so 3 and 5 display as "3/5".
     */
    private void setProgressBar(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        this.mProgressBar.setProgress(i);
        this.mProgressBar.setMax(i2);
        this.mProgressTv.setText(i + "/" + i2);
    }

    /**
     * In editing mode both bottom rows are GONE; otherwise visibility is decided by setBottomUI.
     */
    private void setShareBtnContainer(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, medalInfo);
            return;
        }
        if (medalInfo.isEditing()) {
            ViewUtils.setVisibilityValue(this.mShareBtnContainer, 8);
            ViewUtils.setVisibilityValue(this.mMedalProgressContainer, 8);
            return;
        }
        setBottomUI(medalInfo);
    }

    /**
     * A null medal is ignored, so the card keeps whatever it showed before.
     */
    public void bindData(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, medalInfo);
            return;
        }
        if (medalInfo == null) {
            return;
        }
        if (medalInfo.isMaster()) {
            showMasterView(medalInfo);
        } else {
            showGuestView(medalInfo);
        }
    }

    /**
     * The steps must run in this order: inflate first so initView can find the children, and
     * initListener after initView because it needs mShareBtnContainer.
     */
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // The layout's root children are attached directly to this FrameLayout.
        FrameLayout.inflate(getContext(), UserLayouts.medalCardView, this);
        initView();
        initListener();
        applyTheme();
    }

    /**
     * The guest card hides the showing icon and does not touch the checkbox or the bottom rows, so
     * these keep whatever state they had before.
     */
    public void showGuestView(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, medalInfo);
            return;
        }
        this.mMedalInfo = medalInfo;
        this.mShowingIv.setVisibility(8);
        // Visitors always see the gained style, whether or not the medal is gained.
        this.mMedalContainer.setGainedStaticStyle(medalInfo, false);
        setNameAndDesc(medalInfo);
        layout(false);
    }

    /**
     * Builds the owner's card. It sets the showing icon, the medal style, the bottom rows, the
     * text, the edit checkbox and the margins, and ignores a null medal.
     */
    public void showMasterView(MedalInfo medalInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, medalInfo);
            return;
        }
        if (medalInfo == null) {
            return;
        }
        this.mMedalInfo = medalInfo;
        // The showing icon is VISIBLE only for a displayed medal with editing type 0; otherwise it
        // is INVISIBLE, so its space is kept.
        if (medalInfo.isDisplaying() && medalInfo.getEditingType() == 0) {
            ViewUtils.setVisibilityValue(this.mShowingIv, 0);
        } else {
            ViewUtils.setVisibilityValue(this.mShowingIv, 4);
        }
        if (medalInfo.isGained()) {
            this.mMedalContainer.setGainedStaticStyle(medalInfo, false);
        } else {
            // Ungained medals are drawn in the gray style.
            this.mMedalContainer.setGrayStaticStyle(medalInfo);
        }
        setShareBtnContainer(medalInfo);
        setNameAndDesc(medalInfo);
        // Editing type 2 shows a selected checkbox, type 1 an unselected one, and any other type
        // hides the checkbox.
        if (medalInfo.getEditingType() == 2) {
            ViewUtils.setVisibilityValue(this.mCheckbox, 0);
            SkinHelper.setImageViewRes(this.mCheckbox, UserDrawables.checkboxSelected);
        } else if (medalInfo.getEditingType() == 1) {
            this.mCheckbox.setVisibility(0);
            SkinHelper.setImageViewRes(this.mCheckbox, ResDrawables.checkboxUnselected);
        } else {
            this.mCheckbox.setVisibility(8);
        }
        // Runs after mMedalInfo is set, since layout reads isEditing from it to choose the
        // description margin.
        layout(true);
    }

    private void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
        }
    }

    private ThemeSettingsHelper mHelper;

    public MedalCardView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mHelper = ThemeSettingsHelper.getInstance();
        init(context);
    }

    public MedalCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4549, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mHelper = ThemeSettingsHelper.getInstance();
        init(context);
    }
}
