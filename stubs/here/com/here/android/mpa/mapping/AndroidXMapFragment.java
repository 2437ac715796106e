// Stand-in for the HERE map SDK (com.here.android.mpa), which no registry here serves: it keeps
// what the app gives it and draws a plain view, with no map engine behind it.
package com.here.android.mpa.mapping;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.here.android.mpa.common.OnEngineInitListener;

/** A fragment that shows a plain area where the map would be, and hands out its Map. */
public class AndroidXMapFragment extends Fragment {
    private Map map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE3, 0xEC, 0xD9));
        return view;
    }

    /** Reports the engine ready once the caller has finished setting up, as the SDK does. */
    public void init(OnEngineInitListener listener) {
        map = new Map();
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE));
    }

    public Map getMap() {
        return map;
    }
}
