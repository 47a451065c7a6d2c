/*
 * Decides whether a player API call or an incoming player callback is allowed in the current
 * lifecycle state of a shared TVKAdMediaPlayerState. validStateCall and validStateCallback each
 * map a constant to one private static check. That check tests the current state with a chain of
 * is() calls and returns true on the first match, while an unknown constant gives false. The
 * strategy only reads the state and never changes it, so the owner must keep the shared state
 * object up to date as the player moves on. In ERROR only reset, release and set surface pass, and
 * in RELEASED only set surface does.
 */
package com.tencent.ads.tvkbridge.player;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class TVKAdMediaPlayerStateStrategy {
    /**
     * API constants 1 to 18 name the player calls that validStateCall checks.
     */
    public static final int API_PREPARE = 1;
    public static final int API_SET_DATASOURCE = 2;
    public static final int API_SET_PARAMS = 3;
    public static final int API_SET_SURFACE = 4;

    public static final int API_START = 5;
    public static final int API_PAUSE = 6;
    public static final int API_STOP = 7;
    public static final int API_RESET = 8;

    public static final int API_SEEK = 9;
    public static final int API_SELECT_TRACK = 10;

    public static final int API_GET_DURATION = 11;
    public static final int API_GET_POSITION = 12;
    public static final int API_GET_VIDEO_SIZE = 13;
    public static final int API_GET_STATUS = 14;
    public static final int API_GET_BUFFERED = 15;

    public static final int API_RELEASE = 16;
    public static final int API_SWITCH_DEF = 17;
    public static final int API_SELECT_PROGRAM = 18;

    /**
     * Source-retained lint check only; validStateCall still receives any int and returns false for
     * one outside this set.
     */
    @IntDef({API_PREPARE, API_SET_DATASOURCE, API_SET_PARAMS, API_SET_SURFACE, API_START,
            API_PAUSE, API_STOP, API_RESET, API_SEEK, API_SELECT_TRACK, API_GET_DURATION,
            API_GET_POSITION, API_GET_VIDEO_SIZE, API_GET_STATUS, API_GET_BUFFERED, API_RELEASE,
            API_SWITCH_DEF, API_SELECT_PROGRAM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface API {

    }

    /**
     * Callback constants reuse the values 1 to 7, which overlap the API values, so passing one to
     * the wrong method silently checks another rule: CB_ON_ERROR (4) given to validStateCall is
     * checked as API_SET_SURFACE and always passes.
     */
    public static final int CB_ON_PREPARED = 1;
    public static final int CB_ON_COMPLETE = 2;
    public static final int CB_ON_INFO = 3;
    public static final int CB_ON_ERROR = 4;

    public static final int CB_ON_SEEK_COMPLETE = 5;
    public static final int CB_ON_VIDEO_SIZE_CHANGE = 6;
    public static final int CB_ON_DATA_OUTPUT = 7;

    /**
     * Unlike API, this annotation may be placed only on parameters.
     */
    @IntDef({CB_ON_PREPARED, CB_ON_COMPLETE, CB_ON_INFO, CB_ON_ERROR, CB_ON_SEEK_COMPLETE,
            CB_ON_VIDEO_SIZE_CHANGE, CB_ON_DATA_OUTPUT})
    @Retention(value = RetentionPolicy.SOURCE)
    @Target(value = ElementType.PARAMETER)
    public @interface Callback {

    }

    /**
     * The object given to the constructor, not a copy, so every check sees its current state at
     * call time.
     */
    private TVKAdMediaPlayerState mState;

    /**
     * The state is marked NonNull but not checked here; a null would throw NullPointerException at
     * the first check.
     */
    public TVKAdMediaPlayerStateStrategy(@NonNull TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, state);
            return;
        }
        mState = state;
    }

    /**
     * Buffered percent, duration, position and video size share one rule: PREPARED, START, PAUSE,
     * STOPPED or COMPLETE. Each fails before preparation finishes and in ERROR or RELEASED.
     */
    private static boolean validCallGetBufferPercent(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Same five states as validCallGetBufferPercent.
     */
    private static boolean validCallGetDuration(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Same five states as validCallGetBufferPercent; IDLE and PREPARING are refused.
     */
    private static boolean validCallGetPosition(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Status can be read in every named state except ERROR and RELEASED, including IDLE before any
     * data source is set.
     */
    private static boolean validCallGetStatus(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, state);
        }
        return state.is(TVKAdMediaPlayerState.IDLE)
                || state.is(TVKAdMediaPlayerState.INITIALIZED)
                || state.is(TVKAdMediaPlayerState.PREPARING)
                || state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Same five states as validCallGetBufferPercent.
     */
    private static boolean validCallGetVideoSize(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Pause is accepted again while already paused and after completion, but not in PREPARED, so a
     * player that was prepared but never started cannot pause.
     */
    private static boolean validCallPause(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, state);
        }
        return state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Prepare needs INITIALIZED, or STOPPED to prepare again after a stop. PREPARING itself is
     * refused, so a second prepare while one is pending returns false.
     */
    private static boolean validCallPrepare(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, state);
        }
        return state.is(TVKAdMediaPlayerState.INITIALIZED)
                || state.is(TVKAdMediaPlayerState.STOPPED);
    }

    /**
     * Release passes in every named state except RELEASED, so once the owner has set RELEASED a
     * second release returns false.
     */
    private static boolean validCallRelease(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, state);
        }
