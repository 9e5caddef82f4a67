package responses;

import com.android.volley.Response;

/** For requests whose reply the screen does not read, such as view reports. */
@SuppressWarnings("rawtypes")
public final class IgnoreResponse implements Response.Listener {
    @Override
    public final void onResponse(Object response) {
    }
}
