/*
 * Each instance is a one-shot request: the with methods set options, then into tags the view and
 * either serves a hit from the memory cache that all instances share or queues load on a
 * two-thread pool. load reads the raw image from the disc cache file or from the network, writing
 * it to disc first when disc caching is on, and then applies the transformation. The result goes
 * into the memory cache and is posted to the UI thread, where the view's tag decides whether it is
 * still wanted.
 */
package pl.lordator.player.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.lordator.player.util.UiThreadExecutor;

/**
 * Loads an image from a URL into an ImageView off the UI thread, with optional memory and disc
 * caches. If the view was given another URL meanwhile, the late image is dropped.
 */
public class ImageProvider {

    private static final String TAG = ImageProvider.class.getSimpleName();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "player-image");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The bound is in bytes, not entries: sizeOf charges each bitmap's byte count against the 8
     * MiB total, so one 1000x1000 ARGB_8888 bitmap of 4,000,000 bytes uses just under half of it.
     */
    private static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    private final File cacheDir;
    private final String url;
    private boolean discCaching = true;
    private boolean memoryCaching = true;
    private ImageTransformation transformation;

    public ImageProvider(Context context, String url) {
        this.cacheDir = new File(context.getCacheDir(), "player-images");
        this.url = url;
    }

    public ImageProvider withDiscCaching(boolean discCaching) {
        this.discCaching = discCaching;
        return this;
    }

    public ImageProvider withMemoryCaching(boolean memoryCaching) {
        this.memoryCaching = memoryCaching;
        return this;
    }

    public ImageProvider withTransformation(ImageTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public void into(final ImageView imageView) {
        // The transformation name is part of the key, so the raw image and a transformed image
        // from one URL sit apart in the memory cache.
        final String key = transformation == null ? url : url + "#" + transformation.getTransformationName();
        // The tag is set before any async work. A later into call on the same view overwrites it,
        // so the callback below sees a different key and drops its bitmap.
        imageView.setTag(key);
        Bitmap cached = memoryCaching ? MEMORY_CACHE.get(key) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = load();
            // If the download or decode fails, nothing is cached or shown and the view keeps its
            // current image.
            if (bitmap == null) {
                return;
            }
            if (memoryCaching) {
                MEMORY_CACHE.put(key, bitmap);
            }
            new UiThreadExecutor().execute(() -> {
                if (key.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private Bitmap load() {
        HttpURLConnection connection = null;
        try {
            Bitmap bitmap;
            // The file is named by the hex of the URL's hash only, e.g. a hashCode of 255 gives
            // "ff". The disc holds untransformed bytes, so the transformation runs again after
            // every disc read.
            File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
            if (discCaching && file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getPath());
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    if (discCaching) {
                        copy(in, file);
                        bitmap = BitmapFactory.decodeFile(file.getPath());
                    } else {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            }
            return bitmap != null && transformation != null ? transformation.transform(bitmap) : bitmap;
        } catch (IOException e) {
            Log.w(TAG, "image " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void copy(InputStream in, File target) throws IOException {
        cacheDir.mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
