// Stand-in for AllenVersionChecker v2's UIData: title, text and download address of an update.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title, content, downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
