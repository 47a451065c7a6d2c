/*
 * Shows a bottom-sliding dialog with the play queue of one channel, and plays a tapped entry by
 * asking the shared PlayListManager to play it by id. Callers set the channel first through
 * setChannel or setChannelById. onCreateView then sends an exposure report, picks the title by
 * channel kind and, only when a channel is set, builds a TingTingPlayListPage presenter bound to
 * listLayout. The presenter lives from onCreateView until onDestroyView, where it is torn down and
 * dropped. The back key, the close button and a background tap each send a playlist-close report
 * through dismissWithReport.
 */
package com.tencent.news.audio.tingting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.utils.TingTingChannelManager;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class TingTingPlayListDialog extends BaseV4DialogFragment {
    /**
     * Must be set before the view is created; when it is null the dialog gets no title and no list
     * presenter, though the exposure report is still sent.
     */
    public TingTingChannel channel;
    public TextView titleView;
    public View closeButton;
    public TingTingPlayListPage presenter;
    public TingTingPlayListFrameLayout listLayout;

    @Override
    public String getNameTag() {
        return "TingTingPlayListDialog";
    }

    @Override
    public int getContentLayoutId() {
        return AudioLayoutIds.tingTingPlayListDialog;
    }

    @Override
    public void initViews() {
        // 配置dialog常规设置.
        setDialogBottomSlideStyle(getDialog());

        titleView = (TextView) $(AudioViewIds.dialogTitle);
        closeButton = $(AudioViewIds.dialogClose);
        listLayout = (TingTingPlayListFrameLayout) $(AudioViewIds.playListLayout);
        listLayout.setShowingStatus(0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A ReportDialog subclass, so that a back-key close also sends the close report after the
        // default back handling has run.
        Dialog dialog = new ReportDialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismissWithReport(TingTingPlayListDialog.this);
            }
        };
        return dialog;
    }

    @Override
    public void addListeners() {
        // 吸收点击事件防止传递到底下的内容区导致关闭Dialog
        ViewUtils.setClickListenerWithArg(titleView, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewUtils.setClickListenerWithArg(closeButton, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dismissWithReport(TingTingPlayListDialog.this);
            }
        });
        // Taps that reach the root view close the dialog the same way as the close button; the
        // title listener above exists so its taps stop before they get here.
        ViewUtils.setClickListenerWithArg(rootView, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dismissWithReport(TingTingPlayListDialog.this);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs on every view creation, before the channel check, so an exposure is reported even
        // when no channel was set.
        reportExposure();

        if (channel != null) {
            if (channel.isAudioChannel()) {
                ViewUtils.setTextValue(titleView, "当前电台");
            } else {
                ViewUtils.setTextValue(titleView, "播单");
            }
            // The guard keeps an existing presenter. Because onDestroyView nulls the field, a
            // recreated view normally gets a new presenter bound to the new listLayout.
            if (presenter == null) {
                presenter = new TingTingPlayListPage(channel, new OnPlayItemListener() {
                    @Override
                    public void onPlayItem(Item item) {
                        // Playback goes through the shared PlayListManager by item id, not through
                        // the presenter, so the dialog never holds the queue itself.
                        PlayListManager.getInstance().playById(ItemStaticMethod.safeGetId(item));
                    }
                });
                presenter.setPageView(listLayout);
            }
            presenter.onPageCreateView();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field makes the next onCreateView build a new presenter instead of reusing
        // one bound to a destroyed layout.
        if (presenter != null) {
            presenter.onPageDestroyView();
            presenter = null;
        }
    }

    /**
     * Only reports and does not dismiss. Each close path dismisses on its own, either by calling
     * dismiss() or through the dialog's back handling.
     */
    public static void dismissWithReport(TingTingPlayListDialog dialog) {
        dialog.reportPlaylistClose();
    }

    public final void reportPlaylistClose() {
        AudioReportHelper.controllerClickEvent("detail", "playlistClose").report();
    }

    public TingTingPlayListDialog setChannel(TingTingChannel channel) {
        this.channel = channel;
        return this;
    }

    /**
     * The channel already held by PlayListManager wins; chlid is used only when that is null,
     * resolved first and then looked up or created.
     */
    public TingTingPlayListDialog setChannelById(String chlid) {
        this.channel = PlayListManager.getInstance().getChannel();
        if (channel == null) {
            this.channel = TingTingChannelManager.findOrCreateChannel(TingTingChannelManager.resolveChlid(chlid));
        }
        return this;
    }

    public final void reportExposure() {
        // Falls back to an empty string, so the chl_id parameter is present even without a
        // channel.
        String chlId = this.channel != null ? this.channel.chlid : "";
        PageReport.PageReportBuilder builder = new PageReport.PageReportBuilder()
                .setPage(this.rootView, "pg_audio_list")
                .addParam("chl_id", chlId);

        // Only audio channels get the two extra ids, read from the channel's extra data under
        // channelId and targetId.
        if (this.channel != null && this.channel.isAudioChannel()) {
            builder.addParam("audio_channel_id", this.channel.getExtraData("channelId"));
            builder.addParam("audio_target_id", this.channel.getExtraData("targetId"));
        }
        builder.reportNow();
    }
}
