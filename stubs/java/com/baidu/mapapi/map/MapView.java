// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map): a plain view with no tiles that
// holds a BaiduMap and shows its markers as child image views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    // Length in metres of the scale bar at zoom levels 3 to 21.
    private static final int[] SCALES = {2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000,
            10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5};
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The scale bar's length in metres at the current zoom. */
    public int getMapLevel() {
        int level = Math.round(map.getMapStatus().zoom);
        return SCALES[Math.max(0, Math.min(SCALES.length - 1, level - 3))];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.placeMarkers();
    }

    /** Nothing is drawn from tiles, so pausing and resuming have nothing to stop or restart. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only removes the marker views; the SDK's onDestroy also releases the map itself.
     */
    public void onDestroy() {
        map.clear();
    }
}
