package com.nokia.maps.h5;

import com.here.android.mpa.routing.CoreRouter;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.RoutingError;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.RouteManagerImpl;
import com.nokia.maps.RoutePlanImpl;
import com.nokia.maps.b4;
import com.nokia.maps.s2;
import com.nokia.maps.z4;

import java.util.List;

/**
 * Runs at most one route calculation at a time; g marks it running, all state is changed under the
 * instance lock, and every finished, failed or cancelled run ends through e().
 */
public final class t0 {

    static {
        s2.a(UMRouter.class);
    }

    public static void a(com.nokia.maps.m<UMRouter, t0> adapterRegister) {}

    // Plan of the route being calculated.
    private RoutePlan b = null;
    // Running online request.
    private p0<?> c = null;
    // Optional tag handed to online requests.
    private String d = null;
    // Response being built for the listener.
    private i e = null;
    // Listener of the running calculation.
    private Router.Listener<UMCalculateResult, ErrorCode> f = null;
    // Whether a calculation is running.
    private boolean g = false;
    // Route manager used for the non-online path and the connectivity setting.
    private final RouteManagerImpl a = new RouteManagerImpl();

    /**
     * Reports the current response to the listener and ends the calculation.
     */
    private void e() {
        // c and g are cleared before the listener is called so that a listener starting a new
        // calculation from inside its callback is not rejected as INVALID_OPERATION.
        c = null;
        g = false;

        // f is not cleared here; it stays set until the next accepted start replaces it.
        if (f != null) {
            final UMCalculateResult response = i.a(e);
            f.onCalculateRouteFinished(response, response.getError());
        }
    }

    /**
     * Calculates the route with the route manager in public transport mode.
     */
    private synchronized void f() {

        // The plan's options are switched to public transport and written back before the plan is
        // handed to the route manager.
        final RouteOptions routeOptions = b.getRouteOptions();
        routeOptions.setTransportMode(RouteOptions.TransportMode.PUBLIC_TRANSPORT);
        b.setRouteOptions(routeOptions);

        // The route manager's result is mapped to an urban mobility error code.
        ErrorCode errorCode = a(a.a(b, new Router.Listener<List<RouteResult>, RoutingError>() {
            @Override
            public void onProgress(int percentage) {
                synchronized (t0.this) {
                    if (t0.this.f != null) {
                        t0.this.f.onProgress(percentage);
                    }
                }
            }

            @Override
            public void onCalculateRouteFinished(List<RouteResult> routeResults, RoutingError error) {
                synchronized (t0.this) {
                    // The error is recorded first; a null result list leaves a response that holds
                    // only that error.
                    t0.this.e.a(t0.this.a(error));
                    if (routeResults != null) {
                        for (RouteResult routeResult : routeResults) {
                            t0.this.e.a(r0.a(new r0(routeResult)));
                        }
                    }
                    t0.this.e();
                }
            }
        }));

        if (errorCode != ErrorCode.NONE) {
            e.a(errorCode);
            e();
        }
    }

    /**
     * Checks if the routing should be performed online of offline.
     *
     * @param connectivity to check.
     * @return true if the connectivity indicates routine should be performed online.
     */
    private boolean b(CoreRouter.Connectivity connectivity) {
        boolean online = MapsEngine.T();
        // Only DEFAULT depends on MapsEngine.T(); any other value, including null, falls through
        // to offline.
        if (connectivity == CoreRouter.Connectivity.DEFAULT) {
            return online;
        } else if (connectivity == CoreRouter.Connectivity.ONLINE) {
            return true;
        } else if (connectivity == CoreRouter.Connectivity.OFFLINE) {
            return false;
        }

        return false;
    }

    /**
     * Checks the required features before routing without the online request.
     */
    private void c() {
        a(new int[] {26, 45});
    }

    /**
     * Performs online routing.
     */
    private void d() {
        try {
            // c is assigned before c.a() runs so that a() can cancel the request once it is
            // stored.
            q0 query = (q0) (c = new l0().a(
                    b,
                    new f(false)));

            if (d != null) {
                query.c(d);
            }
            c.a();
        } catch (IllegalArgumentException es) {
            // An IllegalArgumentException from building or starting the request ends the
            // calculation as INVALID_PARAMETERS.
            a(ErrorCode.INVALID_PARAMETERS);
        }
    }

