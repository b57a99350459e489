/*
 * Plain record of id, name and pin_yin, plus a transient parentId that defaults to DEF_PARENT_ID.
 */
package com.norbelix.midou.entitys;

public class Item {
    public static final int DEF_PARENT_ID = 1;
    public int id;
    public String name;
    
    public String pin_yin;

    public transient int parentId = DEF_PARENT_ID;//初始值设置为1

}
