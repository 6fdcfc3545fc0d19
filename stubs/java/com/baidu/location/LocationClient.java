// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location): the fix comes from
// Android's LocationManager (the newest last known location, else the next update; a run sets it
// through Robolectric); its address, when asked for, is that of the backend's nearest place (see
// com.baidu.mapapi.search.core.PlacesBackend). With no fix within 10 s it reports
// TypeCriteriaException. Listeners are called on the main thread, again every scan span.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlacesBackend;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LocationClient {
    private static final long NO_FIX_TIMEOUT_MS = 10000;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean waiting;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    private final Runnable noFix = new Runnable() {
        @Override
        public void run() {
            stopUpdates();
            dispatch(new BDLocation());
        }
    };

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (waiting) {
                stopUpdates();
                main.removeCallbacks(noFix);
                deliver(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            locate();
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(next);
        main.removeCallbacks(noFix);
        stopUpdates();
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean usable(String provider) {
        return option.openGps || !LocationManager.GPS_PROVIDER.equals(provider);
    }

    private void locate() {
        if (!started) {
            return;
        }
        Location best = null;
        LocationManager manager = manager();
        for (String provider : manager.getAllProviders()) {
            try {
                Location l = usable(provider) ? manager.getLastKnownLocation(provider) : null;
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix from it
            }
        }
        if (best != null) {
            deliver(best);
            return;
        }
        waiting = true;
        for (String provider : manager.getAllProviders()) {
            try {
                if (usable(provider) && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no updates from it
            }
        }
        main.postDelayed(noFix, NO_FIX_TIMEOUT_MS);
    }

    private void stopUpdates() {
        waiting = false;
        try {
            manager().removeUpdates(updates);
        } catch (SecurityException e) {
            // nothing was registered
        }
    }

    private void deliver(Location fix) {
        final BDLocation location = new BDLocation();
        location.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Android's coordinates are passed on unconverted, whereas the Baidu SDK returns them in
        // the coordinate type set with setCoorType, which this stub ignores.
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        if (!option.needAddress && !option.needLocationDescribe) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(location);
                }
            });
            return;
        }
        final LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
        PlacesBackend.async(new Callable<ReverseGeoCodeResult>() {
            @Override
            public ReverseGeoCodeResult call() {
                return PlacesBackend.reverseGeoCode(point);
            }
        }, new PlacesBackend.Callback<ReverseGeoCodeResult>() {
            @Override
            public void onResult(ReverseGeoCodeResult place) {
                if (place != null && place.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (option.needAddress) {
                        location.setAddrStr(place.getAddress());
                        location.setCity(place.getCity());
                    }
                    if (option.needLocationDescribe) {
                        location.setLocationDescribe(place.getSematicDescription());
                    }
                }
                dispatch(location);
            }
        });
    }

    private void dispatch(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            main.postDelayed(next, option.scanSpan);
        }
    }
}
