package com.lorleren.Afrinolly;

/**
 * A short film: details, cast, like and share, its price and payment, then play or download
 * (PayableDetailsActivity).
 */
public class FullShortFilmDetailsActivity extends PayableDetailsActivity {
    public FullShortFilmDetailsActivity() {
        super("shortfilm", "Short Film Details Page");
    }

    @Override
    void inject() {
        HSSAfrinollyApplication.getComponent(this).inject(this);
    }
}
