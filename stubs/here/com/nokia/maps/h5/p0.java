// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.urbanmobility.RequestManager;

/** An online request: started by a(), answering its listener once unless cancelled. */
public abstract class p0<T> {
    protected final RequestManager.ResponseListener<T> listener;
    protected boolean cancelled;

    protected p0(RequestManager.ResponseListener<T> listener) {
        this.listener = listener;
    }

    public abstract void a();

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        return true;
    }
}
