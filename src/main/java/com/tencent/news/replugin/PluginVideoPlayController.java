/*
 * Exposes the host video player to plugins as a service and drives it through string commands.
 * init registers one controller under "videoPlayController". A plugin first calls newInstance to
 * get an opaque VideoPlayerHolder, then passes that holder back to request (a command name plus an
 * argument map) and to setOnPlayListener (which bridges player, UI and ad callbacks to one plugin
 * listener). The only shared state is mHolderMuteLogics: newInstance fills it, and request's
 * "isAllowPlayWithoutMute" reads it. Most methods first ask PatchRedirectCenter for a redirector
 * and, when one is returned, hand the whole call to it and skip their own body.
 */
package com.tencent.news.replugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.video.IVideoPlayController;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.kkvideo.playlogic.mute.VideoPageVideoMuteLogic;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerHolder;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.video.videointerface.PlayStateListener;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Works only on holders made by newInstance: request and setOnPlayListener do nothing with any
 * other object, and request then returns null.
 */
public class PluginVideoPlayController implements IVideoPlayController {
    /**
     * Maps each holder to the mute logic created with it. Keys are weak, so a holder the plugin
     * drops can be collected along with its entry. The value is held weakly too, and request
     * treats a cleared reference the same as a missing entry.
     */
    private final WeakHashMap<VideoPlayerHolder, WeakReference<VideoMuteControl>> mHolderMuteLogics = new WeakHashMap<>();

    /**
     * Registers a new controller with ServiceManager under the name "videoPlayController", with
     * fit code "0.1". This runs only when no redirector is returned for this method.
     */
    public static void init() {
        // A non-null redirector replaces the whole registration, so no provider is built or
        // registered on that path.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 4);
        if (iPatchRedirector == null) {
            ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
            serviceProvider.addFitCode("0.1");
            serviceProvider.setService(new PluginVideoPlayController());
            serviceProvider.register("videoPlayController");
            return;
        }
        iPatchRedirector.redirect((short) 4);
    }

