// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.common;

public interface OnEngineInitListener {
    enum Error {
        NONE("Initialised"),
        UNKNOWN("The map engine could not start");

        private final String details;

        Error(String details) {
            this.details = details;
        }

        public String getDetails() {
            return details;
        }
    }

    void onEngineInitializationCompleted(Error error);
}
