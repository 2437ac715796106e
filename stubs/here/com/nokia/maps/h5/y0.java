// Stand-in for the HERE map SDK (com.nokia.maps.h5), which no registry here serves: what t0 calls,
// with no routing service behind it.
package com.nokia.maps.h5;

import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.z4;

/** A subsequent-route query to the online service, which cannot be reached here. */
public class y0 extends p0<i> {
    private String tag;

    y0(RequestManager.ResponseListener<i> listener) {
        super(listener);
    }

    public void c(String tag) {
        this.tag = tag;
    }

    @Override
    public void a() {
        z4.a(() -> {
            if (!cancelled) listener.onError(ErrorCode.NETWORK_COMMUNICATION, "The online router cannot be reached");
        });
    }
}
