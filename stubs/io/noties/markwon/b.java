// Stand-in for Markwon (outside code, not served): what the renderer does after each block: by default a blank line before the next block.
package io.noties.markwon;

import org.commonmark.node.r;

public class b {

    /** Called after a block node was rendered. */
    public void ʼ(l visitor, r node) {
        if (visitor.ᵎ(node)) {
            visitor.ˏ();
            visitor.forceNewLine();
        }
    }
}
