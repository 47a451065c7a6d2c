/*
 * Shows one option of a vote sub-question as a list row and turns taps on it into selection
 * changes. setListCallback reads the project, sub-project, option and flags from a VoteItemHolder.
 * It then fills in the label or image, the title and the percent, and decides whether the row can
 * still be tapped. It restores the chosen state from a locally recorded key, or else from the
 * option data. A tap on the root enforces single-choice exclusivity or the multi-choice limit,
 * writes the new state back to the VoteOption and asks the callback to refresh the vote state. The
 * expand button marks the project expanded and asks the callback for the vote dialog.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.news.DrawableResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.dataholder.VoteItemHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;
import com.tencent.news.topic.topic.choice.helper.TopicIconHolder;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VoteOptionItem extends BaseTopicChoiceViewHolder implements TopicChoiceBindViewHolder.ChoiceTypeMarker {

    // logo
    public AsyncImageView image;

    // 序号标签
    public TextView labelText;
    // 主标题
    public TextView title;
    // 百分比 数字 百分数
    public ViewGroup percentLayout;
    public TextView percent;
    // 结果柱状图
    public View progressBar;
    public View progress;
    public View expand;

    // 勾勾
    public View check;
    /**
     * Controls the check icon's visibility and checked look; it is built from rootView, so it must
     * be created after inflation.
     */
    public TopicIconHolder optionHelper;

    // 投票已截止
    public boolean isStopped = false;
    // 序号标签起始字符 'A'，序号为 labelBase + position
    public int labelBase = 65;

    /**
     * Set from the holder's isSelected(); together with isStopped it makes the row read-only.
     */
    public boolean isVoted = false;

    // 是否可以点选操作
    public boolean canOperate = true;

    // 本地记录是否已经点选过
    public boolean isChoosed = false;

    /**
     * Zero-based index that drives the letter label; it is filled from the holder's getHeight().
     */
    public int position;
    public VoteProject voteProject;

    public VoteSubProject subProject;
    public VoteOption option;
    /**
     * Key in the form voteId_subProjectId_itemId, used to look up whether this option was recorded
     * locally.
     */
    public String voteKey;

    /**
     * Order matters: bindClick dereferences expand and rootView, so inflation and bindViews must
     * run before it.
     */
    public VoteOptionItem(Context context) {
        super(context);

        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        optionHelper = new TopicIconHolder(rootView);
        bindViews(rootView);
        bindClick();
    }

    /**
     * Re-applies the current text size setting; any of these views the layout lacks is skipped.
     */
    public void refreshTextSize() {
        if (labelText != null) {
            CustomTextView.refreshTextSize(context, labelText, ResourceIds.optionTextSize);
        }
        if (title != null) {
            CustomTextView.refreshTextSize(context, title, ResourceIds.optionTextSize);
        }

        if (percent != null) {
            CustomTextView.refreshTextSize(context, percent, ResourceIds.percentTextSize);
        }
    }

    public int getLayoutId() {
        return TopicLayouts.VOTE_OPTION_ITEM;
    }

    public final void bindClick() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Taps do nothing when the row is read-only or no sub-project has been bound yet,
                // but the click is still reported.
                if (canOperate && getSubProject(VoteOptionItem.this) != null) {
                    // 多选投票如果到达投票上限，提示不能再选择了
                    if (!isChoosed) {
                        // The limit and exclusivity checks run only when selecting; deselecting
                        // always goes through.
                        if ("0".equals(getSubProject(VoteOptionItem.this).subType)) {
                            // 单选回调互斥，清除其他选项
                            getSubProject(VoteOptionItem.this).clearSelected();
                        } else if ("1".equals(getSubProject(VoteOptionItem.this).subType)) {
                            // 多选检查超出上限
                            int max = getSubProject(VoteOptionItem.this).selectMax;
                            // A selectMax of zero or below skips the limit check entirely.
                            if (max > 0) {
                                if (max == 0) {
                                    max = Integer.MAX_VALUE;
                                }
                                // Example: selectMax 3 with 3 already selected shows the toast and
                                // returns with nothing changed, after reporting the click first.
                                if (max <= getSubProject(VoteOptionItem.this).getSelectedNum()) {
                                    VoteSubmitHelper.showToast("本题最多可选择" + getSubProject(VoteOptionItem.this).selectMax + "个选项!");
                                    EventCollector.getInstance().onViewClicked(v);
                                    return;
                                }
                            }
                        }
                    }

                    // Toggles the state and mirrors it onto the shared VoteOption so the choice is
                    // kept in the option data, not only in this row.
                    isChoosed = !isChoosed;
                    getOption(VoteOptionItem.this).isSelected = isChoosed;

                    // canOperate is true in this branch, so hasAnim is false and the icon stays
                    // visible whether chosen or not.
                    updateSelection(isChoosed, !canOperate);
                    if (callback != null) {
                        callback.updateVoteState();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The expand tap goes through a ClickThrottleUtils proxy, so rapid repeated taps are
        // throttled.
        expand.setOnClickListener(ClickThrottleUtils.createThrottledProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (callback != null) {
                    // The flag is set only when a callback exists, just before the dialog is
                    // requested.
                    getProject(VoteOptionItem.this).isExpand = true;
                    callback.showVoteDialog();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        }, "onClick", null, 1000));
    }

    /**
     * Looks every view up from rootView, not from the parameter; views missing from the layout
     * stay null.
     */
    public final void bindViews(View view) {
        ViewGroup titleArea = (ViewGroup) rootView.findViewById(TopicIds.TITLE_AREA);
        ViewGroup percentArea = (ViewGroup) rootView.findViewById(TopicIds.PERCENT_AREA);
        ViewGroup contentArea = (ViewGroup) rootView.findViewById(TopicIds.OPTION_CONTENT);

        labelText = (TextView) rootView.findViewById(TopicIds.LABEL_TEXT);

        image = (AsyncImageView) rootView.findViewById(ResIds.image);
        if (image != null) {
            image.setBatchResponse(true);
        }

        title = (TextView) rootView.findViewById(ResIds.title);
        percentLayout = (ViewGroup) rootView.findViewById(ResIds.percentLayout);
        percent = (TextView) rootView.findViewById(TopicIds.PERCENT_TEXT);
        progressBar = rootView.findViewById(TopicIds.PROGRESS_BAR);
        progress = rootView.findViewById(ResIds.progressLayout);
        expand = rootView.findViewById(TopicIds.EXPAND_BUTTON);
        check = rootView.findViewById(TopicIds.CHECK_ICON);
        ImageView icon = (ImageView) rootView.findViewById(ResIds.icon);
    }

    /**
     * Static accessors that read the given item's fields; the click handlers use them to reach the
     * current bound data.
     */
    public static VoteSubProject getSubProject(VoteOptionItem item) {
        return item.subProject;
    }

    public static VoteOption getOption(VoteOptionItem item) {
        return item.option;
    }

    public static VoteProject getProject(VoteOptionItem item) {
        return item.voteProject;
    }

    /**
     * The bar width comes from the title's laid-out width, then its measured width, then a
     * screen-based estimate; the percent text's width is reserved and the result is scaled by
     * progressPer. Example: title width 600, reserve 100, progressPer 40 gives round(500*40/100) =
     * 200.
     */
    public final void setProgressWidth(int progressPer) {
        // 创建默认progress初始从标题域的textview开始算长度
        int barWidth = title.getWidth();
        if (barWidth == 0) {
            barWidth = title.getMeasuredWidth();
        }
        // 宽度尚未测量时按屏幕宽度估算
        if (barWidth == 0) {
            // This estimate is used only before the first layout pass: the usable screen width
            // minus twice both horizontal paddings and the content margin.
            int width = ScreenUtils.getUsableWidth();
            width = width - ((context.getResources().getDimensionPixelSize(ResourceIds.listVotePaddingHorizontal)
                    + context.getResources().getDimensionPixelSize(ResourceIds.cellPaddingHorizontal)) * 2)
                    - context.getResources().getDimensionPixelSize(ResourceIds.contentMarginHorizontal);
            // 左侧显示图片时减去图片及其间距，否则减去序号及其间距
            if (image != null && image.getVisibility() == View.VISIBLE) {
                width = width - context.getResources().getDimensionPixelSize(ResourceIds.logoTitleGap)
                        - context.getResources().getDimensionPixelSize(ResourceIds.logoSize);
            } else {
                width = width - context.getResources().getDimensionPixelSize(ResourceIds.labelWidth)
                        - context.getResources().getDimensionPixelSize(ResourceIds.labelTitleGap);
            }
            barWidth = width;
        }
        barWidth = barWidth - context.getResources().getDimensionPixelSize(ResourceIds.percentTextWidth);
        // Float math keeps fractions until rounding; with integer division 500*33/100 would also
        // work, but a percent over 100 would make the bar wider than its area.
        int w = Math.round((float) barWidth * progressPer / 100.0F);
        progressBar.getLayoutParams().width = w;
    }

    /**
     * The icon is hidden only for a read-only row that is not chosen. A read-only row therefore
     * shows a check only on chosen options, while an interactive row always shows the icon,
     * checked or not.
     */
    public void updateSelection(boolean isChoosed, boolean hasAnim) {
        if (hasAnim && !isChoosed) {
            // 取消选中
            optionHelper.setIconVisible(false);
        } else {
            optionHelper.setIconVisible(true);
        }
        optionHelper.updateIcon(isChoosed, false);
    }

    /**
     * Shows or hides the progress area, expand button and check together.
     */
    public final void setResultVisible(boolean isVoted) {
        progress.setVisibility(isVoted ? View.VISIBLE : View.GONE);
        expand.setVisibility(isVoted ? View.VISIBLE : View.GONE);
        check.setVisibility(isVoted ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE keeps the percent's space so the row doesn't shift. A null or non-integer percent
     * parses as 0, which hides the bar and gives it zero width; "37" gives a visible bar at 37.
     */
    public void setPercentVisible(boolean show) {
        percentLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            int per = 0;
            try {
                per = Integer.valueOf(option.percent);
            } catch (Exception e) {
            }
            if (per > 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
            setProgressWidth(per);
        }
    }

    /**
     * 设置注意：有图设置url，没图设置隐藏
     */
    public void loadImage(String url) {
        // With no URL or no image view the image is hidden, which makes setListCallback show the
        // letter label instead.
        if (TextUtils.isEmpty(url) || image == null) {
            if (image != null) {
                image.setVisibility(View.GONE);
            }
            return;
        }
        image.setVisibility(View.VISIBLE);
        image.setUrl(url, ImageType.SMALL_IMAGE, ListItemHelper.getInstance().getSmallPlaceholder(), (FaceDimen) null);
    }

    @Override
    public void setListCallback(ListItemHolder holder) {
        // Other holder types skip binding, but the skin colouring at the end still runs using the
        // state from the last bind.
        if (holder != null && holder instanceof VoteItemHolder) {
            VoteItemHolder dataHolder = (VoteItemHolder) holder;

            subProject = dataHolder.getVoteSubProject();
            option = dataHolder.getVoteOption();
            isStopped = dataHolder.isExpanded();
            isVoted = dataHolder.isSelected();

            boolean isOpen = dataHolder.isShowDivider();
            position = dataHolder.getHeight();

            voteProject = dataHolder.getVoteProject();
            // This return leaves the previous content in place and also skips the colouring below.
            if (voteProject == null || subProject == null) {
                return;
            }


            holder.getTitle();
            // 有图时显示图片
            loadImage(option.imgUrl);

            if (labelText != null) {
                // 有图时隐藏序号
                if (image != null && image.getVisibility() == View.VISIBLE) {
                    labelText.setVisibility(View.GONE);
                } else {
                    String label = "";
                    // Positions 0 to 25 map to "A." to "Z."; 2 gives "C.". Other values use the
                    // one-based number: 26 gives "27." and -1 gives "0.".
                    if (position >= 0 && position < 26) {
                        label += (char) (labelBase + position) + ".";
                    } else {
                        label += (position + 1) + ".";
                    }
                    labelText.setText(label);
                    labelText.setVisibility(View.VISIBLE);
                }

            }

            this.title.setText(option.title);

            // 显示百分比

            percent.setText(option.percent + "%");

            // A stopped or already voted row becomes read-only and shows results.
            if (isStopped || isVoted) {
                // 是否可以点选
                canOperate = false;
            } else {
                canOperate = true;
            }
            // 是否记录过选项
            voteKey = voteProject.voteId + "_" + subProject.id + "_" + option.itemId;
            // A local record takes precedence; the option's isSelected is used only when nothing
            // is recorded.
            isChoosed = VoteSubmitHelper.isRecorded(voteKey);

            // 本地没有记录时使用数据中的选中状态
            if (!isChoosed) {
                isChoosed = option.isSelected;
            }

            // 设置显示状态
            setPercentVisible(!canOperate);
            updateSelection(isChoosed, !canOperate);
            // Visibility of the progress area, expand button and check follows the holder's
            // isShowDivider value, independent of canOperate.
            setResultVisible(isOpen);

            // 刷新同步textsize
            refreshTextSize();
        }


        // Only a read-only row of the most-chosen option gets the highlight bar and percent
        // colour; all other rows are reset to normal, so reused rows don't keep a stale highlight.
        if (!canOperate && option != null && option.isChooseMost) {
            SkinHelper.setViewBackgroundRes(progressBar, ResIdsPrimary.progressHighlightBg);
            SkinHelper.setTextColorRes(percent, AttrRes2.textColorHighlight);
        } else {
            SkinHelper.setViewBackgroundRes(progressBar, ResIdsPrimary.progressNormalBg);
            SkinHelper.setTextColorRes(percent, AttrRes2.primaryTextColor);
        }
    }
}
