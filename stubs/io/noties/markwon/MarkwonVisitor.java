// Stand-in for Markwon (outside code, not served): renders a parsed Markdown document into styled text (headings, emphasis, code, lists, quotes, links, breaks).
package io.noties.markwon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.Document;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.HtmlInline;
import org.commonmark.node.Image;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;

public class MarkwonVisitor extends AbstractVisitor {

    public static class Builder {

        private io.noties.markwon.BlockHandlerDef blockHandler;

        /** Sets what happens after each block. */
        public Builder blockHandler(io.noties.markwon.BlockHandlerDef handler) {
            blockHandler = handler;
            return this;
        }

        MarkwonVisitor build(io.noties.markwon.core.MarkwonTheme theme) {
            return new MarkwonVisitor(theme, blockHandler != null ? blockHandler : new io.noties.markwon.BlockHandlerDef());
        }
    }

    private static final float[] HEADING_SIZES = {2f, 1.5f, 1.17f, 1f, 0.83f, 0.67f};

    private final io.noties.markwon.core.MarkwonTheme theme;

    private final io.noties.markwon.BlockHandlerDef blockHandler;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private int listDepth;

    MarkwonVisitor(io.noties.markwon.core.MarkwonTheme theme, io.noties.markwon.BlockHandlerDef blockHandler) {
        this.theme = theme;
        this.blockHandler = blockHandler;
    }

    /** Whether node has a following sibling. */
    public boolean hasNext(Node node) {
        return node != null && node.getNext() != null;
    }

    /** Starts a new line unless the text is empty or already ends with one. */
    public void ensureNewLine() {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '\n') {
            builder.append('\n');
        }
    }

    /** Adds a line break. */
    public void forceNewLine() {
        builder.append('\n');
    }

    public Spanned render(Node document) {
        document.accept(this);
        int end = builder.length();
        while (end > 0 && builder.charAt(end - 1) == '\n') {
            end--;
        }
        builder.delete(end, builder.length());
        return builder;
    }

    private void blockEnd(Block node) {
        blockHandler.blockEnd(this, node);
    }

    private void span(Object span, int start) {
        if (builder.length() > start) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void visit(Document document) {
        visitChildren(document);
    }

    @Override
    public void visit(Paragraph paragraph) {
        visitChildren(paragraph);
        if (!(paragraph.getParent() instanceof ListItem) || paragraph.getNext() != null) {
            blockEnd(paragraph);
        }
    }

    @Override
    public void visit(Heading heading) {
        ensureNewLine();
        int start = builder.length();
        visitChildren(heading);
        int level = Math.max(1, Math.min(6, heading.getLevel()));
        span(new RelativeSizeSpan(HEADING_SIZES[level - 1]), start);
        span(new StyleSpan(Typeface.BOLD), start);
        blockEnd(heading);
    }

    @Override
    public void visit(Text text) {
        builder.append(text.getLiteral());
    }

    @Override
    public void visit(SoftLineBreak softLineBreak) {
        builder.append(' ');
    }

    @Override
    public void visit(HardLineBreak hardLineBreak) {
        builder.append('\n');
    }

    @Override
    public void visit(Emphasis emphasis) {
        int start = builder.length();
        visitChildren(emphasis);
        span(new StyleSpan(Typeface.ITALIC), start);
    }

    @Override
    public void visit(StrongEmphasis strongEmphasis) {
        int start = builder.length();
        visitChildren(strongEmphasis);
        span(new StyleSpan(Typeface.BOLD), start);
    }

    @Override
    public void visit(Code code) {
        int start = builder.length();
        builder.append(code.getLiteral());
        span(new TypefaceSpan("monospace"), start);
        span(new BackgroundColorSpan(theme.getCodeBackgroundColor()), start);
    }

    @Override
    public void visit(FencedCodeBlock codeBlock) {
        codeBlock(codeBlock, codeBlock.getLiteral());
    }

    @Override
    public void visit(IndentedCodeBlock codeBlock) {
        codeBlock(codeBlock, codeBlock.getLiteral());
    }

    private void codeBlock(Block node, String literal) {
        ensureNewLine();
        int start = builder.length();
        String code = literal != null ? literal : "";
        builder.append(code.endsWith("\n") ? code.substring(0, code.length() - 1) : code);
        span(new TypefaceSpan("monospace"), start);
        span(new BackgroundColorSpan(theme.getCodeBackgroundColor()), start);
        blockEnd(node);
    }

    @Override
    public void visit(BlockQuote blockQuote) {
        ensureNewLine();
        int start = builder.length();
        visitChildren(blockQuote);
        span(new QuoteSpan(), start);
        blockEnd(blockQuote);
    }

    @Override
    public void visit(BulletList bulletList) {
        list(bulletList);
    }

    @Override
    public void visit(OrderedList orderedList) {
        list(orderedList);
    }

    private void list(Block list) {
        ensureNewLine();
        listDepth++;
        visitChildren(list);
        listDepth--;
        blockEnd(list);
    }

    @Override
    public void visit(ListItem listItem) {
        ensureNewLine();
        int start = builder.length();
        Node parent = listItem.getParent();
        if (parent instanceof OrderedList) {
            int number = ((OrderedList) parent).getStartNumber();
            for (Node sibling = parent.getFirstChild(); sibling != null && sibling != listItem; sibling = sibling.getNext()) {
                number++;
            }
            builder.append(String.valueOf(number)).append(". ");
        } else {
            builder.append("\u2022 ");
        }
        visitChildren(listItem);
        span(new LeadingMarginSpan.Standard(theme.getBlockMargin() * listDepth, theme.getBlockMargin() * listDepth), start);
        if (listItem.getNext() != null) {
            ensureNewLine();
        }
    }

    @Override
    public void visit(Link link) {
        int start = builder.length();
        visitChildren(link);
        if (builder.length() == start) {
            builder.append(link.getDestination());
        }
        span(new URLSpan(link.getDestination()), start);
    }

    @Override
    public void visit(Image image) {
        int start = builder.length();
        visitChildren(image);
        if (builder.length() == start && image.getTitle() != null) {
            builder.append(image.getTitle());
        }
    }

    @Override
    public void visit(HtmlInline htmlInline) {
        builder.append(htmlInline.getLiteral());
    }

    @Override
    public void visit(HtmlBlock htmlBlock) {
        ensureNewLine();
        builder.append(htmlBlock.getLiteral());
        blockEnd(htmlBlock);
    }

    @Override
    public void visit(ThematicBreak thematicBreak) {
        ensureNewLine();
        int start = builder.length();
        builder.append('\u00a0');
        final int height = theme.getThematicBreakHeight();
        span(new LineBackgroundSpan() {
            @Override
            public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                                       CharSequence text, int lineStart, int lineEnd, int lineNumber) {
                Paint.Style style = paint.getStyle();
                paint.setStyle(Paint.Style.FILL);
                float middle = (top + bottom) / 2f;
                canvas.drawRect(left, middle - height / 2f, right, middle + height / 2f, paint);
                paint.setStyle(style);
            }
        }, start);
        blockEnd(thematicBreak);
    }
}
