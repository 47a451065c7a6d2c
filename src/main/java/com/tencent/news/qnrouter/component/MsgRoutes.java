/*
 * Registers the message center screens and resolvers with the shared router and attaches numeric
 * aliases to six of the paths. Activity classes use third argument 1, the chat fragment uses 2 and
 * the resolver classes use 3. All registrations run in one pass after the patch redirector check,
 * which skips them when a redirector exists.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class MsgRoutes {
    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(149, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Two similar notify paths are registered. /native/user/my/msg/notify here maps to an
        // activity, while /user/my/msg/notify below maps to a resolver. Alias 90042 points only at
        // the native one.
        DefaultRouterComponent.getInstance().register("/native/user/my/msg/notify", "com.tencent.news.ui.my.msg.notifymsg.MyMsgSysNotifyActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90042"), "/native/user/my/msg/notify");
        DefaultRouterComponent.getInstance().register("/native/user/my/send_msg", "com.tencent.news.ui.my.chat.ChatActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90041"), "/native/user/my/send_msg");
        // The fragment and activity chat paths differ only by the /fragment suffix. Alias 6000 is
        // attached to the activity path, not to the fragment.
        DefaultRouterComponent.getInstance().register("/page/aigc/chat/fragment", "com.tencent.news.aigc.AigcChatFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/page/aigc/chat", "com.tencent.news.aigc.AigcChatActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("6000"), "/page/aigc/chat");
        DefaultRouterComponent.getInstance().register("/page/aigc/settings", "com.tencent.news.aigc.AigcSettingsActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/user/my/mentioned", "com.tencent.news.ui.my.msg.mentions.AtMeActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("90046"), "/user/my/mentioned");
        // The fans and thumb_up resolvers carry aliases 514 and 513. The list, notify and pushed
        // list resolvers have none.
        DefaultRouterComponent.getInstance().register("/user/my/msg/fans", "com.tencent.news.msg.api.MyFansResolver", 3, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("514"), "/user/my/msg/fans");
        DefaultRouterComponent.getInstance().register("/user/my/msg/list", "com.tencent.news.msg.api.MsgEntryResolver", 3, null);
        DefaultRouterComponent.getInstance().register("/user/my/msg/notify", "com.tencent.news.msg.api.SysNoticeResolver", 3, null);
        DefaultRouterComponent.getInstance().register("/user/my/msg/pushed/list", "com.tencent.news.msg.api.MyTuiResolver", 3, null);
        DefaultRouterComponent.getInstance().register("/user/my/msg/thumb_up", "com.tencent.news.msg.api.MyThumbUpResolver", 3, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("513"), "/user/my/msg/thumb_up");
        // /user/my/send_msg is a different key from /native/user/my/send_msg above, which holds
        // the chat activity and alias 90041. This one goes to a resolver and has no alias.
        DefaultRouterComponent.getInstance().register("/user/my/send_msg", "com.tencent.news.msg.api.QQNoticeResolver", 3, null);
    }
}
