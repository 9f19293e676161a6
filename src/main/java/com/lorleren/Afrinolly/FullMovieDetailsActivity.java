package com.lorleren.Afrinolly;

/**
 * A movie: details, cast, trailer, like and share, its price and payment, then play or download
 * (PayableDetailsActivity).
 */
public class FullMovieDetailsActivity extends PayableDetailsActivity {
    public FullMovieDetailsActivity() {
        super("movie", "Movie Details Page");
    }

    @Override
    void inject() {
        HSSAfrinollyApplication.getComponent(this).inject(this);
    }
}
