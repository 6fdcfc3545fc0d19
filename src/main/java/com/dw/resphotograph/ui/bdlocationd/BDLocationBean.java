/*
 * A plain serializable holder for a place name and its latitude and longitude, filled by the map
 * picker from a reverse-geocode result and carried between screens in an intent.
 */
package com.dw.resphotograph.ui.bdlocationd;

import java.io.Serializable;

/**
 * A picked place: its name and coordinates. Travels as the extra "location_info".
 */
public class BDLocationBean implements Serializable {
    private String name;
    /**
     * Coordinates as the reverse geocoder returned them for the address in name, so the two always
     * describe the same place.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
