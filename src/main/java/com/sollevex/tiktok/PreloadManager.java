/*
 * Prefetches the opening bytes of upcoming videos on one shared daemon thread, so playback can
 * start from a local file when a video is small enough. Callers register URLs with page positions.
 * submit drops non-http URLs, URLs already cached and URLs already queued, then queues a download.
 * Each download checks the pause flag and the task map between chunks, and writes to a .tmp file
 * that is renamed when it succeeds and deleted otherwise.
 */
package com.sollevex.tiktok;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 视频预加载：在后台线程把即将播放的视频的前 PRELOAD_SIZE 字节下载到缓存目录。
 * 整个文件都下载完了（小视频）的，getPlayUrl 返回本地文件路径，否则返回原地址。
 * 文件名为地址的 MD5：完整的是 .mp4，只下了开头的是 .part（下过就不再下）。
 */
public class PreloadManager {

    private static final int PRELOAD_SIZE = 1024 * 1024;
    /**
     * resumePreload 时按滑动方向预加载的页数
     */
    private static final int PRELOAD_LENGTH = 2;

    private static PreloadManager sInstance;
    /**
     * With one thread, downloads run one after another in submission order; the daemon flag keeps
     * the thread from holding the process open.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "video-preload");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context mContext;
    private final File mCacheDir;
    /**
     * 地址 -> 页面位置
     */
    private final Map<String, Integer> mTasks = new ConcurrentHashMap<>();
    /**
     * 已排队或正在下载的地址
     */
    private final Set<String> mRunning = ConcurrentHashMap.newKeySet();
    private volatile boolean mPaused;

    private PreloadManager(Context context) {
        mContext = context;
        mCacheDir = new File(context.getCacheDir(), "video-preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new instance is made whenever the application context differs, so the cache directory
        // comes from the current one.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PreloadManager(app);
        }
        return sInstance;
    }

    public void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty()) return;
        mTasks.put(url, position);
        // While paused the URL is only recorded; resumePreload later submits it if it lies ahead
        // in the scroll direction.
        if (!mPaused) {
            submit(url);
        }
    }

    public void removePreloadTask(String url) {
        if (url == null) return;
        // 正在下载的会在下一块数据前停下
        mTasks.remove(url);
    }

    /**
     * 滑动中暂停预加载，正在下载的任务停下（不留文件，之后可重下）。
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        // Only the flag changes; downloads see it through cancelled() and stop before writing
        // their next chunk.
        mPaused = true;
    }

    /**
     * 继续预加载当前位置滑动方向上的后 PRELOAD_LENGTH 个视频。
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mPaused = false;
        for (Map.Entry<String, Integer> task : mTasks.entrySet()) {
            int p = task.getValue();
            // Example: at position 5 going forward, entries at 6 and 7 are submitted; in reverse,
            // entries at 4 and 3.
            boolean ahead = isReverseScroll ? p < position && p >= position - PRELOAD_LENGTH
                    : p > position && p <= position + PRELOAD_LENGTH;
            if (ahead) {
                submit(task.getKey());
            }
        }
    }

    public String getPlayUrl(String url) {
        if (url == null) return null;
        File file = cacheFile(url, ".mp4");
        // A .part file never counts, so partly fetched videos still stream from the network.
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url, String suffix) {
        String name;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes());
            name = String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            name = Integer.toHexString(url.hashCode());
        }
        return new File(mCacheDir, name + suffix);
    }

    private void submit(final String url) {
        if (!url.startsWith("http") || cacheFile(url, ".mp4").exists() || cacheFile(url, ".part").exists()
                || !mRunning.add(url)) {
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } finally {
                    mRunning.remove(url);
                }
            }
        });
    }

    private boolean cancelled(String url) {
        return mPaused || !mTasks.containsKey(url);
    }

    private void download(String url) {
        if (cancelled(url)) return;
        mCacheDir.mkdirs();
        File tmp = cacheFile(url, ".tmp");
        HttpURLConnection conn = null;
        boolean cancelled = false;
        boolean complete = false;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int n = 0;
                // total is checked before each read, so the file can end up to one buffer past
                // PRELOAD_SIZE.
                while (total < PRELOAD_SIZE && (n = in.read(buffer)) != -1) {
                    if (cancelled(url)) {
                        cancelled = true;
                        break;
                    }
                    out.write(buffer, 0, n);
                    total += n;
                }
                // When the size limit ended the loop, one extra byte is read: -1 there means the
                // whole video fit, so it is saved as .mp4 rather than .part.
                complete = !cancelled && (n == -1 || in.read() == -1);
            }
        } catch (IOException e) {
            cancelled = true;
        } finally {
            if (conn != null) conn.disconnect();
        }
        // Cancelled or failed downloads leave no file, so submit will try them again later; a
        // failed rename also deletes the .tmp file.
        if (cancelled || !tmp.renameTo(cacheFile(url, complete ? ".mp4" : ".part"))) {
            tmp.delete();
        }
    }
}
