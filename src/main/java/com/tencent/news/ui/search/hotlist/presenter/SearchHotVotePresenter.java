/*
 * Drives an emoji-style vote strip. It pairs the options of an item's vote with a fixed set of
 * item views, submits a pick, and keeps the counts and percentages in step. bind builds one
 * ContactPresenter per option and shares a single selection listener across them. A local pick
 * goes through selectEmoji, which submits the vote, recomputes the percentages, animates and posts
 * a VoteUpdateEvent. subscribeVoteEvents routes those events through onVoteSuccess, which applies
 * a pick made elsewhere and rebuilds the items. Pair subscribeVoteEvents with unsubscribe, which
 * also stops the animations.
 */
package com.tencent.news.ui.search.hotlist.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.search.hotlist.contact.ContactItemView;
import com.tencent.news.ui.search.hotlist.contact.ContactListView;
import com.tencent.news.ui.search.hotlist.contact.ContactPresenter;
import com.tencent.news.ui.search.hotlist.contact.ContactSelectListener;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.ui.vote.VoteUpdateEvent;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 搜索热点详情表情投票区域 Presenter。
 * <p>
 * 负责根据搜索热点条目构建投票项列表，管理表情订阅与选择、同步投票结果、
 * 控制动画。
 */
public class SearchHotVotePresenter {
    private static final String TAG = "SearchHotDetailEmojiPresenter";

    public ContactListView view;
    /**
     * Replaced only when bind finds an item carrying a vote project; the listener and event
     * handler read it and do nothing while it is null.
     */
    public VoteProject voteProject;
    public Item currentItem;

    // 表情项，包含表情、百分比、选中状态
    public List<ContactPresenter> emojiItems = new ArrayList<>();

    /**
     * Assigned once by the constructor and handed to every item presenter built in
     * updateEmojiItems.
     */
    @Nullable
    public ContactSelectListener emojiListener;

    /**
     * Holds the handle from subscribeVoteEvents so unsubscribe can release it.
     */
    public Subscription subscription;

    public SearchHotVotePresenter(ContactListView view) {
        this.view = view;
        initListener();
    }

    public final void initListener() {
        emojiListener = new ContactSelectListener() {
            @Override
            public void onItemSelected(VoteOptionItem item) {
                // Picks are ignored once VoteSubmitHelper reports the vote as recorded, so each
                // project can be voted on only once from this strip.
                if (voteProject != null && !VoteSubmitHelper.isVoteRecorded(voteProject) && item != null) {
                    selectEmoji(item, voteProject, view);
                }
            }
        };
    }

    /**
     * 订阅投票更新事件，用于同步投票结果。
     */
    public void subscribeVoteEvents() {
        subscription = VoteUpdateEvent.subscribe(new Action1<VoteUpdateEvent>() {
            @Override
            public void call(VoteUpdateEvent event) {
                handleVoteUpdate(event);
            }
        });
    }

    /**
     * 取消投票事件订阅并停止所有动画。
     */
    public void unsubscribe() {
        VoteUpdateEvent.unsubscribe(subscription);
        stopAnimations();
    }

    private void handleVoteUpdate(VoteUpdateEvent updateEvent) {
        if (updateEvent != null && voteProject != null) {
            onVoteSuccess(updateEvent, voteProject, view);
        }
    }

    /**
     * 缓存热点条目并构建对应的表情投票项。
     */
    public void bind(Item item, String pageId) {
        // A null item, a missing project or an option count that differs from the view's item
        // count all hide the whole view instead of showing a partial strip.
        if (item == null) {
            view.setVisible(false);
            return;
        }

        // 切换数据前停止动画。
        stopAnimations();

        this.currentItem = item;
        VoteProject project = item.getVoteProject();
        if (project == null) {
            view.setVisible(false);
            return;
        }

        this.voteProject = project;
        // Option counts are synced before fetchVoteOptions builds items, so the items carry the
        // project's current numbers.
        VoteOptionItem.syncOptionCounts(voteProject);
        List<VoteOptionItem> voteOptions = fetchVoteOptions(voteProject, view);
        if (voteOptions == null) {
            view.setVisible(false);
        } else {
            view.setVisible(true);
            view.setTitle(project.getVoteTitle());
            view.setSubtitle(buildVoteCountText(voteProject));
            // The same card-container check is passed to each item presenter in updateEmojiItems.
            view.setExpanded(ItemClassifier.hasCardContainerBody(item));
            updateEmojiItems(voteOptions);
        }
    }

    /**
     * 在用户选择某个表情后更新数据并提交投票。
     */
    public final void selectEmoji(@NonNull VoteOptionItem voteOptionItem, @NonNull VoteProject voteProject,
                                  @NonNull ContactListView view) {
        // The option is marked before submitVote, so the submitted project already carries the
        // pick.
        voteProject.markOptionSelect(voteOptionItem.itemId);

        if (VoteSubmitHelper.submitVote(voteProject)) {
            view.setSubtitle(buildVoteCountText(voteProject));
            updateOptionPercentages(voteOptionItem);
            startAnimations();
            // Position 2 is the marker onVoteSuccess filters on, so other presenters showing the
            // same vote can apply this pick.
            VoteUpdateEvent.postOption(voteOptionItem, 2);
        }
    }

