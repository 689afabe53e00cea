/*
 * Wraps a nested DataBean holding countdown seconds; data is null when absent, so check it before
 * reading.
 */
package com.sollevex.mom.bean;

public class GreetStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Both values are int seconds, e.g. current 30 of total 60 means half the wait remains.
     */
    public static class DataBean {

        private int currentTime; // 剩余倒计时（秒），大于 0 时不能打招呼
        private int totalTime; // 倒计时总时长（秒）

        public int getCurrentTime() {
            return currentTime;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }
}
