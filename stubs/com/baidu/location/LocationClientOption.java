// Stand-in for Baidu location's LocationClientOption: which Android providers a LocationClient uses.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** GPS and network */
        Hight_Accuracy,
        /** network only */
        Battery_Saving,
        /** GPS only */
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean isNeedAddress = true;
    boolean openGps = true;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** true (the default here): province and city are looked up with android.location.Geocoder */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