    public final void onVoteSuccess(@NonNull VoteUpdateEvent event, @NonNull VoteProject voteProject,
                                    @NonNull ContactListView view) {
        VoteOptionItem selectedOption = event.getOption();
        // Only events tagged with position 2 that belong to this same vote are applied.
        if (selectedOption != null && event.position == 2 && event.isSameVote(voteProject)) {
            VoteOption option = voteProject.getOptionById(selectedOption.itemId);
            // An unknown option id, or an option already marked selected, is skipped so the same
            // pick is not counted twice.
            if (option == null || option.isSelected) {
                return;
            }

            // The project's counts are bumped first and the items are then rebuilt from the
            // project, unlike selectEmoji, which edits the existing items in place.
            voteProject.markOptionSelect(selectedOption.itemId);
            voteProject.increaseThisVoteCnt(selectedOption.itemId);
            voteProject.increaseTotalVoteCnt();
            List<VoteOptionItem> voteOptionItem = fetchVoteOptions(voteProject, view);

            if (voteOptionItem != null) {
                updateEmojiItems(voteOptionItem);
                view.setSubtitle(buildVoteCountText(voteProject));
            }
        }
    }

    public final void startAnimations() {
        for (ContactPresenter emojiItem : emojiItems) {
            emojiItem.startAnimation();
        }
    }

    public final void stopAnimations() {
        for (ContactPresenter emojiItem : emojiItems) {
            emojiItem.stopAnimation();
        }
    }

    /**
     * 增加选中项的票数并调整整体百分比，确保总和为 100。
     */
    public final void updateOptionPercentages(VoteOptionItem selectedItem) {
        // incrementVoteCount runs before reportVote, so the saved value already includes this
        // pick.
        if (selectedItem == null) {
            return;
        }
        incrementVoteCount(selectedItem);
        // 记录选中项的票数
        reportVote(voteProject, selectedItem);

        // For example, with three items whose first two round to 33.3 each, percentSum is 66.6 and
        // the last item gets round((100 − 66.6) × 10) / 10 = 33.4, which makes the total 100.
        final int emojiSize = emojiItems.size();
        float percentSum = 0;
        for (int i = 0; i < emojiSize; i++) {
            VoteOptionItem item = emojiItems.get(i).getData();
            if (item == null) {
                LogFacade.error(TAG, "item == null must be error, please set data before use presenter");
                break;
            }

            // Every other item takes the selected item's new total before its percent is read, so
            // all items share one denominator.
            if (item != selectedItem) {
                item.totalVotes = selectedItem.totalVotes;
            }

            // 最后一项补足 100，避免舍入导致的误差。
            if (i == emojiSize - 1 && percentSum > 0) {
                // If the earlier items sum to 0, or there is only one item, this branch is skipped
                // and the item keeps its own percent. A null data entry breaks the loop early and
                // leaves the later items untouched.
                item.setPercent(Math.max(0, Math.round((100 - percentSum) * 10) / (float) 10));
            } else {
                percentSum += item.getRoundedPercent();
            }
        }
    }

    /**
     * Both the option's count and the total it shares with the other items grow by one. The two
     * flags mark the item as voted and chosen.
     */
    public final void incrementVoteCount(VoteOptionItem voteOptionItem) {
        if (voteOptionItem == null) {
            return;
        }

        voteOptionItem.voteCount++;
        voteOptionItem.totalVotes++;
        // 标记单项已参与投票。
        voteOptionItem.isProjectFlag = true;
        voteOptionItem.isOptionSelected = true;
    }

    /**
     * A null view or a null item list counts as size 0, so any non-empty option list is rejected.
     */
    public final List<VoteOptionItem> fetchVoteOptions(VoteProject project, ContactListView view) {
        List<VoteOptionItem> voteOptionItem = VoteOptionItem.buildOptionItems(project);
        int emojiSize = view == null || view.getItems() == null ? 0 : view.getItems().size();
        voteOptionItem = voteOptionItem.size() != emojiSize ? null : voteOptionItem;
        if (voteOptionItem == null) {
            LogFacade.error(TAG, "emoji count != view size");
        }
        return voteOptionItem;
    }

    /**
     * Old presenters are dropped and new ones built on each call.
     */
    public final void updateEmojiItems(@NonNull List<VoteOptionItem> emojiDataList) {
        emojiItems.clear();
        int size = emojiDataList == null ? 0 : emojiDataList.size();
        for (int i = 0; i < size; i++) {
            VoteOptionItem emojiData = emojiDataList.get(i);
            // Item views are matched to options by index, which relies on fetchVoteOptions having
            // checked that the sizes are equal.
            ContactItemView itemView = view.getItems().get(i);
            ContactPresenter presenter = new ContactPresenterImpl(itemView);
            presenter.bindData(emojiData, ItemClassifier.hasCardContainerBody(currentItem));
            presenter.setListener(emojiListener);
            emojiItems.add(presenter);
        }
    }

    /**
     * Formats the project's total vote count and appends the "people participated" suffix.
     */
    public final String buildVoteCountText(@NonNull VoteProject voteProject) {
        return StringUtil.formatInt(voteProject.getTotalVotesCnt()) + "人参与";
    }

    public final void reportVote(VoteProject voteProject, VoteOptionItem selectedItem) {
        if (voteProject == null || selectedItem == null) {
            return;
        }
        VoteSubProject subVoteSubProject = voteProject.getVoteSubProject();
        if (subVoteSubProject == null) return;
        VoteOption voteOption = new VoteOption();
        voteOption.itemId = selectedItem.itemId;
        // The saved option carries only the chosen id, together with the item's vote count after
        // the increment.
        VoteSubmitHelper.saveOptionValue(voteProject, subVoteSubProject, voteOption, selectedItem.voteCount);
    }
}
