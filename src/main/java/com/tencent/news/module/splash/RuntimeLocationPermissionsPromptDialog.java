/*
 * Specializes the permission prompt dialog for location requests, choosing its body text from
 * remote config by promptType and using a fixed confirm label.
 */
package com.tencent.news.module.splash;

import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class RuntimeLocationPermissionsPromptDialog extends RuntimePermissionsPromptDialog {

    public int promptType=0; //提示类型，决定弹窗文案

    @Override
    public String getContent() {
        // Values 1 to 5 each map to one remote tip, so promptType 1 gives the local-channel tip;
        // 0, the default, or any other value yields an empty string.
        switch(promptType){
            case 1:
                return RemoteConfigValues.getLocalChannelLocationTips();
            case 2:
                return RemoteConfigValues.getPubCommentLocationTips();
            case 3:
                return RemoteConfigValues.getPubWeiboLocationTips();
            case 4:
                return RemoteConfigValues.getEventWeatherLocationTips();
            case 5:
                return RemoteConfigValues.getChangeLocalLocationTips();
            default:
                return "";
        }
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }

    @Override
    public String getConfirmText() {
        return "我知道了";
    }
}
