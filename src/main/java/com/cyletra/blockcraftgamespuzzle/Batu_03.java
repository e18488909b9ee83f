/*
 * Lists every file in the "puzzle" assets folder as a two-column grid and opens Batu_02 for the
 * chosen image. Each image's grid position doubles as its progress index in shared preferences, so
 * the asset listing must return the same order every time. The adapter reads locks and levels
 * while binding, and onResume rebinds every cell, so unlocks written by a finished round appear
 * when the user comes back.
 */
package com.cyletra.blockcraftgamespuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyletra.blockcraftgamespuzzle.adapter.ImagePuzzleAdapter;
import com.cyletra.blockcraftgamespuzzle.helper.AdsHelper;
import com.cyletra.blockcraftgamespuzzle.model.ImagePuzzle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Batu_03 extends AppCompatActivity {

    private AdView adView;

    private Activity activity = this;
    private Context context = this;
    private RecyclerView recyclerView;
    private ImagePuzzleAdapter adapter = null;

    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	AdsHelper.init(this);
	getSupportActionBar().hide();
	setContentView(R.layout.batu_03);

        pref = getSharedPreferences(getPackageName() + "PREF_KEY", Activity.MODE_PRIVATE);
	 
        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());

	try {
	  adapter = new ImagePuzzleAdapter(context, getImagePuzzle());
	} catch(IOException e) {
	  e.printStackTrace();
	}

	adapter.setOnItemClickListener(new ImagePuzzleAdapter.OnItemClickListener() {
	  @Override
	  public void onItemClick(View v, ImagePuzzle item, int pos) {
                // The first image always opens, and any other image opens only when its lock has
                // been cleared.
                if(pos <= 0 || !item.isLocked()) {
	    Intent intent = new Intent(context, Batu_02.class);
	    // Batu_02 builds its "level_" and "lock_" keys from this position.
	    intent.putExtra("index", pos);
            	    intent.putExtra("level", item.getLevel());
	    intent.putExtra("image", item.getPath());
	    startActivity(intent);
                    AdsHelper.showAdMob();
                }
	  }
	});

	recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
	// Two columns per row.
	recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
	recyclerView.setHasFixedSize(true);
	recyclerView.setPadding(8, 8, 8, 8);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        if(adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adView != null) {
            adView.resume();
        }
        // Rebinding every cell makes the adapter re-read each item's level and lock from
        // preferences.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy()
    {
        if(adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
    	AdsHelper.multipleStartApp(context, 3);
        AdsHelper.showAdMob();
        super.onBackPressed();
    }
    
    private List<ImagePuzzle> getImagePuzzle() throws IOException {
    List<ImagePuzzle> items = new ArrayList<ImagePuzzle>();
    // Only file names come back, so the folder prefix is added again to form the path that Batu_02
    // loads from assets.
    String[] images =context.getAssets().list("puzzle");
	for(String name : images) {
	    items.add(new ImagePuzzle(name, "puzzle/" + name));
	}
    return items;
    }
	
}
