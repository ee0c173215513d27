/*
 * Robolectric test of PlayerActivity. It launches the activity with three songs at position 1 and
 * clicks its buttons. After each click it checks the shown title, the MediaPlayer's data source
 * and whether it is playing. It then checks that destroying the activity releases the player.
 * registerSongs must run before the activity is built, because ShadowMediaPlayer only plays data
 * sources it has media info for.
 */
package com.example.newap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private PlayerActivity player;

    // The host's part: Robolectric plays a raw song only once its data source is registered.
    static void registerSongs() throws IllegalAccessException {
        for (Field song : R.raw.class.getFields()) {
            // Every field of R.raw is a static int, hence getInt(null). Each song is registered as
            // 200 ms long and ready with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source(song.getInt(null)), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    static DataSource source(int raw) {
        // MediaPlayer.create turns a raw id into this android.resource URI, so the package part
        // must match the app's package.
        return DataSource.toDataSource("android.resource://com.example.newap/" + raw);
    }

    private void assertPlaying(String name, int raw) {
        assertEquals(name, ((TextView) player.findViewById(R.id.songName)).getText().toString());
        // The test reads the package-private mediaPlayer field directly; this works because the
        // test shares the activity's package.
        assertEquals(source(raw), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void playsAndMovesWithinReceivedLists() throws Exception {
        registerSongs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("isim", new ArrayList<>(Arrays.asList("a", "b", "c")))
                .putExtra("raw", new ArrayList<>(Arrays.asList(R.raw.sarki1, R.raw.sarki2, R.raw.sarki3)))
                .putExtra(MainActivity.KEY_POSITION, 1);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        player = controller.get();
        // The button row is the second child of the title's parent. The assertions below show
        // child 0 is previous, 1 is play/pause and 2 is next.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) player.findViewById(R.id.songName).getParent()).getChildAt(1);
        assertPlaying("b", R.raw.sarki2);
        // Next from 1 reaches 2 ("c"). The following next wraps from 2 to 0 ("a"), and previous
        // wraps from 0 back to 2 ("c").
        buttons.getChildAt(2).performClick();
        assertPlaying("c", R.raw.sarki3);
        buttons.getChildAt(2).performClick();
        assertPlaying("a", R.raw.sarki1);
        buttons.getChildAt(0).performClick();
        assertPlaying("c", R.raw.sarki3);
        buttons.getChildAt(1).performClick();
        // Play/pause toggles: the first click pauses, the second resumes the same player.
        assertFalse(player.mediaPlayer.isPlaying());
        buttons.getChildAt(1).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        controller.pause().stop().destroy();
        // END is the state a released ShadowMediaPlayer reaches, and the release comes from
        // onDestroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
    }
}
