package com.sollevex.mom.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads a cover frame of a video, for the video grids and the certification screen.
 */
public class VideoFrameUtil {

    /**
     * Reads the frame through the overload with a header map, which also takes a network URL; the
     * map is empty. With no time argument the retriever picks a representative frame, which may be
     * null. A failed read is thrown on, and the retriever is released either way.
     */
    public static Bitmap getFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
