// Stand-in for Facebook's TextLayoutBuilder (outside code, not served): draws each layout into a throw-away Picture on a background thread, so the glyphs are cached before the layout is shown.
package com.facebook.fbui.textlayoutbuilder.glyphwarmer;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;

import com.facebook.fbui.textlayoutbuilder.GlyphWarmer;

public class GlyphWarmerImpl implements GlyphWarmer {

    private static Handler sHandler;

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("GlyphWarmer");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    @Override
    public void warmLayout(final Layout layout) {
        if (layout == null) {
            return;
        }
        handler().post(new Runnable() {
            @Override
            public void run() {
                Picture picture = new Picture();
                Canvas canvas = picture.beginRecording(Math.max(1, layout.getWidth()), Math.max(1, layout.getHeight()));
                layout.draw(canvas);
                picture.endRecording();
            }
        });
    }
}