    /**
     * Starts the calculating route operation in asynchronous manner.
     *
     * @param routePlan Contains the route waypoints, start, end time, route options.
     * @param listener Listener to callback when the operation completes.
     */
    public synchronized void a(RoutePlan routePlan, boolean optimize, Router.Listener<UMCalculateResult, ErrorCode> listener) {
        // A rejected call (already running, or not exactly two waypoints) only notifies its own
        // listener and leaves the running calculation's f, b and e untouched.
        b4.a(listener, "Listener shouldn't be null");
        ErrorCode errorCode = ErrorCode.NONE;

        if (g) {
            errorCode = ErrorCode.INVALID_OPERATION;
        } else if (routePlan.getWaypointCount() != 2) {
            errorCode = ErrorCode.INVALID_PARAMETERS;
        } else {
            g = true;
            f = listener;
            b = new RoutePlan(routePlan);
            RoutePlanImpl routePlanImpl = RoutePlanImpl.a(b);

            n0 queryOptions = n0.a(routePlanImpl.n());
            // With optimize false the option is set to null before the options are written back
            // onto the stored plan.
            if (optimize == false) {
                queryOptions.a((com.here.android.mpa.urbanmobility.b)null);
            }
            b.setRouteOptions(n0.a(queryOptions));

            e = new i();
            e.a(b);
            e.a(a);
            // The route manager's connectivity setting picks online request or the feature-checked
            // offline path.
            if (b(a.n())) {
                d();
            } else {
                c();
            }
        }

        if (errorCode != ErrorCode.NONE) {
            a(listener, errorCode);
        }
    }

    /**
     * Checks if {@link #a(RoutePlan, boolean, Router.Listener)} or {@link #a(UMCalculateResult, UMRouter.SubsequentRouteType, int, Router.Listener)} is running.
     *
     * @return true if the operation is running. Otherwise false is returned.
     */
    public synchronized boolean b() {
        return g;
    }

    /**
     * Cancels currently started operation.
     */
    public synchronized void a() {
        // The route manager is cancelled unconditionally, but only an online request (c non-null)
        // gets a CANCELLED result here.
        a.cancel();
        if (c != null) {
            c.cancel(true);
            e.a(ErrorCode.CANCELLED);
            e();
            com.nokia.maps.n.a().a(false, false, 0, false, true);
        }
    }

    /**
     * Starts the calculating route for subsequent operation in asynchronous manner.
     * @param previousResult Previous calculate route result can be list or subsequent list.
     * @param searchDirection Search direction shifts the route in the given direction.
     * @param durationMinutes Search probe duration  in minutes for subsequent calculation.
     * @param listener Listener to callback when the operation completes.
     */
    public synchronized void a(UMCalculateResult previousResult,
                                         UMRouter.SubsequentRouteType searchDirection,
                                         int durationMinutes,
                                         Router.Listener<UMCalculateResult, ErrorCode> listener) {
        // Unlike the first start, state is claimed before validation, so every later failure must
        // end through a(ErrorCode) to clear g.
        if (g) {
            a(listener, ErrorCode.INVALID_OPERATION);
            return;
        }

        g = true;
        f = listener;
        i previousResponse = i.a(previousResult);
        e = new i();
        // The previous plan and route manager are carried over so onSuccess can copy them onto the
        // new response.
        e.a(previousResponse.i());
        e.a(previousResponse.h());
        ErrorCode errorCode = ErrorCode.NONE;

        CoreRouter.Connectivity connectivity = previousResponse.h().n();
        if (previousResponse.i().getWaypointCount() != 2) {
            errorCode = ErrorCode.INVALID_PARAMETERS;
        } else if (b(connectivity)) {
            try {
                y0 query = (y0) (c = new l0().a(
                        previousResponse.i(),
                        previousResponse,
                        searchDirection,
                        durationMinutes,
                        new f(true)));
                if (d != null) {
                    query.c(d);
                }
                c.a();
            } catch (IllegalArgumentException e) {
                errorCode = ErrorCode.INVALID_PARAMETERS;
            }
        } else {
            // Subsequent routes have no offline path; offline connectivity fails with
            // NETWORK_COMMUNICATION.
            errorCode = ErrorCode.NETWORK_COMMUNICATION;
        }

        if (errorCode != ErrorCode.NONE) {
            a(errorCode);
        }
    }

