/*
 * Serves share requests from plugins through opaque handle objects. intent(type) returns an
 * ItemShareRequest for type 1 and a DirectShareRequest for any other value. The plugin then passes
 * that handle back to the setter methods, which cast it with checkObject and copy each value into
 * the ShareRequest fields. extra() hands a Bundle to readExtras, and commit() builds or updates an
 * Item from the stored fields and opens a ShareDialog made by the ShareDialogFactory service. Each
 * method first asks PatchRedirectCenter for a redirector under its class id and method index; when
 * one is returned, the whole call goes to it and the body is skipped. init() registers one
 * instance with ServiceManager under "share_dialog_service".
 */
package com.tencent.news.replugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;

import com.qihoo360.loader2.x;
import com.qihoo360.replugin.RePlugin;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.share.IShareDialogService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogFactory;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.share.utils.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The service has no fields of its own; all per-share state lives in the ShareRequest handles it
 * creates, so one registered instance can serve many requests.
 */
public class PluginShareService implements IShareDialogService {
    public PluginShareService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds a fresh Item from the request fields alone, so anything the plugin did not set stays
     * at the Item's defaults.
     */
    public static class DirectShareRequest extends ShareRequest {
        public DirectShareRequest() {
            super();
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25147, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void readExtras(Bundle extras) {
            // Adds nothing to the base class, so only "shareId" is read from the extras for this
            // request kind.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25147, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, extras);
                return;
            }
            super.readExtras(extras);
        }

