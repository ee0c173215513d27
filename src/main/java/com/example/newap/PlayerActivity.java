/*
 * Plays one song chosen from two parallel lists that arrive in the launching Intent: display names
 * under "isim" and raw resource ids under "raw", starting at the position extra. The same position
 * indexes both lists, so they must have the same length. The previous, next and playPause handlers
 * all act on the one MediaPlayer field. move releases that player before play creates the next
 * one, and onDestroy releases the last.
 */
package com.example.newap;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity {
    ArrayList<String> songNames;
    ArrayList<Integer> songRawIds;
    int position;
    MediaPlayer mediaPlayer;
    TextView songName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        songName = findViewById(R.id.songName);
        songNames = getIntent().getStringArrayListExtra("isim");
        songRawIds = getIntent().getIntegerArrayListExtra("raw");
        // The position falls back to 0 when the Intent carries no position extra.
        position = getIntent().getIntExtra(MainActivity.KEY_POSITION, 0);
        play();
    }

    private void play() {
        songName.setText(songNames.get(position));
        mediaPlayer = MediaPlayer.create(this, songRawIds.get(position));
        mediaPlayer.start();
    }

    // Stops the current song and plays the one step away, wrapping round at either end.
    private void move(int step) {
        mediaPlayer.release();
        // Adding the size keeps the sum non-negative, because Java's % keeps the sign of the left
        // operand. With 3 songs at position 0 and step -1, (0 - 1 + 3) % 3 gives 2, the last song.
        position = (position + step + songNames.size()) % songNames.size();
        play();
    }

    public void previous(View view) {
        move(-1);
    }

    public void next(View view) {
        move(1);
    }

    public void playPause(View view) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // move releases a player only when switching songs, so the one still playing is released
        // here.
        mediaPlayer.release();
    }
}
