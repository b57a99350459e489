/*
 * Plain bean for one teacher summary with private fields and pass-through accessors. It overlaps
 * TeacherDetailInfo but spells the rank field grade rather than grate, holds assessImageSum as an
 * Integer rather than a String, and has no sex, summary or imageList.
 */
package com.norbelix.midou.entitys;

public class TeacherInfo {
    /**
     * age is the only primitive, reading 0 when unset; every other numeric field is boxed and may
     * be null. okRate is kept as a string, not a number.
     */
    private int age;
    private Integer assessImageSum;
    private Integer assessPrice;
    private String grade;
    private String headIcon;
    private Integer id;
    private String name;
    private String okRate;

    public int getAge() {
        return this.age;
    }

    public Integer getAssessImageSum() {
        return this.assessImageSum;
    }

    public Integer getAssessPrice() {
        return this.assessPrice;
    }

    public String getGrade() {
        return this.grade;
    }

    public String getHeadIcon() {
        return this.headIcon;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getOkRate() {
        return this.okRate;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAssessImageSum(Integer assessImageSum) {
        this.assessImageSum = assessImageSum;
    }

    public void setAssessPrice(Integer assessPrice) {
        this.assessPrice = assessPrice;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOkRate(String okRate) {
        this.okRate = okRate;
    }
}
