/*
 * Teacher detail record exposed as public fields with no accessors; imageList is a raw List left
 * null until assigned.
 */
package com.norbelix.midou.entitys;

import java.util.List;

public class TeacherDetailInfo {
    public Integer age;
    public String assessImageSum; //作品点评数量
    public Integer assessPrice;
    public String grate;
    public String headIcon;
    public Integer id;
    public List imageList = null;
    public String name;
    public String okRate;
    public String sex;
    public String summary;
}
