/*
 * Runs one puzzle round. It takes the image path, the starting level and the grid index from the
 * launching intent and hands them to the Batu_13 view, then reacts to that view's callbacks. When
 * a level is solved, it stores the level reached under "level_<index>" and clears "lock_<index+1>"
 * in shared preferences, which unlocks the next image in the grid, and then offers a dialog to
 * advance. Timer and move callbacks become zero-padded labels, and a timeout offers a retry.
 * Lifecycle hooks forward to the ad view when one is set, and onDestroy also calls the puzzle
 * view's destroy.
 */
package com.cyletra.blockcraftgamespuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.cyletra.blockcraftgamespuzzle.helper.AdsHelper;
import com.cyletra.blockcraftgamespuzzle.helper.MessageDialog;
import com.cyletra.blockcraftgamespuzzle.helper.AssetHelper;
import com.cyletra.blockcraftgamespuzzle.widget.Batu_13;
import com.squareup.picasso.Picasso;

public class Batu_02 extends AppCompatActivity {

    private AdView adView;

    private Activity activity = this;
    private Context context = this;

    private SharedPreferences pref;
    private Batu_13 puzzleView;
    private int level;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads are initialised before any of the click handlers below can call AdsHelper.show.
        AdsHelper.init(this);
        getSupportActionBar().hide();
        setContentView(R.layout.batu_02);
        // This file name must match the one used by Batu_03 and ImagePuzzleAdapter, or progress and unlocks
        // written here are never seen by the grid.
        pref = getSharedPreferences(getPackageName() + "PREF_KEY", Activity.MODE_PRIVATE);


        final TextView timeLeft = (TextView) findViewById(R.id.time_left);
        final TextView disGameCount = (TextView) findViewById(R.id.move_count);
        final TextView currentLevel = (TextView) findViewById(R.id.current_level);

        final Button btnNext = (Button) findViewById(R.id.btn_next);
        // Next stays hidden until the view reports a solved level in nextLevel.
        btnNext.setVisibility(View.GONE);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label then shows the level saved by the last nextLevel callback, which is
                // the level the view has just advanced to.
                puzzleView.nextLevel(true);
                btnNext.setVisibility(View.GONE);
                currentLevel.setText("Level " + level);
                AdsHelper.show(context);
            }
        });

        (findViewById(R.id.btn_reset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding Next here stops a button left over from a solved level from skipping
                // ahead after the restart.
                puzzleView.reset();
                btnNext.setVisibility(View.GONE);
                AdsHelper.show(context);
            }
        });

        Picasso.with(context).load("file:///android_asset/" + getIntent().getStringExtra("image")).resize(100, 100).into((ImageView) findViewById(R.id.image_preview));

        puzzleView = (Batu_13) findViewById(R.id.puzzle_view);
        puzzleView.setBitmap(AssetHelper.getBitmapFromAssets(context, getIntent().getStringExtra("image")));
        puzzleView.setTimeEnable(true);
        // Without a "level" extra the view starts at level 1.
        puzzleView.setLevel(getIntent().getIntExtra("level", 1));

        puzzleView.setOnGameListener(new Batu_13.GameListener() {
            @Override
            public void nextLevel(int next) {

                btnNext.setVisibility(View.VISIBLE);
                // The callback reports the level after the one just solved; "level" keeps it,
                // it is saved as the level reached, and the label shows it after advancing.
                level = next;
                SharedPreferences.Editor prefEdit = pref.edit();
                // The index defaults to -1 when absent, which writes "level_-1" and unlocks
                // "lock_0". For index 2 this sets level_2 to next and lock_3 to false.
                prefEdit.putInt("level_" + getIntent().getIntExtra("index", -1), level);
                prefEdit.putBoolean("lock_" + (getIntent().getIntExtra("index", -1) + 1), false);
                // commit writes synchronously, so the grid's rebind in onResume reads the new
                // values when the user returns.
                prefEdit.commit();

                MessageDialog msg = new MessageDialog(activity);
                msg.setCancelable(true);
                msg.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming does exactly what the Next button does, so either path
                        // advances once and hides the button.
                        puzzleView.nextLevel(true);
                        btnNext.setVisibility(View.GONE);
                        currentLevel.setText("Level " + level);
                    }
                });
                msg.setOnDismissListener(new MessageDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AdsHelper.show(context);
                    }
                });
                msg.setConfirmButtonText("Next Level");
                msg.show("Awesome!\nBack to Main Menu to see Unlock Image");
            }



            @Override
            public void timeChanged(int time) {
                // Only values below 10 get a leading zero: 7 shows as "07", while 42 and 150 show
                // unchanged.
                String padding = "";
		  if(time > 99) {
                    padding = "" ;
		  }
                if (time < 10) {
                    padding = "0";
                }
                timeLeft.setText(padding + time);
            }

            @Override
            public void gameOver() {
                MessageDialog msg = new MessageDialog(activity);
                msg.setCancelable(true);
                msg.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        puzzleView.reset();
                    }
                });
                msg.setOnDismissListener(new MessageDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AdsHelper.show(context);
                    }
                });
                msg.setConfirmButtonText("Try Again!");
                msg.show("Game Over! Time is out");
            }

            @Override
            public void disGameCount(int count) {
                // Counts are padded to three digits: 5 becomes "005", 42 becomes "042", and 123
                // stays "123".
                String padding = "";
		if(count > 99) {
                    padding = "";
                }
                if (count < 100 && count > 9) {
                    padding = "0";
                }
                if (count < 10) {
                    padding = "00";
                }

                disGameCount.setText(padding + count);
            }
        });
        // The initial label reads the level back from the view, after setLevel above has applied
        // the intent value.
        currentLevel.setText("Level " + puzzleView.getLevel());

    }



    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (puzzleView != null) {
            puzzleView.destroy();
        }
        super.onDestroy();
    }

	@Override
    public void onBackPressed() {
        // An ad is requested before the default back handling closes this round.
        AdsHelper.showAdMob();
		super.onBackPressed();
    }
}
