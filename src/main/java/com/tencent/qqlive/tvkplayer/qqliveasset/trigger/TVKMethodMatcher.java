package com.tencent.qqlive.tvkplayer.qqliveasset.trigger;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.state.ITVKPlayerState;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Tells whether a call of the asset player concerns a function: the same method, with arguments
 * and a player state that the function accepts (a null matcher accepts all).
 */
public class TVKMethodMatcher {

    public interface ArgsMatcher {
        boolean isMatch(TVKQQLiveAssetPlayerContext assetPlayerContext, Object[] methodArgs);
    }

    public interface StateMatcher {
        boolean isMatch(ITVKPlayerState state);
    }

    private final Method method;
    private final ArgsMatcher argsMatcher;
    private final StateMatcher stateMatcher;

    public TVKMethodMatcher(Method method, ArgsMatcher argsMatcher, StateMatcher stateMatcher) {
        this.method = method;
        this.argsMatcher = argsMatcher;
        this.stateMatcher = stateMatcher;
    }

    public boolean isMatch(Method calledMethod, TVKQQLiveAssetPlayerContext assetPlayerContext, ITVKPlayerState state,
                           Object... args) {
        return isSameMethod(method, calledMethod)
                && (argsMatcher == null || argsMatcher.isMatch(assetPlayerContext, args))
                && (stateMatcher == null || stateMatcher.isMatch(state));
    }

    /** Same name and parameter types (the declaring class may differ). */
    public static boolean isSameMethod(Method first, Method second) {
        return first != null && second != null && first.getName().equals(second.getName())
                && Arrays.equals(first.getParameterTypes(), second.getParameterTypes());
    }
}
