package com.airbnb.lottie.ext;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PlayStrategy implements Serializable {
    private static final long serialVersionUID = -3689317146348349987L;

    /**
     * 开始播放的进度
     */
    private float startProgress;
    /**
     * 结束播放的进度
     */
    private float endProgress;
    /**
     * 是否循环
     */
    private boolean isLoop;
    /**
     * 循环次数
     */
    private long loopCnt = Long.MAX_VALUE;

    /**
     * false:从前往后播放
     * true:从后往前播放
     */
    private boolean isReverse;

    private boolean needCheckStartProgress;

    private b mAnimationListener;

    /**
     * 下一个需要执行的策略
     */
    private PlayStrategy nextStrategy;
    private PlayStrategy preStrategy;

    /**
     * 执行顺序
     */
    private int sequence;

    /**
     * 一个节点不能多次连接到同一个子节点
     */
    private boolean contains(PlayStrategy strategy) {
        // Walks back through preStrategy from this node to see whether the given node is already
        // in front of it, so linking it would form a cycle.
        PlayStrategy parent = this;
        while (parent != null) {
            if (parent == strategy) {
                return true;
            }
            parent = parent.preStrategy;
            //避免造成链表首尾相连造成的死循环
            if (parent == this) {
                break;
            }
        }
        return false;
    }

    private PlayStrategy() {
    }

    private PlayStrategy(@FloatRange(from = 0f, to = 1.0f) float startProgress, @FloatRange(from = 0f, to = 1.0f) float endProgress) {
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    public int getSequence() {
        return sequence;
    }

    public PlayStrategy getFirstStrategy() {
        PlayStrategy strategy = this;
        // Assumes the backward links have no cycle; a loop here would never end.
        while (strategy.preStrategy != null) {
            strategy = strategy.preStrategy;
        }
        return strategy;
    }

    public PlayStrategy getLastStrategy() {
        PlayStrategy strategy = this;
        while (strategy.nextStrategy != null) {
            strategy = strategy.nextStrategy;
        }
        return strategy;
    }

    /**
     * Count comes from the last node's sequence, so it is only right when the first node's
     * sequence is 0; sequence starts at 0 for new nodes.
     */
    public int getStrategyCnt() {
        return getLastStrategy().sequence + 1;
    }

    /**
     * 控制只生成一条链
     */
    public PlayStrategy setNextStrategy(PlayStrategy next) {
        // A link is made only when next has no successor of its own and is not already behind this
        // node. That keeps a single chain with no cycles. Returns next on success and this on
        // refusal, so callers can tell whether the link was made.
        if (next != null) {
            if (next.nextStrategy == null && !contains(next)) {
                this.nextStrategy = next;
                // Sequence counts along the chain: the head is 0, so the third node gets 2.
                next.sequence = this.sequence + 1;
                next.preStrategy = this;
                return next;
            }
        }
        return this;
    }

    public PlayStrategy getNextStrategy() {
        return nextStrategy;
    }

    public float getStartProgress() {
        return startProgress;
    }

    public float getComparableStartProgress() {
        // Clamps the start to at least 0.01; a start of 0 compares as 0.01.
        return Math.max(0.01f, startProgress);
    }

    public float getComparableEndProgress() {
        // Clamps the end to at most 0.99; an end of 1.0 compares as 0.99.
        return Math.min(0.99f, endProgress);
    }

    public float getEndProgress() {
        return endProgress;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public long getLoopCnt() {
        return loopCnt;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public boolean needCheckStartProgress() {
        return needCheckStartProgress;
    }

    public b getAnimationListener() {
        return mAnimationListener;
    }

    public static class Builder {
        public float startProgress;
        public float endProgress;
        public boolean isLoop;
        /**
         * Default loop count is Long.MAX_VALUE; no setter here changes it.
         */
        public long loopCnt = Long.MAX_VALUE;
        public boolean isReverse;
        public b animationListener;
        public boolean needCheckStartProgress;

        public Builder(@FloatRange(from = 0f, to = 1.0f) float startProgress, @FloatRange(from = 0f, to = 1.0f) float endProgress) {
            this.startProgress = startProgress;
            this.endProgress = endProgress;
        }

        /**
         * Builds a new strategy each call, with no links and sequence 0, copying the builder's
         * current fields.
         */
        public PlayStrategy build() {
            PlayStrategy strategy = new PlayStrategy(this.startProgress, this.endProgress);
            strategy.isLoop = this.isLoop;
            strategy.loopCnt = this.loopCnt;
            strategy.isReverse = this.isReverse;
            strategy.mAnimationListener = animationListener;
            strategy.needCheckStartProgress = this.needCheckStartProgress;
            return strategy;
        }

        public Builder setLoop(boolean loop) {
            this.isLoop = loop;
            return this;
        }

        public Builder setReverse(boolean reverse) {
            this.isReverse = reverse;
            return this;
        }

        public Builder setAnimationListener(b animationListener) {
            this.animationListener = animationListener;
            return this;
        }

        public Builder setNeedCheckStartProgress(boolean needCheckStartProgress) {
            this.needCheckStartProgress = needCheckStartProgress;
            return this;
        }
    }

    public interface b {
        void onAnimationStart(PlayStrategy strategy);

        void onAnimationEnd(PlayStrategy strategy);
    }
}