    /**
     * Has no body of its own beyond offering the construction to a redirector; the mute map is set
     * up by its field initializer.
     */
    public PluginVideoPlayController() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object newInstance(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 5);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 5, this, context);
        }
        VideoPlayerHolder playerHolder = new VideoPlayerHolder(context);
        VideoUiManager createAndGet = VideoPlayerFactory.createPlayer(context, 1, new TNVideoView(context));
        playerHolder.setVideoUi(createAndGet);
        playerHolder.getPlayerWrapper().setPlayScene(2, null);
        // A new mute logic is made for each holder. It is recorded in mHolderMuteLogics so that
        // later "isAllowPlayWithoutMute" queries are answered per holder.
        VideoMuteControl muteLogic = new VideoPageVideoMuteLogic(context);
        createAndGet.setOnMuteListener(muteLogic);
        mHolderMuteLogics.put(playerHolder, new WeakReference<>(muteLogic));
        return playerHolder;
    }

    @Override
    public String invoke(String str, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, this, str, hashMap, iRuntimeResponse);
        }
        return null;
    }

    @Override
    public Object request(Object obj, String str, HashMap<String, Object> hashMap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 6);
        if (iPatchRedirector != null) {
            return iPatchRedirector.redirect((short) 6, this, obj, str, hashMap);
        }
        if (obj instanceof VideoPlayerHolder) {
            final VideoPlayerHolder playerHolder = (VideoPlayerHolder) obj;
            final VideoPlayerWrapper wrapper = playerHolder.getPlayerWrapper();
            final VideoUiManager createAndGet = playerHolder.getVideoUi();
            // The context is read from the player once, up front, because both start paths need it
            // to build the network tip.
            final Context holderContext = wrapper.getPlayer().mContext;
            boolean equals = "loadAndStart".equals(str);
            if (equals) {
                // Starts at once if allowed; otherwise the checker decides and may start later via the callback
                boolean canPlay = !NetworkTipsConfig.isNetworkDisconnected();
                // Only checks with the player checker when direct play is refused and a context
                // exists. If the holder's player has no context, the start is skipped, because
                // canPlay stays false.
                if (!canPlay && holderContext != null) {
                    // Show type 1 and the player as callback are passed through unchanged. The
                    // value returned by show() becomes canPlay. The listener given here ends in
                    // playVideo(), which matches this command's direct path below.
                    canPlay = new NetworkTipsConfig.NetworkTipsBuilder(holderContext).setShowType(1).setPlayerListener(new PlayControl() {
                        {
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17309, (short) 1);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 1, this, PluginVideoPlayController.this, wrapper);
                            }
                        }

                        @Override
                        public void startPlay(boolean z) {
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17309, (short) 2);
                            if (iPatchRedirector == null) {
                                wrapper.getPlayer().playVideo();
                            } else {
                                iPatchRedirector.redirect((short) 2, this, z);
                            }
                        }
                    }).setCallback(wrapper.getPlayer()).show();
                }
                if (canPlay) {
                    wrapper.getPlayer().playVideo();
                }
            } else {
                if ("open".equals(str)) {
                    // The position must be stored as a Long. For example, {"position": 5000L}
                    // opens at 5000, while an Integer 5000 or a missing key opens at 0, because
                    // getLong accepts only Long.
                    wrapper.getPlayer().openWithPosition(getLong(hashMap, "position"));
                } else if ("isPlaying".equals(str)) {
                    return Boolean.valueOf(wrapper.getPlayer().isPlaying());
                } else {
                    if ("isPaused".equals(str)) {
                        return Boolean.valueOf(wrapper.getPlayer().isPaused());
                    }
                    if ("pauseView".equals(str)) {
                        wrapper.getPlayer().onPauseView();
                    } else if ("resumeView".equals(str)) {
                        wrapper.getPlayer().onResumeView();
                    } else if ("start".equals(str)) {
                        // Uses the same network check as "loadAndStart", but both the direct path
                        // and the tip's listener end in start() rather than playVideo().
                        boolean canPlay = !NetworkTipsConfig.isNetworkDisconnected();
                        if (!canPlay && holderContext != null) {
                            canPlay = new NetworkTipsConfig.NetworkTipsBuilder(holderContext).setShowType(1).setPlayerListener(new PlayControl() {
                                {
                                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17310, (short) 1);
                                    if (iPatchRedirector != null) {
                                        iPatchRedirector.redirect((short) 1, this, PluginVideoPlayController.this, wrapper);
                                    }
                                }

                                @Override
                                public void startPlay(boolean z) {
                                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17310, (short) 2);
                                    if (iPatchRedirector == null) {
                                        wrapper.getPlayer().start();
                                    } else {
                                        iPatchRedirector.redirect((short) 2, this, z);
                                    }
                                }
                            }).setCallback(wrapper.getPlayer()).show();
                        }
                        if (canPlay) {
                            wrapper.getPlayer().start();
                        }
                    } else if ("pause".equals(str)) {
                        wrapper.getPlayer().pause();
                    } else if ("stop".equals(str)) {
                        wrapper.getPlayer().stop();
                    } else if ("release".equals(str)) {
                        wrapper.getPlayer().release();
                    } else if ("onBackKeyUp".equals(str)) {
                        // The command name refers to the back key, but the result is whatever the
                        // player's onBackPressed reports, boxed as Boolean.
                        return Boolean.valueOf(wrapper.getPlayer().onBackPressed());
                    } else {
                        if ("getPlayerView".equals(str)) {
                            return wrapper.getPlayer().getPlayerView();
                        }
                        if ("onKeyDown".equals(str)) {
                            // A missing or non-Integer keyCode is passed as 0, and a missing or
                            // non-KeyEvent event is passed as null.
                            return Boolean.valueOf(wrapper.getPlayer().onKeyDown(getInt(hashMap, "keyCode"), getKeyEvent(hashMap, "event")));
                        }
                        if ("setViewState".equals(str)) {
                            // The view state is passed to setXYaxis as an Integer; an absent value
                            // sets 0.
                            wrapper.getPlayer().setXYaxis(getInt(hashMap, "viewState"));
                        } else if ("setCoverImage".equals(str)) {
                            // A non-empty url takes priority and goes to the video view. A bitmap
                            // is used only when url is null or empty, and it goes to the player.
                            // With neither value, nothing changes.
                            String string = getString(hashMap, "url");
                            Bitmap bitmap = getBitmap(hashMap, "bitmap");
                            if (!TextUtils.isEmpty(string)) {
                                wrapper.getVideoView().setCoverUrl(string);
                            } else if (bitmap != null) {
                                wrapper.getPlayer().setCoverBitmap(bitmap);
                            }
                        } else if ("setVideoParams".equals(str)) {
                            // Missing string keys become null and missing flags become false
                            // before they reach the builder. For example, a map with only "vid"
                            // builds params with a null cid and title, not live, and ads off.
                            String string2 = getString(hashMap, "vid");
                            String string3 = getString(hashMap, "cid");
                            // The isLive flag is what is passed to setVideoType.
                            boolean z2 = getBoolean(hashMap, "isLive");
                            String string4 = getString(hashMap, "title");
                            boolean z = getBoolean(hashMap, "isAdOn");
                            wrapper.getPlayer().setVideoParams(new VideoParams.Builder().setVid(string2).setCid(string3).setTitle(string4).setVideoType(z2).setAdOn(z).create());
                            // Each call also gives the player a new report info whose page type is
                            // "plugin", so every plugin video is tagged that way.
                            VideoReportInfo videoReportInfo = new VideoReportInfo();
                            videoReportInfo.setVideoPageType("plugin");
                            wrapper.getPlayer().setVideoReportInfo(videoReportInfo);
                        } else if ("setVideoViewConfig".equals(str)) {
                            // The config is built fresh, so every option the map omits becomes
                            // false or null, not its earlier value. Some keys differ from the
                            // field names ("showFullScreenInnerScreen" sets fullscreenEnabled, and
                            // "mInnerGestureAudioEnable" sets innerGestureAudioEnable). The
                            // double-tap keys are spelled "Douple", so callers must use these
                            // strings exactly as written.
                            VideoViewConfig viewConfig = new VideoViewConfig();
                            viewConfig.useTitleBarInnerScreen = getBoolean(hashMap, "useTitleBarInnerScreen");
                            viewConfig.needShowShare = getBoolean(hashMap, "needShowShare");
                            viewConfig.isFullOnly = getBoolean(hashMap, "isFullOnly");
                            viewConfig.onShareClick = getOnClickListener(hashMap, "onShareClick");
                            viewConfig.needShowShareInInner = getBoolean(hashMap, "needShowShareInInner");
                            viewConfig.fullscreenEnabled = getBoolean(hashMap, "showFullScreenInnerScreen");
                            viewConfig.innerGestureAudioEnable = getBoolean(hashMap, "mInnerGestureAudioEnable");
                            viewConfig.supportDoubleTapFullScreen = getBoolean(hashMap, "supportDoupleTapFullScreen");
                            viewConfig.supportDoubleTapInnerScreen = getBoolean(hashMap, "supportDoupleTapInnerScreen");
                            viewConfig.canHandleTouchEvent = getBoolean(hashMap, "canHandleTouchEvent");
                            wrapper.getPlayer().setViewConfig(viewConfig);
                        } else if ("saveWatchRecord".equals(str)) {
                            // When isComplete is absent, the progress is saved as not complete.
                            wrapper.getPlayer().saveProgress(getBoolean(hashMap, "isComplete"));
                        } else if ("setOutputMute".equals(str)) {
                            // When isMute is absent, output mute is set to false.
                            wrapper.getPlayer().setOutputMute(getBoolean(hashMap, "isMute"));
                        } else if ("setVideoTitle".equals(str)) {
                            // A holder without a UI skips the title change; the command returns
                            // null either way.
                            if (createAndGet == null) {
                                return null;
                            }
                            createAndGet.setVideoTitle(getString(hashMap, "title"));
                        } else if ("getViewState".equals(str)) {
                            // The view state is boxed as Integer, so the plugin receives an
                            // Integer object.
                            return Integer.valueOf(wrapper.getPlayer().getViewState());
                        } else {
                            if ("toggleController".equals(str)) {
                                // Like setVideoTitle, this does nothing when the holder has no UI.
                                if (createAndGet == null) {
                                    return null;
                                }
                                createAndGet.toggleController();
                            } else if ("isAllowPlayWithoutMute".equals(str)) {
                                // The answer depends only on the mute logic recorded for this
                                // exact holder. shouldMute is asked with false as its argument.
                                WeakReference<VideoMuteControl> muteLogicRef = mHolderMuteLogics.get(playerHolder);
                                VideoMuteControl muteLogic = muteLogicRef != null ? muteLogicRef.get() : null;
                                if (muteLogic == null) {
                                    return false;
                                }
                                // The player may play with sound only when the mute logic would
                                // not mute. If the holder has no recorded mute logic, the answer
                                // is false.
                                return Boolean.valueOf(true ^ muteLogic.shouldMute(false));
                            }
                        }
                    }
                }
            }
        }
        // Reached by non-holder objects, unknown command names and every command that only acts.
        return null;
    }

    @Override
    public void setOnPlayListener(Object obj, final IVideoPlayController.IOnPlayListener iOnPlayListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 7);
        if (iPatchRedirector == null) {
            if (obj instanceof VideoPlayerHolder) {
                VideoPlayerWrapper wrapper = ((VideoPlayerHolder) obj).getPlayerWrapper();
                wrapper.getPlayer().setPlayListener(new VideoPlayerCallback() {
                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, PluginVideoPlayController.this, iOnPlayListener);
                        }
                    }

                    @Override
                    public void onStatusChanged(int i) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 7);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onStatusChanged(i);
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 7, this, i);
                    }

                    @Override
                    public void onVideoStart() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 2);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onVideoStart();
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 2, this);
                    }

                    @Override
                    public void onVideoPause() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 3);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onVideoPause();
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 3, this);
                    }

                    @Override
                    public void onVideoStop(int i, int i2, String str) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 4);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onVideoStop(i, i2, str);
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 4, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), str});
                    }

                    @Override
                    public void onVideoComplete(boolean z) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 5);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onVideoComplete(z);
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 5, this, z);
                    }

                    @Override
                    public void onCaptureScreen(Bitmap bitmap) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 6);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onCaptureScreen(bitmap);
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 6, this, bitmap);
                    }

                    @Override
                    public boolean onAdExitFullScreenClick(VideoPlayer adInfo) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 8);
                        if (iPatchRedirector == null) {
                            return false;
                        }
                        return ((Boolean) iPatchRedirector.redirect((short) 8, this, adInfo)).booleanValue();
                    }

                    @Override
                    public void onCpError(boolean z, Item item, String str, int i, int i2, boolean z2, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3, View.OnClickListener onClickListener4) {
                        CpErrorCallbackKt.dispatchCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
                    }

                    @Override
                    public void onViewConfigChanged(VideoViewConfig viewConfig) {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17311, (short) 9);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 9, this, viewConfig);
                        }
                    }

                    @Override
                    public void onVideoPrepared() {
                        VideoEventNotifier.notifyVideoPrepared(this);
                    }

                    @Override
                    public void onVideoStartRender() {
                        VideoEventNotifier.notifyVideoStartRender(this);
                    }
                });
                // UI play state is mapped onto the plugin's buffer state: onPlayStart reports true
                // and onPlayStop reports false.
                wrapper.getPlayer().setVideoUiListener(new PlayStateListener() {
                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17312, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, PluginVideoPlayController.this, iOnPlayListener);
                        }
                    }

                    @Override
                    public void onPlayStart() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17312, (short) 2);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onBufferStateChange(true);
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 2, this);
                    }

                    @Override
                    public void onPlayStop() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17312, (short) 3);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onBufferStateChange(false);
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 3, this);
                    }
                });
                // Ad start and stop are forwarded one to one to the plugin listener's ad
                // callbacks.
                wrapper.getPlayer().setAdPlayListener(new AdStateListener() {
                    {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17313, (short) 1);
                        if (iPatchRedirector != null) {
                            iPatchRedirector.redirect((short) 1, this, PluginVideoPlayController.this, iOnPlayListener);
                        }
                    }

                    @Override
                    public void onAdStart() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17313, (short) 2);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onAdStart();
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 2, this);
                    }

                    @Override
                    public void onAdStop() {
                        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17313, (short) 3);
                        if (iPatchRedirector == null) {
                            IVideoPlayController.IOnPlayListener listener = iOnPlayListener;
                            if (listener != null) {
                                listener.onAdStop();
                                return;
                            }
                            return;
                        }
                        iPatchRedirector.redirect((short) 3, this);
                    }
                });
            }
        } else {
            iPatchRedirector.redirect((short) 7, this, obj, iOnPlayListener);
        }
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this)).booleanValue();
        }
        return false;
    }

    /**
     * Returns the value only when the key is non-empty, the map exists and the stored value is an
     * Integer. Every other case gives 0; for example, a Long 5L or a String "5" under the key both
     * give 0.
     */
    private int getInt(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 9);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 9, this, hashMap, str)).intValue();
        }
        Integer num = (TextUtils.isEmpty(str) || hashMap == null || !(hashMap.get(str) instanceof Integer)) ? null : (Integer) hashMap.get(str);
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * The same rules as getInt, but for Long values. An Integer stored under the key gives 0.
     */
    private long getLong(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 8);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 8, this, hashMap, str)).longValue();
        }
        Long l = (TextUtils.isEmpty(str) || hashMap == null || !(hashMap.get(str) instanceof Long)) ? null : (Long) hashMap.get(str);
        if (l == null) {
            return 0;
        }
        return l.longValue();
    }

    /**
     * Returns null for an empty key, a null map, a missing key or a non-String value.
     * setVideoParams passes that null straight on to the builder.
     */
    private String getString(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 10);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 10, this, hashMap, str);
        }
        if (!TextUtils.isEmpty(str) && hashMap != null && (hashMap.get(str) instanceof String)) {
            return (String) hashMap.get(str);
        }
        return null;
    }

    /**
     * Returns the stored Bitmap or null. setCoverImage uses it only when no url is given.
     */
    private Bitmap getBitmap(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 12);
        if (iPatchRedirector != null) {
            return (Bitmap) iPatchRedirector.redirect((short) 12, this, hashMap, str);
        }
        if (!TextUtils.isEmpty(str) && hashMap != null && (hashMap.get(str) instanceof Bitmap)) {
            return (Bitmap) hashMap.get(str);
        }
        return null;
    }

    /**
     * Only a stored Boolean counts. A String "true" or an Integer 1 gives false, as does any
     * missing key.
     */
    private boolean getBoolean(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 11);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 11, this, hashMap, str)).booleanValue();
        }
        Boolean bool = (TextUtils.isEmpty(str) || hashMap == null || !(hashMap.get(str) instanceof Boolean)) ? null : (Boolean) hashMap.get(str);
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    /**
     * Returns the stored click listener or null. setVideoViewConfig then uses null as the share
     * click handler.
     */
    private View.OnClickListener getOnClickListener(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 14);
        if (iPatchRedirector != null) {
            return (View.OnClickListener) iPatchRedirector.redirect((short) 14, this, hashMap, str);
        }
        if (!TextUtils.isEmpty(str) && hashMap != null && (hashMap.get(str) instanceof View.OnClickListener)) {
            return (View.OnClickListener) hashMap.get(str);
        }
        return null;
    }

    /**
     * Returns the stored KeyEvent or null. "onKeyDown" passes that null on to the player
     * unchanged.
     */
    private KeyEvent getKeyEvent(HashMap<String, Object> hashMap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17314, (short) 13);
        if (iPatchRedirector != null) {
            return (KeyEvent) iPatchRedirector.redirect((short) 13, this, hashMap, str);
        }
        if (!TextUtils.isEmpty(str) && hashMap != null && (hashMap.get(str) instanceof KeyEvent)) {
            return (KeyEvent) hashMap.get(str);
        }
        return null;
    }
}
