/*
 * Read-only pair of grade and integral, both strings rather than numbers.
 */
package com.sollevex.mom.bean;

public class GradeIntroduceBean {

    private String grade;
    private String integral;

    public String getGrade() {
        return grade;
    }

    public String getIntegral() {
        return integral;
    }
}
