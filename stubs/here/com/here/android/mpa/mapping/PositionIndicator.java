// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.mapping;

public class PositionIndicator {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public PositionIndicator setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
