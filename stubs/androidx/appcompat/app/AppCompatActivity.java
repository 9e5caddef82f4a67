// Stand-in for AndroidX AppCompatActivity (androidx.appcompat): the app's activity base, here a
// plain framework Activity, since AARs with resources cannot be linked by this build.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
