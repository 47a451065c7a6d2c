/*
 * Reacts to the kick menu that BaseSupervisionMenuModule.showKickMenu opens, in the same way as
 * BanMenuListener but with the "out_list" report module and the kick strings. Opening the menu
 * reports a click with value 0, and selecting an item reports its value and opens a cancel/confirm
 * dialog. Cancel only dismisses the dialog; confirm hands this listener and the item to
 * KickConfirmListener, which sends the request. Only the user id is stored here, because the room
 * ids are read when confirm is pressed.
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
public class KickMenuListener implements MenuListener {

    /**
     * Target user, fixed for this menu instance and read by KickConfirmListener.
     */
    public final long userId;
    public final BaseSupervisionMenuModule module;

    public KickMenuListener(BaseSupervisionMenuModule module, long userId) {
        this.module = module;
        this.userId = userId;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14115, (short) 1);
        if (redirector != null) {
            // The redirector gets its arguments as one Object array here, while BanMenuListener
            // passes them as separate arguments.
            redirector.redirect((short) 1, new Object[]{this, module, userId});
        }
    }


    @Override
    public void onOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14115, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        DataReporter dataReporter = module.getServices().getService(DataReporter.class);
        // zt_str1 is 0 on open because no option has been chosen yet.
        dataReporter.createExtendedBuilder()
                .setPage("room_page")
                .setArea("直播间")
                .setModule("out_list")
                .setModuleName("踢人列表")
                .setAction("click")
                .setActionName("点击")
                .addKeyValue("zt_str1", 0)
                .send();
    }

    @Override
    public void onItemSelected(MenuItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14115, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }

        // Reported before the dialog is shown, so a selection is counted even if the user then
        // cancels.
        DataReporter dataReporter = module.getServices().getService(DataReporter.class);
        dataReporter.createExtendedBuilder()
                .setPage("room_page")
                .setArea("直播间")
                .setModule("out_list")
                .setModuleName("踢人列表")
                .setAction("click")
                .setActionName("点击")
                .addKeyValue("zt_str1", item.value)
                .send();

        // The dialog, the message lookup and the fragment manager come from the kick getters,
        // which all return module.context unless redirected. The title is empty and the message is
        // resolved from MiniSdkStrings.KICK_DURATION.
        CustomizedDialog confirmDialog = DialogFactory.createTwoButtonDialog(BaseSupervisionMenuModule.getKickDialogContext(module), "",
                BaseSupervisionMenuModule.getKickStringContext(module).getString(MiniSdkStrings.KICK_DURATION, "24小时"),
                "取消",
                "确认",
                new CustomizedDialog.ButtonListener() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14112, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, KickMenuListener.this);
                        }
                    }

                    @Override
                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14112, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, dialog, which);
                            return;
                        }
                        // Cancel closes the dialog with no request and no report.
                        dialog.dismiss();
                    }
                },
                new KickConfirmListener(KickMenuListener.this, item));

        // Needs module.context to be a FragmentActivity; uses the same "BaseSupervisionMenuModule"
        // fragment tag as the mute dialog.
        confirmDialog.show(((FragmentActivity) BaseSupervisionMenuModule.getKickFragmentContext(module)).getSupportFragmentManager(),
                "BaseSupervisionMenuModule");
    }
}
