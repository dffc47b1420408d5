/*
 * Backs a real GoogleMap with reflective proxies of the library's delegate interfaces. Map,
 * UI-settings and marker calls are routed by method name into plain fields that tests read. Camera
 * updates made by the installed factories are functions applied to the current camera.
 */
package maps;

import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Part of the stand-in for Google Maps (Play services can't run here): the map behind a
 * {@link GoogleMap}. It keeps what the app does to the map — camera, markers, padding, map type,
 * style, my-location — so a test can read it, and it tells the app's camera listeners about every
 * camera change as the real map does (move started by the app, moved, idle). It plugs into the
 * maps library through the library's own delegate interfaces.
 */
public final class StandInGoogleMap {
    /** One marker on the map, as the app set it. */
    public static final class Marker {
        public LatLng position;
        public float rotation;
        public Object icon;
        public boolean visible = true;
        public String title;
        boolean removed;
    }

    private static boolean factoriesInstalled;

    public final GoogleMap map;
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public final List<Marker> markers = new ArrayList<>();
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public int[] padding = new int[4];
    public boolean myLocationEnabled;
    public float maxZoom = 21f;
    public Object style;
    private final Map<String, Object> settings = new HashMap<>();
    private final Map<String, Object> listeners = new HashMap<>();

    public StandInGoogleMap() {
        installFactories();
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMapCall));
    }

    /** Markers still on the map. */
    public List<Marker> shownMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.removed) shown.add(marker);
        }
        return shown;
    }

    private Object onMapCall(String name, Object[] args) throws Exception {
        switch (name) {
            case "moveCamera":
            case "animateCamera":
            // The callback passed with an animation is never called here, while the real map calls
            // its onFinish or onCancel.
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                moveCamera(ObjectWrapper.<UnaryOperator<CameraPosition>>unwrap((IObjectWrapper) args[0]));
                return null;
            case "getCameraPosition": return camera;
            case "addMarker": return addMarker((MarkerOptions) args[0]);
            case "clear":
                for (Marker marker : markers) marker.removed = true;
                return null;
            case "setMapType": mapType = (Integer) args[0]; return null;
            case "getMapType": return mapType;
            case "setPadding":
                padding = new int[]{(Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]};
                return null;
            case "setMyLocationEnabled": myLocationEnabled = (Boolean) args[0]; return null;
            case "isMyLocationEnabled": return myLocationEnabled;
            case "setMaxZoomPreference": maxZoom = (Float) args[0]; return null;
            case "getMaxZoomLevel": return maxZoom;
            case "getMinZoomLevel": return 2f;
            // Reports success for any style, while the real map returns false for a style it can't
            // parse.
            case "setMapStyle": style = args[0]; return true;
            case "getUiSettings": return proxy(IUiSettingsDelegate.class, this::onSettingsCall);
            default:
                if (name.startsWith("setOn") && args != null && args.length == 1) {
                    listeners.put(name, args[0]);
                    return null;
                }
                return settings.get(name);
        }
    }

    private Object onSettingsCall(String name, Object[] args) {
        if (name.startsWith("set") && args != null && args.length == 1) {
            settings.put("is" + name.substring(3), args[0]);
            return null;
        }
        return settings.get(name);
    }

    /** Moves the camera the way the app asked (at once, also for animations) and reports it. */
    private void moveCamera(UnaryOperator<CameraPosition> update) throws Exception {
        Object started = listeners.get("setOnCameraMoveStartedListener");
        if (started != null) ((zzv) started).zzb(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        CameraPosition next = update.apply(camera);
        // Zoom is capped only at maxZoom, while the real map also keeps it above its minimum, so
        // zoomOut here can go below 2.
        camera = new CameraPosition(next.target, Math.min(next.zoom, maxZoom), next.tilt, next.bearing);
        Object moved = listeners.get("setOnCameraMoveListener");
        if (moved != null) ((zzt) moved).zzb();
        Object idle = listeners.get("setOnCameraIdleListener");
        if (idle != null) ((zzp) idle).zzb();
    }

    private zzah addMarker(MarkerOptions options) {
        Marker marker = new Marker();
        marker.position = options.getPosition();
        marker.rotation = options.getRotation();
        marker.icon = options.getIcon() == null ? null : ObjectWrapper.unwrap(options.getIcon().zza());
        marker.visible = options.isVisible();
        marker.title = options.getTitle();
        markers.add(marker);
        return proxy(zzah.class, (name, args) -> onMarkerCall(marker, name, args));
    }

    // The marker calls the app makes, under the library's names for them.
    private static Object onMarkerCall(Marker marker, String name, Object[] args) {
        switch (name) {
            case "zzj": return marker.position;
            case "zzw": marker.position = (LatLng) args[0]; return null;
            case "zze": return marker.rotation;
            case "zzx": marker.rotation = (Float) args[0]; return null;
            case "zzt": marker.icon = ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;
            case "zzo": marker.removed = true; return null;
            case "zzB": marker.visible = (Boolean) args[0]; return null;
            case "zzI": return marker.visible;
            case "zzg": return System.identityHashCode(marker);
            case "zzk": return "m" + System.identityHashCode(marker);
            default: return null;
        }
    }

    /** Camera updates and marker icons are made by the library's factories; these make them here. */
    private static synchronized void installFactories() {
        if (factoriesInstalled) return;
        factoriesInstalled = true;
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (name, a) -> ObjectWrapper.wrap(cameraUpdate(name, a))));
        // An icon is kept as what it was made from (a bitmap, a resource id, a hue …).
        BitmapDescriptorFactory.zza(proxy(zzi.class, (name, a) -> ObjectWrapper.wrap(a == null || a.length == 0 ? "default" : a[0])));
    }

    private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] a) {
        switch (name) {
            case "newCameraPosition": return c -> (CameraPosition) a[0];
            case "newLatLng": return c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom": return c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBounds":
            // Only centres on the bounds and keeps the zoom, unlike the real map, which also picks
            // the zoom that fits them.
            case "newLatLngBoundsWithSize": return c -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
            case "zoomTo": return c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
            case "zoomBy":
            // The focus point is ignored and the target stays put, while the real map zooms about
            // that point.
            case "zoomByWithFocus": return c -> new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
            case "zoomIn": return c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
            case "zoomOut": return c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            default: return c -> c;
        }
    }

    interface Call {
        Object invoke(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Call call) {
        InvocationHandler handler = (Object self, Method method, Object[] args) -> {
            if (method.getName().equals("asBinder")) return (IBinder) null;
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return self == args[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return type.getSimpleName() + " stand-in";
                }
            }
            Object result = call.invoke(method.getName(), args);
            if (result == null && method.getReturnType().isPrimitive()) {
                Class<?> r = method.getReturnType();
                if (r == boolean.class) return false;
                if (r == float.class) return 0f;
                if (r == int.class) return 0;
            }
            return result;
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
