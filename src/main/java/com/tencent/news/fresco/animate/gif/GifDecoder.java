package com.tencent.news.fresco.animate.gif;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF (87a/89a) stream into full-size ARGB frames with their delays. Frames are composed
 * the way a viewer shows them: each image is drawn over the previous frame, honouring the
 * transparent colour and the disposal method of the frame before it.
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private static final int MAX_STACK_SIZE = 4096;

    private InputStream in;
    private int status;

    private int width;
    private int height;
    private boolean globalColorTableFlag;
    private int globalColorTableSize;
    private int backgroundIndex;
    private int[] globalColorTable;

    // Graphic control of the next image.
    private int disposal;
    private boolean transparency;
    private int transparentIndex;
    private int delay;

    // Disposal of the last drawn image, applied before the next one.
    private int lastDisposal;
    private int lastX;
    private int lastY;
    private int lastWidth;
    private int lastHeight;
    private int lastBackground;

    private int[] canvas;
    private int[] previous;

    private final byte[] block = new byte[256];
    private int blockSize;

    private final List<Frame> frames = new ArrayList<>();

    private static class Frame {
        final Bitmap image;
        final int delay;

        Frame(Bitmap image, int delay) {
            this.image = image;
            this.delay = delay;
        }
    }

    /**
     * Reads the whole stream and closes it; returns STATUS_OK or an error status.
     */
    public int read(InputStream inputStream) {
        frames.clear();
        if (inputStream == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        in = inputStream instanceof BufferedInputStream ? inputStream : new BufferedInputStream(inputStream);
        status = STATUS_OK;
        try {
            readHeader();
            if (status == STATUS_OK) {
                readContents();
                if (frames.isEmpty()) {
                    status = STATUS_FORMAT_ERROR;
                }
            }
        } catch (OutOfMemoryError e) {
            status = STATUS_FORMAT_ERROR;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * Delay of frame n in milliseconds, or -1 when there is no such frame.
     */
    public int getDelay(int n) {
        if (n < 0 || n >= frames.size()) {
            return -1;
        }
        return frames.get(n).delay;
    }

    /**
     * Frame n, or null when there is no such frame.
     */
    public Bitmap getFrame(int n) {
        if (n < 0 || n >= frames.size()) {
            return null;
        }
        return frames.get(n).image;
    }

    private int read() {
        try {
            return in.read();
        } catch (IOException e) {
            status = STATUS_FORMAT_ERROR;
            return -1;
        }
    }

    private int readShort() {
        return read() | (read() << 8);
    }

    private int readBlock() {
        blockSize = read();
        int n = 0;
        if (blockSize > 0) {
            try {
                while (n < blockSize) {
                    int count = in.read(block, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (IOException e) {
                // handled below
            }
            if (n < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return n;
    }

    private void skip() {
        do {
            readBlock();
        } while (blockSize > 0 && status == STATUS_OK);
    }

    private int[] readColorTable(int colors) {
        byte[] rgb = new byte[3 * colors];
        int n = 0;
        try {
            while (n < rgb.length) {
                int count = in.read(rgb, n, rgb.length - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
        } catch (IOException e) {
            // handled below
        }
        if (n < rgb.length) {
            status = STATUS_FORMAT_ERROR;
            return null;
        }
        int[] table = new int[256];
        for (int i = 0, j = 0; i < colors; i++) {
            int r = rgb[j++] & 0xff;
            int g = rgb[j++] & 0xff;
            int b = rgb[j++] & 0xff;
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void readHeader() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) read());
        }
        if (!id.toString().startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        int packed = read();
        globalColorTableFlag = (packed & 0x80) != 0;
        globalColorTableSize = 2 << (packed & 7);
        backgroundIndex = read();
        read(); // pixel aspect ratio
        if (width <= 0 || height <= 0) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        if (globalColorTableFlag) {
            globalColorTable = readColorTable(globalColorTableSize);
        }
        canvas = new int[width * height];
    }

    private void readContents() {
        boolean done = false;
        while (!done && status == STATUS_OK) {
            int code = read();
            switch (code) {
                case 0x2C: // image
                    readImage();
                    break;
                case 0x21: // extension
                    if (read() == 0xF9) {
                        readGraphicControl();
                    } else {
                        skip();
                    }
                    break;
                case 0x3B: // trailer
                    done = true;
                    break;
                case 0x00:
                    break;
                default:
                    status = STATUS_FORMAT_ERROR;
                    break;
            }
        }
    }

    private void readGraphicControl() {
        read(); // block size
        int packed = read();
        disposal = (packed & 0x1c) >> 2;
        if (disposal == 0) {
            disposal = 1;
        }
        transparency = (packed & 1) != 0;
        delay = readShort() * 10;
        transparentIndex = read();
        read(); // block terminator
    }

    private void readImage() {
        int ix = readShort();
        int iy = readShort();
        int iw = readShort();
        int ih = readShort();
        int packed = read();
        boolean localColorTableFlag = (packed & 0x80) != 0;
        boolean interlace = (packed & 0x40) != 0;
        int localColorTableSize = 2 << (packed & 7);

        int[] activeTable = localColorTableFlag ? readColorTable(localColorTableSize) : globalColorTable;
        if (activeTable == null) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        int savedColor = 0;
        if (transparency) {
            savedColor = activeTable[transparentIndex];
            activeTable[transparentIndex] = 0;
        }

        byte[] pixels = decodeImageData(iw * ih);
        skip();
        if (status != STATUS_OK) {
            return;
        }

        disposeLast();
        if (disposal == 3) {
            previous = canvas.clone();
        }
        drawImage(pixels, activeTable, ix, iy, iw, ih, interlace);
        frames.add(new Frame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888), delay));

        if (transparency) {
            activeTable[transparentIndex] = savedColor;
        }
        lastDisposal = disposal;
        lastX = ix;
        lastY = iy;
        lastWidth = iw;
        lastHeight = ih;
        lastBackground = globalColorTableFlag && globalColorTable != null && !transparency
                ? globalColorTable[backgroundIndex] : 0;
        // The graphic control applies to one image only.
        disposal = 0;
        transparency = false;
        delay = 0;
    }

    private void disposeLast() {
        if (lastDisposal == 2) {
            // Restore the area of the last image to the background.
            for (int y = lastY; y < Math.min(height, lastY + lastHeight); y++) {
                int line = y * width;
                for (int x = lastX; x < Math.min(width, lastX + lastWidth); x++) {
                    canvas[line + x] = lastBackground;
                }
            }
        } else if (lastDisposal == 3 && previous != null) {
            // Restore what was there before the last image.
            System.arraycopy(previous, 0, canvas, 0, canvas.length);
        }
    }

    private void drawImage(byte[] pixels, int[] table, int ix, int iy, int iw, int ih, boolean interlace) {
        int pass = 1;
        int inc = 8;
        int line = 0;
        for (int i = 0; i < ih; i++) {
            int row = i;
            if (interlace) {
                while (line >= ih) {
                    pass++;
                    switch (pass) {
                        case 2:
                            line = 4;
                            break;
                        case 3:
                            line = 2;
                            inc = 4;
                            break;
                        case 4:
                            line = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                row = line;
                line += inc;
            }
            int y = row + iy;
            if (y < 0 || y >= height) {
                continue;
            }
            int dx = y * width + ix;
            int end = Math.min(dx + iw, (y + 1) * width);
            int sx = i * iw;
            while (dx < end) {
                int color = table[pixels[sx++] & 0xff];
                if (color != 0) {
                    canvas[dx] = color;
                }
                dx++;
            }
        }
    }

    /**
     * LZW-decodes one image's pixel indices.
     */
    private byte[] decodeImageData(int pixelCount) {
        byte[] pixels = new byte[pixelCount];
        short[] prefix = new short[MAX_STACK_SIZE];
        byte[] suffix = new byte[MAX_STACK_SIZE];
        byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];

        int dataSize = read();
        if (dataSize < 0 || dataSize > 11) {
            status = STATUS_FORMAT_ERROR;
            return pixels;
        }
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int oldCode = -1;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int datum = 0;
        int bits = 0;
        int count = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        int bi = 0;
        while (pi < pixelCount) {
            if (top == 0) {
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;
                if (code > available || code == endOfInformation) {
                    break;
                }
                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = code;
                    continue;
                }
                int inCode = code;
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                if (available >= MAX_STACK_SIZE) {
                    break;
                }
                pixelStack[top++] = (byte) first;
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
                    codeSize++;
                    codeMask += available;
                }
                oldCode = inCode;
            }
            top--;
            pixels[pi++] = pixelStack[top];
        }
        return pixels;
    }
}
