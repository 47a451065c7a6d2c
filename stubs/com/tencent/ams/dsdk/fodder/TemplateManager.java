package com.tencent.ams.dsdk.fodder;

import com.tencent.ams.dsdk.cache.TemplateConfigCache;
import com.tencent.ams.dsdk.data.TemplateInfo;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the dynamic ad SDK's template store. The download engine is absent: an update
 * records the templates per scene (and in {@link TemplateConfigCache}) but fetches no file, so each
 * item is reported cancelled and no template file exists; a delete drops the record.
 */
public class TemplateManager {

    private static final TemplateManager INSTANCE = new TemplateManager();

    private final Map<String, Map<String, TemplateInfo>> scenes = new HashMap<>();

    public static TemplateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateTemplate(String scene, List<TemplateInfo> templates,
            UpdateTemplateListener listener) {
        Map<String, TemplateInfo> byId = scenes.get(scene);
        if (byId == null) {
            byId = new HashMap<>();
            scenes.put(scene, byId);
        }
        List<TemplateInfo> all = new ArrayList<>(TemplateConfigCache.getInstance().getTemplateList());
        if (templates != null) {
            for (TemplateInfo info : templates) {
                if (info != null) {
                    byId.put(info.getTemplateId(), info);
                    all.add(info);
                }
            }
        }
        TemplateConfigCache.getInstance().setTemplateList(all);
        if (listener == null) {
            return;
        }
        listener.onStart();
        if (templates != null) {
            for (TemplateInfo info : templates) {
                listener.onItemStart(info);
                listener.onItemCancelled(info);
            }
        }
        listener.onFinish();
    }

    public synchronized boolean deleteTemplate(String scene, String templateId) {
        Map<String, TemplateInfo> byId = scenes.get(scene);
        return byId != null && byId.remove(templateId) != null;
    }

    /** The template's downloaded file, or null: nothing is downloaded here. */
    public File getTemplateFileWithoutLastModifiedUpdated(String templateId) {
        return null;
    }

    /** Progress of one template update. */
    public interface UpdateTemplateListener {
        void onStart();

        void onItemStart(TemplateInfo info);

        void onItemSuccess(TemplateInfo info);

        void onItemFailed(TemplateInfo info);

        void onItemCancelled(TemplateInfo info);

        void onFinish();
    }
}
