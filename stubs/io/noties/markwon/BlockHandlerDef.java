// Stand-in for Markwon (outside code, not served): what the renderer does after each block: by default a blank line before the next block.
package io.noties.markwon;

import org.commonmark.node.Node;

public class BlockHandlerDef {

    /** Called after a block node was rendered. */
    public void blockEnd(MarkwonVisitor visitor, Node node) {
        if (visitor.hasNext(node)) {
            visitor.ensureNewLine();
            visitor.forceNewLine();
        }
    }
}
