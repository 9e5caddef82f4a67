// Stand-in for AndroidX AppCompatActivity (androidx.appcompat): the app's activity base, here a
// plain framework Activity, since AARs with resources cannot be linked by this build. It carries
// the activity-result call the app makes: a permission request that really goes through
// Activity.requestPermissions and reports its answer to the registered callback.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends Activity {
    private final List<ActivityResultCallback<Boolean>> permissionCallbacks = new ArrayList<>();

    public final ActivityResultLauncher<String> registerForActivityResult(ActivityResultContracts.RequestPermission contract, ActivityResultCallback<Boolean> callback) {
        permissionCallbacks.add(callback);
        int requestCode = permissionCallbacks.size();
        return permission -> requestPermissions(new String[] {permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 1 && requestCode <= permissionCallbacks.size()) {
            permissionCallbacks.get(requestCode - 1).onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
