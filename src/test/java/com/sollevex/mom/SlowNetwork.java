package com.sollevex.mom;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device's video decoder on a slow network (a test's shadow of MediaMetadataRetriever, frames given with
 * ShadowMediaMetadataRetriever.addFrame): the video that {@link #hold} names arrives only once {@link #arrive} is called.
 */
@Implements(MediaMetadataRetriever.class)
public class SlowNetwork extends ShadowMediaMetadataRetriever {
    private static volatile String slowPath;
    private static volatile CountDownLatch arrives = new CountDownLatch(0);
    private static final AtomicInteger waiting = new AtomicInteger(), read = new AtomicInteger();

    /** Holds back the video at this url from now on. */
    static void hold(String url) {
        arrives = new CountDownLatch(1);
        waiting.set(0);
        read.set(0);
        slowPath = url;
    }

    /** Lets the held video arrive; returns once every read that waited for it has its data. */
    static void arrive() {
        arrives.countDown();
        while (read.get() < waiting.get()) {
            Thread.yield();
        }
    }

    @Implementation
    @Override
    protected void setDataSource(String uri, Map<String, String> headers) {
        if (uri.equals(slowPath)) {
            waiting.incrementAndGet();
            try {
                arrives.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            read.incrementAndGet();
        }
        super.setDataSource(uri, headers);
    }
}
