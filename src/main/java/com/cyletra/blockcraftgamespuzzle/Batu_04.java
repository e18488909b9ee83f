/*
 * Opens Batu_01 at once and finishes itself, so it does not stay on the back stack.
 */
package com.cyletra.blockcraftgamespuzzle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Batu_04 extends AppCompatActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        startActivity(new Intent(this, Batu_01.class));
        finish();
    }
    
}
