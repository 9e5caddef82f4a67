/*
 * A Runnable that, when run, sets favoriteBusy to true on the given SearchFilms. Nothing here
 * clears it.
 */
package app.callbacks;

import com.mellenex.tv2.SearchFilms;

public final class SearchFlagSetter implements Runnable {
    public final SearchFilms searchFilms;

    public SearchFlagSetter(SearchFilms searchFilms) {
        this.searchFilms = searchFilms;
    }

    @Override
    public final void run() {
        this.searchFilms.favoriteBusy = true;
    }
}
