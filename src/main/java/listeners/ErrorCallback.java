package listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mellenex.tv2.AddURL;

/** A failed activation request on AddURL: the loading dialog closes and an error shows. */
public final class ErrorCallback implements Response.ErrorListener {
    public final int kind;
    public final AddURL addUrl;

    public ErrorCallback(int kind, AddURL addUrl) {
        this.kind = kind;
        this.addUrl = addUrl;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (addUrl.loadingDialog != null) {
            addUrl.loadingDialog.dismiss();
        }
        Toast.makeText(addUrl.context, "حدث خطأ!", Toast.LENGTH_LONG).show();
    }
}
