/*
 * Runs the mini profile card for a clicked user in a live room. openMiniCard stores the click and
 * queries card data through the adapter. It fills uiModel from the response, or from the click on
 * failure, then builds and shows the card dialog with a MiniCardActionCallback attached. Card
 * clicks come back here to follow, confirm an unfollow, open the report reason dialog or dismiss.
 * All steps share adapter, context, clickInfo and uiModel, so init and onCreate must run before
 * openMiniCard. Static accessors let the callback classes reach these fields and methods.
 */
package com.tencent.ilive.uicomponent.minicardcomponent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.ilive.uicomponent.minicardcomponent.dialog.AbsMiniCardDialog;
import com.tencent.ilive.uicomponent.minicardcomponent.dialog.BaseDialogFragment;
import com.tencent.ilive.uicomponent.minicardcomponent.dialog.BasicMiniCardDialog;
import com.tencent.ilive.uicomponent.minicardcomponent.dialog.ReportReasonDialog;
import com.tencent.ilive.uicomponent.minicardcomponent.dialog.UnFollowConfirmDialog;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardAdapter;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardOpenParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardQueryInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUIModel;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.UIOnQueryMiniCardInfoCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.FollowClickParams;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardFollowCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardUiType;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UIOnFollowUserCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.UiUpdater;
import com.tencent.ilivesdk.supervisionservice_interface.ReportInterface;

import java.util.List;

public class MiniCardComponentImpl extends UIBaseComponent implements MiniCardComponent {
    public MiniCardAdapter adapter;
    /**
     * The dialog shown last, either the mini card or the report reasons; getView returns it.
     */
    public BaseDialogFragment currentDialog;
    public AbsMiniCardDialog miniCardDialog;
    /**
     * Uid of the user whose card was last queried, set in queryMiniCardInfo and compared with the
     * room anchor's uid in openReportReasonDialog; 0 before the first query.
     */
    public long anchorUid = 0;
    public Context context;

    public AutoReportProxy newsReporter;
    /**
     * Replaced by each card query result; null until the first query returns.
     */
    public MiniCardUIModel uiModel;
    /**
     * The click that opened the current card; its uidInfo object is the same one that
     * fillMiniCardModel stores as uiModel.clickedUid.
     */
    public MiniCardOpenParams clickInfo;
    /**
     * Each open of this dialog, and of the unfollow dialog below, dismisses and replaces the
     * previous instance.
     */
    public ReportReasonDialog reportReasonDialog;
    public UnFollowConfirmDialog unFollowDialog;
    /**
     * Host listener that MiniCardActionCallback forwards clicks and onCreate to; may be null.
     */
    public MiniCardCallback miniCardCallback;
    /**
     * Told of follow request results by performFollow; may be null.
     */
    public MiniCardFollowCallback followCallback;

