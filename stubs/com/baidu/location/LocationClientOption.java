// Stand-in for Baidu location's LocationClientOption: which Android providers a LocationClient uses and how often.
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
    int scanSpan;
    boolean isNeedAddress = true;
    boolean openGps = true;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Android gives WGS-84; the coordinates are handed on unconverted whatever the type. */
    public void setCoorType(String coorType) {
    }

    /** Minimum time between updates in ms (below 1000: as often as the provider gives them). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** true (the default here): province and city are looked up with android.location.Geocoder */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
