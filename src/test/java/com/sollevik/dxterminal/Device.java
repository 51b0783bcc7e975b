/*
 * Sets up what the app reads from the phone before a launch, and supplies two shadows. start
 * grants permissions and enables GPS; with fix it also stores a last known position and one
 * address. Clock replaces SystemClock.sleep, and Geocoding answers every address lookup from the
 * list that start fills.
 */
package com.sollevik.dxterminal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/** The phone's part, which the app only asks: permissions, a position, its address, the clock. */
public class Device {
    /** Permissions granted; with fix, a position in Shenzhen and its address. */
    public static void start(Application app, boolean fix) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The address list is static and shared between tests, so it is cleared on every start; a
        // launch without fix then finds no address.
        Geocoding.addresses.clear();
        if (fix) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(22.54);
            location.setLongitude(114.06);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "广东省深圳市福田区");
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            Geocoding.addresses.add(address);
        }
    }

    /** The app's own threads: SystemClock.sleep really sleeps. */
    @Implements(SystemClock.class)
    public static class Clock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // The sleep ends early on interrupt, and the flag is set again so code later on
                // that thread can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The geocoding service: the address of the position. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        static final List<Address> addresses = new ArrayList<Address>();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present so the app goes on to ask for an address.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and hands back the shared list itself.
            return addresses;
        }
    }
}
