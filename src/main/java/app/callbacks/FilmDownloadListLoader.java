package app.callbacks;

import com.mellenex.tv2.FilmActivityTrend;

/**
 * Reads the film page's download list and passes its HTML to FilmLinkCallback with the flags
 * captured here.
 */
public final class FilmDownloadListLoader implements Runnable {
    public final boolean isSeries;
    public final boolean hasSubtitles;
    public final boolean isFilm;
    public final String title;
    public final FilmActivityTrend activity;
    public final boolean showOptions;

    /**
     * The film flag comes before the series flag here, which is not the order of the fields.
     * Callers must keep this argument order.
     */
    public FilmDownloadListLoader(FilmActivityTrend filmActivityTrend,
                                  boolean showOptionsFlag,
                                  String titleText,
                                  boolean filmType,
                                  boolean seriesType,
                                  boolean subtitlesFlag) {
        this.activity = filmActivityTrend;
        this.showOptions = showOptionsFlag;
        this.title = titleText;
        this.isFilm = filmType;
        this.isSeries = seriesType;
        this.hasSubtitles = subtitlesFlag;
    }

    @Override
    public final void run() {
        FilmActivityTrend filmActivityTrend = this.activity;
        boolean options = this.showOptions;
        String titleText = this.title;
        boolean film = this.isFilm;
        boolean series = this.isSeries;
        boolean subtitles = this.hasSubtitles;
        FilmLinkCallback filmLinkCallback = new FilmLinkCallback(filmActivityTrend, options, titleText, film, series, subtitles);
        filmActivityTrend.wv.evaluateJavascript("(function() { return (document.getElementsByClassName('List--Download--Wecima--Single')[0].innerHTML); })();", filmLinkCallback);
    }
}
