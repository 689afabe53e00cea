// Stand-in for Baidu location's BDAbstractLocationListener: gets fixes and diagnostics from a LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
