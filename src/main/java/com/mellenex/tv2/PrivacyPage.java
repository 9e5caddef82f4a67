/*
 * Screen that shows the bundled Privacy.html asset in a WebView, with a red status bar and the
 * screen kept on.
 */
package com.mellenex.tv2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPage extends AppCompatActivity {

    /**
     * Takes a View so a layout can wire it as a click handler; it closes this screen.
     */
    public void ExitNow(View v){
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_page);

        getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        WebView myWebView = findViewById(R.id.webView);

        myWebView.loadUrl("file:///android_asset/Privacy.html");

    }
}
