/*
 * Keeps the attachments picked in a publish editor and shows them in a three-column grid: local
 * images, one gif whose static image sits among them, and a chosen video whose cover sits there
 * too. The ordered map selectedImages is the shared state. putImage, removeImagePath, clearAll and
 * addLocalMedia change it under lock, pass it to the adapter, and then call refreshViews, which
 * redraws the grid and runs every registered action. Input comes from RxBus events subscribed in
 * onCreate and onCreateView, and from the host's PublishDataSource calls. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, lets it handle the call instead
 * of the body.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.model.ChooseVideoData2;
import com.tencent.news.module.comment.commentgif.model.CommentGif;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.model.CommentGifItemEvent;
import com.tencent.news.paike.api.event.ChooseMediaFinishEvent;
import com.tencent.news.publish.PublishLayoutIds;
import com.tencent.news.publish.PublishSource;
import com.tencent.news.publish.PublishViewIds;
import com.tencent.news.pubweibo.pojo.LocalMedia;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.PublishPanelListener;
import com.tencent.news.topic.pubweibo.adapter.PhotoAttachmentAdapter;
import com.tencent.news.topic.pubweibo.event.LocalMediaEvent;
import com.tencent.news.topic.pubweibo.event.PubWeiboMediaEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class PhotoAttachmentFragment extends BaseListFragment implements PublishDataSource {
    /**
     * Actions run after every grid refresh. setOnCancelListener adds to this set, and because it
     * is a set, an action added twice still runs once per refresh.
     */
    public CopyOnWriteArraySet<Action0> refreshActions;
    /**
     * Created in onCreateView. Methods that use it without a null check, such as
     * setMaxSelectCount, setTitle, setOnConfirmListener and clearAll, need the view to have been
     * created first.
     */
    public PhotoAttachmentAdapter adapter;
    /**
     * Subscription to gif picks. It is tied to the view, so onCreateView makes it and
     * onDestroyView drops it.
     */
    public Subscription eventSubscription;
    public GridView gridView;
    public int itemHeight;
    public int itemWidth;
    /**
     * Monitor around the reads and writes of selectedImages in putImage, clearAll, getImageCount,
     * hasRemoteImage, removeRemoteImages and removeImagePath.
     */
    public Object lock;
    /**
     * When true, each new pick replaces the current selection through shouldResetOnSelect, and
     * addLocalMedia also drops the gif.
     */
    public boolean replaceMode;
    /**
     * When true, grid taps are ignored, putImage re-puts a path that is already present, and
     * addLocalMedia refreshes after each entry.
     */
    public boolean singleChoice;
    /**
     * Whether a chosen video is taken in; while false, finished video choices are ignored.
     */
    public boolean videoEnabled = true;
    public int spacing;
    /**
     * Each key is an image path or URL and each value its thumbnail path. Insertion order is both
     * the grid order and the order getImagePaths returns.
     */
    public LinkedHashMap<String, String> selectedImages;
    public ArrayList<ChooseVideoData2> selectedVideos;
    /**
     * The gif whose static image URL is a key in selectedImages. It is cleared when a remote key
     * is removed, or when a reset runs with gif clearing.
     */
    public CommentGifItem selectedGif;
    /**
     * The last value passed to setMaxSelectCount. It is -1 until then, and a value of 1 makes
     * every pick replace the selection.
     */
    public int pickType;

    /**
     * Opens a preview for a tapped cell. When a video is picked, any tap previews the first video
     * through the router, passing its local path and asking for a mute button. Otherwise the
     * adapter previews the photo at the tapped position.
     */
    private void onGridItemClick(View view, Integer num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, view, num);
            return;
        }
        if (this.singleChoice) {
            return;
        }
        if (this.selectedVideos.isEmpty()) {
            this.adapter.previewPhoto(num);
        } else {
            RouterFacade.requestFromString(requireActivity(), "/video/preview").putString("video_local_path", this.selectedVideos.get(0).getVideoPath()).putBoolean("video_mute_btn", true).start();
        }
    }

    /**
     * True when a new pick should clear the selection first. That holds in replace mode or when
     * the maximum count is 1, so a single-slot picker swaps its item instead of adding to it.
     */
    public final boolean shouldResetOnSelect() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return this.replaceMode || this.pickType == 1;
    }

    /**
     * Starts with empty selections and zero sizes, which initLayoutSizes fills in during onCreate.
     * pickType starts at -1, so shouldResetOnSelect stays false until replace mode or a count of 1
     * is set.
     */
    public PhotoAttachmentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.selectedImages = new LinkedHashMap<>();
        this.selectedVideos = new ArrayList<>();
        this.lock = new Object();
        this.itemWidth = 0;
        this.itemHeight = 0;
        this.spacing = 0;
        this.singleChoice = false;
        this.replaceMode = false;
        this.pickType = -1;
        this.refreshActions = new CopyOnWriteArraySet<>();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // The sizes must exist before onCreateView builds the grid and the adapter from them.
        initLayoutSizes();
        // These bus subscriptions last until the fragment detaches, unlike the gif subscription,
        // which is tied to the view.
        subscribeEvents();
        new WeakReference<>(this);
    }

    @Override
    public void onParseIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this, layoutInflater, viewGroup, bundle);
        }
        View inflate = layoutInflater.inflate(PublishLayoutIds.editor_photo_attachment_fragment, viewGroup, false);
        // A null adapter means the view is being built for the first time, so leftover entries are
        // dropped. On a later rebuild the existing selection is kept, and the new adapter shows
        // it.
        if (this.adapter == null) {
            this.selectedImages.clear();
        }
        this.gridView = (GridView) inflate.findViewById(PublishViewIds.attachmentsGridView);
        this.gridView.setHorizontalSpacing(this.spacing);
        this.gridView.setVerticalSpacing(this.spacing);
        // Three cells plus the two gaps between them. For example, cells of 330 px with spacing 10
        // give 330 × 3 + 20 = 1010 px.
        this.gridView.getLayoutParams().width = (this.itemWidth * 3) + (this.spacing * 2);
        this.adapter = new PhotoAttachmentAdapter(this.selectedImages, this, this.itemWidth, this.itemHeight);
        this.adapter.itemClickAction = (view, position) -> onGridItemClick(view, position);
        this.gridView.setAdapter(this.adapter);
        // Skipped while a subscription is still held, so the gif events are not subscribed twice.
        if (this.eventSubscription == null) {
            this.eventSubscription = RxBus.getDefault().toObservable(CommentGifItemEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19621, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this);
                    }
                }

                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19621, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, obj);
                        return;
                    }
                    handle((CommentGifItemEvent) obj);
                }

                public void handle(CommentGifItemEvent commentGifItemEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19621, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, commentGifItemEvent);
                        return;
                    }
                    if (commentGifItemEvent != null) {
                        CommentGifItem commentGifItem = commentGifItemEvent.item;
                        // Only gif items with client tag 2 are taken from the bus; other events
                        // are ignored here.
                        if (commentGifItem != null && commentGifItem.clientTag == 2) {
                            PhotoAttachmentFragment.this.selectGif(commentGifItem);
                        }
                    }
                }
            });
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this);
            return;
        }
        super.onDestroyView();
        Subscription subscription = this.eventSubscription;
        if (subscription != null) {
            // Clearing the field lets the next onCreateView subscribe again.
            subscription.unsubscribe();
            this.eventSubscription = null;
        }
    }

    @Override
    public void setOnCancelListener(@NotNull Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, action0);
            return;
        }
        // The action is added to refreshActions, so it runs after every refreshViews, not just
        // once.
        this.refreshActions.add(action0);
    }

    @Override
    public List<String> getImagePaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 22);
        if (redirector != null) {
            return (List) redirector.redirect((short) 22, this);
        }
        // Returns a copy of the keys in pick order, so callers can change the list without
        // changing the selection.
        return new ArrayList<>(this.selectedImages.keySet());
    }

    @Override
    @NotNull
    public PublishDataSource setMaxSelectCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 21);
        if (redirector != null) {
            return (PublishDataSource) redirector.redirect((short) 21, this, i);
        }
        // Stored before the adapter call so that shouldResetOnSelect sees the new count. A count
        // of 1 switches the fragment to replace-on-pick.
        this.pickType = i;
        this.adapter.setMaxCount(i);
        return this;
    }

    @Override
    @NotNull
    public ArrayList<ChooseVideoData2> getVideoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 25);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 25, this);
        }
        // Returns the live list itself, so any change the caller makes changes the selection.
        return this.selectedVideos;
    }

    @Override
    public CommentGifItem getGifItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 24);
        if (redirector != null) {
            return (CommentGifItem) redirector.redirect((short) 24, this);
        }
        return this.selectedGif;
    }

    @Override
    public void setOnConfirmListener(@NotNull Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, action0);
            return;
        }
        // Needs the adapter, so it only works after onCreateView has run.
        this.adapter.setAfterShowAction(action0);
    }

    @Override
    public void clearSelection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this);
            return;
        }
        // The gif is cleared here because clearAll only empties the images and videos before
        // refreshing the grid.
        this.selectedGif = null;
        clearAll();
    }

    @Override
    @NotNull
    public PublishDataSource setTitle(@NotNull String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 38);
        if (redirector != null) {
            return (PublishDataSource) redirector.redirect((short) 38, this, str);
        }
        this.adapter.setTitle(str);
        return this;
    }

    @Override
    public void setPublishSource(PublishSource publishSource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, publishSource);
            return;
        }
        // The source images go through addLocalMedia, which runs at once on this thread. If the
        // set differs from the current one, it clears the selection and keeps whatever gif is held
        // at that moment.
        if (!CollectionUtils.isEmpty(publishSource.getImg())) {
            List<LocalMedia> arrayList = new ArrayList<>();
            for (String str : publishSource.getImg()) {
                arrayList.add(new LocalMedia(str));
            }
            addLocalMedia(arrayList);
        }
        // Assigned after addLocalMedia, so that rebuild used the previously held gif. The source's
        // videos then replace the current ones, and the adapter's selected index is set to 0
        // before one final refresh.
        this.selectedGif = publishSource.getGif();
        clearVideos();
        CollectionUtils.addAllNonEmpty(this.selectedVideos, publishSource.getVideo());
        this.adapter.setSelectedIndex(0);
        refreshViews();
    }

    /**
     * Adds a gif only when its img200 has both an animated URL and a static URL. Remote images (a
     * former gif) and videos are removed first, so at most one gif stays. The static URL then
     * becomes both key and thumbnail, with an immediate refresh. addImage does not clear the gif
     * on a reset, so the selectedGif set just before it survives.
     */
    public final void applyGif(CommentGifItem commentGifItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, commentGifItem);
            return;
        }
        String str;
        CommentGif commentGif = commentGifItem.img200;
        if (commentGif != null) {
            String str2 = "";
            if (commentGif != null) {
                str = commentGif.url;
                str2 = commentGif.staticUrl;
            } else {
                str = str2;
            }
            if (!StringUtil.isEmpty(str) && !StringUtil.isEmpty(str2)) {
                removeRemoteImages();
                clearVideos();
                this.selectedGif = commentGifItem;
                addImage(str2, true);
            }
        }
    }

    /**
     * Adds a path that serves as its own thumbnail and keeps selectedGif even if the selection is
     * reset. z decides whether the grid refreshes at once.
     */
    public void addImage(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, new Object[]{this, str, Boolean.valueOf(z)});
            return;
        }
        putImage(str, str, z, false);
    }

    /**
     * Works like addImage but takes a separate thumbnail, and on a reset it also clears
     * selectedGif.
     */
    public void addImageAndClearGif(String str, String str2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, new Object[]{this, str, str2, Boolean.valueOf(z)});
            return;
        }
        putImage(str, str2, z, true);
    }

    /**
     * Core insert. A key that is already present is skipped unless singleChoice is set. If
     * shouldResetOnSelect holds, the map is emptied first, and the gif too when z2 is set, so the
     * map ends with just this entry. The adapter and host are told after the lock is released.
     */
    public final void putImage(String str, String str2, boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, str, str2, Boolean.valueOf(z), Boolean.valueOf(z2));
            return;
        }
        // A null path is ignored and no callback runs.
        if (this.selectedImages != null && str != null) {
            synchronized (this.lock) {
                if (this.selectedImages.containsKey(str) && !this.singleChoice) {
                    return;
                }
                if (shouldResetOnSelect()) {
                    this.selectedImages.clear();
                    if (z2) {
                        this.selectedGif = null;
                    }
                }
                this.selectedImages.put(str, str2);
            }
            this.adapter.setPhotoMap(this.selectedImages);
            ImagePathListener hostCallback = getHostCallback();
            if (hostCallback != null) {
                hostCallback.onImagePathAdd(str, str2);
            }
            // Callers that add several entries pass false and refresh once at the end.
            if (z) {
                refreshViews();
            }
        }
    }

    /**
     * Sets up three subscriptions, each ending when the fragment detaches. A removed local media
     * item leaves the selection. A multi-pick of media type 0 replaces the selection. A finished
     * video choice replaces everything with that video.
     */
    public final void subscribeEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
            return;
        }
        RxBus.getDefault().toObservable(LocalMediaEvent.class).compose(bindUntilEvent(FragmentEvent.DETACH)).subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19622, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19622, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                handleLocalMedia((LocalMediaEvent) obj);
            }

            public void handleLocalMedia(LocalMediaEvent localMediaEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19622, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, localMediaEvent);
                    return;
                }
                LocalMedia localMedia = localMediaEvent.localMedia;
                // Skipped when nothing is selected or the view has not been created yet.
                // removeImagePath already refreshes when it removes a key; the refresh here also
                // runs when the path was absent.
                if (localMedia != null && !CollectionUtils.isEmptyMap(PhotoAttachmentFragment.this.selectedImages) && PhotoAttachmentFragment.this.adapter != null) {
                    PhotoAttachmentFragment.this.removeImagePath(localMedia.getPath());
                    PhotoAttachmentFragment.this.adapter.setPhotoMap(PhotoAttachmentFragment.this.selectedImages);
                    PhotoAttachmentFragment.this.refreshViews();
                }
            }
        });
        RxBus.getDefault().toObservable(PubWeiboMediaEvent.class).compose(bindUntilEvent(FragmentEvent.DETACH)).subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19623, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19623, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                handlePubWeiboMedia((PubWeiboMediaEvent) obj);
            }

            public void handlePubWeiboMedia(PubWeiboMediaEvent pubWeiboMediaEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19623, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, pubWeiboMediaEvent);
                    return;
                }
                // Only multi-selection events of media type 0 that carry a list are taken.
                if (pubWeiboMediaEvent.isMultiple() && pubWeiboMediaEvent.getMediaList() != null && pubWeiboMediaEvent.getMediaType() == 0) {
                    PhotoAttachmentFragment.this.addLocalMedia(pubWeiboMediaEvent.getMediaList());
                }
            }
        });
        RxBus.getDefault().toObservable(ChooseMediaFinishEvent.class).compose(bindUntilEvent(FragmentEvent.DETACH)).subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19624, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19624, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                handleChooseFinish((ChooseMediaFinishEvent) obj);
            }

            public void handleChooseFinish(ChooseMediaFinishEvent chooseMediaFinishEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19624, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, chooseMediaFinishEvent);
                    return;
                }
                if (chooseMediaFinishEvent != null && PhotoAttachmentFragment.this.videoEnabled) {
                    PhotoAttachmentFragment.this.handleVideoChosen(chooseMediaFinishEvent);
                }
            }
        });
    }

    /**
     * Makes the chosen video the only attachment. Images, the gif and earlier videos are removed.
     * The new video is stored with its duration, cover, width, height and path, and its cover path
     * is added as an image so the grid shows it. The cover is added without its own refresh; the
     * final refreshViews covers both changes.
     */
    public final void handleVideoChosen(ChooseMediaFinishEvent chooseMediaFinishEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, chooseMediaFinishEvent);
            return;
        }
        clearAll();
        this.selectedGif = null;
        clearVideos();
        // The video is listed before its cover is added, so a later clearVideos can find the cover
        // key and remove it.
        this.selectedVideos.add(new ChooseVideoData2(chooseMediaFinishEvent.getUploadVideoDuration(), chooseMediaFinishEvent.getVideoCoverLocalPath(), chooseMediaFinishEvent.getUploadVideoWidth(), chooseMediaFinishEvent.getUploadVideoHeight(), chooseMediaFinishEvent.getVideoLocalPath()));
        this.adapter.setSelectedIndex(0);
        addImageAndClearGif(chooseMediaFinishEvent.getVideoCoverLocalPath(), chooseMediaFinishEvent.getVideoCoverLocalPath(), false);
        refreshViews();
    }

    /**
     * Replaces the selection with a list of local media. No scheduler is given, so the callable
     * runs on the calling thread as soon as it is subscribed. It maps each non-null item's path to
     * itself, and a repeated path collapses into one key at its first position.
     */
    public final void addLocalMedia(final List<LocalMedia> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, list);
            return;
        }
        Observable.fromCallable(new Callable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19627, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this, list);
                }
            }

            @Override
            public Object call() throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19627, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this);
                }
                return buildMap();
            }

            public LinkedHashMap<String, String> buildMap() throws Exception {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19627, (short) 2);
                if (redirector1 != null) {
                    return (LinkedHashMap) redirector1.redirect((short) 2, this);
                }
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                if (!CollectionUtils.isEmpty(list)) {
                    for (LocalMedia localMedia : list) {
                        if (localMedia != null) {
                            linkedHashMap.put(localMedia.getPath(), localMedia.getPath());
                        }
                    }
                }
                return linkedHashMap;
            }
        }).subscribe(new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19625, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19625, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                handleMap((LinkedHashMap<String, String>) ((LinkedHashMap) obj));
            }

            public void handleMap(LinkedHashMap<String, String> linkedHashMap) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19625, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, linkedHashMap);
                    return;
                }
                // If the adapter reports the same set, the selection and the gif stay untouched
                // and no refresh happens.
                if (!PhotoAttachmentFragment.this.adapter.isPhotoMapChanged(linkedHashMap)) {
                    return;
                }
                // clearAll empties both images and videos, so a picked video never survives a new
                // image pick.
                PhotoAttachmentFragment.this.clearAll();
                // In replace mode the gif is dropped, so only the new local images remain.
                if (PhotoAttachmentFragment.this.replaceMode) {
                    PhotoAttachmentFragment.this.selectedGif = null;
                }
                // Keep the selected gif's static image alongside the new local images.
                CommentGifItem commentGifItem = PhotoAttachmentFragment.this.selectedGif;
                String str = "";
                if (!(commentGifItem == null || commentGifItem.img200 == null)) {
                    str = commentGifItem.img200.staticUrl;
                    if (!StringUtil.isBlank(str)) {
                        linkedHashMap.put(str, str);
                    }
                }
                for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                    // Each entry goes through putImage with gif clearing on reset. When
                    // shouldResetOnSelect holds, each put empties the map first, so only the last
                    // entry remains: given paths a and b, the map ends with just b, and
                    // selectedGif is null. A refresh per entry happens only when singleChoice is
                    // set.
                    PhotoAttachmentFragment.this.addImageAndClearGif(entry.getKey(), entry.getValue(), PhotoAttachmentFragment.this.singleChoice);
                }
                PhotoAttachmentFragment.this.refreshViews();
            }
        }, new Action1() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(19626, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PhotoAttachmentFragment.this);
                }
            }

            @Override
            public void call(Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19626, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                handleError((Throwable) obj);
            }

            public void handleError(Throwable th) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19626, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, th);
                }
            }
        });
    }

    /**
     * Tells the host activity that a gif is being selected, if the host listens. It is called
     * before applyGif changes the grid.
     */
    public final void notifyGifSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        PublishPanelListener hostCallback = getHostCallback();
        if (hostCallback != null) {
            hostCallback.afterSelectedGif();
        }
    }

    /**
     * Handles a gif picked from the panel. Null items, the search icon entry and gifs whose static
     * URL is already selected are ignored. Otherwise the emoji panel is hidden and a single-slot
     * picker is cleared. The gif is then applied only if checkImageLimit finds room; that check
     * shows its own toast when the selection is full.
     */
    public final void selectGif(CommentGifItem commentGifItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, commentGifItem);
            return;
        }
        if (commentGifItem != null && !commentGifItem.isSearchIcon) {
            if (!isGifAdded(commentGifItem)) {
                hideEmojiPanel();
                if (shouldResetOnSelect()) {
                    clearSelection();
                }
                if (!checkImageLimit()) {
                    notifyGifSelected();
                    applyGif(commentGifItem);
                }
            }
        }
    }

    /**
     * Drops the videos and their covers, then inserts the image, also clearing the gif if a reset
     * applies.
     */
    public void resetAndAddImage(String str, String str2, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, new Object[]{this, str, str2, Boolean.valueOf(z)});
            return;
        }
        clearVideos();
        addImageAndClearGif(str, str2, z);
    }

    /**
     * Empties the images under the lock, passes the empty map to the adapter, clears the videos
     * and refreshes. selectedGif is left as it is, so callers that need it gone set it to null
     * themselves.
     */
    public final void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        synchronized (this.lock) {
            if (this.selectedImages != null) {
                this.selectedImages.clear();
            }
        }
        this.adapter.setPhotoMap(this.selectedImages);
        clearVideos();
        refreshViews();
    }

    public final void clearVideos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this);
            return;
        }
        // Covers are removed while selectedVideos still lists them. Clearing the list first would
        // leave the cover images in the grid.
        removeVideoCovers();
        this.selectedVideos.clear();
        // -1 tells the adapter no video is selected; setPublishSource and handleVideoChosen set it
        // back to 0.
        this.adapter.setSelectedIndex(-1);
    }

    public final void removeVideoCovers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        // Works on a copy of the list, walked from the end. For each video whose cover path is a
        // key, that key is removed.
        if (CollectionUtils.sizeOrZero(this.selectedVideos) != 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(this.selectedVideos);
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ChooseVideoData2 chooseVideoData2 = (ChooseVideoData2) arrayList.get(size);
                if (this.selectedImages.containsKey(chooseVideoData2.getCoverPath())) {
                    this.selectedImages.remove(chooseVideoData2.getCoverPath());
                }
            }
        }
    }

    /**
     * Returns 0 when the map is missing or empty, otherwise the number of keys, read under the
     * lock.
     */
    public int getImageCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        synchronized (this.lock) {
            if (this.selectedImages == null || this.selectedImages.size() <= 0) {
                return 0;
            }
            return this.selectedImages.size();
        }
    }

    @Nullable
    public final PublishPanelListener getHostCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 7);
        if (redirector != null) {
            return (PublishPanelListener) redirector.redirect((short) 7, this);
        }
        // Host callbacks are available only while attached to an activity that implements
        // PublishPanelListener; otherwise they are skipped.
        FragmentActivity activity = getActivity();
        if (activity instanceof PublishPanelListener) {
            return (PublishPanelListener) activity;
        }
        return null;
    }

    /**
     * Returns the thumbnails in the same order as getImagePaths, as a copy.
     */
    public List<String> getThumbPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 23);
        if (redirector != null) {
            return (List) redirector.redirect((short) 23, this);
        }
        return new ArrayList<>(this.selectedImages.values());
    }

    public final void hideEmojiPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Does nothing unless the activity implements PublishPanelListener.
        PublishPanelListener hostCallback = getHostCallback();
        if (hostCallback != null) {
            hostCallback.hideEmojiPannel();
        }
    }

    /**
     * Each square cell gets one third of the usable screen width, after subtracting three image
     * gaps and two editor margins. For example, a usable width of 1080 with spacing 10 and margin
     * 30 gives (1080 − 30 − 60) / 3 = 330 px. The gif is also cleared here.
     */
    public final void initLayoutSizes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        this.spacing = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.attachment_image_spacing);
        this.itemWidth = this.itemHeight = ((ScreenUtils.getUsableWidth() - (this.spacing * 3)) - (AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.editor_text_margin) * 2)) / 3;
        this.selectedGif = null;
    }

    /**
     * True when any key starts with http, as the static URL added by applyGif does.
     */
    public final boolean hasRemoteImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 34);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 34, this);
        }
        synchronized (this.lock) {
            if (this.selectedImages != null) {
                for (Map.Entry<String, String> entry : this.selectedImages.entrySet()) {
                    if (isRemoteUrl(entry.getKey())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * False when the map is null; true when it holds zero or one entry.
     */
    public boolean hasAtMostOneImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, this);
        }
        LinkedHashMap<String, String> linkedHashMap = this.selectedImages;
        return linkedHashMap != null && linkedHashMap.size() <= 1;
    }

    /**
     * Counts a gif as added when its static URL is non-blank and already a key. A gif without
     * img200 is never counted as added. commentGifItem must not be null.
     */
    public final boolean isGifAdded(CommentGifItem commentGifItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, commentGifItem);
        }
        String str;
        if (this.selectedImages == null) {
            return false;
        }
        CommentGif commentGif = commentGifItem.img200;
        if (commentGif != null) {
            str = commentGif.staticUrl;
        } else {
            str = "";
        }
        if (StringUtil.isBlank(str) || !this.selectedImages.containsKey(str)) {
            return false;
        }
        return true;
    }

    public final boolean isRemoteUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, str);
        }
        // The http prefix also matches https URLs.
        return str != null && str.startsWith("http");
    }

    /**
     * Returns true, after showing a toast, when nine images leave no room. A remote key is left
     * out of the count because applyGif removes it before adding the new gif. So 9 keys with one
     * remote count as 8, under the cap, while 9 local keys hit it.
     */
    public final boolean checkImageLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // A remote image (the selected gif) does not count toward the limit.
        if (hasRemoteImage()) {
            if (getImageCount() - 1 >= 9) {
                ToastHelper2.getInstance().showIfEnabled("最多选择9张图片");
                return true;
            }
        } else if (getImageCount() >= 9) {
            ToastHelper2.getInstance().showIfEnabled("最多选择9张图片");
            return true;
        }
        return false;
    }

    /**
     * Redraws the grid, then runs each registered action. The copy-on-write set iterates over a
     * snapshot, so an action that registers another does not change this pass.
     */
    public final void refreshViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        CopyOnWriteArraySet<Action0> copyOnWriteArraySet = this.refreshActions;
        if (copyOnWriteArraySet != null) {
            Iterator<Action0> it2 = copyOnWriteArraySet.iterator();
            while (it2.hasNext()) {
                it2.next().call();
            }
        }
    }

    public void registerAdapterAction(@NotNull Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, action0);
            return;
        }
        // Needs the adapter, so it only works after onCreateView has run.
        this.adapter.setAddClickAction(action0);
    }

    public final void removeRemoteImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Removes keys through the iterator, which is the way to delete from a LinkedHashMap while
        // walking it without a ConcurrentModificationException.
        synchronized (this.lock) {
            if (this.selectedImages != null) {
                Iterator<Map.Entry<String, String>> it2 = this.selectedImages.entrySet().iterator();
                while (it2.hasNext()) {
                    if (isRemoteUrl(it2.next().getKey())) {
                        it2.remove();
                    }
                }
            }
        }
    }

    /**
     * Removes one path, and updates the grid only if the path was present. An empty path or an
     * empty selection does nothing. Otherwise the host is told of the removal even when the key
     * was absent. Removing a remote URL also drops selectedGif.
     */
    public void removeImagePath(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, str);
            return;
        }
        LinkedHashMap<String, String> linkedHashMap = this.selectedImages;
        if (linkedHashMap != null && linkedHashMap.size() != 0 && !StringUtil.isEmpty(str)) {
            synchronized (this.lock) {
                if (this.selectedImages.containsKey(str)) {
                    this.selectedImages.remove(str);
                    this.adapter.setPhotoMap(this.selectedImages);
                    refreshViews();
                }
            }
            ImagePathListener hostCallback = getHostCallback();
            if (hostCallback != null) {
                hostCallback.onImagePathRemove(str);
            }
            if (isRemoteUrl(str)) {
                this.selectedGif = null;
            }
        }
    }

    @NotNull
    public PublishDataSource setAddButtonVisible(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 20);
        if (redirector != null) {
            return (PublishDataSource) redirector.redirect((short) 20, this, z);
        }
        this.adapter.setPreAddEnabled(z);
        return this;
    }

    public void setGridColumns(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, i);
            return;
        }
        ViewUtils.setVisibilityValue(this.gridView, i);
    }

    public void setVideoEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, enabled);
            return;
        }
        this.videoEnabled = enabled;
    }

    /**
     * Stores the flag and sets the adapter's limitReached to the same value. Before onCreateView,
     * only the flag is stored.
     */
    public void setReplaceMode(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, z);
            return;
        }
        this.replaceMode = z;
        PhotoAttachmentAdapter photoAttachmentAdapter = this.adapter;
        if (photoAttachmentAdapter != null) {
            photoAttachmentAdapter.limitReached = z;
        }
    }

    public PublishDataSource setAddButtonVisibleForAdapter(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 19);
        if (redirector != null) {
            return (PublishDataSource) redirector.redirect((short) 19, this, z);
        }
        // Passes the flag to the adapter's single-select mode and returns this so calls can be
        // chained.
        this.adapter.setSingleSelectMode(z);
        return this;
    }

    /**
     * Resets the adapter's selection when the adapter exists; selectedImages is not touched here.
     */
    public void resetAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this);
            return;
        }
        PhotoAttachmentAdapter photoAttachmentAdapter = this.adapter;
        if (photoAttachmentAdapter != null) {
            photoAttachmentAdapter.resetSelection();
        }
    }

    /**
     * Does nothing beyond what a redirector may do.
     */
    public void onFirstShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19629, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this);
        }
    }

    /**
     * Host callbacks for each key added to or removed from the selection. On add they also receive
     * the thumbnail path.
     */
    public interface ImagePathListener {
        void onImagePathAdd(String path, String thumbPath);

        void onImagePathRemove(String path);
    }
}
