package com.dw.resphotograph.ui.service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dw.resphotograph.JobTestBase;
import com.dw.resphotograph.R;
import com.dw.resphotograph.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceJobsTest extends JobTestBase {

    /** The phone stands at 798 (Beijing) with location allowed. */
    private static void locateAt798() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(39.9842);
        l.setLongitude(116.4950);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    private static MainActivity bookingHome() throws Exception {
        locateAt798();
        MainActivity main = signIn(MODEL);
        click(main, R.id.tab_reservation);
        return main;
    }

    @Test
    public void J14_browseTheBookingHome() throws Exception {
        MainActivity main = bookingHome();
        waitUntil("the service list", () -> shows(main, "一小时人像外拍") && shows(main, "春季约拍") && shows(main, "化妆"));
        assertTrue(shows(main, "平面模特约拍"));
    }
}
