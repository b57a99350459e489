/*
 * Holds a teacher's profile data as a plain bean with private fields and matching getters and
 * setters, and no logic of its own. The field notes split the fields into two groups: teaching
 * method, direction, fee, address and biography for specialist teachers, and organization id and
 * name for educational institutions. An instance can leave either group unset, and every field
 * starts as null.
 */
package com.norbelix.midou.entitys;

public class TeacherPersonalHobbies {
	/**
	 * Boxed, so it stays null until set rather than defaulting to 0 as a primitive would.
	 */
	private Integer userId;//老师编号
	
	private String organizationCode;// 机构邀请码
	
	private String teachingMethod;//教学方法（专长老师）
	private String teachingDirection;//教学方向（专长老师）
	private String feeScale;//酬金标准（专长老师）
	private String address;//教学地址（专长老师）
	private String vita;//个人简介（专长老师）
	
	/**
	 * Kept as a String, apart from the Integer userId, so no numeric parsing happens on it.
	 */
	private String organizationId;//机构标识（教育机构）
	private String organizationName;//机构名称（教育机构）
	
	
	public String getAddress() {
		return address;
	}

	public String getFeeScale() {
		return feeScale;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public String getOrganizationId() {
		return organizationId;
	}
	
	public String getOrganizationName() {
		return organizationName;
	}
	
	public String getTeachingDirection() {
		return teachingDirection;
	}
	
	public String getTeachingMethod() {
		return teachingMethod;
	}
	
	public Integer getUserId() {
		return userId;
	}
	
	public String getVita() {
		return vita;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setFeeScale(String feeScale) {
		this.feeScale = feeScale;
	}
	
	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public void setTeachingDirection(String teachingDirection) {
		this.teachingDirection = teachingDirection;
	}
	public void setTeachingMethod(String teachingMethod) {
		this.teachingMethod = teachingMethod;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setVita(String vita) {
		this.vita = vita;
	}

}
