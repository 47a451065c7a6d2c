package com.tencent.qqlive.tvkplayer.qqliveasset.function.universal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.TVKMethodMatcher;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.thumbplayer.api.asset.ITPMediaAsset;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A function that accompanies the asset player: a call of the player that one of its trigger
 * matchers accepts starts it (execute); while it runs it may take over matching calls and
 * notifications of the player; it tells its completion listener when it is done.
 */
public abstract class TVKBaseUniversalAccompanyFunction {

    public interface OnFunctionCompleteListener {
        void onComplete(@NonNull TVKBaseUniversalAccompanyFunction function);
    }

    protected final TVKQQLiveAssetPlayerContext mAssetPlayerContext;
    protected final Logger mLogger;
    protected OnFunctionCompleteListener mOnFunctionCompleteListener;

    protected TVKBaseUniversalAccompanyFunction(@NonNull TVKQQLiveAssetPlayerContext assetPlayerContext, String tag) {
        mAssetPlayerContext = assetPlayerContext;
        mLogger = new LogImpl(assetPlayerContext.getTVKContext(), tag);
    }

    public void setOnFunctionCompleteListener(OnFunctionCompleteListener listener) {
        mOnFunctionCompleteListener = listener;
    }

    /** The kind of asset the function works for. */
    public abstract int getTargetAssetType();

    @NonNull
    public abstract List<TVKMethodMatcher> getTriggerMatcherList() throws IllegalStateException;

    public abstract void cancel();

    @Nullable
    public abstract Object execute(@NonNull TVKQQLiveAssetPlayerContext assetPlayerContext, @NonNull Method method,
                                   Object... args) throws Exception;

    @NonNull
    public abstract List<TVKMethodMatcher> getTakeOverMethodMatcherList();

    @NonNull
    public abstract List<TVKMethodMatcher> getNotificationMatcherList();

    public abstract boolean processOnNetVideoInfoSuccess(int assetType, @NonNull ITPMediaAsset tpMediaAsset,
                                                         @NonNull TVKNetVideoInfo netVideoInfo);

    public abstract void processOnNetVideoInfoFailure(int errorType, @NonNull TVKError playerError);

    @Nullable
    public abstract Method getCurrentTriggerMethod();

    @Nullable
    public abstract Object[] getCurrentTriggerArgs();

    public abstract boolean consumeNotification(@NonNull Method method, Object... args);

    public abstract Object takeOverMethod(@NonNull Method method, Object... methodArgs);
}
