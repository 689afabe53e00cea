/*
 * Serializable photo, nickname and tips text, so the three can be passed as one object by Java
 * serialization.
 */
package com.sollevex.mom.bean;

import java.io.Serializable;

public class VideoCallBean implements Serializable {

    private String photo;
    private String nickname;
    private String tips;

    public String getPhoto() {
        return photo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTips() {
        return tips;
    }
}
