/*
 * Gives the real fused client when Play services are available; otherwise gives a proxy over the
 * system LocationManager whose listeners map ties each app callback to the GPS listener made for
 * it, so removal can find it.
 */
package fusedlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fused location provider, which needs Play services: where they are missing (as
 * here), locations come from the system's GPS provider, which a test can set. The calls the app
 * makes are served — last location, updates to a callback and their removal; others fail their task.
 */
public final class StandInFusedLocation {
    private StandInFusedLocation() {
    }

    @SuppressLint("MissingPermission")
    public static FusedLocationProviderClient client(Context context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            return LocationServices.getFusedLocationProviderClient(context);
        }
        LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Map<Object, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (self, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            // The real client combines several location sources, but this last
                            // location comes only from the GPS provider.
                            return Tasks.forResult(system.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates":
                            if (args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationRequest request = (LocationRequest) args[0];
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = location ->
                                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                                listeners.put(callback, listener);
                                system.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getMinUpdateIntervalMillis(),
                                        request.getMinUpdateDistanceMeters(), listener, (Looper) args[2]);
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates": {
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) system.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        case "toString":
                            return "fused location stand-in";
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "equals":
                            return self == args[0];
                        default:
                            break;
                    }
                    return Tasks.forException(new UnsupportedOperationException(method.getName() + " is not served by the stand-in"));
                });
    }
}