//        IDLE, INITIALIZED, PREPARING, PREPARED, START, PAUSE, STOPPED, COMPLETE, ERROR
        return state.is(TVKAdMediaPlayerState.IDLE)
                || state.is(TVKAdMediaPlayerState.INITIALIZED)
                || state.is(TVKAdMediaPlayerState.PREPARING)
                || state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE)
                || state.is(TVKAdMediaPlayerState.ERROR);
    }

    /**
     * Reset uses the same nine states as release and is one of the few calls accepted in ERROR; it
     * is refused in RELEASED.
     */
    private static boolean validCallReset(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, state);
        }
//        IDLE, INITIALIZED, PREPARING, PREPARED, START, PAUSE, STOPPED, COMPLETE, ERROR
        return state.is(TVKAdMediaPlayerState.IDLE)
                || state.is(TVKAdMediaPlayerState.INITIALIZED)
                || state.is(TVKAdMediaPlayerState.PREPARING)
                || state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.COMPLETE)
                || state.is(TVKAdMediaPlayerState.ERROR);
    }

    /**
     * Seek needs a prepared stream that has not been stopped: PREPARED, START, PAUSE or COMPLETE.
     * Unlike the getters, STOPPED returns false here.
     */
    private static boolean validCallSeek(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Program selection, unlike seek and definition switching, also passes in STOPPED.
     */
    private static boolean validCallSelectProgram(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Same five states as validCallSelectProgram.
     */
    private static boolean validCallSelectTrack(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * A data source may be set only in IDLE, so setting it a second time while INITIALIZED or
     * later returns false.
     */
    private static boolean validCallSetDataSource(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, state);
        }
        return state.is(TVKAdMediaPlayerState.IDLE);
    }

    /**
     * Parameters may be set in any named state except ERROR and RELEASED.
     */
    private static boolean validCallSetParams(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, state);
        }
        return state.is(TVKAdMediaPlayerState.IDLE)
                || state.is(TVKAdMediaPlayerState.INITIALIZED)
                || state.is(TVKAdMediaPlayerState.PREPARING)
                || state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE)
                || state.is(TVKAdMediaPlayerState.STOPPED);
    }

    /**
     * A surface is accepted unconditionally, even in ERROR or RELEASED; the state object is never
     * read.
     */
    private static boolean validCallSetSurface(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, state);
        }
        return true;
    }

    /**
     * Start passes from PREPARED, while already started, from PAUSE, and from COMPLETE to play
     * again. STOPPED is refused, so a stopped player has to pass validCallPrepare first.
     */
    private static boolean validCallStart(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Stop may be repeated, since STOPPED counts, but is refused before preparation ends and in
     * ERROR.
     */
    private static boolean validCallStop(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.STOPPED)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Definition switching follows the same four states as seek.
     */
    private static boolean validCallSwitchDef(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE)
                || state.is(TVKAdMediaPlayerState.COMPLETE);
    }

    /**
     * Completion is accepted only while PREPARED, START or PAUSE. A completion that arrives once
     * the state is already COMPLETE, STOPPED or ERROR returns false, so it is not treated twice.
     */
    private static boolean validCallbackOnComplete(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE);
    }

    /**
     * Data output passes only while playing or paused; PREPARED is excluded, unlike the completion
     * rule.
     */
    private static boolean validCallbackOnDataOutput(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, state);
        }
        return state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE);
    }

    /**
     * Errors pass from INITIALIZED through PAUSE. Once the owner has set ERROR, a further error
     * returns false, as it does in IDLE, STOPPED, COMPLETE and RELEASED.
     */
    private static boolean validCallbackOnError(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, state);
        }
        return state.is(TVKAdMediaPlayerState.INITIALIZED)
                || state.is(TVKAdMediaPlayerState.PREPARING)
                || state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE);
    }

    /**
     * Info passes from PREPARING through PAUSE; INITIALIZED is excluded here although
     * validCallbackOnError accepts it.
     */
    private static boolean validCallbackOnInfo(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARING)
                || state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE);

    }

    /**
     * Prepared passes only in PREPARING, so a duplicate prepared event after the owner has moved
     * to PREPARED returns false.
     */
    private static boolean validCallbackOnPrepared(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARING);
    }

    /**
     * Seek completion shares the completion rule: PREPARED, START or PAUSE.
     */
    private static boolean validCallbackOnSeekComplete(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE);
    }

    /**
     * Size change uses the same three states as seek completion.
     */
    private static boolean validCallbackOnSizeChange(TVKAdMediaPlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, state);
        }
        return state.is(TVKAdMediaPlayerState.PREPARED)
                || state.is(TVKAdMediaPlayerState.START)
                || state.is(TVKAdMediaPlayerState.PAUSE);
    }

    /**
     * Dispatches the API constant through an if-else chain to its check, passing the shared state.
     * For example, API_START while the state is STOPPED reaches validCallStart and returns false,
     * and API_PREPARE in the same state returns true.
     */
    public final boolean validStateCall(@API int api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this, api);
        }
        if (api == API_PREPARE) {
            return TVKAdMediaPlayerStateStrategy.validCallPrepare(mState);
        } else if (api == API_SET_DATASOURCE) {
            return TVKAdMediaPlayerStateStrategy.validCallSetDataSource(mState);
        } else if (api == API_SET_PARAMS) {
            return TVKAdMediaPlayerStateStrategy.validCallSetParams(mState);
        } else if (api == API_SET_SURFACE) {
            return TVKAdMediaPlayerStateStrategy.validCallSetSurface(mState);
        } else if (api == API_START) {
            return TVKAdMediaPlayerStateStrategy.validCallStart(mState);
        } else if (api == API_PAUSE) {
            return TVKAdMediaPlayerStateStrategy.validCallPause(mState);
        } else if (api == API_STOP) {
            return TVKAdMediaPlayerStateStrategy.validCallStop(mState);
        } else if (api == API_RESET) {
            return TVKAdMediaPlayerStateStrategy.validCallReset(mState);
        } else if (api == API_SEEK) {
            return TVKAdMediaPlayerStateStrategy.validCallSeek(mState);
        } else if (api == API_SELECT_TRACK) {
            return TVKAdMediaPlayerStateStrategy.validCallSelectTrack(mState);
        } else if (api == API_GET_DURATION) {
            return TVKAdMediaPlayerStateStrategy.validCallGetDuration(mState);
        } else if (api == API_GET_POSITION) {
            return TVKAdMediaPlayerStateStrategy.validCallGetPosition(mState);
        } else if (api == API_GET_VIDEO_SIZE) {
            return TVKAdMediaPlayerStateStrategy.validCallGetVideoSize(mState);
        } else if (api == API_GET_STATUS) {
            return TVKAdMediaPlayerStateStrategy.validCallGetStatus(mState);
        } else if (api == API_GET_BUFFERED) {
            return TVKAdMediaPlayerStateStrategy.validCallGetBufferPercent(mState);
        } else if (api == API_RELEASE) {
            return TVKAdMediaPlayerStateStrategy.validCallRelease(mState);
        } else if (api == API_SWITCH_DEF) {
            return TVKAdMediaPlayerStateStrategy.validCallSwitchDef(mState);
        } else if (api == API_SELECT_PROGRAM) {
            return TVKAdMediaPlayerStateStrategy.validCallSelectProgram(mState);
        }
        // Reached for any value outside 1 to 18, so an unknown API is always refused.
        return false;
    }

    /**
     * Same dispatch for callback constants, despite the parameter name. CB_ON_PREPARED gives true
     * while PREPARING and false once PREPARED, and any value outside 1 to 7 returns false.
     */
    public final boolean validStateCallback(@Callback int api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22265, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this, api);
        }
        if (api == CB_ON_PREPARED) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnPrepared(mState);
        } else if (api == CB_ON_COMPLETE) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnComplete(mState);
        } else if (api == CB_ON_INFO) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnInfo(mState);
        } else if (api == CB_ON_ERROR) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnError(mState);
        } else if (api == CB_ON_SEEK_COMPLETE) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnSeekComplete(mState);
        } else if (api == CB_ON_VIDEO_SIZE_CHANGE) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnSizeChange(mState);
        } else if (api == CB_ON_DATA_OUTPUT) {
            return TVKAdMediaPlayerStateStrategy.validCallbackOnDataOutput(mState);
        }

        return false;
    }

}
