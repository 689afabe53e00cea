/*
 * Serializable holder of a title, content and file path; all three are strings, so Java
 * serialization needs no extra handling.
 */
package com.sollevex.mom.bean;

import java.io.Serializable;

public class RecordBean implements Serializable {

    private String title;
    private String content;
    private String filePath;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }
}