        @Override
        public void commit(final Activity activity) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25147, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, activity);
                return;
            }
            // A new Item is made on every commit. The title fills both title and share title,
            // content fills share content and abstract, and url fills both url and share url.
            Item item = new Item();
            item.setShareTitle(title);
            item.setShareContent(content);
            // With no thumbnail, the Item gets no share image and nothing is preloaded.
            if (thumbnail != null) {
                item.setShareImg(thumbnail);
                ShareUtil.preloadShareImage(thumbnail);
            }
            item.setUrl(url);
            item.setShareUrl(url);
            item.setTitle(title);
            item.setAbstract(content);
            item.setArticletype(articleType);
            // The lambda goes through the static createDialog, so dialog creation can be
            // redirected on its own index (4), apart from commit.
            ShareDialog dialog = Services.getMayNull(ShareDialogFactory.class, factory -> createDialog(activity, factory));
            // Hidden and excluded options both get a one-element array holding the share image,
            // which is null when no thumbnail was given.
            dialog.setHiddenOptions(new String[]{item.getShareImg()});
            dialog.setExcludedOptions(new String[]{item.getShareImg()});
            dialog.showShare(null, null, item, "", child);
            // Of the two request kinds, only this one applies the destination flags, set after
            // showShare through getShareTypes.
            dialog.setExcludedTypes(getShareTypes());
            // A shareId of 2 read from the extras calls setDialogType(2). The constructor default
            // of -1 opens the panel using popType instead.
            if (shareId >= 0) {
                dialog.setDialogType(shareId);
            } else {
                dialog.showPanel(activity, popType);
            }
            // from falls back to packageName only if it was never set, and only after the dialog
            // has been shown.
            if (from == null) {
                from = packageName;
            }
        }

        public static ShareDialog createDialog(Activity activity, ShareDialogFactory factory) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25147, (short) 4);
            if (redirector != null) {
                return (ShareDialog) redirector.redirect((short) 4, activity, factory);
            }
            return factory.createDialog(activity);
        }
    }

    /**
     * Wraps an Item that the plugin supplies inside the extras; request fields override the Item's
     * values only when they are non-null.
     */
    public static class ItemShareRequest extends ShareRequest {
        /**
         * Stays null until readExtras runs. commit dereferences it, so extra() must be called
         * before commit() for this request kind.
         */
        public Item item;

        public ItemShareRequest() {
            super();
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25146, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public void readExtras(Bundle extras) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25146, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, extras);
                return;
            }
            // The base class reads "shareId" first, so the dialog-type rule applies here too.
            super.readExtras(extras);
            // The extras are copied into an Intent so the parcelable "item" can be read from it;
            // null extras become an empty Bundle, which leads to the empty-Item branch below.
            Intent intent = new Intent();
            intent.putExtras(extras != null ? extras : new Bundle());
            // packageName must already be set through packageName(), because it picks the plugin
            // class loader from RePlugin.fetchClassLoader that is passed to x.ʼ with this class's
            // own loader.
            x.ʼ(
                    RePlugin.fetchClassLoader(packageName), ItemShareRequest.class.getClassLoader(),
                    intent);
            // A missing "item" extra yields a new empty Item, so item is never null once
            // readExtras has run.
            item = intent.getParcelableExtra("item");
            if (item == null) {
                item = new Item();
            }
        }

        @Override
        public void commit(final Activity activity) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25146, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, activity);
                return;
            }
            ShareDialog dialog = Services.getMayNull(ShareDialogFactory.class, factory -> createDialog(activity, factory));
            // Null request fields leave the Item's own values in place; content also replaces the
            // abstract, and url also replaces the share url.
            if (title != null) {
                item.setShareTitle(title);
            }
            if (content != null) {
                item.setShareContent(content);
                item.setAbstract(content);
            }
            if (url != null) {
                item.setUrl(url);
                item.setShareUrl(url);
            }
            // An explicit thumbnail wins. Otherwise the first Item thumbnail is used: thumbnail
            // null with thumbnails {"a","b"} gives "a", while a null or empty array leaves null
            // for preloadShareImage and buildThumbArray.
            String thumbnailUrl = thumbnail;
            if (thumbnailUrl == null && item.getThumbnails() != null && item.getThumbnails().length > 0) {
                thumbnailUrl = item.getThumbnails()[0];
            }
            ShareUtil.preloadShareImage(thumbnailUrl);
            if (articleType != null) {
                item.setArticletype(articleType);
            }
            // The same array serves as both hidden and excluded options.
            final String[] thumbs = ShareThumbUtils.buildThumbArray(item, thumbnailUrl);
            dialog.setHiddenOptions(thumbs);
            dialog.setExcludedOptions(thumbs);
            // The favour option is turned off only when packageName is exactly
            // "com.tencent.news.sports", and this is done before showShare.
            if ("com.tencent.news.sports".equals(packageName)) {
                dialog.setFavorEnabled(false);
            }
            dialog.showShare("", null, item, child, null);
            // Same shareId rule as DirectShareRequest, but the fallback is showAtView with 101 and
            // no anchor view, so popType and destinations are not used for item requests.
            if (shareId >= 0) {
                dialog.setDialogType(shareId);
            } else {
                dialog.showAtView(activity, 101, null);
            }
        }

        public static ShareDialog createDialog(Activity activity, ShareDialogFactory factory) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25146, (short) 4);
            if (redirector != null) {
                return (ShareDialog) redirector.redirect((short) 4, activity, factory);
            }
            return factory.createDialog(activity);
        }
    }

    /**
     * Mutable field holder filled one field at a time by the service setters and read by the
     * subclasses' commit.
     */
    public static abstract class ShareRequest {
        public String articleType;
        public String thumbnail;
        public String url;
        public String title;
        public String content;
        /**
         * -1 means no dialog type was chosen and a panel is shown; any value of 0 or more is
         * passed straight to setDialogType.
         */
        public int shareId;
        public String child;
        public String from;
        public String packageName;
        @Deprecated
        public int popType;
        /**
         * Maps a scene code to its destination flag bits, written by destination() and read by
         * getShareTypes.
         */
        public SparseIntArray destinations;
        public ProcessCallback processCallback;

        public ShareRequest() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25145, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // Allocated here so destination() can put into it without a null check.
            destinations = new SparseIntArray();
            shareId = -1;
        }

        public void readExtras(Bundle extras) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25145, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, extras);
                return;
            }
            // Null extras leave shareId as it was, but a Bundle without the "shareId" key resets
            // it to -1.
            if (extras != null) {
                shareId = extras.getInt("shareId", -1);
            }
        }

        public abstract void commit(Activity activity);

        // Maps the destination flags of every scene to share panel item ids.
        @SuppressWarnings("unchecked")
        public List<Integer> getShareTypes() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25145, (short) 3);
            if (redirector != null) {
                return (List<Integer>) redirector.redirect((short) 3, this);
            }
            // Set bits append ids in the fixed order of the checks below, not in bit order: a
            // scene value of 0x45 (1|4|0x40) gives [3, 5, 0]. Two scenes with the same bit add the
            // same id twice, and an empty map gives an empty list.
            List<Integer> list = new ArrayList<>();
            int N = destinations.size();
            int n = 0;
            while (n < N) {
                int value = destinations.valueAt(n);
                if ((value & 4) != 0) {
                    list.add(3);
                }
                if ((value & 8) != 0) {
                    list.add(4);
                }
                if ((value & 0x40) != 0) {
                    list.add(5);
                }
                if ((value & 2) != 0) {
                    list.add(1);
                }
                if ((value & 0x10) != 0) {
                    list.add(15);
                }
                if ((value & 1) != 0) {
                    list.add(0);
                }
                if ((value & 0x20) != 0) {
                    list.add(8);
                }
                if ((value & 0x80) != 0) {
                    list.add(10);
                }
                n += 1;
            }
            return list;
        }
    }

    @Override
    public Object intent(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this, type);
        }
        // Only 1 selects the Item-based request; 0, negative and every other value give a direct
        // request.
        if (type == 1) {
            return new ItemShareRequest();
        }
        return new DirectShareRequest();
    }

    @Override
    public void from(Object ins, String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, ins, from);
            return;
        }
        // checkObject returns null for null or foreign handles, so the setters then do nothing and
        // report no error.
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.from = from;
        }
    }

    @Override
    public void destination(Object ins, int destination, int sceneCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, ins, Integer.valueOf(destination), Integer.valueOf(sceneCode)});
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            // A second call with the same sceneCode replaces the earlier flags, while different
            // scene codes build up side by side.
            request.destinations.put(sceneCode, destination);
        }
    }

    @Override
    public void title(Object ins, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, ins, title);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.title = title;
        }
    }

    @Override
    public void thumbnail(Object ins, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, ins, url);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.thumbnail = url;
        }
    }

    @Override
    public void thumbnail(Object ins, byte[] thumb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, ins, thumb);
            return;
        }
        checkObject(ins);
    }

    @Override
    public void content(Object ins, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, ins, content);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.content = content;
        }
    }

    @Override
    public void url(Object ins, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, ins, url);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.url = url;
        }
    }

    @Override
    public void child(Object ins, String child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ins, child);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.child = child;
        }
    }

    @Override
    public void extra(Object ins, Bundle extras) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, ins, extras);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            // Dispatches to the subclass readExtras; for item requests packageName has to be set
            // first, since it chooses the class loader.
            request.readExtras(extras);
        }
    }

    @Override
    public void processCallback(Object ins, ProcessCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, ins, callback);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.processCallback = callback;
        }
    }

    @Override
    public void packageName(Object ins, String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, ins, packageName);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.packageName = packageName;
        }
    }

    @Override
    public void popType(Object ins, int popType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, ins, popType);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.popType = popType;
        }
    }

    @Override
    public void commit(Object ins, Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, ins, activity);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            // Dispatches to the subclass, which decides how the dialog is built and shown.
            request.commit(activity);
        }
    }

    @Override
    public void articleType(Object ins, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, ins, type);
            return;
        }
        ShareRequest request = checkObject(ins);
        if (request != null) {
            request.articleType = type;
        }
    }

    private ShareRequest checkObject(Object ins) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 20);
        if (redirector != null) {
            return (ShareRequest) redirector.redirect((short) 20, this, ins);
        }
        // instanceof is false for null, so a null handle also maps to null.
        if (ins instanceof ShareRequest) {
            return (ShareRequest) ins;
        }
        return null;
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        // Registers one shared instance under the name "share_dialog_service" with fit code "0.1".
        provider.addFitCode("0.1");
        provider.setService(new PluginShareService());
        provider.register("share_dialog_service");
    }

    @Override
    public String invoke(String methodName, HashMap<String, String> paras,
            IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this, methodName, paras, response);
        }
        // No string-based method is handled without a redirector, so every name returns null.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25148, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        // Returns false unless a redirector supplies the answer.
        return false;
    }
}
