/*
 * Robolectric tests of MainActivity. launch builds the activity fresh before each test and drains
 * the main looper. The tests cover the 36-song list, the adaptive banner, search filtering, the
 * two store buttons, and a tap that opens PlayerActivity through the interstitial. find does a
 * depth-first search for the first view of a type. search types into the SearchView and polls
 * until the adapter reports a change, then reads the adapter's names.
 */
package com.example.newap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView listView;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted to the main thread during setup, so rows and the banner are laid
        // out before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        listView = activity.findViewById(R.id.listView);
    }

    /**
     * Checks the view itself first, then each child in order, recursively. It returns the first
     * match or null; the loop condition tests instanceof on every pass, so a leaf view runs zero
     * iterations.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Types into the action bar's SearchView, then waits for CustomAdapter's Filter to publish.
    private List<String> search(String query) throws InterruptedException {
        // A one-element array lets the anonymous observer set the flag, since a captured local
        // must be effectively final.
        boolean[] changed = {false};
        listView.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        // Polls up to 500 times at 10 ms, about 5 seconds. Android's Filter runs on a worker
        // thread and posts its results to the main thread, so the looper is idled on every pass.
        // On a timeout, the test simply reads whatever the adapter holds.
        for (int i = 0; i < 500 && !changed[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem must return ItemsModel objects, so the cast ties the test to the adapter's
            // item type.
            names.add(((ItemsModel) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void listsAllSongsInOrder() {
        ListAdapter adapter = listView.getAdapter();
        // Each name begins with its 1-based number and "- ", so item 0 starts "1- " and item 35
        // starts "36- ".
        assertEquals(36, adapter.getCount());
        for (int i = 0; i < 36; i++) {
            assertTrue(((ItemsModel) adapter.getItem(i)).getName().startsWith((i + 1) + "- "));
        }
        assertEquals("36- Yuragimni Qaytib Ber", ((ItemsModel) adapter.getItem(35)).getName());
        // getChildAt(0) is the first row view on screen, which checks that the row layout binds
        // the name into R.id.name.
        assertEquals("1- Aytaman", ((TextView) listView.getChildAt(0).findViewById(R.id.name)).getText());
    }

    @Test
    public void bannerHasUnitIdAndScreenWidthAndIsLoaded() {
        AdView adView = (AdView) ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(activity.getString(R.string.adaptive_banner_ad_unit_id), adView.getAdUnitId());
        // The expected width is the screen width in dp, truncated. For example, 1080 px at density
        // 2.625 gives 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), adView.getAdSize().getWidth());
        // The AdView stub measures zero until loadAd runs, so a non-zero size shows that loadAd
        // was called.
        assertTrue(adView.getWidth() > 0 && adView.getHeight() > 0);
    }

    @Test
    public void searchFiltersOnEveryKeystroke() throws InterruptedException {
        assertEquals(Arrays.asList("3- Bor Mani", "4- Bo'sai", "10- Gunoh Boladi", "14- Oshiq Bo`lmisham "), search("Bo"));
        assertEquals(0, search("zz").size());
        // After "zz" emptied the list, an empty query must bring back all 36 songs.
        assertEquals(36, search("").size());
    }

    @Test
    public void buttonsOpenStorePages() {
        // The buttons sit in the second child of the list's parent: child 0 is "more apps", child
        // 1 is "rate".
        ViewGroup buttons = (ViewGroup) ((ViewGroup) listView.getParent()).getChildAt(1);
        ShadowActivity shadow = shadowOf(activity);
        buttons.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so consecutive calls give the
        // started activities in order.
        Intent more = shadow.getNextStartedActivity();
        buttons.getChildAt(1).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=examplepublisher", more.getDataString());
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newap", rate.getDataString());
    }

    @Test
    public void tapOnFilteredRowOpensPlayerAtFullListPosition() throws Exception {
        // The assertions below expect filtered row 1 to open full-list position 3. The click path
        // must therefore map a filtered row back to its index in the full list.
        search("bo");
        ShadowActivity shadow = shadowOf(activity);
        listView.getChildAt(1).performClick();
        // The first tap only shows the interstitial. The player starts when the stub's posted
        // onAdClosed runs, which is why nothing has started before the idle.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra(MainActivity.KEY_POSITION, -1));
        // The player gets the whole list of 36 songs, not the filtered rows, so position 3 indexes
        // the full lists; the raw id at index 3 is sarki4.
        assertEquals(36, intent.getStringArrayListExtra("isim").size());
        assertEquals(Integer.valueOf(R.raw.sarki4), intent.getIntegerArrayListExtra("raw").get(3));

        // A new interstitial was requested on close: the next tap shows it, and a tap before it closes opens at once.
        listView.getChildAt(0).performClick();
        assertNull(shadow.getNextStartedActivity());
        listView.getChildAt(0).performClick();
        // This tap is on filtered row 0, which maps to full-list position 2.
        assertEquals(2, shadow.getNextStartedActivity().getIntExtra(MainActivity.KEY_POSITION, -1));
    }
}
