/*
 * Start screen: it hides the support action bar, inflates its layout and makes the play button
 * open Batu_03 with a plain intent and no extras. It does not finish itself, so Back from Batu_03
 * returns here.
 */
package com.cyletra.blockcraftgamespuzzle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Start screen opened by Batu_04; its play button leads to the image grid.
 */
public class Batu_01 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.batu_01);

        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Batu_01.this, Batu_03.class));
            }
        });
    }
}
