/*
 * Stages constraint changes for a ConstraintLayout in a ConstraintSet and then applies them,
 * optionally with an animated transition. getEditor snapshots the layout's current constraints
 * into originalSet and returns one lazily created ConstraintEditor. Every setter on that editor
 * writes into that same snapshot and returns the editor for chaining, and apply writes the
 * snapshot back onto the layout. animateLayout starts a delayed transition on the layout before
 * returning the editor, so the next layout change after apply is animated. Edits must follow
 * getEditor or animateLayout and end with apply, because each getEditor call takes a fresh
 * snapshot.
 */
package com.tencent.news.utilshelper;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ConstraintTransitioner {
    /**
     * The layout whose constraints are snapshotted and later replaced by apply.
     */
    public ConstraintLayout layout;
    /**
     * Created on the first getEditor call and returned by every later call on this transitioner.
     */
    public ConstraintEditor editor = null;
    /**
     * Working copy that all editor setters change and that apply pushes to the layout.
     */
    public ConstraintSet originalSet;
    public ConstraintSet changedSet;

    public ConstraintTransitioner(ConstraintLayout constraintLayout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31858, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, constraintLayout);
            return;
        }
        this.originalSet = new ConstraintSet();
        this.changedSet = new ConstraintSet();
        this.layout = constraintLayout;
        this.changedSet.clone(constraintLayout);
    }

    public ConstraintEditor getEditor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31858, (short) 2);
        if (redirector != null) {
            return (ConstraintEditor) redirector.redirect((short) 2, this);
        }
        // The lock is on the ConstraintEditor class, so it is shared by every transitioner.
        // Concurrent first calls on one transitioner still get a single editor.
        synchronized (ConstraintEditor.class) {
            if (this.editor == null) {
                this.editor = new ConstraintEditor();
            }
        }
        // Re-snapshots on every call, so editing starts from the layout as it is now and any
        // setter calls not yet applied are discarded.
        this.originalSet.clone(this.layout);
        return this.editor;
    }

    public ConstraintEditor animateLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31858, (short) 3);
        if (redirector != null) {
            return (ConstraintEditor) redirector.redirect((short) 3, this);
        }
        // beginDelayedTransition records the current view state. The next layout pass animates
        // from it, so apply should be called before that pass for the change to animate.
        TransitionManager.beginDelayedTransition(this.layout);
        return getEditor();
    }

    /**
     * Non-static inner class: each editor is bound to one transitioner and reaches its snapshot
     * and layout through the static accessors below.
     */
    public class ConstraintEditor {

        public ConstraintEditor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ConstraintTransitioner.this);
            }
        }

        /**
         * The only step that changes the layout. Setter calls alone leave the views untouched.
         */
        public void apply() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 20);
            if (redirector != null) {
                redirector.redirect((short) 20, this);
                return;
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).applyTo(ConstraintTransitioner.getLayout(ConstraintTransitioner.this));
        }

        /**
         * i is the view id and i2 a View visibility value such as VISIBLE or GONE, stored in the
         * snapshot.
         */
        public ConstraintEditor setVisibility(int i, int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 4);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).setVisibility(i, i2);
            return this;
        }

        /**
         * Side 2 is ConstraintSet.RIGHT. i2 is the margin in pixels, for view i's right-side
         * connection.
         */
        public ConstraintEditor setRightMargin(@IdRes int i, int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 7);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).setMargin(i, 2, i2);
            return this;
        }

        /**
         * Side 3 is ConstraintSet.TOP. Sets view i's top margin in pixels.
         */
        public ConstraintEditor setTopMargin(@IdRes int i, int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 8);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).setMargin(i, 3, i2);
            return this;
        }

        /**
         * Connects view i's LEFT (1) to view i2's RIGHT (2), which places i just after i2
         * horizontally.
         */
        public ConstraintEditor connectLeftToRight(@IdRes int i, @IdRes int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 11);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).connect(i, 1, i2, 2);
            return this;
        }

        /**
         * Connects TOP (3) to TOP (3), aligning the tops of views i and i2.
         */
        public ConstraintEditor connectTopToTop(@IdRes int i, @IdRes int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 12);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).connect(i, 3, i2, 3);
            return this;
        }

        /**
         * Connects view i's RIGHT (2) to view i2's LEFT (1), which places i just before i2.
         */
        public ConstraintEditor connectRightToLeft(@IdRes int i, @IdRes int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 14);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 14, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).connect(i, 2, i2, 1);
            return this;
        }

        /**
         * Connects BOTTOM (4) to BOTTOM (4), aligning the bottoms of views i and i2.
         */
        public ConstraintEditor connectBottomToBottom(@IdRes int i, @IdRes int i2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31857, (short) 16);
            if (redirector != null) {
                return (ConstraintEditor) redirector.redirect((short) 16, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            }
            ConstraintTransitioner.getOriginalSet(ConstraintTransitioner.this).connect(i, 4, i2, 4);
            return this;
        }
    }

    /**
     * Returns the transitioner's live set rather than a new one, so editor writes land in the
     * snapshot that apply uses.
     */
    public static ConstraintSet getOriginalSet(ConstraintTransitioner constraintTransitioner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31858, (short) 6);
        if (redirector != null) {
            return (ConstraintSet) redirector.redirect((short) 6, constraintTransitioner);
        }
        return constraintTransitioner.originalSet;
    }

    /**
     * Returns the same layout the snapshot was cloned from, so apply targets the view that was
     * read.
     */
    public static ConstraintLayout getLayout(ConstraintTransitioner constraintTransitioner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31858, (short) 7);
        if (redirector != null) {
            return (ConstraintLayout) redirector.redirect((short) 7, constraintTransitioner);
        }
        return constraintTransitioner.layout;
    }
}
