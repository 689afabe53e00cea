/*
 * Turns string status codes into display labels through the static getName, and also lets classes
 * in this package build name and status pairs.
 */
package com.sollevex.mom.bean;

public class OnlineStatus {

    public static final String STATUS_OFFLINE = "0"; // 离线
    public static final String STATUS_MOCK_ONLINE = "1"; // 虚拟在线
    public static final String STATUS_NOT_DISTURB = "2"; // 勿扰
    public static final String STATUS_LIVING = "3";
    public static final String STATUS_ONLINE = "4";


    private String name;
    private String status;

    OnlineStatus(String name, String status) {
        this.name = name;
        this.status = status;
    }

    /**
     * Codes "1", "4" and any unlisted code all give the same online label, so a label can't be
     * mapped back to one code; a null status throws NullPointerException from the string switch.
     */
    public static String getName(String status) {
        switch (status) {
            case STATUS_OFFLINE:
                return "离线";
            case STATUS_MOCK_ONLINE:
                return "在线";
            case STATUS_NOT_DISTURB:
                return "勿扰";
            case STATUS_LIVING:
                return "繁忙";
            case STATUS_ONLINE:
                return "在线";
            default:
                return "在线";
        }
    }

    public String getStatus() {
        return status;
    }
}
