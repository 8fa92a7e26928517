/*
 * Shows the game chosen in the grid and offers play and back actions, each passing through an
 * interstitial ad. onCreate reads the PlayG from Util.getPlayGame, starts loading an ad, and wires
 * the play and back labels. Each button sets goBack and then shows the ad if one is loaded.
 * onAdClosed reads goBack to finish the action the user chose: with 0 it opens PlayActi or
 * Play2Acti by game type, and with 1 it only closes this screen.
 */
package com.ixnolix.tinygame3;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DetailsActi extends AppCompatActivity {

    PlayG playGame;
    /**
     * 0 means play and 1 means back; each click handler sets it before show() because onAdClosed
     * reads it.
     */
    int goBack=0;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // get selected Game
        playGame=Util.getPlayGame();
        // interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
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
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // A new ad is requested after each close, because a shown interstitial cannot be
                // shown again.
                mInterstitialAd.loadAd(adRequest);
                if(goBack==0){
                    // For example, type "y" opens PlayActi and type "n" opens Play2Acti; finish()
                    // removes this screen, so going back from the game skips it.
                    if(playGame.getType().endsWith("y")){
                        Intent intent =new Intent(DetailsActi.this,PlayActi.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent =new Intent(DetailsActi.this,Play2Acti.class);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    finish();
                }


            }
        });

        // set name
        TextView tv= findViewById(R.id.gamename);
        // Util.getPlayGame must have been set before this activity starts; otherwise playGame is
        // null and this call throws.
        tv.setText(playGame.getName());

        TextView play=findViewById(R.id.play);
        TextView back=findViewById(R.id.back);

        // The same asset font is applied to the title and both action labels.
        Typeface face= Typeface.createFromAsset(getAssets(), "zorque.ttf");
        tv.setTypeface(face);
        play.setTypeface(face);
        back.setTypeface(face);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack=1;
                // With no loaded ad, back finishes at once, the same as onAdClosed does when
                // goBack is 1.
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    finish();
                }
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack=0;
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    // Same type check as in onAdClosed, used when no ad is ready.
                    if(playGame.getType().endsWith("y")){
                        Intent intent =new Intent(DetailsActi.this,PlayActi.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent =new Intent(DetailsActi.this,Play2Acti.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }
}
