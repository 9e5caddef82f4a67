/*
 * Runs the start screen where the user types either a stream address or a short code. A valid http
 * address goes straight to Player. Other input of three or more characters is put in JSON,
 * encrypted with the UrlCodec held in cipher, and posted to the server, with the reply handed to
 * ResponseHandler. On creation it jumps to Raisia when the stored canEnter flag is nonzero;
 * otherwise it builds the codec, shows the input widgets and calls fetchConfig. checkVersion
 * decrypts a JSON string and either forces an update dialog or sets the input hint, and
 * moreSettingsPanel holds extra actions that the back key also closes.
 */
package com.mellenex.tv2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.callbacks.UrlCodec;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import listeners.ErrorCallback;
import app.callbacks3.ErrorRetryListener;
import app.callbacks3.ResponseHandler;
import listeners.SuccessCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class AddURL extends AppCompatActivity {
    /**
     * Passed as both enter and exit animation to overridePendingTransition, which turns the
     * transition animation off.
     */
    public static final int ZERO = 0x0;
    public EditText urlInput;
    public SharedPreferences prefs;
    public AddURL context = this;
    public RelativeLayout moreSettingsPanel;
    /**
     * Created with the non-cancelable hud layout when a code lookup starts; no method in this
     * class dismisses it.
     */
    public AlertDialog loadingDialog;
    public boolean pending=false;
    /**
     * Encrypted server base address passed to fetchConfig from onCreate; it is only ever used
     * after cipher decrypts it.
     */
    public String encryptedServer ="lRVVswfDZzkisdCTDephQ1zJPObQfcv1BN3wAQliU2A=";

    /**
     * Built in onCreate only on the path that stays on this screen; if construction throws it
     * stays null, and the network calls below then fail inside their catch blocks.
     */
    public UrlCodec cipher;
    public String encryptedFallback ="lRVVswfDZzkisdCTDephQ1zJPObQfcv1BN3wAQliU2A=";
    /**
     * Input goes to the player only when URLUtil accepts it and it contains "http"; anything else
     * counts as a code and is sent only if longer than two characters. Example: "abc" fails
     * validation, has length 3, and starts the lookup; "ab" does nothing.
     */
    public void PlayURL(View view){
        if(!URLUtil.isValidUrl(urlInput.getText().toString())||!urlInput.getText().toString().contains("http")){
          String matchInput = urlInput.getText().toString();
            if (matchInput.length()>2){
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                builder1.setView(inflater.inflate(R.layout.hud,null));
                builder1.setCancelable(false);
                loadingDialog= builder1.create();
                loadingDialog.show();
                try {
                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                    SharedPreferences prefs =getSharedPreferences("app", Context.MODE_PRIVATE);
                    // Base address comes from the stored mainURL preference, falling back to a
                    // placeholder host, with a fixed port and path appended.
                    String url = prefs.getString("mainURL","https://server.example" )+":4661/ZdPNBz1";
                    JSONObject jsonBody = new JSONObject();
                    // The length check used untrimmed text, so "  a " passes it yet sends "a".
                    jsonBody.put("num", matchInput.trim());
                    Map<String, String> jsonParams = new HashMap();
                    // The whole JSON body is encrypted and sent as the single field i of an outer
                    // JSON object.
                    jsonParams.put("i", cipher.encrypt(jsonBody.toString()));
                    Request stringRequest = new JsonObjectRequest(url,new JSONObject(jsonParams),new ResponseHandler(2, AddURL.this),new ErrorCallback(2, AddURL.this));
                    // 7000 ms timeout with zero retries, so a slow server gives one error callback
                    // after about seven seconds.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1f));
                    requestQueue.add(stringRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            try {
                Intent i = new Intent(context, Player.class);
                Bundle b = new Bundle();
                b.putString("url", urlInput.getText().toString());
                i.putExtras(b);
                startActivity(i);
            }catch (Exception e){
                Toast.makeText(context, "Error!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shares the app name and a store link for this package through the system chooser, then hides
     * the extras panel.
     */
    public void ShareApp(View view){
        String app_package_name = this.getPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append("Download app : ");
        sb.append(this.getResources().getString(R.string.app_name));
        sb.append(" 👇🏻 \nhttps://play.google.com/store/apps/details?id=");
        sb.append(app_package_name);
        String text = sb.toString();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "Share"));

        moreSettingsPanel.setVisibility(View.GONE);
    }
    /**
     * Formats bytes as uppercase hex pairs joined by colons. Integer.toHexString sign-extends
     * negative bytes, so only the last two digits are kept: -1 gives "ffffffff", trimmed to "FF";
     * 10 gives "a", padded to "0A"; {10, -1} yields "0A:FF".
     */
    public final String toHexFingerprint(byte[] fingerprint) {
        final StringBuilder sb = new StringBuilder(fingerprint.length * 2);
        for(int i = 0; i < fingerprint.length; i++){
            String hex = Integer.toHexString(fingerprint[i]);
            final int length = hex.length();
            if(length == 1) {
                hex = "0" + (hex);
            }
            if(length > 2) {
                hex = hex.substring(length - 2, length);
            }
            sb.append(hex.toUpperCase());
            if(i < fingerprint.length - 1){
                sb.append(':');
            }
        }
        return sb.toString();
    }
    /**
     * The body carries two random numbers and the certificate fingerprint, encrypted into field i
     * as in PlayURL; replies go to SuccessCallback and failures to ErrorRetryListener.
     */
    public final void fetchConfig(String aes) {
        try {
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // decrypt runs twice, once to test for null and once to use; on null the stored
            // mainURL, or the placeholder host, is used.
            String url = (cipher.decrypt(aes) != null ? cipher.decrypt(aes) : getSharedPreferences("app", Context.MODE_PRIVATE).getString("mainURL", "https://server.example")) + ":4661/HVeRK9NBz";
            JSONObject jsonBody = new JSONObject();
            // nextInt(100000) yields 0 to 99999, so after adding 1 the value lies in 1..100000.
            jsonBody.put("num", String.valueOf(new Random().nextInt(100000) + 1));
            jsonBody.put("finger", getSignatureSha1());
            jsonBody.put("num2", String.valueOf(new Random().nextInt(100000) + 1));
            Map<String, String> jsonParams = new HashMap();
            jsonParams.put("i", cipher.encrypt(jsonBody.toString()));
            Request stringRequest = new JsonObjectRequest(url,new JSONObject(jsonParams),new SuccessCallback(2, AddURL.this),new ErrorRetryListener(1, AddURL.this));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(7000, 0, 1f));
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void HideInfoMoreCall(View view) {
        moreSettingsPanel.setVisibility(View.GONE);
    }
    public void PrivacyButton(View view) {
        Intent intent = new Intent(context, PrivacyPage.class);
        startActivity(intent);
        moreSettingsPanel.setVisibility(View.GONE);
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no app handles it.
     */
    public void RateApp(View view) {
        String app_package_name = this.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
        }
        moreSettingsPanel.setVisibility(View.GONE);
    }
    public void ShowMoreSettings(View view) {
        moreSettingsPanel.setVisibility(View.VISIBLE);
    }

    public void nothing(View view) {
    }

    public void nothings(View view) {

    }

    public void notihngs(View view) {
    }

    /**
     * Window setup runs first, then the stored canEnter integer decides: nonzero forwards to
     * Raisia and finishes this activity, so no fields below are set on that path.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_url);
        this.getWindow().setStatusBarColor(Color.parseColor("#AF0C0C"));
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        if (prefs.getInt("canEnter",0)!=0){
            startActivity(new Intent(context, Raisia.class));
            overridePendingTransition(ZERO, ZERO);
            finish();
        }else {
            try {
                cipher = new UrlCodec();
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                e.printStackTrace();
            }
            urlInput = findViewById(R.id.editURL);
            urlInput.setVisibility(View.VISIBLE);
            moreSettingsPanel = findViewById(R.id.moresettings);

            findViewById(R.id.topPanal).setVisibility(View.VISIBLE);
            findViewById(R.id.url).setVisibility(View.VISIBLE);
            findViewById(R.id.playText).setVisibility(View.VISIBLE);
            findViewById(R.id.playButtun).setVisibility(View.VISIBLE);
            // The import notice stays visible until agreeButtun stores iAgreeImport = 1.
            if (prefs.getInt("iAgreeImport",0)==0){
                findViewById(R.id.impoort).setVisibility(View.VISIBLE);
            }
            urlInput.setHint( "Enter a url...");
            fetchConfig(encryptedServer);
        }
        }
    /**
     * apply() writes asynchronously, while the notice is hidden at once.
     */
    public void agreeButtun(View view){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("iAgreeImport",1);
        editor.apply();
        findViewById(R.id.impoort).setVisibility(View.GONE);
    }

    /**
     * Expects an encrypted JSON string whose minVer reads "<number>,<update address>". Example:
     * minVer "12,U" with versionCode 10 opens a non-cancelable dialog that launches U and finishes
     * the activity; otherwise an oldVer other than "none" replaces the input hint. Any decrypt or
     * parse error is ignored.
     */
    public final void checkVersion(String jsonData) {
        try {
            JSONObject object = new JSONObject(cipher.decrypt(jsonData));
            int minVer = Integer.parseInt(object.getString("minVer").split(",")[0]);
            final String update = object.getString("minVer").split(",")[1];
            // Stays -1 if the package lookup fails, below any non-negative minVer, so the update
            // dialog appears.
            int currentversion = -1;
            try {
                currentversion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (currentversion < minVer) {
                new AlertDialog.Builder(this).setMessage("يوجد تحديث جديد للتطبيق!").setCancelable(false).setPositiveButton("تحديث", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update)));
                        finish();
                    }
                }).show();

            }else{
                if (!object.getString("oldVer").equals("none")){
                    urlInput.setHint(object.getString("oldVer"));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hashes the full DER encoding of the first signing certificate (getEncoded returns the whole
     * certificate, not only its key) and returns it colon-separated, or "cant" if any step throws.
     */
    public final String getSignatureSha1(){
        String sha1="cant";
        try {
            PackageInfo packageInfo;
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] certificate = packageInfo.signatures[0].toByteArray();

            ByteArrayInputStream input = new ByteArrayInputStream(certificate);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) certificateFactory.generateCertificate(input);
            byte[] publicKey = c.getEncoded();

            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(publicKey);
            sha1 = toHexFingerprint(md.digest());
        } catch (Exception e) {
        }
        return sha1;
    }
    /**
     * Back first closes the extras panel if it is open; only a later press leaves.
     */
    @Override
    public final void onBackPressed() {
        if (moreSettingsPanel.getVisibility()==View.VISIBLE){
            moreSettingsPanel.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }
}
