// Stand-in for Markwon (outside code, not served): how rendered Markdown looks: the thickness of a thematic break, the indent of lists and quotes, the code background.
package io.noties.markwon.core;

public class MarkwonTheme {

    public static class Builder {

        private int thematicBreakHeight = -1;

        private int blockMargin = -1;

        private int codeBackgroundColor = 0x0f000000;

        /** Thickness of a thematic break line, in pixels. */
        public Builder thematicBreakHeight(int height) {
            thematicBreakHeight = height;
            return this;
        }

        public MarkwonTheme build(float density) {
            return new MarkwonTheme(thematicBreakHeight >= 0 ? thematicBreakHeight : Math.max(1, (int) density),
                    blockMargin >= 0 ? blockMargin : (int) (24 * density), codeBackgroundColor);
        }
    }

    private final int thematicBreakHeight;

    private final int blockMargin;

    private final int codeBackgroundColor;

    MarkwonTheme(int thematicBreakHeight, int blockMargin, int codeBackgroundColor) {
        this.thematicBreakHeight = thematicBreakHeight;
        this.blockMargin = blockMargin;
        this.codeBackgroundColor = codeBackgroundColor;
    }

    public int getThematicBreakHeight() {
        return thematicBreakHeight;
    }

    public int getBlockMargin() {
        return blockMargin;
    }

    public int getCodeBackgroundColor() {
        return codeBackgroundColor;
    }
}
