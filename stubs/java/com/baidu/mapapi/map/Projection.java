// Stand-in for the Baidu map SDK's Projection (com.baidu.mapapi.map): converts between points on the
// map view and coordinates with the Web Mercator projection at the map's centre and zoom
// (256 px tiles).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Ignores rotation and overlook, which the SDK's projection takes into account.
 */
public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double size = 256 * Math.pow(2, status.zoom);
        double x = worldX(status.target, size) + point.x - width / 2.0;
        double y = worldY(status.target, size) + point.y - height / 2.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = 256 * Math.pow(2, status.zoom);
        double x = worldX(latLng, size) - worldX(status.target, size) + width / 2.0;
        double y = worldY(latLng, size) - worldY(status.target, size) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double worldX(LatLng p, double size) {
        return (p.longitude + 180) / 360 * size;
    }

    private static double worldY(LatLng p, double size) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
