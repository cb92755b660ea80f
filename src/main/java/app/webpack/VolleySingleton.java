/*
 * Holds one process-wide Volley RequestQueue. The queue is created lazily from the application
 * context, with a HurlStack network and a disk cache in the cache directory's "volley" folder, and
 * is started immediately. getInstance builds the single instance on its first call under a class
 * lock; later calls ignore their context argument.
 */
package app.webpack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("StaticFieldLeak")
public class VolleySingleton {

    public static VolleySingleton instance = null;
    /**
     * Static and overwritten by each new VolleySingleton; getQueue reads it, so it must be set
     * before the first queue is built.
     */
    public static Context appContext = null;
    public RequestQueue queue;
    private LruCache<String, Bitmap> cache;
    private Map<String, Bitmap> backup;
    private Map<String, Boolean> isCached;
    private Handler handler;

    public VolleySingleton(Context context) {

        appContext = context;
        // Runs after appContext is assigned, because getQueue dereferences it.
        queue = getQueue();

        // With LruCache's default sizeOf each entry counts as one, so this holds at most 20
        // bitmaps.
        cache = new LruCache<>(20);
        backup = new HashMap<>();
        isCached = new HashMap<>();

        handler = new Handler(Looper.getMainLooper());

    }

    public RequestQueue getQueue() {
        if (queue == null) {
            // The application context is used so the long-lived queue does not hold on to an
            // activity.
            Context context = appContext.getApplicationContext();
            int SDK_INT = Build.VERSION.SDK_INT;
            HurlStack stack = new HurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            DiskBasedCache diskCacheSize = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
            queue = new RequestQueue(diskCacheSize, network);
            queue.start();
        }
        return queue;
    }

    /**
     * synchronized stops two threads from both seeing null and creating two instances with two
     * queues.
     */
    public static synchronized VolleySingleton getInstance(Context context) {

        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;

    }

}
