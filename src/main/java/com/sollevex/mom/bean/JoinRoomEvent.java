/*
 * Serializable holder of a room id and an anchor id; both ints read 0 until set.
 */
package com.sollevex.mom.bean;

import java.io.Serializable;

public class JoinRoomEvent implements Serializable {
    private int roomId;
    private int anchorId;

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
