// Stand-in for the Baidu search SDK's GeoCoder (com.baidu.mapapi.search.geocode): reverse geocoding
// answered from the backend's places (see PlacesBackend); the result reaches the listener on the
// main thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PlacesBackend;

import java.util.concurrent.Callable;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        PlacesBackend.async(new Callable<ReverseGeoCodeResult>() {
            @Override
            public ReverseGeoCodeResult call() {
                return PlacesBackend.reverseGeoCode(option.location);
            }
        }, new PlacesBackend.Callback<ReverseGeoCodeResult>() {
            @Override
            public void onResult(ReverseGeoCodeResult result) {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Only drops the listener, so a result still on its way is discarded; the SDK's destroy also
     * releases the search object's resources.
     */
    public void destroy() {
        listener = null;
    }
}
