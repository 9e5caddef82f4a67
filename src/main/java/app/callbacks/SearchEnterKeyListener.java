/*
 * Starts a search on the SearchFilms activity when Enter or numpad Enter is pressed in the view it
 * listens to.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.mellenex.tv2.SearchFilms;

/**
 * OnKeyListener — search field Enter key triggers search.
 * Also handles the numpad Enter key.
 */
public final class SearchEnterKeyListener implements View.OnKeyListener
{
    public final SearchFilms activity;

    public SearchEnterKeyListener(SearchFilms _activity)
    {
        activity = _activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only the key-down event triggers the search and is consumed by returning true; key-up
        // and all other keys return false for default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) || (event.getAction() == KeyEvent.ACTION_DOWN &&
                                                             (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)))
        {
            activity.search();
            return true;
        }

        return false;
    }
}
