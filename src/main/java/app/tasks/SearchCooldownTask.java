package app.tasks;

import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SearchSeries;

/** Posted a second after a search: the search screen may search again. */
public final class SearchCooldownTask implements Runnable {
    public final int kind;
    public final Object activity;

    public SearchCooldownTask(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity instanceof SearchFilms) {
            ((SearchFilms) activity).canSearch = true;
        } else {
            ((SearchSeries) activity).canSearch = true;
        }
    }
}
