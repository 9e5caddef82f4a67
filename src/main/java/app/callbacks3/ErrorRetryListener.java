package app.callbacks3;

import android.widget.Toast;

import com.mellenex.tv2.AddURL;
import com.mellenex.tv2.EpsActivity;
import com.mellenex.tv2.FilmActivityTrend;
import com.mellenex.tv2.SearchFilms;

import events.TaskListeners.TaskListener;
import network.ResultHolder.FailureListener;

/**
 * One listener class serves several screens; kind decides how target is cast, so the pair passed
 * to the constructor must match or a ClassCastException follows.
 */
public final class ErrorRetryListener implements TaskListener, FailureListener {
    public final int kind;
    public final Object target;
    @Override
    public final void deliverResult(Object obj) {
        // As a task listener, target must be a ContentOwner.OwnerHolder whatever kind is.
        ContentOwner.OwnerHolder holder = (ContentOwner.OwnerHolder) this.target;
        ((ResultViews.ResultView) obj).setContent(holder.owner.content);
    }
    @Override
    public final void onFailure() {
        // kind selects the screen whose request failed
        switch (this.kind) {
            case 1 :
                AddURL addUrl = (AddURL) this.target;

                // retry the request once, then report the error
                if (!addUrl.retried) {
                    addUrl.retried = true;
                    addUrl.sendRequest(addUrl.requestUrl);
                } else {
                    Toast.makeText(addUrl.context, "حدث خطأ!", 1).show();
                }
                return;
            case 2 :
                EpsActivity episodes = (EpsActivity) this.target;
                int episodesFlag = EpsActivity.DEFAULT_FLAG;
                // These screens retry on every failure with no limit, and the toast shows each
                // time.
                episodes.retryLoad();
                Toast.makeText(episodes.context, "حدث خطأ!", 1).show();
                return;
            case 3 :
                FilmActivityTrend trend = (FilmActivityTrend) this.target;
                int trendFlag = FilmActivityTrend.DEFAULT_FLAG;
                trend.startHomeFetch();
                Toast.makeText(trend.activity, "حدث خطأ!", 1).show();
                return;
            // Any kind other than 1, 2 or 3 is treated as SearchFilms.
            default:
                SearchFilms search = (SearchFilms) this.target;
                int searchFlag = SearchFilms.DEFAULT_FLAG;
                search.retrySearch();
                Toast.makeText(search.context, "حدث خطأ!", 1).show();
        }
    }
    public ErrorRetryListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
