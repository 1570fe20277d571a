package com.wrq.library.tools;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot location through the AMap location client; the result goes to the listener.
 */
public class LocationHelper {

    private AMapLocationClient client;

    public LocationHelper(Context context) {
        try {
            client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
        } catch (Exception e) {
            // Without a location client the listener is simply never called.
            client = null;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (client != null) {
            client.setLocationListener(listener);
        }
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }
}
