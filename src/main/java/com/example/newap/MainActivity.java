/*
 * Builds a searchable list of bundled songs, shows a banner and an interstitial ad, and opens
 * PlayerActivity at the chosen song. onCreate fills musicList through addSongs and copies its
 * names and raw resource ids into the parallel songNames and songRawIds lists. It then wraps each
 * name in an ItemsModel and hands the list to CustomAdapter. Typing in the search view runs the
 * adapter's Filter, which swaps the list the adapter reads from. A row tap maps the filtered row
 * back to an index in songNames, then either shows a loaded interstitial and starts the player
 * when it closes, or starts the player at once.
 */
package com.example.newap;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so all instances share it; each run of onCreate overwrites it with that instance's
     * song names.
     */
    static String[] liste;
    public static final String KEY_POSITION = "position";
    /**
     * The full, unfiltered row list; the adapter keeps this same list object and returns it for an
     * empty query.
     */
    List<ItemsModel> itemsModelList = new ArrayList<>();
    ListView listView;
    CustomAdapter customAdapter;
    /**
     * Parallel to songNames: index i in both lists comes from musicList.get(i), and PlayerActivity
     * receives both lists with an index into them.
     */
    ArrayList<Integer> songRawIds;
    ArrayList<music>musicList;
    ArrayList<String>songNames;

    /**
     * Loaded once in onCreate and loaded again after each close in the row click listener.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listener is empty, so the ad loads below do not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });



        musicList=new ArrayList<>();
        songNames=new ArrayList<>();
        songRawIds=new ArrayList<>();


        // Gather the views.
         adContainerView = findViewById(R.id.ad_view_container);

        // Initiate a generic adView container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        // The view must have its unit id and sit in the container before loadBanner sets its size
        // and requests an ad.
        adContainerView.addView(adView);
            loadBanner();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_adssgecis));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());





        addSongs();
        // Must run after addSongs, because it only copies from musicList.
        fillSongLists();

        // Array index i matches songNames and musicList, so row order follows addSongs order.
        final String [] nameArray=songNames.toArray(new String[songNames.size()]);
        listView=findViewById(R.id.listView);
        for (int i=0;i<nameArray.length;i++){
            itemsModelList.add(new ItemsModel(nameArray[i]));
        }




        customAdapter=new CustomAdapter(itemsModelList, this);
        listView.setAdapter(customAdapter);

        liste =songNames.toArray(new String[songNames.size()]);






    }

    private void loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // The adaptive size is computed from the current screen width, so it must be set before
        // loadAd.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width; for example, 1080 px at density 2.75 gives
        // 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu,menu);
                MenuItem menuItem = menu.findItem(R.id.searchView);
        // The cast needs the menu item's action view to be a SearchView.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behavior;
                // results are already filtered on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

              Log.e("Main", " data search"+newText);
              // Filter runs performFiltering on a worker thread and publishResults on the UI
              // thread, so the list updates shortly after each keystroke.
              customAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    /**
     * An inner class, so it can reach the activity's layout inflater, songNames, songRawIds and
     * mInterstitialAd.
     */
    public class CustomAdapter extends BaseAdapter implements Filterable {

        private Context context;
        private List<ItemsModel> itemsModelList;
        private List<ItemsModel> itemsModelListFiltered;
        private Filter filter;

        public CustomAdapter(List<ItemsModel> itemsModelList, Context context) {
            this.itemsModelList = itemsModelList;
            // Both fields start as the same list; only itemsModelListFiltered is replaced, by
            // publishResults.
            this.itemsModelListFiltered = itemsModelList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Counts and positions refer to the filtered list, so a row index is not a song index
            // while a query is active.
            return itemsModelListFiltered.size();
        }

        @Override
        public Object getItem(int position) {
            return itemsModelListFiltered.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup parent) {
            view = getLayoutInflater().inflate(R.layout.row_design, null);

            // A snapshot of the full name list, used to turn a filtered row index into an index in
            // songNames.
            final String[] nameArray = songNames.toArray(new String[songNames.size()]);

            TextView textView = view.findViewById(R.id.name);
            textView.setText(itemsModelListFiltered.get(i).getName());
            view.setOnClickListener(new View.OnClickListener() {
                // Starts as the filtered index and is overwritten when a name matches; for
                // example, the query "nola" leaves one row at i = 0, the loop finds "18- Nola" at
                // ind = 17, and songPosition becomes 17.
                int songPosition = i;

                @Override
                public void onClick(View v) {
                    // Map the filtered row back to its index in the full song list
                    for (int ind=0;ind<=nameArray.length-1;ind++){
                        if (itemsModelListFiltered.get(i).getName()==nameArray[ind]){

                            songPosition=ind;

                        }
                    }

                      // If an interstitial is ready, the player launch waits for onAdClosed;
                      // otherwise the player starts at once and no ad is shown.
                      if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    else {
                        Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
                        // The player gets the full name and id lists, not the filtered ones, which
                        // is why songPosition must be a full-list index.
                        intent.putExtra("isim", songNames);
                        intent.putExtra("raw", songRawIds);
                        intent.putExtra(KEY_POSITION, songPosition);
                        startActivity(intent);

                    }


                    // Setting the listener on each click replaces any earlier one, so onAdClosed
                    // launches the song from this click.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(MainActivity.this, PlayerActivity.class);
                            intent.putExtra("isim", songNames);
                            intent.putExtra("raw", songRawIds);
                            intent.putExtra(KEY_POSITION, songPosition);
                            startActivity(intent);
                            // Requests a new interstitial so a later tap can show one again.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });

                }
            });

            return view;

        }

        @Override
        public Filter getFilter() {
            // One Filter for the adapter, so each keystroke's query runs after the one before it.
            if (filter == null) filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null or empty query restores the full list, so clearing the search shows
                    // every song.
                    if (constraint == null || constraint.length() == 0) {
                        filterResults.count = itemsModelList.size();
                        filterResults.values = itemsModelList;
                    } else {
                        List<ItemsModel> resultsModel = new ArrayList<>();
                        // Matching is a case-insensitive substring test; for example, "ko" keeps
                        // "15- Ko'rgim Kelar", "16- Ko'ring" and "31- Yana Bir Ko'rsaydım".
                        String searchStr = constraint.toString().toLowerCase();

                        for (ItemsModel itemsModel : itemsModelList) {
                            if (itemsModel.getName().toLowerCase().contains(searchStr)) {
                                resultsModel.add(itemsModel);
                            }
                            filterResults.count = resultsModel.size();
                            filterResults.values = resultsModel;
                        }
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replacing the list and calling notifyDataSetChanged makes the ListView ask
                    // getCount and getView again for the new rows.
                    itemsModelListFiltered = (List<ItemsModel>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }
    }



    /**
     * The public method with a single View parameter matches the signature of a layout onClick
     * handler.
     */
    public void more(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=examplepublisher")));
    }


    public void rateapp(View view) {
        Context context=getApplicationContext();
        String packageName=context.getPackageName();
        // The store page URL is built from this app's own package name, so it always points at the
        // installed app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
    }

    /**
     * Insertion order fixes each song's index: the number in a title minus one is its position,
     * and each name is paired with its R.raw resource.
     */
    private void addSongs(){
        musicList.add(new music("1- Aytaman",R.raw.sarki1));
        musicList.add(new music("2- Ayrilma",R.raw.sarki2));
        musicList.add(new music("3- Bor Mani",R.raw.sarki3));
        musicList.add(new music("4- Bo'sai",R.raw.sarki4));
        musicList.add(new music("5- Durdona ",R.raw.sarki5));
        musicList.add(new music("6- Bu Kecha",R.raw.sarki6));
        musicList.add(new music("7- Dilnoz",R.raw.sarki7));
        musicList.add(new music("8- Axay Axay",R.raw.sarki8));
        musicList.add(new music("9- Balosan",R.raw.sarki9));
        musicList.add(new music("10- Gunoh Boladi",R.raw.sarki10));
        musicList.add(new music("11- Maylimi",R.raw.sarki11));
        musicList.add(new music("12- Maro Maro ",R.raw.sarki12));
        musicList.add(new music("13- Onajon",R.raw.sarki13));
        musicList.add(new music("14- Oshiq Bo`lmisham ",R.raw.sarki14));
        musicList.add(new music("15- Ko'rgim Kelar",R.raw.sarki15));
        musicList.add(new music("16- Ko'ring",R.raw.sarki16));
        musicList.add(new music("17- Nega Sevdim",R.raw.sarki17));
        musicList.add(new music("18- Nola",R.raw.sarki18));
        musicList.add(new music("19- Ikki Yor",R.raw.sarki19));
        musicList.add(new music("20- Otam ",R.raw.sarki20));
        musicList.add(new music("21- Otash Qiz",R.raw.sarki21));
        musicList.add(new music("22- Ohey",R.raw.sarki22));
        musicList.add(new music("23- Go'zal",R.raw.sarki23));
        musicList.add(new music("24- Sogindim",R.raw.sarki24));
        musicList.add(new music("25- Sarvinoz Qiz",R.raw.sarki25));
        musicList.add(new music("26- Sen Ham Gado",R.raw.sarki26));
        musicList.add(new music("27- Taqdir",R.raw.sarki27));
        musicList.add(new music("28- Xabaring Yo'q",R.raw.sarki28));
        musicList.add(new music("29- Yigit Sinsa",R.raw.sarki29));
        musicList.add(new music("30- Utaro",R.raw.sarki30));
        musicList.add(new music("31- Yana Bir Ko'rsaydım",R.raw.sarki31));
        musicList.add(new music("32- Yulduz ",R.raw.sarki32));
        musicList.add(new music("33- Yondi Yurak",R.raw.sarki33));
        musicList.add(new music("34- Onadan Ustunmas",R.raw.sarki34));
        musicList.add(new music("35- Vatanim",R.raw.sarki35));
        musicList.add(new music("36- Yuragimni Qaytib Ber",R.raw.sarki36));
    }
    private void fillSongLists(){
        // Fills songNames and songRawIds in step, keeping them the same length and index-aligned.
        for(int i=0;i<musicList.size();i++){
            songNames.add(musicList.get(i).getName()) ;
            songRawIds.add( musicList.get(i).getRawId());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Selecting the search item is consumed here; other items go to the superclass.
            case R.id.searchView:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
