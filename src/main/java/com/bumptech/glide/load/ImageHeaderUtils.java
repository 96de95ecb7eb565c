/*
 * Asks a list of image header parsers, in order, for an image's orientation or type and returns
 * the first definite answer. The stream methods wrap a stream that lacks mark support in a pooled
 * buffered stream, mark it, and rewind after each parser, so every parser starts reading from the
 * same position. The ByteBuffer method passes the same buffer to each parser, with no reset step
 * between them.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public abstract class ImageHeaderUtils {
    // Returns -1 when no parser knows the orientation.
    public static int getOrientation(List<ImageHeaderParser> parsers,
                                     InputStream is,
                                     ArrayPool byteArrayPool
    ) throws IOException {
        // A null stream is treated as an unknown orientation rather than as an error.
        if (is == null) {
            return -1;
        }

        // Wraps a stream that cannot rewind so the mark and reset below work; the wrapper draws
        // its buffer from byteArrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Mark 5MB so the stream can be rewound after each parser has read from it.
        final int 读取缓存5M = 1024 * 1024 * 5;
        is.mark(读取缓存5M);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Reset runs in finally, so the stream is rewound to the mark even when a parser
                // throws.
                is.reset();
            }

            // The first parser with a known answer wins and later parsers are not asked.
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                      InputStream is,
                                                      ArrayPool byteArrayPool
    ) throws IOException {
        // A null stream is reported as UNKNOWN, matching the result when no parser recognizes the
        // data.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Mark 5MB so the stream can be rewound after each parser has read from it.
        final int 读取缓存5M = 1024 * 1024 * 5;
        is.mark(读取缓存5M);

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                // As in getOrientation, rewinding here hands the next parser, or the caller, the
                // stream at the marked start.
                is.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        // A null buffer returns UNKNOWN before any parser is called.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
