/*
 * Drives subtitle rendering from player events once onLoad registers the plugin with the context's
 * event sender. onEvent posts each handled event to the shared executor, where a handle method
 * updates the plugin's state. The state is the current renderer, the subtitle, display mode, video
 * size, the target view and full-screen flag. That state is kept even without a renderer and is
 * applied to each renderer that createRenderer builds. Incoming subtitle data chooses a bitmap or
 * text renderer by data type and replaces the renderer when the type changes. Stop drops the
 * renderer. Release also clears size, subtitle and the view callback. Surface size changes refresh
 * the layout only while started is true.
 */
package com.tencent.qqlive.tvkplayer.subtitle;

import android.view.Surface;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.event.FirstFrameInfoHolder;
import com.tencent.qqlive.tvkplayer.event.PlayerEventListener;
import com.tencent.qqlive.tvkplayer.event.EventVideoInfoHolder;
import com.tencent.qqlive.tvkplayer.event.EventViewHolder;
import com.tencent.qqlive.tvkplayer.plugin.Plugin;
import com.tencent.qqlive.tvkplayer.subtitle.ui.BitmapSubtitleView;
import com.tencent.qqlive.tvkplayer.subtitle.ui.SubtitleView;
import com.tencent.qqlive.tvkplayer.subtitle.ui.SubtitleViewBuilder;
import com.tencent.qqlive.tvkplayer.subtitle.ui.TextSubtitleView;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.thumbplayer.api.common.TPSubtitleData;

/**
 * Fields are written from the executor tasks. SurfaceCallback also reads started from an executor
 * task.
 */
public class SubtitlePlugin implements PlayerEventListener, Plugin {
    public final Logger logger;
    public final TVKContext context;
    /**
     * Null until the first subtitle data arrives, and set back to null by stop and release.
     */
    public SubtitleView renderer = null;
    /**
     * Handed to every new renderer. It comes from the video info, or from an empty placeholder
     * added by handleAddSubtitle.
     */
    public TVKNetVideoInfo.SubTitle subTitle = null;
    public ViewGroup viewGroup;
    public boolean fullScreen;
    /**
     * Size and display mode are stored even while no renderer exists, so a renderer created later
     * starts with the latest values.
     */
    public int videoWidth;
    public int videoHeight;
    public int displayMode;
    /**
     * A single instance is kept so that the remove calls match the earlier add.
     */
    public SurfaceCallback viewCallback = new SurfaceCallback();

    /**
     * Becomes true only on event 10005 and false on stop or release. It gates the surface-change
     * refresh.
     */
    public boolean started = false;

    public SubtitlePlugin(@NonNull TVKContext context, ViewGroup viewGroup, boolean isFullScreen) {
        this.context = context;
        logger = new LogImpl(context, "TVKSubtitlePlugin");
        this.viewGroup = viewGroup;
        fullScreen = isFullScreen;

        // Only views implementing ITVKVideoViewBase get the surface callback. A plain ViewGroup
        // never triggers layout refreshes.
        if (viewGroup instanceof ITVKVideoViewBase) {
            ((ITVKVideoViewBase) viewGroup).addViewCallback(viewCallback);
        }
    }

