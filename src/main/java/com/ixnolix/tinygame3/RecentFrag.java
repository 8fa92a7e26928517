/*
 * Shows a two-column grid of games built from a fixed in-code list and routes each tap to
 * DetailsActi. A tap first stores the tapped PlayG in Util's static field, then either shows the
 * fragment's interstitial ad, whose close callback starts DetailsActi, or starts DetailsActi at
 * once when no ad is ready. The ad is created and requested each time the view is created, and
 * requested again whenever one is closed.
 */
package com.ixnolix.tinygame3;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecentFrag#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecentFrag extends Fragment {
    /**
     * Keys for packing and unpacking the two arguments; newInstance and onCreate must use the same
     * pair.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private InterstitialAd mInterstitialAd;
    /**
     * Packs both strings into the arguments bundle, which the framework keeps and hands back after
     * the fragment is recreated. Main2Acti's pager uses the no-argument constructor instead, so
     * there getArguments() is null and both params stay null.
     */
    public static RecentFrag newInstance(String param1, String param2) {
        RecentFrag fragment = new RecentFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The framework needs a public no-argument constructor to recreate the fragment itself.
     */
    public RecentFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because a fragment built with the plain constructor has no arguments bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_recent, container, false);


        // Built from the hosting activity, so this must run while attached; each recreated view
        // replaces the previous ad object.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad, then continues to the detail screen the tap was heading
                // to; when an ad is shown, this is the only place the tap reaches DetailsActi.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent=new Intent(getActivity(),DetailsActi.class);
                getActivity().startActivity(intent);
            }
        });

        RecyclerView rv= v.findViewById(R.id.rv);
        // The grid's own size does not depend on its items, letting RecyclerView skip a full
        // relayout when items change.
        rv.setHasFixedSize(true);
        // Two columns: list item i lands in row i / 2, column i % 2, so the 17 entries below fill
        // 9 rows, with item 16 alone in the last row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // List order is grid order; each entry gives a display name, a URL, a y/n flag and the
        // tile drawable.
        List<PlayG> data = new ArrayList<>();

        data.add(new PlayG("thug racer",  "http://games.cdn.famobi.com/html5games/t/thug-racer/v330/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=c3a9bc6a-f9cf-4bcd-bd12-b1c5fcb4dc5d&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=310#_ga=2.43009701.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game10));
        data.add(new PlayG("2cars", "http://games.cdn.famobi.com/html5games/0/2cars/v020/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=1cef50d7-93e3-4b9b-a974-df5fa99744f4&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=309#_ga=2.124397322.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game6));
        data.add(new PlayG("truck-trials", "http://games.cdn.famobi.com/html5games/t/truck-trials/v280/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=e56b8aaa-86e9-4d9f-9ea1-3822a3021716&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=311", "n",R.drawable.game11));
        data.add(new PlayG("drift cup racing", "http://games.cdn.famobi.com/html5games/d/drift-cup-racing/v110/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=e8ca54ee-cfbe-417c-b69e-e4f4858a9957&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=312#_ga=2.51980841.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game13));
        data.add(new PlayG("racing-monster-trucks", "http://games.cdn.famobi.com/html5games/r/racing-monster-trucks/v180/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=2eec72ea-c033-4368-a972-8e94d25ce407&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=311#_ga=2.90268698.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game12));
        data.add(new PlayG("sprint club nitro", "http://games.cdn.famobi.com/html5games/s/sprint-club-nitro/v070/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=22d54936-998a-4d6d-82c1-895792f1c573&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=308#_ga=2.42687909.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game3));
        data.add(new PlayG("burnin-rubber", "http://games.cdn.famobi.com/html5games/b/burnin-rubber/v120/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=d55c9a5f-59ef-44c9-9fd9-b8b60cdb6b92&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=308#_ga=2.122955403.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game4));
        data.add(new PlayG("dont crash", "http://games.cdn.famobi.com/html5games/d/dont-crash/v020/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=9320bd31-c1fa-4dda-9a89-6e3946399a84&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=308#_ga=2.122955403.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game5));
        data.add(new PlayG("street race fury", "http://games.cdn.famobi.com/html5games/s/streetrace-fury/v330/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=c124e0c0-7312-4f81-bdf0-ab1dbcc47ed4&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=309#_ga=2.124397322.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game7));
        data.add(new PlayG("endless truck", "http://games.cdn.famobi.com/html5games/e/endless-truck/v290/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=a5ff2552-bbd9-4aff-9bcc-ec056478318d&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=309", "n",R.drawable.game8));
        data.add(new PlayG("rival rush", "http://games.cdn.famobi.com/html5games/r/rival-rush/v050/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=2eb55364-154f-40b4-b701-f029678d8e81&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=310#_ga=2.123235979.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game9));
        data.add(new PlayG("street pursuit", "http://games.cdn.famobi.com/html5games/s/street-pursuit/7-8cd52b/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=aad22a94-8032-4cf9-8232-50f8a12d599c&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=305#_ga=2.56116651.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game1));
        data.add(new PlayG("turbotastic", "http://games.cdn.famobi.com/html5games/t/turbotastic/9-edc26b/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=bc6a49d5-5482-4db5-95c7-af6db7e778cf&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=307#_ga=2.42687909.1607166443.1512965684-575854796.1512539748","y",R.drawable.game2));
        data.add(new PlayG("racing-cars", "http://games.cdn.famobi.com/html5games/r/racing-cars/v320/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=ba418425-068d-4b12-9a35-21d9db2572f4&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=313#_ga=2.81012503.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game16));
        data.add(new PlayG("speed maniac", "http://games.cdn.famobi.com/html5games/s/speed-maniac/v020/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=ab87e052-64d3-44b9-b781-6ce8898be5a6&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=314#_ga=2.253914632.1607166443.1512965684-575854796.1512539748", "n",R.drawable.game17));
        data.add(new PlayG("highway rider extreme", "http://games.cdn.famobi.com/html5games/h/highway-rider-extreme/v060/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=83175bfa-1c89-46d9-91da-7ea5fc7a642f&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=309#_ga=2.43084581.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game15));
        data.add(new PlayG("moto fury", "http://games.cdn.famobi.com/html5games/m/moto-fury/v040/?fg_domain=play.famobi.com&fg_aid=A1000-1&fg_uid=7c0efd17-b355-4e57-935e-7661b109a98c&fg_pid=4638e320-4444-4514-81c4-d80a8c662371&fg_beat=312#_ga=2.43084581.1607166443.1512965684-575854796.1512539748", "y",R.drawable.game14));

        // The adapter keeps this same list object, so its add and remove change the list built
        // here.
        rv.setAdapter(new MyAdapter(data));
        return v;
    }
    /**
     * Binds PlayG entries to listitem tiles and turns a tap on a tile's image into the
     * selection-and-details flow.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<PlayG> values;
        /**
         * Notifies only the inserted slot, so the grid animates one insertion instead of rebinding
         * every tile; position must lie between 0 and the list size, or List.add throws.
         */
        public void add(int position, PlayG item) {
            values.add(position, item);
            notifyItemInserted(position);
        }
        /**
         * position must be an existing index; later items shift down by one.
         */
        public void remove(int position) {
            values.remove(position);
            notifyItemRemoved(position);
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View layout;
            public TextView name;
            public ImageView img;

            public ViewHolder(View v) {
                super(v);
                layout = v;
                name = v.findViewById(R.id.name);
                // Reads assets through the fragment's activity, so holders can be created only
                // while the fragment is attached; the font is loaded once per holder, not on every
                // bind.
                Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "zorque.ttf");
                name.setTypeface(face);
                img = v.findViewById(R.id.img);
            }
        }
        public MyAdapter(List<PlayG> myDataset) {
            values = myDataset;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // Inflated with attach false because RecyclerView adds the view to parent itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem, parent, false);
            return new ViewHolder(v);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Holders are reused for other positions, so name, image and click listener are set on
            // every bind, replacing the previous item's values.
            holder.name.setText(values.get(position).getName());
            holder.img.setImageResource(values.get(position).getImg());
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before either branch, so the selection is in place whenever DetailsActi
                    // starts, now or after the ad closes.
                    Util.setPlayGame(values.get(position));
                    // With an ad ready, onAdClosed opens the detail screen later; otherwise it
                    // opens here directly.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent intent=new Intent(getActivity(),DetailsActi.class);
                        getActivity().startActivity(intent);
                    }

                }
            });
        }
        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}
