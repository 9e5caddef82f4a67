/*
 * Handles the series search reply for a SearchSeries screen and, as a task listener, calls
 * onIsPlayingChanged. A non-error reply is decrypted, and its series string goes to showSeries
 * unless the screen's searching flag is set. Every failure path clears seriesLoaded and hides both
 * the loading view and the grid.
 */
package app.playback;

import android.util.Log;
import android.view.View;

import com.mellenex.tv2.Raisia;
import com.mellenex.tv2.SearchSeries;

import org.json.JSONObject;

public final class SearchSeriesResultAction implements app.util.TaskListeners.TaskListener, com.android.volley.Response.Listener {
    public final Object target;

    @Override
    public final void invoke(Object obj) {
        PlaybackListener listener = (PlaybackListener) obj;
        listener.onIsPlayingChanged();
    }

    public SearchSeriesResultAction(Object target) {
        this.target = target;
    }

    @Override
    public final void onResponse(Object obj) {
        SearchSeries searchSeries = (SearchSeries) this.target;
        JSONObject response = (JSONObject) obj;
        try {
            if (!response.getString("res").equals("error")) {
                // While searching is set the reply is dropped: only seriesLoaded is cleared, and
                // both views stay as they are.
                if (!searchSeries.searching) {
                    String string = response.getString("res");
                    try {
                        searchSeries.showSeries(new JSONObject(Raisia.cipher.decrypt(string)).getString("series"));
                    } catch (Exception e) {
                        // A decrypt or parse failure is logged and ends as an "error" reply does.
                        Log.e("yyyy", "error");
                        searchSeries.seriesLoaded = false;
                        searchSeries.loadingView.setVisibility(View.GONE);
                        searchSeries.seriesGrid.setVisibility(View.GONE);
                    }
                } else {
                    searchSeries.seriesLoaded = false;
                }
            } else {
                searchSeries.seriesLoaded = false;
                // Both the loading view and the grid are hidden on error.
                searchSeries.loadingView.setVisibility(View.GONE);
                searchSeries.seriesGrid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            searchSeries.seriesLoaded = false;
            searchSeries.loadingView.setVisibility(View.GONE);
            searchSeries.seriesGrid.setVisibility(View.GONE);
        }
    }
}
