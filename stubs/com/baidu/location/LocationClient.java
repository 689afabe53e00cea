// Stand-in for Baidu location's LocationClient: hands on Android LocationManager fixes (GPS/network providers,
// last known fix first) to its listeners on the main thread, with province/city from android.location.Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener androidListener = this::deliver;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Requests updates from each enabled provider the mode allows and posts the newest last known fix.
     * With no usable provider (all off, or no location permission) the listeners get a TypeServerError
     * result and diagnostic 8.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps && option.locationMode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        Location last = null;
        boolean requested = false;
        for (String provider : providers) {
            try {
                if (manager == null || !manager.isProviderEnabled(provider)) {
                    continue;
                }
                // Updates arrive with no minimum time or distance until stop(), so listeners can
                // get many fixes from one start; the Baidu client, with its default scan span,
                // locates only once per start.
                manager.requestLocationUpdates(provider, 0, 0, androidListener, Looper.getMainLooper());
                requested = true;
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (last != null) {
            final Location fix = last;
            handler.post(() -> deliver(fix));
        } else if (!requested) {
            handler.post(() -> {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(new BDLocation());
                    l.onLocDiagnosticMessage(BDLocation.TypeServerError, 8, "no location provider enabled or permitted");
                }
            });
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.removeUpdates(androidListener);
        }
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation bd = new BDLocation();
        bd.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // Latitude and longitude are the Android fix's WGS84 values, unchanged. The Baidu client
        // reports GCJ-02 or BD-09 coordinates instead, and for places in mainland China those
        // differ from WGS84.
        bd.latitude = location.getLatitude();
        bd.longitude = location.getLongitude();
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(bd.latitude, bd.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    bd.province = a.getAdminArea() != null ? a.getAdminArea() : "";
                    String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    bd.city = city != null ? city : "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(bd);
        }
    }
}
