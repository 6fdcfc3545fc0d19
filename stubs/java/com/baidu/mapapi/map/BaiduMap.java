// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): keeps the map's status and its
// markers, shows each marker as a plain image view on the MapView, and reports every status change
// to the listener on the main thread.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaiduMap {
    private final MapView view;
    // The SDK's default view: the centre of Beijing at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener listener;
    private boolean myLocationEnabled;
    private final Map<ImageView, MarkerOptions> markers = new LinkedHashMap<>();

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    /**
     * Applies the change at once, like setMapStatus, unlike the SDK, which animates the map to the
     * new status over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        change(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag and draws nothing, unlike the SDK, which shows a location layer for the
     * data given to it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    /**
     * Returns nothing and drops every overlay that is not a marker, unlike the SDK, which also
     * draws other overlays such as polylines and circles and returns the added Overlay.
     */
    public void addOverlay(OverlayOptions options) {
        if (!(options instanceof MarkerOptions)) {
            return;
        }
        MarkerOptions marker = (MarkerOptions) options;
        ImageView image = new ImageView(view.getContext());
        if (marker.getIcon() != null) {
            image.setImageBitmap(marker.getIcon().getBitmap());
        }
        view.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        markers.put(image, marker);
        placeMarkers();
    }

    public void clear() {
        for (ImageView image : markers.keySet()) {
            view.removeView(image);
        }
        markers.clear();
    }

    /** Puts each marker's bottom centre on its point. */
    void placeMarkers() {
        Projection projection = getProjection();
        for (Map.Entry<ImageView, MarkerOptions> e : markers.entrySet()) {
            ImageView image = e.getKey();
            if (e.getValue().getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(e.getValue().getPosition());
            BitmapDescriptor icon = e.getValue().getIcon();
            int w = icon != null && icon.getBitmap() != null ? icon.getBitmap().getWidth() : 0;
            int h = icon != null && icon.getBitmap() != null ? icon.getBitmap().getHeight() : 0;
            image.setTranslationX(p.x - w / 2f);
            image.setTranslationY(p.y - h);
        }
    }

    private void change(MapStatusUpdate update) {
        status = update.applyTo(status);
        placeMarkers();
        final MapStatus now = status;
        final OnMapStatusChangeListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onMapStatusChangeStart(now);
                // 3: a change the app asked for, not a gesture.
                l.onMapStatusChangeStart(now, 3);
                l.onMapStatusChange(now);
                l.onMapStatusChangeFinish(now);
            }
        });
    }
}
