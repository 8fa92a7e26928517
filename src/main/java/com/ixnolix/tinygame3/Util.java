/*
 * Keeps one PlayG in a static field that any class can read or replace, and lets each instance
 * show a full-screen dialog with a game name, gated by a 0/1 flag.
 */
package com.ixnolix.tinygame3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

/**
 * The static playGame hands the selected game between screens. The instance part manages one
 * dialog per Util.
 */
public class Util {
    /**
     * Null until the first setPlayGame call; each call overwrites the previous value for every
     * reader.
     */
    public static PlayG playGame;

    public static PlayG getPlayGame() {
        return playGame;
    }

    public static void setPlayGame(PlayG playGame) {
        Util.playGame = playGame;
    }
    public Util(Context context) {
        this.context = context;
    }
    int dialogShown=0;
    Dialog dialog;
    Context context;
    void showDialog(String name){
        // While the flag is 1, further calls do nothing, so a new name is not shown until
        // offDialog resets it.
        if(dialogShown==0) {
            dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            TextView tv = dialog.findViewById(R.id.name);
            Typeface face = Typeface.createFromAsset(context.getAssets(), "zorque.ttf");
            TextView gamename= dialog.findViewById(R.id.gamename);
            gamename.setText(name);
            tv.setTypeface(face);
            gamename.setTypeface(face);
            dialog.show();
            dialogShown=1;
        }
    }
    /**
     * Requires an earlier showDialog, since dialog is only assigned there.
     */
    void offDialog(){
        dialogShown=0;
        dialog.dismiss();
    }
}