    @Override
    public void onEvent(final int eventID, final int param1, final int param2, final String param3,
                        final Object object) {
        // 所有事件都切到同一个执行线程上处理
        switch (eventID) {

            // param1 and param2 are passed on as video width and height.
            case 13003:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleVideoSizeChange(param1, param2);
                            }
                        });
                break;
            case 15200:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleSubtitleData(object);
                            }
                        });
                break;
            case 10201:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleUpdateInfo(object);
                            }
                        });
                break;
            case 13002:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleUpdateView(object);
                            }
                        });
                break;
            case 11000:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleRelease();
                            }
                        });
                break;
            // This event only sets the flag and does no renderer work.
            case 10005:
                ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        started = true;
                    }
                });
                break;
            case 10103:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleStart(object);
                            }
                        });
                break;
            case 10107:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleStop();
                            }
                        });
                break;
            case 16702:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleAddSubtitle();
                            }
                        });
                break;
            case 16700:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                handleSelectTrack(object);
                            }
                        });
                break;
            case 13001:
                ExecutorHolder.getInstance().getExecutor()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                // The object is cast to Integer and unboxed before the call.
                                handleDisplayMode((Integer) object);
                            }
                        });
                break;
            // Any event id not listed is ignored and nothing is posted.
            default:
                break;
        }
    }

    @Override
    public void onLoad() {
        // Events reach this plugin only between onLoad and onUnload.
        context.getEventSender().addListener(this);
    }

    @Override
    public void onUnload() {
        context.getEventSender().removeListener(this);
    }

    /**
     * Acts only on a FirstFrameInfoHolder whose first frame has played, and only when a renderer
     * already exists. It then reinitialises that renderer and updates it with null data.
     */
    public final void handleStart(Object object) {
        logger.info("onStart");
        if (object == null) {
            logger.info("object == null");
            return;
        }
        if (object instanceof FirstFrameInfoHolder) {
            FirstFrameInfoHolder holder = (FirstFrameInfoHolder) object;

            if (!holder.firstFramePlayed) {
                logger.info("onStart return direct,no first!");
                return;
            }
            if (renderer != null) {
                logger.info("onStart, init");
                renderer.init();
                renderer.updateSubtitle(null);
            }
        }
    }

    /**
     * Replaces subTitle only when the video info has a non-empty subtitle list. Otherwise the
     * previous value stays. The current renderer is not told of the change, so it first applies
     * when createRenderer builds the next renderer.
     */
    public final void handleUpdateInfo(Object object) {
        logger.info("onUpdateInfo");
        if (object instanceof EventVideoInfoHolder) {
            EventVideoInfoHolder videoInfoHolder = (EventVideoInfoHolder) object;

            TVKNetVideoInfo netVideoInfo = videoInfoHolder.netVideoInfo;
            if (netVideoInfo == null) {
                return;
            }
            if (netVideoInfo.getSubTitleList() == null || netVideoInfo.getSubTitleList().size() <= 0) {
                return;
            }

            subTitle = netVideoInfo.getCurSubtitle();
        }
    }

    /**
     * The subtitle, display mode and video size are kept, so the next subtitle data creates a
     * fresh renderer with those settings.
     */
    public final void handleStop() {
        logger.info("onStop");
        started = false;
        if (renderer != null) {
            renderer.stop();
            renderer = null;
        }
    }

    /**
     * Unlike handleStop, this also clears size and subtitle. Display mode, view and full-screen
     * flag are left as they are.
     */
    public final void handleRelease() {
        logger.info("onRelease");
        started = false;
        removeViewCallback();
        videoWidth = 0;
        videoHeight = 0;
        subTitle = null;
        // As in handleStop, the renderer is stopped before it is dropped.
        if (renderer != null) {
            renderer.stop();
        }
        renderer = null;
    }

    /**
     * An existing subtitle is kept. Only a null one is replaced with an empty placeholder.
     */
    public final void handleAddSubtitle() {
        logger.info("onAddSubtitle");
        if (subTitle == null) {
            subTitle = new TVKNetVideoInfo.SubTitle();
        }
    }

    /**
     * The chosen track is not stored in subTitle, so a renderer created later uses the field's
     * value instead.
     */
    public final void handleSelectTrack(Object object) {
        logger.info("onSelectTrack");
        if (object == null || !(object instanceof TVKNetVideoInfo.SubTitle)) {
            return;
        }

        if (renderer == null) {
            return;
        }
        renderer.selectSubTitle((TVKNetVideoInfo.SubTitle) object);
    }

    /**
     * The mode is stored first, so a renderer created later through createRenderer also gets it.
     */
    public final void handleDisplayMode(int mode) {
        logger.info("onSetDisplayMode, mode:" + mode);
        displayMode = mode;
        if (renderer != null) {
            renderer.selectTrack(mode);
        }
    }

    public final void handleUpdateView(Object object) {
        logger.info("onUpdateView");
        if (object instanceof EventViewHolder) {
            EventViewHolder viewHolder = (EventViewHolder) object;
            // This must run before viewGroup is reassigned, because switchViewCallback reads the
            // old view from that field.
            switchViewCallback(viewHolder.container);
            viewGroup = viewHolder.container;
            // The full-screen flag is taken from the holder's visible field.
            fullScreen = viewHolder.visible;
            if (renderer != null) {
                renderer.attachTo(viewGroup, fullScreen);
            }
        }
    }

    /**
     * Handled whether or not started is set, so data can create a renderer before or after start.
     */
    public final void handleSubtitleData(Object object) {
        if (!(object instanceof TPSubtitleData)) {
            return;
        }
        TPSubtitleData data = (TPSubtitleData) object;
        // For example, with a text renderer in place and data type 1, the text renderer is stopped
        // and a new bitmap renderer receives this data.
        renderer = selectRenderer(data.getDataType());
        renderer.updateSubtitle(data);
    }

    /**
     * Reached only from SurfaceCallback, and only while started is true.
     */
    public final void handleViewSizeChange() {
        logger.info("onViewSizeChange");
        if (renderer != null) {
            renderer.refreshLayout();
        }
    }

    // 当前渲染器类型与数据类型一致时复用，否则停止旧的并新建
    public final SubtitleView selectRenderer(int dataType) {
        // Type 1 matches a bitmap renderer and type 0 a text renderer. Any other type matches
        // neither, so each packet of, say, type 2 stops the current renderer and builds a new one.
        if (renderer instanceof BitmapSubtitleView && dataType == 1) {
            return renderer;
        } else if (renderer instanceof TextSubtitleView && dataType == 0) {
            return renderer;
        }

        // The old renderer is stopped before it is replaced.
        if (renderer != null) {
            renderer.stop();
        }
        return createRenderer(dataType);
    }

    /**
     * Applies the stored subtitle, display mode and video size to the new view, then calls init
     * and returns it. It does not assign the renderer field; the caller does.
     */
    public final SubtitleView createRenderer(int dataType) {

        SubtitleView subtitleView = SubtitleViewBuilder.create(context, viewGroup, fullScreen, dataType);

        subtitleView.selectSubTitle(subTitle);
        subtitleView.selectTrack(displayMode);
        subtitleView.onVideoSizeChanged(videoWidth, videoHeight);

        subtitleView.init();

        return subtitleView;
    }

    /**
     * The size is stored even with no renderer, so createRenderer can pass it on. After release it
     * is 0 by 0 until the next size event.
     */
    public final void handleVideoSizeChange(int videoWidth, int videoHeight) {
        logger.info("onVideoSizeChange");
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        if (renderer != null) {
            renderer.onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    // 给新的视图注册回调，并从当前视图上移除回调
    public final void switchViewCallback(ViewGroup newViewGroup) {
        // The callback is removed from the old view before it is added to the new one; if both
        // are the same view, it stays registered.
        if (viewGroup instanceof ITVKVideoViewBase) {
            ((ITVKVideoViewBase) viewGroup).removeViewCallback(viewCallback);
        }
        // When the new view is the same as the old one, the callback is added back right after its
        // removal.
        if (newViewGroup instanceof ITVKVideoViewBase) {
            ((ITVKVideoViewBase) newViewGroup).addViewCallback(viewCallback);
        }
    }

    /**
     * Unregisters from the current view but leaves viewGroup set.
     */
    public final void removeViewCallback() {
        if (viewGroup instanceof ITVKVideoViewBase) {
            ((ITVKVideoViewBase) viewGroup).removeViewCallback(viewCallback);
        }
    }

    /**
     * Of the three callbacks, only a surface change does any work. Creation and destruction are
     * ignored.
     */
    public class SurfaceCallback implements ITVKVideoViewBase.IVideoViewCallback {

        @Override
        public void onSurfaceCreated(ITVKVideoViewBase itvkVideoViewBase, Surface surface) {
        }

        @Override
        public void onSurfaceChanged(ITVKVideoViewBase itvkVideoViewBase, Surface surface, int width, int height) {
            // The callback is posted to the executor, so the started check and the layout refresh
            // run on the same executor as the event handlers.
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        handleViewSizeChange();
                    }
                }
            });

        }

        @Override
        public void onSurfaceDestroyed(ITVKVideoViewBase itvkVideoViewBase, Surface surface) {

        }
    }
}
