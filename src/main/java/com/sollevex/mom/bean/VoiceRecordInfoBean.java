/*
 * A tag string with a list of entries, each holding an int id, a title and content; the list is
 * null when absent.
 */
package com.sollevex.mom.bean;

import java.util.List;

public class VoiceRecordInfoBean {

    private String tag;
    private List<ContentArrayBean> contentArray;

    public String getTag() {
        return tag;
    }

    public List<ContentArrayBean> getContentArray() {
        return contentArray;
    }

    /**
     * One entry; id is an int that defaults to 0, and title and content are strings.
     */
    public static class ContentArrayBean {

        private int id;
        private String title;
        private String content;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
