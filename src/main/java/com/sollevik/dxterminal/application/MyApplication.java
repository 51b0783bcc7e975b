/*
 * Application singleton: onCreate records the instance and sets up the image loader before any
 * screen runs. It keeps the logged-in user in the private "login" preferences and answers the
 * network and update-setting checks. It also finds the device's location and turns it into an
 * address, which it broadcasts to the home screen under HomeActivity.LOCATION_BCR.
 */
package com.sollevik.dxterminal.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sollevik.dxterminal.activity.HomeActivity;
import com.sollevik.dxterminal.bean.User;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getContext and getInstance return null before that.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any displayImage call in the screens or adapters.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("login", MODE_PRIVATE);
    }

    /**
     * Never returns null: a missing key reads as "", so a logged-out user comes back with every
     * field empty.
     */
    public User getLoginInfo() {
        SharedPreferences preferences = preferences();
        User user = new User();
        user.setId(preferences.getString("id", ""));
        user.setTelphone(preferences.getString("telphone", ""));
        user.setPwd(preferences.getString("pwd", ""));
        user.setFace(preferences.getString("face", ""));
        user.setUsername(preferences.getString("username", ""));
        return user;
    }

    /**
     * All five fields are written together. putString with null removes that key, which then reads
     * back as "" in getLoginInfo.
     */
    public void saveLoginInfo(User user) {
        preferences().edit().putString("id", user.getId()).putString("telphone", user.getTelphone())
                .putString("pwd", user.getPwd()).putString("face", user.getFace())
                .putString("username", user.getUsername()).apply();
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network at all, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /** Whether the update check is on; it is unless switched off in the settings. */
    public boolean isCheckUp() {
        // The "settings" preferences hold the switch; with no stored value the default true
        // applies.
        return getSharedPreferences("settings", MODE_PRIVATE).getBoolean("checkup", true);
    }

    /** Asks for a fix, turns it into an address and broadcasts it to the home screen. */
    public void requestLocationInfo() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Only enabled providers are asked, in the order the manager lists them.
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // The first cached fix found is used at once, whatever its age.
                if (location != null) {
                    broadcastLocation(location);
                    return;
                }
            }
            if (!providers.isEmpty()) {
                // With no cached fix, one fresh update is asked of the first enabled provider and
                // delivered on the main thread; with no enabled provider nothing happens.
                manager.requestSingleUpdate(providers.get(0), new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        broadcastLocation(location);
                    }
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no permission: the home page keeps its defaults
        }
    }

    private void broadcastLocation(Location location) {
        try {
            // Asks for a single address, with place names in Chinese where the geocoder has them.
            List<Address> addresses = new Geocoder(this, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                // When no address is found, nothing is broadcast.
                return;
            }
            Address address = addresses.get(0);
            Intent intent = new Intent(HomeActivity.LOCATION_BCR);
            intent.putExtra("address", address.getAddressLine(0));
            intent.putExtra("province", address.getAdminArea());
            intent.putExtra("city", address.getLocality());
            // The coordinates are sent as decimal strings, so 116.4 becomes "116.4".
            intent.putExtra("longitude", "" + location.getLongitude());
            intent.putExtra("latitude", "" + location.getLatitude());
            // The broadcast reaches whatever receiver is registered for the action, here the home
            // screen.
            sendBroadcast(intent);
        } catch (IOException e) {
            // no geocoder service: no address to report
        }
    }
}
