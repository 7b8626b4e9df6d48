/*
 * Plays the red-packet coin sound once, using a new MediaPlayer that releases itself when playback
 * ends.
 */
package com.jm.zanliao.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.jm.zanliao.R;

/**
 * Short sounds: the coins of an opened red packet.
 */
public class VideoUtil {

    public static void playSound(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.red_packet_coins);
        // MediaPlayer.create returns null when it cannot prepare the sound, so the call quietly
        // does nothing.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion frees the player, since no reference to it is kept.
                mp.release();
            }
        });
        player.start();
    }
}
