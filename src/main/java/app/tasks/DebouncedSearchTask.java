package app.tasks;

import com.mellenex.tv2.SearchFilms;
import com.mellenex.tv2.SearchSeries;

/** Posted after the last keystroke of a search screen: runs the search once typing pauses. */
public final class DebouncedSearchTask implements Runnable {
    public final int kind;
    public final Object activity;

    public DebouncedSearchTask(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity instanceof SearchFilms) {
            ((SearchFilms) activity).search();
        } else {
            ((SearchSeries) activity).search();
        }
    }
}