    /**
     * Checks the given features, then routes or reports that the operation is not allowed.
     *
     * @param features to verify against.
     */
    private void a(int[] features) {
        // The d() override ends the run with OPERATION_NOT_ALLOWED; the e() override starts the
        // route manager calculation, both under the instance lock.
        new w(features) {
            @Override
            protected void d() {
                synchronized (t0.this) {
                    t0.this.e.a(ErrorCode.OPERATION_NOT_ALLOWED);
                    t0.this.e();
                }
            }

            @Override
            protected void e() {
                synchronized (t0.this) {
                    t0.this.f();
                }
            }
        }.c();
    }

    /**
     * @param listener to notify.
     * @param errorCode to indicate.
     */
    private static void a(final Router.Listener<UMCalculateResult, ErrorCode> listener, final ErrorCode errorCode) {
        // A null listener is ignored. The response is built fresh and holds only the error, so no
        // instance state is read or changed.
        if (listener != null) {
            z4.a(new Runnable() {
                @Override
                public void run() {
                    final i response = new i();
                    response.a(errorCode);
                    final UMCalculateResult h5response = i.a(response);
                    listener.onCalculateRouteFinished(h5response, h5response.getError());
                }
            });
        }
    }

    /**
     * @param errorCode to be reported to the listener.
     */
    private void a(final ErrorCode errorCode) {
        // Unlike the static overload, this records the error on the current response and ends the
        // running calculation.
        z4.a(new Runnable() {
            @Override
            public void run() {
                synchronized (t0.this) {
                    t0.this.e.a(errorCode);
                    t0.this.e();
                }
            }
        });
    }

    /**
     * A null RoutingError throws NullPointerException at the switch; values not listed map to
     * UNKNOWN.
     */
    private ErrorCode a(RoutingError res) {
        switch (res) {
            case NONE:
                return ErrorCode.NONE;
            case NO_END_POINT:
            case NO_START_POINT:
            case INVALID_PARAMETERS:
                return ErrorCode.INVALID_PARAMETERS;
            case ROUTING_CANCELLED:
                return ErrorCode.CANCELLED;
            case GRAPH_DISCONNECTED:
            case GRAPH_DISCONNECTED_CHECK_OPTIONS:
            case NO_END_POINT_CHECK_OPTIONS:
            case CANNOT_DO_PEDESTRIAN:
                return ErrorCode.ROUTING_NOT_POSSIBLE;
            case ROUTE_CORRUPTED:
                return ErrorCode.INVALID_RESPONSE;
            case INVALID_CREDENTIALS:
            // OPERATION_NOT_ALLOWED is reported as INVALID_CREDENTIALS, not as
            // OPERATION_NOT_ALLOWED.
            case OPERATION_NOT_ALLOWED:
                return ErrorCode.INVALID_CREDENTIALS;
            case NETWORK_COMMUNICATION:
            case NO_CONNECTIVITY:
                return ErrorCode.NETWORK_COMMUNICATION;
            case VIOLATES_OPTIONS:
                return ErrorCode.VIOLATES_OPTIONS;
            case INSUFFICIENT_MAP_DATA:
                return ErrorCode.INSUFFICIENT_MAP_DATA;
            case OUT_OF_MEMORY:
                return ErrorCode.OUT_OF_MEMORY;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

    /**
     * Receives the result of an online request.
     */
    private class f implements RequestManager.ResponseListener<i> {
        // Whether the request is for a subsequent route.
        private final boolean a;
        f(boolean subsequent) {
            a = subsequent;
        }

        @Override
        public void onSuccess(i response) {
            synchronized (t0.this) {
                // The server response replaces e but keeps the plan and route manager of the
                // response it replaces.
                response.a(t0.this.e.i());
                response.a(t0.this.e.h());
                t0.this.e = response;
                t0.this.e();
            }
        }

        @Override
        public void onError(ErrorCode errorCode, String message) {
            synchronized (t0.this) {
                // Only a first, non-subsequent request refused with OPERATION_NOT_ALLOWED is
                // retried through the feature check, marked ESTIMATED_ROUTING; subsequent requests
                // report the error as is.
                if (errorCode == ErrorCode.OPERATION_NOT_ALLOWED && !a) {
                    t0.this.e.a(UMCalculateResult.ViolatedOption.ESTIMATED_ROUTING);
                    t0.this.a(new int[] {12});
                } else {
                    t0.this.e.a(errorCode);
                    t0.this.e.a(message);
                    t0.this.e();
                }
            }
        }
    }

    /**
     * The setting is read back through a.n() on the next start, not by a run already in progress.
     */
    public void a(CoreRouter.Connectivity connectivity) {
        a.a(connectivity);
    }
}