    @Override
    public void init(MiniCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCreate(View view) {
        super.onCreate(view);
        // This context must be a FragmentActivity, because showMiniCardDialog casts it to reach
        // the fragment manager.
        context = view.getContext();
    }

    @Override
    public UIView getView() {
        return currentDialog;
    }

    @Override
    public UIViewModel getViewModel() {
        return uiModel;
    }

    @Override
    public void setNewsReporter(AutoReportProxy autoReportProxy) {
        this.newsReporter = autoReportProxy;
    }

    @Override
    public void setReportReasonCallback(ReportReasonCallback reportReasonCallback) {
        // Has no effect before openReportReasonDialog has run, because reportReasonDialog is null
        // until then. The callback set here is replaced the next time that dialog opens.
        if (reportReasonDialog != null) {
            reportReasonDialog.setReasonCallback(reportReasonCallback);
        }
    }

    @Override
    public void setMiniCardCallback(MiniCardCallback miniCardCallback) {
        this.miniCardCallback = miniCardCallback;
    }
    @Override
    public void setFollowCallback(MiniCardFollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    @Override
    public void openMiniCard(final MiniCardOpenParams clickInfo) {
        this.clickInfo = clickInfo;
        // Closes any card still open; the new dialog is shown only once the query below returns.
        if (miniCardDialog != null) {
            miniCardDialog.dismiss();
        }

        // This onSuccess runs after both query success and failure, because fillMiniCardModel
        // calls it either way.
        queryMiniCardInfo(this.clickInfo, new QueryMiniCardCallback() {
            @Override
            public void onSuccess() {
                showMiniCardDialog();
            }
        });

    }

    @Override
    public void openReportReasonDialog() {
        if (reportReasonDialog != null) {
            reportReasonDialog.dismiss();
        }
        reportReasonDialog = ReportReasonDialog.newInstance();
        // Holds the uid of the room's anchor, not a room id; it is compared with anchorUid and
        // given to ReportReasonCallbackImpl as the uid to report.
        long roomId = adapter.getRoomService().getLiveInfo().anchorInfo.uid;
        List<String> reportReasonList;
        boolean isAnchor;
        // Reporting the room's anchor uses the anchor reason list.
        if (anchorUid == roomId) {
            isAnchor = true;
            reportReasonList = adapter.getSupervisionService().getReportInterface().getReasons(ReportInterface.ReportType.TYPE_ANCHOR);
        } else {
            isAnchor = false;
            reportReasonList = adapter.getSupervisionService().getReportInterface().getReasons(ReportInterface.ReportType.TYPE_VISITOR);
        }
        reportReasonDialog.setData(isAnchor, reportReasonList, "其他");
        reportReasonDialog.setReasonCallback(new ReportReasonCallbackImpl(this, roomId));
        // getView now returns the report dialog instead of the card.
        currentDialog = reportReasonDialog;
        reportReasonDialog.show(context);
    }

    /**
     * Builds the request from the logged-in user as sender and the clicked user as target; the
     * target is read from the clickInfo field, which openMiniCard sets just before calling.
     */
    public final void queryMiniCardInfo(MiniCardOpenParams clickInfo, final QueryMiniCardCallback callback) {
        MiniCardQueryInfo params = new MiniCardQueryInfo();
        params.senderUidInfo = new MiniCardUidInfo();
        params.senderUidInfo.uid = adapter.getLoginService().getLoginInfo().uid;
        params.senderUidInfo.businessUid = adapter.getLoginService().getLoginInfo().businessUid;
        params.senderUidInfo.clientType = adapter.getAppInfo().getClientType();
        params.targetUidInfo = new MiniCardUidInfo();
        params.targetUidInfo.uid = this.clickInfo.uidInfo.uid;
        params.targetUidInfo.businessUid = this.clickInfo.uidInfo.businessUid;
        params.targetUidInfo.clientType = this.clickInfo.uidInfo.clientType;
        // Remembers the queried user so openReportReasonDialog can tell whether the anchor is
        // being reported.
        anchorUid = params.targetUidInfo.uid;
        params.index = 0x1a3f;

        adapter.queryMiniCardInfo(params, new UIOnQueryMiniCardInfoCallback() {
            @Override
            public void onFetchMiniCardSuccess(MiniCardUIModel respModel) {
                adapter.getLogger().e("minicard", "onFetchMiniCardSuccess--respModel=" + respModel);
                fillMiniCardModel(respModel, callback, true);
            }

            @Override
            public void onFetchMiniCardFail(String errMsg, MiniCardUIModel respModel) {
                adapter.getLogger().e("minicard", "onFetchMiniCardFail--errMsg=" + errMsg);
                // The fail path passes false, so the card's avatar and nick come from the click
                // instead of the response.
                fillMiniCardModel(respModel, callback, false);
            }
        });
    }

    /**
     * Takes the response as the new uiModel, so respModel must be non-null on failure too.
     * callback.onSuccess then runs in both cases, which lets the card show after a failed query
     * with only local data.
     */
    public final void fillMiniCardModel(MiniCardUIModel respModel, QueryMiniCardCallback callback, boolean fillAll) {
        uiModel = respModel;
        uiModel.clickedUid = clickInfo.uidInfo;
        uiModel.clickFrom = clickInfo.clickFrom;
        if (fillAll) {
            uiModel.styleType = resolveStyleType(uiModel);
            // Copies the server-side ids back into clickInfo.uidInfo, because
            // uiModel.clickedUid is that same object. Later follow, report and unfollow calls see
            // these ids.
            uiModel.clickedUid.coral_uin = uiModel.coral_uin;
            uiModel.clickedUid.thirdUid = uiModel.uid;
            uiModel.clickedUid.coral_uid = uiModel.coral_uid;
            uiModel.clickedUid.media_id = uiModel.media_id;
        } else {
            // On failure, the avatar and nick come from the click; an empty nick becomes the fixed
            // guest prefix followed by the uid, e.g. uid 10086 gives that prefix plus "10086".
            uiModel.logoUrl = uiModel.clickedUid.headUrl;
            uiModel.userNick = uiModel.clickedUid.nick;
            if (TextUtils.isEmpty(uiModel.userNick)) {
                uiModel.userNick = "游客" + uiModel.clickedUid.uid;
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Picks the same-platform style when the viewer clicked themself or the response's businessUid
     * equals the viewer's. Example: uid 5 clicking uid 7 with businessUid "a" against "a" gives
     * SAME_PLAT_STYLE, and "a" against "b" gives DIFF_PLAT_STYLE. myUid and its businessUid must
     * be non-null.
     */
    public final int resolveStyleType(MiniCardUIModel uiModel) {
        MiniCardUidInfo myUid = uiModel.myUid;
        if (myUid.uid == uiModel.clickedUid.uid || myUid.businessUid.equals(uiModel.businessUid)) {
            return MiniCardUIModel.SAME_PLAT_STYLE;
        }
        return MiniCardUIModel.DIFF_PLAT_STYLE;
    }

    public final void showMiniCardDialog() {

        if (adapter != null) {
            // Uses the factory that takes the custom UI config service whenever an adapter is
            // present.
            miniCardDialog = BasicMiniCardDialog.newInstanceWithService(uiModel, adapter.getCustomUIConfigService(),newsReporter);
        } else {
            miniCardDialog = BasicMiniCardDialog.newInstance(uiModel,newsReporter);
        }

        // The card is attached, shown and reported only inside this block; when the supervision
        // service or its room admin is missing, miniCardDialog is built but never shown.
        if (adapter.getSupervisionService() != null && adapter.getSupervisionService().getRoomAdmin() != null) {
            // The admin check is asynchronous: the card is shown right away, and setRoomAdmin is
            // applied when the answer arrives, with false on failure.
            adapter.getSupervisionService().getRoomAdmin().isAdmin(adapter.getRoomService().getRoomInfo().anchorInfo.uid, adapter.getRoomService().getRoomInfo().roomInfo.roomId, adapter.getLoginService().getLoginInfo().uid, new com.tencent.ilivesdk.supervisionservice_interface.RoomAdmin.IsAdminCallback() {
                @Override
                public void onSuccess(long uid, boolean isAdmin) {
                    miniCardDialog.setRoomAdmin(isAdmin);
                }

                @Override
                public void onFailure(boolean bool, int errCode, String errMsg) {
                    miniCardDialog.setRoomAdmin(false);
                }
            });

            // Card clicks and view creation route back into this component through this callback.
            miniCardDialog.setCallback(new MiniCardActionCallback(this));
            adapter.getLogger().i("minicard", "mMiniCardDialog.show--" + 1);

            miniCardDialog.setComponent(this);
            currentDialog = miniCardDialog;
            miniCardDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "BasicMiniCardDialog");

            // One exposure event is sent per card shown.
            adapter.getDataReporter()
                    .createExtendedBuilder().setPage("room_page").setPageDesc("直播间")
                    .setModule("minicard").setModuleDesc("资料卡").setActType("view")
                    .setActTypeDesc("迷你资料卡曝光一次")
                    .send();
        }


    }

    /**
     * The follow request uses clickInfo.selected, while the UI update and callback use the
     * isFollow parameter. Callers pass values that agree (true or false from
     * MiniCardActionCallback).
     */
    public final void performFollow(final boolean isFollow, final FollowClickParams clickInfo, final UiUpdater updater) {
        adapter.performFollowUser(clickInfo.selected, clickInfo.uidInfo, new UIOnFollowUserCallback() {
            @Override
            public void onFollowUserSuccess() {
                // On success, the model also sets isUpdateFollowNum so the follower count changes
                // too; then the host followCallback gets the target uid and the new state.
                MiniCardUIModel model = new MiniCardUIModel();
                model.isFollowed = isFollow;
                model.isUpdateFollowNum = true;
                updater.updateUi(MiniCardUiType.FOLLOW, model);
                if (getFollowCallback(MiniCardComponentImpl.this) != null) {
                    getFollowCallback(MiniCardComponentImpl.this).onSuccess(clickInfo.uidInfo.uid, isFollow);
                }
            }

            @Override
            public void onFollowUserFail(String errMsg) {
                // Failure changes no UI; only the host is told.
                if (getFollowCallback(MiniCardComponentImpl.this) != null) {
                    getFollowCallback(MiniCardComponentImpl.this).onFail();
                }
            }
        });
    }


    /**
     * Sends a click event to the anchor or visitor report-list module. The position is whatever
     * the caller chooses: 0 for cancel, reason index plus 1 for a listed reason, and 5 or 6 for
     * the other entry.
     */
    public final void reportReportListClick(boolean isAnchor, int position) {
        if (isAnchor) {
            adapter.getDataReporter()
                    .createExtendedBuilder().setPage("room_page").setPageDesc("直播间")
                    .setModule("anchor_report_list").setModuleDesc("主播举报列表").setActType("click")
                    .setActTypeDesc("举报按钮点击一次")
                    .setDescription("举报按钮点击一次上报")
                    .addKeyValue("zt_str1", position)
                    .send();
        } else {
            adapter.getDataReporter()
                    .createExtendedBuilder().setPage("room_page").setPageDesc("直播间")
                    .setModule("report_list").setModuleDesc("用户举报列表").setActType("click")
                    .setActTypeDesc("举报按钮点击一次")
                    .setDescription("举报按钮点击一次上报")
                    .addKeyValue("zt_str1", position)
                    .send();
        }
    }

    @Override
    public void dismissMiniCard() {
        if (miniCardDialog != null) {
            miniCardDialog.dismiss();
        }
    }

    @Override
    public void dismissReportReasonDialog() {
        if (reportReasonDialog != null) {
            reportReasonDialog.dismiss();
        }
    }

    /**
     * Dismisses any earlier confirm dialog and shows a new one. Only OK calls performFollow with
     * the same arguments; both buttons close the dialog.
     */
    public final void showUnFollowConfirm(final boolean isFollow, final FollowClickParams clickInfo, final UiUpdater updater) {
        if (unFollowDialog != null) {
            unFollowDialog.dismiss();
        }
        unFollowDialog = new UnFollowConfirmDialog();
        unFollowDialog.setCallBack(new UnFollowConfirmDialog.onDialogCallBack() {

            @Override
            public void onOkClick() {
                // The follow request starts before the dialog closes; its result arrives later
                // through performFollow's callback.
                performFollow(isFollow, clickInfo, updater);
                unFollowDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                unFollowDialog.dismiss();
            }
        });
        unFollowDialog.show(context);
    }

    /**
     * Hook for the end of a card query; fillMiniCardModel calls it on success and failure alike.
     */
    public interface QueryMiniCardCallback {
        void onSuccess();
    }

    /**
     * This and the static methods below let the separate callback classes read fields and call
     * methods; each one forwards to the instance it is given.
     */
    public static MiniCardAdapter getAdapter(MiniCardComponentImpl _this) {
        return _this.adapter;
    }

    public static void callFillMiniCardModel(MiniCardComponentImpl _this, MiniCardUIModel respModel, QueryMiniCardCallback callback, boolean fillAll) {
        _this.fillMiniCardModel(respModel, callback, fillAll);
    }

    public static void callShowMiniCardDialog(MiniCardComponentImpl _this) {
        _this.showMiniCardDialog();
    }

    public static AbsMiniCardDialog getMiniCardDialog(MiniCardComponentImpl _this) {
        return _this.miniCardDialog;
    }

    public static Context getContext(MiniCardComponentImpl _this) {
        return _this.context;
    }

    public static MiniCardOpenParams getClickInfo(MiniCardComponentImpl _this) {
        return _this.clickInfo;
    }

    public static UnFollowConfirmDialog getUnFollowDialog(MiniCardComponentImpl _this) {
        return _this.unFollowDialog;
    }

    public static MiniCardCallback getMiniCardCallback(MiniCardComponentImpl _this) {
        return _this.miniCardCallback;
    }

    public static MiniCardFollowCallback getFollowCallback(MiniCardComponentImpl _this) {
        return _this.followCallback;
    }

    public static void callShowUnFollowConfirm(MiniCardComponentImpl _this, boolean isFollow, FollowClickParams clickInfo, UiUpdater updater) {
        _this.showUnFollowConfirm(isFollow, clickInfo, updater);
    }
    public static void callPerformFollow(MiniCardComponentImpl _this, boolean isFollow, FollowClickParams clickInfo, UiUpdater updater) {
        _this.performFollow(isFollow, clickInfo, updater);
    }

    public static void callReportReportListClick(MiniCardComponentImpl _this, boolean isAnchor, int position) {
        _this.reportReportListClick(isAnchor, position);
    }

    public static MiniCardUIModel getUiModel(MiniCardComponentImpl _this) {
        return _this.uiModel;
    }

    public static ReportReasonDialog getReportReasonDialog(MiniCardComponentImpl _this) {
        return _this.reportReasonDialog;
    }
}
