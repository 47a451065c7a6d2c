// Stand-in for Markwon (outside code, not served): a plug-in that adjusts the theme and the renderer; every step may be left out.
package io.noties.markwon;

public class AbstractMarkwonPlugin {

    /** Adjusts the theme. */
    public void configureTheme(io.noties.markwon.core.MarkwonTheme.Builder builder) {
    }

    /** Adjusts the renderer. */
    public void configureVisitor(MarkwonVisitor.Builder builder) {
    }
}
