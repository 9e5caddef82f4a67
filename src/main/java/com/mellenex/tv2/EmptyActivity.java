/*
 * Shows a success toast under the red status bar with keep-screen-on set, then closes itself 200
 * ms later through a Handler post, acting only as a brief transit screen.
 */
package com.mellenex.tv2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class EmptyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toast.makeText(this, "تم تثبيت المشغل بنجاح!", Toast.LENGTH_LONG).show();
        // Created on the main thread in onCreate, so the delayed finish runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);

    }
}
