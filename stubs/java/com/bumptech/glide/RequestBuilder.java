package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image loader's RequestBuilder: into(view) shows the placeholder, then decodes the
 * model (an http(s) URL read with HttpURLConnection, a file path, or a resource id) off the main
 * thread, scales it down to the override or view size, applies the transformation and posts the
 * bitmap to the view on the main looper (the error image if loading failed). The latest request
 * for a view wins; decoded bitmaps are kept in a small memory cache.
 */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<ImageView, RequestBuilder<?>> TARGETS = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Context context;
    private final Object model;
    /** Set by callers that ask for a thumbnail first; this loader makes only the full pass. */
    public Float thumbSizeMultiplier;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public void into(ImageView view) {
        TARGETS.put(view, this);
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        // A view not yet laid out gives size 0, so the image is decoded at full size; Glide
        // instead waits for layout to learn the size first.
        int width = overrideWidth > 0 ? overrideWidth : view.getWidth();
        int height = overrideHeight > 0 ? overrideHeight : view.getHeight();
        String key = model + "#" + width + "x" + height + "#" + transformation;
        Bitmap cached = skipMemoryCache ? null : CACHE.get(key);
        if (cached != null) {
            TARGETS.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        if (model instanceof Integer && transformation == null) {
            TARGETS.remove(view);
            view.setImageResource((Integer) model);
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(appContext, width, height);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            main.post(() -> {
                if (TARGETS.get(view) != this) {
                    return;
                }
                TARGETS.remove(view);
                if (result != null) {
                    if (!skipMemoryCache) {
                        CACHE.put(key, result);
                    }
                    view.setImageBitmap(result);
                } else if (model instanceof Integer) {
                    view.setImageResource((Integer) model);
                } else if (errorId != 0) {
                    view.setImageResource(errorId);
                }
            });
        });
    }

    private Bitmap decode(Context context, int width, int height) throws IOException {
        Bitmap bitmap;
        if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else if (model == null) {
            return null;
        } else {
            String source = model.toString();
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    // Decoded as a still bitmap, so an animated GIF shows only one frame; Glide's
                    // Drawable requests play it.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } else {
                // Other schemes such as content: are read as a file path and fail here, so the
                // error image shows; Glide loads them through the content resolver.
                bitmap = BitmapFactory.decodeFile(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
            }
        }
        if (bitmap == null) {
            return null;
        }
        if (width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return transformation != null ? transformation.transform(bitmap, width, height) : bitmap;
    }
}
