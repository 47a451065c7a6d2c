/*
 * Builds the moderation menu for the user named in a SupervisionMenuEvent. onCreate subscribes to
 * that event, and each event makes showSupervisionMenu build a list holding a mute or unmute item,
 * based on the event's isBanChat flag, plus a remove-from-room item. The list is shown through the
 * inherited supervisionMenu. Picking an item calls toggleMute or showKickMenu through the static
 * helpers and then sends a click report whose zt_str1 value encodes the action; opening the menu
 * sends its own report. Every method defers to a redirector when PatchRedirectCenter returns one.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.commonpages.room.basemodule.BaseSupervisionMenuModule;
import com.tencent.ilive.pages.room.events.SupervisionMenuEvent;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuListener;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class AudSupervisionMenuModule extends BaseSupervisionMenuModule {
    public AudSupervisionMenuModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13468, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * unbanUser and banUser both just forward isBan to toggleMute; the caller decides the flag.
     */
    public static void unbanUser(AudSupervisionMenuModule module, long uid, boolean isBan) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13468, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{module, Long.valueOf(uid), Boolean.valueOf(isBan)});
            return;
        }
        module.toggleMute(uid, isBan);
    }

    public static void banUser(AudSupervisionMenuModule module, long uid, boolean isBan) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13468, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{module, Long.valueOf(uid), Boolean.valueOf(isBan)});
            return;
        }
        module.toggleMute(uid, isBan);
    }

    /**
     * Does not remove the user itself; it forwards only the uid to showKickMenu.
     */
    public static void kickUser(AudSupervisionMenuModule module, long uid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13468, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, module, uid);
            return;
        }
        module.showKickMenu(uid);
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13468, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // Each onCreate adds one subscriber, so every SupervisionMenuEvent posted on this room's
        // bus opens a menu.
        getEventBus().subscribe(SupervisionMenuEvent.class, new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13466, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudSupervisionMenuModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13466, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                // The cast relies on the bus delivering only SupervisionMenuEvent to this
                // observer, the class it subscribed with.
                onMenuEvent((SupervisionMenuEvent) o);
            }

            public void onMenuEvent(@Nullable SupervisionMenuEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13466, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                showSupervisionMenu(event);
            }
        });
    }

    public void showSupervisionMenu(SupervisionMenuEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13468, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, event);
            return;
        }
        // The list always has exactly two items: the mute toggle first, then removal.
        List<MenuItem> menuItems = new ArrayList<>();

        // 菜单项 id：1 禁言，2 取消禁言，3 移出直播间
        if (event.isBanChat) {
            menuItems.add(new MenuItem(2, "取消禁言"));
        } else {
            menuItems.add(new MenuItem(1, "禁言"));
        }
        menuItems.add(new MenuItem(3, "移出直播间"));
        // The stored context must be a FragmentActivity, because the menu is attached to its
        // support fragment manager; event.uid ties the menu to the target user.
        supervisionMenu.showMenu(((FragmentActivity) context).getSupportFragmentManager(),
                menuItems, event.uid, new MenuListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13467, (short) 1);
                        if (redirector1 != null) {
                            // The listener captures event, so every selection acts on the uid of
                            // the event that opened this menu.
                            redirector1.redirect((short) 1, this, AudSupervisionMenuModule.this, event);
                        }
                    }

                    @Override
                    public void onItemSelected(MenuItem menuItem) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13467, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, menuItem);
                            return;
                        }
                        // actionType is the value reported below. Item 1 (mute) reports 2, item 2
                        // (unmute) reports 3, item 3 (remove) reports 4, and any other item value
                        // reports 3.
                        int actionType;
                        switch (menuItem.value) {
                            case 1:
                                actionType = 2;
                                // true asks toggleMute to mute; the unmute branch below passes
                                // false for the same uid.
                                AudSupervisionMenuModule.banUser(AudSupervisionMenuModule.this, event.uid, true);
                                break;
                            case 2:
                                actionType = 3;
                                AudSupervisionMenuModule.unbanUser(AudSupervisionMenuModule.this, event.uid, false);
                                break;
                            case 3:
                                actionType = 4;
                                AudSupervisionMenuModule.kickUser(AudSupervisionMenuModule.this, event.uid);
                                break;
                            // An unknown item value triggers no action but still falls through to
                            // the report.
                            default:
                                actionType = 3;
                        }
                        // 上报观众管理操作设置
                        getRoomEngine().getService(DataReporter.class).createExtendedBuilder()
                                .setPage("room_page")
                                .setModule("直播间")
                                .setElement("manage_list")
                                .setElementName("管理列表")
                                .setAction("click")
                                .setActionName("点击")
                                .addKeyValue("zt_str1", actionType)
                                .send();
                    }

                    @Override
                    public void onOpen() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13467, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this);
                            return;
                        }
                        // 上报观众管理列表展示
                        getRoomEngine().getService(DataReporter.class).createExtendedBuilder()
                                .setPage("room_page")
                                .setModule("直播间")
                                .setElement("manage_list")
                                .setElementName("管理列表")
                                .setAction("click")
                                .setActionName("点击")
                                .addKeyValue("zt_str1", 5)
                                .send();
                    }
                });
    }
}
