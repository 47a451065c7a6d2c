/*
 * Pools native float-card views for a news detail page, keyed by a card-type string. getView first
 * takes a view from the recycler's available list for that key, and otherwise builds one in
 * createNativeFloatView by matching the key against known card types; either way it records the
 * view as in use. recycle moves a view from the in-use list back to the available list, so the
 * next getView for the same key reuses it. destroy calls onDestroy on every view in both lists.
 * The context and RenderRequest given at construction are passed to every card that is built. Each
 * method first asks PatchRedirectCenter for a redirector and, when one is returned, hands it the
 * call and its arguments instead of running its own body.
 */
package com.tencent.news.webview;

import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.newsdetail.render.NativeCardFactory;
import com.tencent.news.newsdetail.render.TemplateRenderFactory;
import com.tencent.news.newsdetail.render.RenderRequest;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardMatcher;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView;
import com.tencent.news.newsdetail.render.content.nativ.entrance.LongVideoEntranceCard;
import com.tencent.news.newsdetail.render.content.nativ.image.ImageFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.map.MapPicCard;
import com.tencent.news.newsdetail.render.content.nativ.paragraph.ParagraphFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.video.VideoFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.vote.VoteFloatCardRender;
import com.tencent.news.webview.floatview.H5CellViewController;
import com.tencent.news.webview.floatview.MidInsertGameAdViewController;
import com.tencent.news.webview.utils.FloatCardViewUtils;
import com.tencent.news.webview.utils.IFloatCardViewPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DetailFloatCardViewPool implements IFloatCardViewPool {
    private Context mContext;
    /**
     * Last card built by the game-ad branch or the NativeCardFactory fallback in
     * createNativeFloatView. doExposure reports only on this card, and cards from the other
     * branches never replace it.
     */
    private NativeFloatCardView<? extends View> mFloatCardController;

    /**
     * Holds the pooled views and is public for tests. getView and recycle use it without a null
     * check, so it must stay set once the two-argument constructor has run.
     */
    @VisibleForTesting
    public ViewRecycler mRecycler;
    /**
     * Render request handed to every card constructor and to NativeCardFactory; the one-argument
     * constructor fills it with a new TemplateRenderFactory.
     */
    private RenderRequest mSubNodeMgrProvider;

    /**
     * Keeps two maps from card-type key to lists of views: availableViews holds views free for
     * reuse and inUseViews holds views handed out. A view leaves the available list on acquire,
     * enters the in-use list on addToInUse and moves back on releaseToAvailable. The instance
     * methods that change the maps are synchronized on the recycler, so pool calls from different
     * threads do not interleave.
     */
    @VisibleForTesting
    public static class ViewRecycler {
        public HashMap<String, ArrayList<NativeFloatCardView<? extends View>>> availableViews;
        public HashMap<String, ArrayList<NativeFloatCardView<? extends View>>> inUseViews;

        public ViewRecycler() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this);
            } else {
                this.availableViews = new HashMap<>();
                this.inUseViews = new HashMap<>();
            }
        }

        /**
         * markInUse, release and destroy only forward to the matching instance method, each behind
         * its own redirect check.
         */
        public static void markInUse(ViewRecycler viewRecycler, NativeFloatCardView nativeFloatCardView, String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 7);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 7, (Object) viewRecycler, (Object) nativeFloatCardView, (Object) str);
            } else {
                viewRecycler.addToInUse(nativeFloatCardView, str);
            }
        }

        public static void release(ViewRecycler viewRecycler, NativeFloatCardView nativeFloatCardView, String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 8);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 8, (Object) viewRecycler, (Object) nativeFloatCardView, (Object) str);
            } else {
                viewRecycler.releaseToAvailable(nativeFloatCardView, str);
            }
        }

        public static void destroy(ViewRecycler viewRecycler) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 9);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 9, (Object) viewRecycler);
            } else {
                viewRecycler.destroyAll();
            }
        }

        /**
         * Takes the oldest available view for the key and removes it, so it cannot be handed out
         * twice. Returns null when nothing was ever released under the key or its list is empty.
         * Example: releasing A then B under key k leaves [A, B], so acquire(k) returns A and
         * leaves [B].
         */
        public synchronized NativeFloatCardView<? extends View> acquire(String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 2);
            if (iPatchRedirector != null) {
                return (NativeFloatCardView) iPatchRedirector.redirect((short) 2, (Object) this, (Object) str);
            }
            ArrayList<NativeFloatCardView<? extends View>> arrayList = this.availableViews.get(str);
            if (arrayList != null && arrayList.size() != 0) {
                return arrayList.remove(0);
            }
            return null;
        }

        /**
         * Ignores null views and creates the list for a new key; the contains check keeps a view
         * that is marked twice from being listed twice.
         */
        public final synchronized void addToInUse(NativeFloatCardView<? extends View> nativeFloatCardView, String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, (Object) this, (Object) nativeFloatCardView, (Object) str);
            } else if (nativeFloatCardView != null) {
                ArrayList<NativeFloatCardView<? extends View>> arrayList = this.inUseViews.get(str);
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                if (!arrayList.contains(nativeFloatCardView)) {
                    arrayList.add(nativeFloatCardView);
                }
                // Storing the list here is what saves a newly created list; for an existing key it
                // just puts the same list back.
                this.inUseViews.put(str, arrayList);
            }
        }

        /**
         * Moves the view from the in-use list to the available list of the same key. The key must
         * match the one used in getView, because only that key's in-use list is searched. A view
         * released twice still appears only once in the available list.
         */
        public final synchronized void releaseToAvailable(NativeFloatCardView<? extends View> nativeFloatCardView, String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, (Object) this, (Object) nativeFloatCardView, (Object) str);
            } else if (nativeFloatCardView != null) {
                ArrayList<NativeFloatCardView<? extends View>> arrayList = this.inUseViews.get(str);
                if (arrayList != null) {
                    arrayList.remove(nativeFloatCardView);
                }
                ArrayList<NativeFloatCardView<? extends View>> arrayList2 = this.availableViews.get(str);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                    this.availableViews.put(str, arrayList2);
                }
                if (!arrayList2.contains(nativeFloatCardView)) {
                    arrayList2.add(nativeFloatCardView);
                }
            }
        }

        /**
         * Calls onDestroy on every pooled view, in use or available, then empties both maps so no
         * destroyed view can be acquired again.
         */
        public final synchronized void destroyAll() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5, (Object) this);
                return;
            }
            destroyViews(this.inUseViews);
            this.inUseViews.clear();
            destroyViews(this.availableViews);
            this.availableViews.clear();
        }

        /**
         * Not synchronized itself; its shown caller destroyAll holds the recycler lock while it
         * runs.
         */
        public final void destroyViews(HashMap<String, ArrayList<NativeFloatCardView<? extends View>>> hashMap) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8598, (short) 6);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 6, (Object) this, (Object) hashMap);
                return;
            }
            Iterator<Map.Entry<String, ArrayList<NativeFloatCardView<? extends View>>>> it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                Iterator<NativeFloatCardView<? extends View>> it2 = it.next().getValue().iterator();
                while (it2.hasNext()) {
                    it2.next().onDestroy();
                }
            }
        }
    }

    /**
     * Uses a new TemplateRenderFactory as the render request. The redirect check here runs only
     * after the two-argument constructor has already set up the pool.
     */
    public DetailFloatCardViewPool(Context context) {
        this(context, new TemplateRenderFactory());
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    /**
     * Builds a card by testing the key against each NativeFloatCard type in a fixed order and
     * taking the first match; keys that match none go to NativeCardFactory. The game-ad branch
     * needs the context to be a DetailView so it can read the page's news detail; with any other
     * context it falls through to the remaining checks.
     */
    private NativeFloatCardView<? extends View> createNativeFloatView(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 5);
        if (iPatchRedirector != null) {
            return (NativeFloatCardView) iPatchRedirector.redirect((short) 5, (Object) this, (Object) str);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.MID_INSERT_GAME_AD, str)) {
            Context context = this.mContext;
            if (context instanceof DetailView) {
                // kept so that doExposure can report on it
                MidInsertGameAdViewController midInsertGameAdViewController = new MidInsertGameAdViewController(context, ((DetailView) context).getPageDataManager().getSimpleNewsDetail(), this.mSubNodeMgrProvider);
                this.mFloatCardController = midInsertGameAdViewController;
                return midInsertGameAdViewController;
            }
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.WEB_CELL, str)) {
            return new H5CellViewController(this.mContext, this.mSubNodeMgrProvider);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.IMAGE, str)) {
            return new ImageFloatCard(this.mContext, this.mSubNodeMgrProvider);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.VIDEO, str)) {
            return new VideoFloatCard(this.mContext, this.mSubNodeMgrProvider);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.VOTE, str)) {
            return new VoteFloatCardRender(this.mContext, this.mSubNodeMgrProvider);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.LONG_VIDEO_ENTRANCE, str)) {
            return new LongVideoEntranceCard(this.mContext, this.mSubNodeMgrProvider);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.MAP_PIC, str)) {
            return new MapPicCard(this.mContext, this.mSubNodeMgrProvider);
        }
        if (NativeFloatCardMatcher.matchesCardType(NativeFloatCard.PARAGRAPH, str)) {
            return new ParagraphFloatCard(this.mContext, this.mSubNodeMgrProvider);
        }
        // Fallback for keys none of the checks above match; its result, even null, replaces
        // mFloatCardController, and getView passes a null result on to its caller.
        NativeFloatCardView<? extends View> createNativeCard = NativeCardFactory.createNativeCard(str, this.mContext, this.mSubNodeMgrProvider);
        this.mFloatCardController = createNativeCard;
        return createNativeCard;
    }

    @Override // com.tencent.news.webview.utils.IFloatCardViewPool
    public void destroy() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        // After this, both recycler lists are empty, so later getView calls build new cards.
        ViewRecycler viewRecycler = this.mRecycler;
        if (viewRecycler != null) {
            ViewRecycler.destroy(viewRecycler);
        }
    }

    @Override // com.tencent.news.webview.utils.IFloatCardViewPool
    public void doExposure(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) str, (Object) str2);
            return;
        }
        // Passes both strings unchanged to the card stored in mFloatCardController, and does
        // nothing when no card is stored.
        NativeFloatCardView<? extends View> nativeFloatCardView = this.mFloatCardController;
        if (nativeFloatCardView != null) {
            nativeFloatCardView.doReportExposure(str, str2);
        }
    }

    @Override // com.tencent.news.webview.utils.IFloatCardViewPool
    public NativeFloatCardView getView(NativeFloatCard nativeFloatCard) {
        // Delegates to FloatCardViewUtils, passing this pool, and runs no redirect check of its
        // own.
        return FloatCardViewUtils.getCardView(this, nativeFloatCard);
    }

    @Override // com.tencent.news.webview.utils.IFloatCardViewPool
    public NativeFloatCardView<? extends View> getView(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 3);
        if (iPatchRedirector != null) {
            return (NativeFloatCardView) iPatchRedirector.redirect((short) 3, (Object) this, (Object) str);
        }
        // Reuse comes first: a new card is built only when no released view exists for this key.
        NativeFloatCardView<? extends View> acquire = this.mRecycler.acquire(str);
        if (acquire == null) {
            acquire = createNativeFloatView(str);
        }
        // A null from creation is returned without being recorded, so the recycler never holds
        // null.
        if (acquire == null) {
            return acquire;
        }
        // Marked in use under the same key, so recycle with that key can move it back.
        ViewRecycler.markInUse(this.mRecycler, acquire, str);
        return acquire;
    }

    @Override // com.tencent.news.webview.utils.IFloatCardViewPool
    public void recycle(NativeFloatCardView<? extends View> nativeFloatCardView, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) nativeFloatCardView, (Object) str);
        } else {
            // The key must be the one the view was obtained with; releaseToAvailable ignores a
            // null view.
            ViewRecycler.release(this.mRecycler, nativeFloatCardView, str);
        }
    }

    /**
     * Main constructor: stores the context and render request used for every created card and
     * starts with an empty recycler.
     */
    public DetailFloatCardViewPool(Context context, RenderRequest renderRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8599, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) renderRequest);
            return;
        }
        this.mContext = context;
        this.mRecycler = new ViewRecycler();
        this.mSubNodeMgrProvider = renderRequest;
    }
}
