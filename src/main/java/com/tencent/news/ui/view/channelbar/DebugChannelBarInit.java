/*
 * Installs channel bar settings for debug use. It first hands ChannelBarConfigHolder a source
 * whose visible count comes from remote config and whose title comes from the debug tips text;
 * attaching a context opens a route. It then registers ChannelBarConfigFactory so end points
 * resolve to their configs.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;

import com.tencent.news.channelbar.ChannelBarConfigHolder;
import com.tencent.news.channelbar.config.ChannelBarConfigManager;
import com.tencent.news.debug.DebugTips;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class DebugChannelBarInit {

    /**
     * 初始化频道栏配置
     */
    public static void initDebugConfig(){
        ChannelBarConfigHolder.setConfig(new ChannelBarConfigHolder.ChannelBarConfigSource() {
            @Override
            public int getMaxVisibleCount() {
                return RemoteValueConfig.getChannelMaxTextCount();
            }

            @Override
            public CharSequence getTitle(){
                return DebugTips.buildDebugInfo();
            }

            @Override
            public void attachContext(Context context) {
                // Every attachContext call starts a navigation to the simulate-user route, using
                // the given context.
                RouterFacade.requestFromString(context,"/debug/simulate/user").navigate();
            }
        });

        // Registration follows setConfig, so the holder's source is already in place when the
        // provider is added.
        ChannelBarConfigManager.registerProvider(new ChannelBarConfigFactory());
    }
}
