/*
 * Reacts to the mute menu that BaseSupervisionMenuModule.toggleMute opens. Opening the menu
 * reports a click with value 0, and picking an item reports a click carrying that item's value and
 * then shows a two-button confirm dialog. Cancel only dismisses the dialog; confirm goes to a
 * BanConfirmListener, which reads this listener's module and ids to send the mute request. The
 * room, anchor and user ids are fixed at construction, so one instance serves one target user in
 * one room.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuListener;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 1:点击条目弹出对话框
 * <p>
 * 2：取消、确定按钮处理
 */
public class BanMenuListener implements MenuListener {

    /**
     * These ids are captured when the menu is built; BanConfirmListener reads them back through
     * its menuListener reference when confirm is pressed.
     */
    public final long roomId;
    public final long anchorId;
    public final long userId;
    /**
     * Shared owner whose supervision service, toast service and context are used by the confirm
     * step and the result step.
     */
    public final BaseSupervisionMenuModule module;

    public BanMenuListener(BaseSupervisionMenuModule module,
                           long roomId, long anchorId, long userId) {
        this.module = module;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.userId = userId;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14110, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, module, roomId, anchorId, userId);
        }
    }


    @Override
    public void onOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14110, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The DataReporter is looked up from the module's services on each call rather than kept
        // in a field.
        DataReporter dataReporter = module.getServices().getService(DataReporter.class);
        // Same page, area and module tags as in onItemSelected; zt_str1 is 0 here because no
        // option has been picked yet.
        dataReporter.createExtendedBuilder()
                .setPage("room_page")
                .setArea("直播间")
                .setModule("ban_list")
                .setModuleName("禁言列表")
                .setAction("click")
                .setActionName("点击")
                .addKeyValue("zt_str1", 0)
                .send();
    }

    @Override
    public void onItemSelected(MenuItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14110, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }

        // The selection is reported before the dialog is shown, so it is counted even if the user
        // then cancels.
        DataReporter dataReporter = module.getServices().getService(DataReporter.class);
        dataReporter.createExtendedBuilder()
                .setPage("room_page")
                .setArea("直播间")
                .setModule("ban_list")
                .setModuleName("禁言列表")
                .setAction("click")
                .setActionName("点击")
                .addKeyValue("zt_str1", item.value)
                .send();

        // The three context getters all return module.context unless redirected, so the dialog,
        // its message lookup and the fragment manager share one context. The title is empty and
        // the message is resolved from MiniSdkStrings.BAN_DURATION on that context.
        CustomizedDialog confirmDialog = DialogFactory.createTwoButtonDialog(
                BaseSupervisionMenuModule.getBanDialogContext(module),
                "",
                BaseSupervisionMenuModule.getBanStringContext(module).getString(MiniSdkStrings.BAN_DURATION, "24小时"),
                "取消",
                "确认",
                new CustomizedDialog.ButtonListener() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14107, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, BanMenuListener.this);
                        }
                    }

                    @Override
                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14107, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        // Cancel only closes the dialog: no request is sent and nothing is
                        // reported.
                        dialog.dismiss();
                    }
                },

                new BanConfirmListener(BanMenuListener.this, item));
        // The cast needs module.context to be a FragmentActivity; "BaseSupervisionMenuModule" is
        // the fragment tag, the same one the kick dialog uses.
        confirmDialog.show(((FragmentActivity) BaseSupervisionMenuModule.getBanFragmentContext(module)).getSupportFragmentManager(),
                "BaseSupervisionMenuModule");


    }


}
