package com.tencent.news.cache.focus;

import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GsonUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the focus (follow / subscribe) caches: keeps the focused models of one kind keyed by
 * their focus id, in the order they were focused, saves them to a JSON file of the current user,
 * records the latest focus actions, sends each change to the server through {@link #sync} and
 * tells listeners when the list changes. Subclasses say how a model is identified, created,
 * stored, logged and synced.
 */
public abstract class AbsFocusCache implements ResponseCallback {

    /** Log format of a finished sync: what was added, what was cancelled (or type, response). */
    public static final String SYNC_FORMAT = "subKeys:%s, cancelSubKeys:%s";

    public enum ActionType {
        sub, cancelSub
    }

    /** Told whenever the focused list of a cache changes. */
    public interface FocusCacheListener {
        void onChannelChange();
    }

    /** Cache files are written one after another, off the calling thread. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /** Log tag; subclasses set it in {@link #init()}. */
    public String tag = "FocusCache";

    /** Folder of the cache files; subclasses add their own sub folder and file name. */
    public String cacheDir = defaultCacheDir();

    /** Focused models keyed by focus id, oldest focus first. */
    public final LinkedHashMap<String, BaseFocusKmmModel> models = new LinkedHashMap<>();

    /** The latest focus actions, oldest first, at most {@link #getMaxSize()} of them. */
    public final LinkedList<FocusCacheEntry> records = new LinkedList<>();

    /** Set once the list has been taken from the server (rather than only from the local file). */
    public boolean collectUseCase;

    private final List<FocusCacheListener> listeners = new CopyOnWriteArrayList<>();

    public AbsFocusCache() {
        init();
    }

    private static String defaultCacheDir() {
        try {
            return AppUtil.getGlobalApplication().getFilesDir().getAbsolutePath() + File.separator + "focus" + File.separator;
        } catch (Throwable t) {
            return "focus" + File.separator;
        }
    }

    // ---- what each kind of cache says ----

    /** Id a model is kept under. */
    public abstract String getFocusId(BaseFocusKmmModel model);

    /** A model holding only the given id (for ids the server sends without details). */
    public abstract BaseFocusKmmModel createModel(String id);

    /** Type of the saved list, e.g. {@code Queue<GuestInfo>}, for reading the cache file back. */
    public abstract Type getListType();

    public abstract String getCacheFilePath();

    /** A model was focused (true) or unfocused (false) locally. */
    public abstract void onFocusChanged(BaseFocusKmmModel model, boolean isFocus);

    /** Sends one change to the server: {@code add} is focused, {@code cancel} is unfocused. */
    public abstract void sync(String tag, BaseFocusKmmModel add, BaseFocusKmmModel cancel);

    /** A sync request is about to go out, or was answered with an error. */
    public abstract void onSyncStart(TNRequest request, String tag);

    public abstract void onSyncSuccess(String subKeys, String cancelSubKeys);

    /** Copies the list into the user's combined focus data. */
    public abstract void saveToMyFocusData();

    public abstract String getModelTitle(BaseFocusKmmModel model);

    public abstract int getModelSubCount(BaseFocusKmmModel model);

    /** How many of the latest focus actions are kept. */
    public int getMaxSize() {
        return 20;
    }

    /** Version of the file format; part of the file name, so files of another version are not read. */
    public int getCacheVersion() {
        return 1;
    }

    /** Loads the list of the current user; subclasses set {@link #tag} first. */
    public void init() {
        readFromFile();
    }

    /** Told after a model was focused here (changeFocus with true), e.g. to offer the push guide. */
    public void onAttach() {
    }

    /** Called after each change of the list (write-back of list items and the like). */
    public void postWriteBack() {
    }

    /** Start of the cache file name (the user's own suffix follows). */
    public String getUserDirPath() {
        return "v" + getCacheVersion() + "_";
    }

    // ---- queries ----

    public synchronized boolean containsId(String id) {
        return !StringUtil.isEmpty(id) && models.containsKey(id);
    }

    public boolean isFocused(BaseFocusKmmModel model) {
        return model != null && containsId(getFocusId(model));
    }

    public boolean isSubscribedId(String id) {
        return containsId(id);
    }

    public synchronized int getFocusCount() {
        return models.size();
    }

    /** Copy of the focused models, oldest focus first. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends BaseFocusKmmModel> List<T> getFocusItems() {
        return new ArrayList<>((Collection<T>) models.values());
    }

    public <T extends BaseFocusKmmModel> List<T> getModelList() {
        return getFocusItems();
    }

    /** Focused models, latest focus first. */
    public <T extends BaseFocusKmmModel> List<T> getDetailedList() {
        List<T> list = getFocusItems();
        java.util.Collections.reverse(list);
        return list;
    }

    public synchronized LinkedList<FocusCacheEntry> getFocusEntries() {
        return new LinkedList<>(records);
    }

    public static boolean containsGuestId(List<? extends BaseFocusKmmModel> list, String id) {
        return getGuestById(list, id) != null;
    }

    /** Looks a model up in {@code list} by the id {@link #getFocusId} of the cache that owns it gives. */
    public static BaseFocusKmmModel getGuestById(List<? extends BaseFocusKmmModel> list, String id) {
        if (list == null || StringUtil.isEmpty(id)) {
            return null;
        }
        for (BaseFocusKmmModel model : list) {
            if (model instanceof com.tencent.news.model.pojo.GuestInfo
                    && id.equals(((com.tencent.news.model.pojo.GuestInfo) model).getSuid())) {
                return model;
            }
        }
        return null;
    }

    // ---- changes ----

    public void addFocus(BaseFocusKmmModel model) {
        changeFocus(model, true, "");
    }

    public void removeFocus(BaseFocusKmmModel model) {
        changeFocus(model, false, "");
    }

    /**
     * Focuses or unfocuses a model locally, records the action, saves, tells listeners and sends
     * the change to the server.
     */
    public void changeFocus(BaseFocusKmmModel model, boolean isFocus, String focusTag) {
        String id = model == null ? null : getFocusId(model);
        if (StringUtil.isEmpty(id)) {
            return;
        }
        synchronized (this) {
            if (isFocus) {
                models.remove(id);
                models.put(id, model);
            } else {
                models.remove(id);
            }
            addRecord(model, isFocus ? ActionType.sub : ActionType.cancelSub, System.currentTimeMillis());
        }
        onFocusChanged(model, isFocus);
        notifyListChanged();
        persistCache();
        sync(focusTag, isFocus ? model : null, isFocus ? null : model);
        if (isFocus) {
            onAttach();
        }
    }

    /**
     * Puts a model into the cache without telling the server (e.g. what the server already
     * knows); a negative timestamp takes it out.
     */
    public void putItem(BaseFocusKmmModel model, String title, long timestamp) {
        String id = model == null ? null : getFocusId(model);
        if (StringUtil.isEmpty(id)) {
            return;
        }
        synchronized (this) {
            if (timestamp < 0) {
                models.remove(id);
            } else {
                models.put(id, model);
            }
        }
        notifyListChanged();
        persistCache();
    }

    /**
     * Puts models the server has already taken as focused (e.g. a batch follow that succeeded) into
     * the cache, without sending them again; listeners are told once.
     */
    public void update(List<? extends BaseFocusKmmModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (this) {
            for (BaseFocusKmmModel model : list) {
                String id = model == null ? null : getFocusId(model);
                if (!StringUtil.isEmpty(id)) {
                    models.remove(id);
                    models.put(id, model);
                }
            }
        }
        notifyListChanged();
        persistCache();
    }

    private void addRecord(BaseFocusKmmModel model, ActionType actionType, long timestamp) {
        records.add(new FocusCacheEntry(model, actionType, timestamp));
        while (records.size() > Math.max(1, getMaxSize())) {
            records.removeFirst();
        }
    }

    /** Sends the recorded actions to the server again (e.g. after login). */
    public void startSync() {
        List<FocusCacheEntry> entries = getFocusEntries();
        for (FocusCacheEntry entry : entries) {
            if (entry == null || entry.model == null) {
                continue;
            }
            boolean isSub = entry.actionType == ActionType.sub;
            sync("", isSub ? entry.model : null, isSub ? null : entry.model);
        }
    }

    /** Replaces the list by saved models (no server call). */
    public void restoreList(List<? extends BaseFocusKmmModel> list) {
        synchronized (this) {
            models.clear();
            if (list != null) {
                for (BaseFocusKmmModel model : list) {
                    String id = model == null ? null : getFocusId(model);
                    if (!StringUtil.isEmpty(id)) {
                        models.put(id, model);
                    }
                }
            }
        }
        notifyListChanged();
        persistCache();
    }

    /**
     * Takes the server's ids as the truth: a model of {@code details} with that id is kept, other
     * ids get a model holding only the id.
     */
    public void updateFromList(List<String> ids, List<? extends BaseFocusKmmModel> details) {
        LinkedHashMap<String, BaseFocusKmmModel> byId = new LinkedHashMap<>();
        if (details != null) {
            for (BaseFocusKmmModel model : details) {
                String id = model == null ? null : getFocusId(model);
                if (!StringUtil.isEmpty(id)) {
                    byId.put(id, model);
                }
            }
        }
        synchronized (this) {
            models.clear();
            if (ids != null) {
                for (String id : ids) {
                    if (StringUtil.isEmpty(id)) {
                        continue;
                    }
                    BaseFocusKmmModel model = byId.get(id);
                    models.put(id, model != null ? model : createModel(id));
                }
            }
            collectUseCase = true;
        }
        notifyListChanged();
        persistCache();
    }

    public void clear() {
        synchronized (this) {
            models.clear();
            records.clear();
            collectUseCase = false;
        }
        notifyListChanged();
        persistCache();
    }

    /** Reads the list of the current user again (e.g. after the user changed). */
    public void reload() {
        synchronized (this) {
            models.clear();
            records.clear();
            collectUseCase = false;
        }
        readFromFile();
        notifyListChanged();
    }

    // ---- listeners ----

    public void addListener(FocusCacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FocusCacheListener listener) {
        listeners.remove(listener);
    }

    public void notifyListChanged() {
        postWriteBack();
        Runnable notify = () -> {
            for (FocusCacheListener listener : listeners) {
                listener.onChannelChange();
            }
        };
        if (AppUtil.isMainThread()) {
            notify.run();
        } else {
            AppUtil.postToMainThread(notify);
        }
    }

    // ---- file ----

    /** Writes the list to the cache file and into the user's focus data. */
    public void persistCache() {
        final String path = getCacheFilePath();
        final String json;
        synchronized (this) {
            json = GsonUtils.toJson(new LinkedList<>(models.values()));
        }
        IO.execute(() -> writeFile(path, json));
        saveToMyFocusData();
    }

    private static void writeFile(String path, String json) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readFromFile() {
        String path;
        try {
            path = getCacheFilePath();
        } catch (Throwable t) {
            return;
        }
        if (StringUtil.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        String json = StringUtil.readFileText(new File(path));
        Collection<BaseFocusKmmModel> list = null;
        try {
            list = GsonUtils.fromJson(json, getListType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return;
        }
        synchronized (this) {
            for (BaseFocusKmmModel model : list) {
                String id = model == null ? null : getFocusId(model);
                if (!StringUtil.isEmpty(id)) {
                    models.put(id, model);
                }
            }
        }
    }

    // ---- answers of the sync requests ----

    /** This cache as the answer callback of a sync request (whatever the request's data type). */
    @SuppressWarnings("unchecked")
    public <T> ResponseCallback<T> asCallback() {
        return (ResponseCallback<T>) this;
    }

    @Override
    public void onSuccess(TNRequest request, CommandResult result) {
        String url = request == null ? "" : request.getUrlString();
        onSyncSuccess(url, result == null ? "" : String.valueOf(result.getData()));
    }

    @Override
    public void onError(TNRequest request, CommandResult result) {
        onSyncStart(request, "error");
    }

    @Override
    public void onCanceled(TNRequest request, CommandResult result) {
        onSyncStart(request, "canceled");
    }
}
