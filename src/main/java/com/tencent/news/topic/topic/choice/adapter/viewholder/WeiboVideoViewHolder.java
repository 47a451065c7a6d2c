/*
 * Binds a list row for a video weibo: cover image, play count, demo name, and a status area whose
 * visibility depends on the item's weibo state. bindModel stores the item and channel that later
 * callbacks read, so listeners registered once in the constructor act on whatever item is
 * currently bound. Tapping the status of a failed send either marks the weibo played directly or
 * asks first through a resend dialog. The delete button opens a confirmation dialog through
 * DeleteButtonListener. Write-back events update like info and the play count, and the delete
 * dialog is dismissed when the row detaches.
 */
package com.tencent.news.topic.topic.choice.adapter.viewholder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.biz.weibo.api.VideoWeiboManager;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.biz.weibo.api.WeiboItemView;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.weibo.detail.video.view.WeiboPublishFactory;
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior;
import com.tencent.news.ui.listitem.behavior.SmallImageBehavior;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileSizeUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class WeiboVideoViewHolder extends BaseViewHolder {
    protected View deleteView;
    @Nullable
    protected RoundedAsyncImageView coverImage;
    protected TextView playCountView;
    protected TextView demoNameView;
    public @Nullable ViewGroup videoContainer;
    protected WeiboItemView statusView;
    /**
     * Default cover-image strategy; bindCover, onListShow and onListHide all route image work
     * through it.
     */
    protected ImageBindingBehavior<Item> behavior = new SmallImageBehavior();

    /**
     * Current bound item, set by bindModel; it is null before the first bind, which the click and
     * write-back handlers check for.
     */
    Item item;
    String sourceId;
    /**
     * Delete confirmation dialog, created and stored by DeleteButtonListener; kept here so
     * onDetachedFromWindow can dismiss it.
     */
    private Dialog dialog;
    /**
     * Resend dialog; its own button listeners read this field to dismiss it, and it is assigned
     * before any of them can run.
     */
    private AlertDialog alertDialog;


    public WeiboVideoViewHolder(View itemView) {
        super(itemView);

        coverImage = (RoundedAsyncImageView) findViewById2(TopicIds.coverImage);
        playCountView = (TextView) findViewById2(ResIds.playCount);
        demoNameView = (TextView) findViewById2(ResIds.demoVideoName);
        statusView = (WeiboItemView) findViewById2(TopicIds.weiboStatus);
        deleteView = findViewById2(TopicIds.deleteButton);

        // Listeners are attached once and read the item when clicked, so rebinding needs no
        // re-registration.
        bindClickListeners();
    }

    Dialog getDialog() {
        return dialog;
    }

    void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onDetachedFromWindow(holder);

        // Stays null until a delete dialog has been created; dismissing on detach keeps that
        // dialog from outliving its row.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onListHide(RecyclerView recyclerView, String channel) {
        super.onListHide(recyclerView, channel);
        behavior.loadImageFallback(recyclerView, channel, coverImage, item);
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String channel) {
        super.onListShow(recyclerView, channel);
        // Loads the cover when the list shows; onListHide instead asks the behavior for its
        // fallback load.
        behavior.loadImage(recyclerView, channel, coverImage, item);
    }

    /**
     * 写回点赞信息并刷新播放次数
     */
    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        // Events without a key are dropped before the code is checked, and 16 is the only code
        // handled.
        if (event != null && event.getKey() != null) {
            switch (event.getCode()) {
                case 16:
                    String key = event.getKey();
                    // Before the first bind this.item is null and the event is ignored.
                    if (key != null && this.item != null && key.equalsIgnoreCase(this.item.getId())) {
                        // The event's long value becomes the like info as a string, for example 42
                        // gives "42", and the play count is then redrawn from the item's play
                        // info.
                        item.setLikeInfo(String.valueOf(event.getLongValue()));
                        updatePlayCount(item, sourceId);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBindContent(ListItemHolder itemHolder) {
        bindModel((NewsListItem) itemHolder);
    }

    private ViewGroup getVideoContainer() {
        if (videoContainer == null) {
            // A ViewStub can be inflated only once and then leaves the hierarchy, so the first
            // call inflates and caches the container and later calls reuse it.
            videoContainer = (ViewGroup) ((ViewStub) findViewById2(ResIds.videoContainerStub)).inflate();
        }
        return videoContainer;
    }

    @Nullable
    public WeiboPublishFactory getVideoService() {
        // Returns null when no WeiboItemStore is registered, so callers check before use.
        return Services.get(WeiboItemStore.class);
    }

    protected void bindClickListeners() {
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseItem item = WeiboVideoViewHolder.this.item;
                // Only a bound item whose status counts as send-failed reacts; other taps do
                // nothing.
                if (item != null && WeiBoStatus.isSendFailed(item.getWeiboStatus())) {
                    VideoWeibo videoWeibo = null;
                    if (getVideoService() != null) {
                        videoWeibo = getVideoService().createVideoWeibo(WeiboVideoViewHolder.this.item.getId());
                    }
                    VideoWeiboManager weiboManager = Services.get(VideoWeiboManager.class);
                    // The branch runs only when a manager exists and isDeleted returns true;
                    // videoWeibo stays null if no store service was found, and any other case
                    // shows a resend-unavailable tip.
                    boolean isVideoFileExists = weiboManager != null && weiboManager.isDeleted(videoWeibo);
                    if (isVideoFileExists) {
                        // Off Wi-Fi the user confirms through the resend dialog; on Wi-Fi the
                        // weibo is marked directly without a dialog.
                        if (!NetStatusHelper.isWifi()) {
                            resend(WeiboVideoViewHolder.this, statusView.getContext(), videoWeibo);
                        } else {
                            weiboManager.setPlayed(videoWeibo, true);
                        }
                    } else {
                        ToastHelper.getInstance().showQuiet(AppUtil.getGlobalApplication().getString(WeiboStyleIds.resendUnavailableTip));
                    }
                }
            }
        });
        // Delete handling lives in DeleteButtonListener, which stores its dialog back on this
        // holder.
        deleteView.setOnClickListener(new DeleteButtonListener(this));
    }

    protected void bindModel(NewsListItem itemHolder) {
        this.item = itemHolder.getItem();
        this.sourceId = itemHolder.getChannel();

        // With a null item nothing is updated, so the views keep whatever the previous bind set.
        if (this.item != null) {
            bindCover(this.item);
            updatePlayCount(this.item, sourceId);
            updateDemoName(this.item);
            updateStatus(this.item);
        }
    }

    /**
     * 更新视频播放次数文本
     */
    private void updatePlayCount(@NonNull Item item, String channel) {
        String playCount = "";

        if (item.getPlayVideoInfo() != null) {
            playCount = StringUtil.formatCount(item.getPlayVideoInfo().getPlaycount());
        }

        // The view is hidden when play info is missing or the count formats to blank or "0"; a
        // formatted "12" is shown as "12次播放".
        if (StringUtil.isBlank(playCount) || "0".equalsIgnoreCase(playCount)) {
            playCountView.setVisibility(View.GONE);
        } else {
            playCountView.setVisibility(View.VISIBLE);
            playCountView.setText(playCount + "次播放");
        }
    }

    protected void bindCover(@NonNull Item item) {
        behavior.bindImage(coverImage, item, "");
    }

    private void updateDemoName(@NonNull final Item item) {
        String demoVideoName = "";
        if (item != null) {
            demoVideoName = item.getDemoVideoName();
        }
        // TextUtils.isEmpty covers both a null and an empty name, and either one hides the view.
        if (TextUtils.isEmpty(demoVideoName)) {
            ViewUtils.setVisibilityValue(demoNameView, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(demoNameView, View.VISIBLE);
            ViewUtils.setTextValue(demoNameView, demoVideoName);
        }
    }

    protected void updateStatus(final Item item) {
        if (item == null) {
            return;
        }

        WeiboListController manager = Services.get(WeiboListController.class);
        // A non-weibo item, an item the controller already lists, or a missing controller hides
        // the status view, the delete button and the video container, which is inflated here just
        // to be hidden.
        if (!item.isWeiBo() || manager == null || manager.isItemInList(item)) {
            deleteView.setVisibility(View.GONE);
            ViewUtils.setVisibilityValue((View) statusView, View.GONE);
            ViewUtils.setVisibilityValue(getVideoContainer(), View.GONE);
        } else if (item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) {
            ViewUtils.setVisibilityValue((View) statusView, View.GONE);
            ViewUtils.setVisibilityValue(getVideoContainer(), View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            // Any other status shows the status view, filled from the item, together with the
            // delete button.
            ViewUtils.setVisibilityValue((View) statusView, View.VISIBLE);
            statusView.setState(item);
            //此处显示删除按钮
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新发表
     */
    private static void resend(WeiboVideoViewHolder holder, Context context, VideoWeibo weibo) {
        holder.showResendDialog(context, weibo);
    }

    private void showResendDialog(Context context, final VideoWeibo weibo) {
        // Size of the local video file, halved when the manager reports the weibo playable, so
        // 10.0 becomes 5.0; the result is shown in the dialog message.
        double size = FileSizeUtil.getPathSize(weibo.mVideoLocalPath, 3);
        VideoWeiboManager weiboManager = Services.get(VideoWeiboManager.class);
        if (weiboManager != null && weiboManager.isPlayable(weibo)) {
            size = size * 0.5;
        }

        // The size is worked out before this check, but without a context no dialog is built.
        if (context == null) {
            return;
        }

        alertDialog = new AlertDialog.Builder(context, ResourceIdSubset.dialogTheme)
            .setTitle("确认发表视频？")
            .setMessage(AppUtil.getGlobalApplication().getString(WeiboStyleIds.resendSizeMessage, String.valueOf(size)))
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            })
            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                private void markPlayed(VideoWeibo weibo, VideoWeiboManager manager) {
                    manager.setPlayed(weibo, true);
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Marks the weibo played through VideoWeiboManager when one is available, then
                    // dismisses the dialog.
                    Services.callMayNull(VideoWeiboManager.class, manager -> {
                        markPlayed(weibo, manager);
                    });
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            })
            .setCancelable(true).create();
        // The back key can still cancel the dialog because it is cancelable, but touches outside
        // it cannot.
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only for an Activity that is not finishing; otherwise it is created
        // but never displayed.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            alertDialog.show();
        }
    }

}
