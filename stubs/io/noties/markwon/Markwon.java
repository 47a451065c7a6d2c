// Stand-in for Markwon (outside code, not served): parses Markdown with the served commonmark parser and sets the rendered, styled text on a TextView.
package io.noties.markwon;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.commonmark.parser.Parser;

import java.util.ArrayList;
import java.util.List;

public class Markwon {

    public static class Builder {

        private final Context context;

        private final List<io.noties.markwon.AbstractMarkwonPlugin> plugins = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        /** Adds a plug-in. */
        public Builder usePlugin(io.noties.markwon.AbstractMarkwonPlugin plugin) {
            if (plugin != null) {
                plugins.add(plugin);
            }
            return this;
        }

        public Markwon build() {
            io.noties.markwon.core.MarkwonTheme.Builder themeBuilder = new io.noties.markwon.core.MarkwonTheme.Builder();
            MarkwonVisitor.Builder visitorBuilder = new MarkwonVisitor.Builder();
            for (io.noties.markwon.AbstractMarkwonPlugin plugin : plugins) {
                plugin.configureTheme(themeBuilder);
                plugin.configureVisitor(visitorBuilder);
            }
            float density = context.getResources().getDisplayMetrics().density;
            return new Markwon(themeBuilder.build(density), visitorBuilder);
        }
    }

    private final Parser parser = Parser.builder().build();

    private final io.noties.markwon.core.MarkwonTheme theme;

    private final MarkwonVisitor.Builder visitorBuilder;

    private Markwon(io.noties.markwon.core.MarkwonTheme theme, MarkwonVisitor.Builder visitorBuilder) {
        this.theme = theme;
        this.visitorBuilder = visitorBuilder;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** The Markdown rendered as styled text. */
    public Spanned toMarkdown(String markdown) {
        return visitorBuilder.build(theme).render(parser.parse(markdown != null ? markdown : ""));
    }

    /** Renders markdown into textView; links become clickable. */
    public void setMarkdown(TextView textView, String markdown) {
        Spanned spanned = toMarkdown(markdown);
        if (spanned.getSpans(0, spanned.length(), URLSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(spanned);
    }
}
