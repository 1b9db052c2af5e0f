package app.adapters;

import app.viewmodel2.DownloadViewModel;

/**
 * An activity hosting the splash ad: the ad step reports its end to the host's view model.
 */
public interface SplashHost {
    /**
     * The view model that the ad step reports its end to.
     */
    DownloadViewModel getViewModel();
}
