package com.airbnb.lottie.ext;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Keep
public class LottieConfig implements Serializable {
    private static final long serialVersionUID = 8621860471939560097L;
    public HashMap<String, String> color;
    public HashMap<String, String> color_night;
    private List<PlayStrategy> play_strategy;

    /**
     * Links the list entries into a chain in list order and returns the first one, or null when
     * the list is null or empty. Each call relinks the chain, and setNextStrategy may refuse a
     * link, so the chain can end early.
     */
    public PlayStrategy getStrategyHead() {
        if (play_strategy != null && play_strategy.size() > 0) {
            PlayStrategy strategy = play_strategy.get(0);
            PlayStrategy parent = strategy;
            for (int i = 1; i < play_strategy.size(); i++) {
                PlayStrategy next = play_strategy.get(i);
                parent.setNextStrategy(next);
                parent = next;
            }
            return strategy;
        }
        return null;
    }

    @Override
    public String toString() {
        // play_strategy is left out of the string.
        return "color:" + color + " color_night=" + color_night;
    }
}
