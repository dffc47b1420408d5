/*
 * Static setters that write injected dependencies straight into MainActivity's fields, one field
 * per method. Each call overwrites the field, and there is no null check, so passing null clears
 * it.
 */
package dk.ralledex.app.ui.main;

import app.common.utils.DebugLogger;

import app.auth.LocationTracker;
import app.ui.viewmodels.ETAViewModel;
import app.ui.viewmodels.NewsTickerViewModel;
import booking.BookingCreationManager;
import booking.BookingManager;

/**
 * Assigns injected dependencies to the fields of MainActivity.
 */
public final class MainActivityFieldSetters {

    /**
     * Stores the BookingCreationManager argument in the bookingCreationManager field.
     */
    public static void setPresenter(MainActivity activity, BookingCreationManager bookingCreationManager) {
        activity.bookingCreationManager = bookingCreationManager;
    }

    public static void setRouter(MainActivity activity, BookingManager bookingManager) {
        activity.bookingManager = bookingManager;
    }

    /**
     * Stores the DebugLogger argument in the mapController field.
     */
    public static void setSettings(MainActivity activity, DebugLogger mapController) {
        activity.mapController = mapController;
    }

    public static void setSession(MainActivity activity, ETAViewModel etaViewModel) {
        activity.etaViewModel = etaViewModel;
    }

    public static void setLogger(MainActivity activity, NewsTickerViewModel newsTickerViewModel) {
        activity.newsTickerViewModel = newsTickerViewModel;
    }

    public static void setProfile(MainActivity activity, MainActivityPresenter presenter) {
        activity.presenter = presenter;
    }

    /**
     * Stores the LocationTracker argument in the sessionStore field.
     */
    public static void setTracker(MainActivity activity, LocationTracker sessionStore) {
        activity.sessionStore = sessionStore;
    }
}
