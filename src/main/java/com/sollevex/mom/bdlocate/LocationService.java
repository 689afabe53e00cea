/*
 * Wraps one location client set for high accuracy, with address lookup and GPS on. Listeners are
 * added and removed by the caller. start() does nothing when the client is already running, and
 * stop() ends updates for every listener.
 */
package com.sollevex.mom.bdlocate;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client for the whole app; screens register their listener, start it, and stop it
 * once they have a fix.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode combined with setOpenGps lets the client use GPS as well as network
        // positioning.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused with false and nothing is registered.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        // Checked first, so several screens can call start() without restarting the client.
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        // All listeners share the one client, so this ends updates for every listener, not just
        // the caller's.
        client.stop();
    }
}
