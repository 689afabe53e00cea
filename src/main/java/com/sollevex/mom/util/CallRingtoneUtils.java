/*
 * Plays the sounds in the call, hangup, receive and message_notification raw resources through one
 * MediaPlayer held by a lazily created singleton. Each play method first releases whatever player
 * already exists, so starting one sound cuts off the one before it. Only the call ringtone loops,
 * and it keeps playing until stop, reset or releaseMediaPlayer ends it.
 */
package com.sollevex.mom.util;

import android.media.MediaPlayer;

import com.sollevex.mom.R;
import com.sollevex.mom.application.MyApplication;

public class CallRingtoneUtils {

    private static CallRingtoneUtils callRingtoneUtils;
    private MediaPlayer mediaPlayer;

    private CallRingtoneUtils() {
    }

    /**
     * The instance is created on the first call and kept in a static field for the rest of the
     * process.
     */
    public static CallRingtoneUtils getInstance() {
        if (callRingtoneUtils == null) {
            callRingtoneUtils = new CallRingtoneUtils();
        }
        return callRingtoneUtils;
    }

    public void playCallRingtone() {
        // The previous player is reset and released, which silences it, before the new sound
        // replaces the field.
        reset();
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once.
        mediaPlayer = MediaPlayer.create(MyApplication.getApplication(), R.raw.call);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    public void playHangUp() {
        reset();
        mediaPlayer = MediaPlayer.create(MyApplication.getApplication(), R.raw.hangup);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    public void playHangUp(MediaPlayer.OnCompletionListener listener) {
        reset();
        mediaPlayer = MediaPlayer.create(MyApplication.getApplication(), R.raw.hangup);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        // The listener is attached after start and fires once, when the non-looping sound ends.
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void playTurnOn() {
        reset();
        mediaPlayer = MediaPlayer.create(MyApplication.getApplication(), R.raw.receive);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    public void playMessageNotification() {
        reset();
        mediaPlayer = MediaPlayer.create(MyApplication.getApplication(), R.raw.message_notification);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }

    public void releaseMediaPlayer() {
        // stop runs first, then the player is released and the field cleared, so later play calls
        // start with a new player.
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stop(){
        // Only a player that is playing gets stopped; a finished or idle one is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Unlike stop, this releases the player and nulls the field.
     */
    public void reset(){
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
