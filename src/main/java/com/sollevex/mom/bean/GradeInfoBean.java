/*
 * Read-only grade level with current wealth and the wealth threshold of the next grade, all ints
 * that default to 0.
 */
package com.sollevex.mom.bean;

public class GradeInfoBean {

    private int grade;
    private int wealth;
    private int nextGradeWealth;

    public int getGrade() {
        return grade;
    }

    public int getWealth() {
        return wealth;
    }

    public int getNextGradeWealth() {
        return nextGradeWealth;
    }
}
