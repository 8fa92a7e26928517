/*
 * Hosts a two-page swipeable screen (AllFrag, then RecentFrag) under two text tabs that both
 * follow and drive the selected page. The page-change listener and both tab click handlers apply
 * the same styling: the selected tab gets the btn background and white text, and the other gets
 * layout_bg and the txt color. Every page change or tab tap also shows the shared interstitial ad
 * if one has finished loading. Back is intercepted to offer a rating dialog instead of leaving at
 * once.
 */
package com.ixnolix.tinygame3;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Acti extends FragmentActivity {
    TextView all,recent;
    /**
     * Shared by the ad listener, the page listener and both tab handlers; an ad is requested in
     * onCreate and again after each close, and isLoaded() gates every show().
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Requested right away so an ad may be ready by the user's first page change.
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
                // An interstitial is shown once per load, so the next one is requested as soon as
                // this one closes; without this the activity would show at most one ad.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        final ViewPager pager = findViewById(R.id.viewPager);
        // Adapter positions 0 and 1 are the indices the tab handlers pass to setCurrentItem and
        // that onPageSelected tests, so page order and tab order must change together.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights the all tab; any other index, which with two pages means 1,
                // highlights recent. The all and recent fields read here are assigned further down
                // in onCreate.
                if(i==0){
                    recent.setTextColor(getResources().getColor(R.color.txt));
                    all.setTextColor(getResources().getColor(R.color.white));
                    // setBackground exists only from API 16 (Jelly Bean); older devices need
                    // setBackgroundDrawable, which sets the same background.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        recent.setBackgroundDrawable( getResources().getDrawable(R.drawable.layout_bg) );
                        all.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn));
                    } else {
                        recent.setBackground(getResources().getDrawable(R.drawable.layout_bg));
                        all.setBackground(getResources().getDrawable(R.drawable.btn));
                    }
                }else {
                    recent.setTextColor(getResources().getColor(R.color.white));
                    all.setTextColor(getResources().getColor(R.color.txt));
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        all.setBackgroundDrawable( getResources().getDrawable(R.drawable.layout_bg) );
                        recent.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn));
                    } else {
                        all.setBackground(getResources().getDrawable(R.drawable.layout_bg));
                        recent.setBackground(getResources().getDrawable(R.drawable.btn));
                    }
                }
                // Skips the ad when none is ready, so the page change goes on without one.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        all= findViewById(R.id.allgame);
        recent= findViewById(R.id.recent);
        Typeface face = Typeface.createFromAsset(getAssets(), "zorque.ttf");
        all.setTypeface(face);
        recent.setTypeface(face);
        // Restyles both tabs directly, then switches to page 0; if the pager was on another page,
        // setCurrentItem also fires onPageSelected, which applies the same styling.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recent.setTextColor(getResources().getColor(R.color.txt));
                all.setTextColor(getResources().getColor(R.color.white));
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    recent.setBackgroundDrawable( getResources().getDrawable(R.drawable.layout_bg) );
                    all.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn));
                } else {
                    recent.setBackground(getResources().getDrawable(R.drawable.layout_bg));
                    all.setBackground(getResources().getDrawable(R.drawable.btn));
                }
                pager.setCurrentItem(0);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recent.setTextColor(getResources().getColor(R.color.white));
                all.setTextColor(getResources().getColor(R.color.txt));
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    all.setBackgroundDrawable( getResources().getDrawable(R.drawable.layout_bg) );
                    recent.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn));
                } else {
                    all.setBackground(getResources().getDrawable(R.drawable.layout_bg));
                    recent.setBackground(getResources().getDrawable(R.drawable.btn));
                }
                pager.setCurrentItem(1);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the ratedialog layout's own shapes show over
        // the screen.
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ratedialog);
        TextView yes = dialog.findViewById(R.id.yes);
        Typeface face = Typeface.createFromAsset(getAssets(), "zorque.ttf");
        yes.setTypeface(face);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final String appPackageName = getPackageName();
                try {
                    // Opens this app's own store listing through the store app's scheme; if no
                    // installed app handles that scheme, startActivity throws
                    // ActivityNotFoundException and the same listing is opened as a web page
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        TextView no = dialog.findViewById(R.id.no);
        no.setTypeface(face);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            switch (pos) {
                case 0:
                    fragment = new AllFrag();
                    break;
                case 1:
                    fragment = new RecentFrag();
                    break;
                default:
                    fragment = new AllFrag();
                    break;
            }
            return fragment;
        }
        @Override
        public int getCount() {
            // Fixed at two pages, matching the two tabs and the two indices used above.
            return 2;
        }
    }
}
