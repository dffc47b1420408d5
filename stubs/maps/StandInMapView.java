package maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Stand-in for the Google map host (Play services can't run here): a MapView whose map is a
 * {@link StandInGoogleMap}. Layouts name it where they would name MapView; the lifecycle calls the
 * host forwards by hand only mark the view's state, since there is no map engine to start.
 */
public class StandInMapView extends MapView {
    private StandInGoogleMap standInMap;
    private boolean created;
    private boolean resumed;

    public StandInMapView(Context context) {
        super(context);
    }

    public StandInMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map, made on first use; tests read the app's markers and camera from it. */
    public StandInGoogleMap getStandInMap() {
        if (standInMap == null) standInMap = new StandInGoogleMap();
        return standInMap;
    }

    /** The map is handed over on the main thread after this call returns, as the real host does. */
    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(getStandInMap().map));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    @Override
    public void onStart() {
        created = true;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onStop() {
        resumed = false;
    }

    @Override
    public void onDestroy() {
        created = false;
        resumed = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("standInMapResumed", resumed);
    }

    @Override
    public void onLowMemory() {
        standInMap = created ? standInMap : null;
    }

    public boolean isResumed() {
        return resumed;
    }
}
