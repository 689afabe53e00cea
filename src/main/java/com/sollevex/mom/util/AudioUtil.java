/*
 * Plays one audio source at a time through a single reusable MediaPlayer, and records microphone
 * audio to AMR-NB files through a MediaRecorder. play creates the player on first use and resets
 * it on later calls. stopPlay and playEndOrFail release the player and null the field, so the next
 * play builds a new one. A recording starts with starRecord and is torn down with cancelRecord.
 */
package com.sollevex.mom.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;

import com.sollevex.mom.application.MyApplication;

public class AudioUtil {

    private static final String TAG="AudioUtil";
    private MediaRecorder mMediaRecorder;
    private MediaPlayer mPlayer;
    private Handler mHandler=new Handler();

    public boolean isPlay(){
        return mPlayer!=null && mPlayer.isPlaying();
    }

    /**
     * True whenever a player exists but is not playing, which includes preparing and finished
     * states as well as an actual pause.
     */
    public boolean isPause(){
        return mPlayer!=null && !mPlayer.isPlaying();
    }

    public void play(String url, MediaPlayer.OnCompletionListener completionListener){
        if(mPlayer==null){
            mPlayer=new MediaPlayer();
            // Listeners are set only when the player is created, so a later play call on the same
            // player keeps the first completion listener and ignores the new one.
            mPlayer.setOnCompletionListener(completionListener);
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtils.showToast("音频播放出错！");
                    playEndOrFail();
                    // Returning false makes MediaPlayer call the completion listener too, but
                    // playEndOrFail has already cleared it and released the player.
                    return false;
                }
            });
        }else{
            mPlayer.reset();
        }
        try {
            // Any URL starting with http, https included, is opened as a Uri; anything else is
            // treated as a file path.
            if(url.startsWith("http")){
                mPlayer.setDataSource(MyApplication.getApplication(), Uri.parse(url));
            }else{
                mPlayer.setDataSource(url);
            }

            // Playback begins only in onPrepared, after prepareAsync has finished in the
            // background.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                }
            });
            mPlayer.prepareAsync();
        }catch (Exception e){
        }
    }

    public void resume(){
        if(mPlayer !=null){
            mPlayer.start();
        }
    }

    public void pause(){
        if(mPlayer !=null){
            mPlayer.pause();
        }
    }

    public void stopPlay(){
        if(mPlayer !=null){
            try {
                mPlayer.stop();
            }catch (IllegalStateException e){
                // A player still preparing cannot stop; it is released all the same.
            }
            mPlayer.release();
            mPlayer =null;
        }
    }

    public void playEndOrFail(){
        if(mPlayer !=null){
            // The listeners are cleared first so this player sends the caller no further
            // callbacks.
            mPlayer.setOnCompletionListener(null);
            mPlayer.setOnErrorListener(null);
            try {
                mPlayer.stop();
            }catch (IllegalStateException e){
                // A player in the error state, or still preparing, cannot stop; it is reset and
                // released all the same.
            }
            mPlayer.reset();
            mPlayer.release();
            mPlayer =null;
        }
    }

    //====================录音功能
    public void starRecord(String path){
        try {
            mMediaRecorder=new MediaRecorder();
            // The calls follow MediaRecorder's required order: source, then format, encoder and
            // settings, then output file, and finally prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setAudioSamplingRate(44100);
            mMediaRecorder.setAudioEncodingBitRate(16);
            mMediaRecorder.setOutputFile(path);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        }catch (Exception e){
            // Any failure during setup or start tears the recorder down and leaves mMediaRecorder
            // null, and the caller is not told.
            cancelRecord();
        }
    }



    /**
     * This is the only method here that stops a recording, so it ends a take whether the take is
     * kept or dropped.
     */
    public void cancelRecord(){
        if(mMediaRecorder !=null){
            try {
                mMediaRecorder.stop();
            }catch (RuntimeException e){
                // stop throws when recording never started or ends right after start; that take
                // is void, and the recorder is released all the same.
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder =null;
        }
    }


}
