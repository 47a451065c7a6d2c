/*
 * Routes feed events to the feedback scene chosen by FeedbackSceneRegistry. Item exposures resolve
 * a scene from the channel and the item's context, while list updates resolve it from the channel
 * and the extra string. Either way, the event is dropped when no scene matches or the scene
 * reports itself disabled.
 */
package com.tencent.news.feedbackcell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.feedbackcell.scene.IFbScene;
import com.tencent.news.model.pojo.Item;

import java.util.List;

/**
 * 分发数据/item事件
 */
public class FeedbackSceneDispatcher {

    public static void dispatchItemEvent(String channel, int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4104, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, channel, position, item);
            return;
        }

        // When no scene key matches, the key is null, and the map lookup then yields null, so
        // unmatched channels fall through silently.
        final String sceneKey = FeedbackSceneRegistry.resolveSceneKeyForItem(channel, item);
        IFbScene iFbScene = FeedbackSceneRegistry.getScene(sceneKey);
        if (iFbScene != null && iFbScene.isEnabled()) {
            iFbScene.onItemExposed(channel, position, item);
        }
    }

    public static void dispatchListUpdate(List<Item> list, String channel, String extra, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4104, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{list, channel, extra, Integer.valueOf(type)});
            return;
        }

        final String sceneKey = FeedbackSceneRegistry.resolveSceneKey(channel, extra);
        IFbScene iFbScene = FeedbackSceneRegistry.getScene(sceneKey);
        if (iFbScene != null && iFbScene.isEnabled()) {

            // 类型为 2 时重置场景
            if (isTypeTwo(type)) {
                // Reset runs before canInsertItem, so a type-2 update is judged against the
                // freshly reset scene state.
                iFbScene.resetScene();
            }

            // 判断是否可以插入项目，不能则不进行任何操作了
            if (!iFbScene.canInsertItem(type)) {
                return;
            }

            iFbScene.insertItems(list);
        }
    }

    /**
     * True only for exactly 2; every other type keeps the scene's existing state.
     */
    public static boolean isTypeTwo(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4104, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{Integer.valueOf(type)});
        }

        return 2 == type;
    }
}
