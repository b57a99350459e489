/*
 * Carries one user's profile, scores and location as public fields with accessors. It can pass
 * between Android components as a Parcel, go through Java serialization, or be copied with clone.
 * The Parcel path covers only eight fields, written by writeToParcel and read back by CREATOR in
 * the same order, so every other field comes back at its default after a parcel round trip. Java
 * serialization carries all fields. getAge works its answer out from birthDate instead of
 * returning the stored age field.
 */
package com.norbelix.midou.entitys;

import android.net.ParseException;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbelix.midou.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class UserInfo implements Parcelable, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Rebuilds an instance from a Parcel. Each read must match the type and position of the
	 * matching write in writeToParcel, because Parcel values carry no names and one mismatch
	 * shifts every later field.
	 */
	public static final Creator CREATOR = new Creator() {

		@Override
		public UserInfo createFromParcel(Parcel source) {
			UserInfo userInfo = new UserInfo();
			userInfo.userId = source.readString();
			userInfo.userType = source.readInt();
			
			userInfo.nikeName = source.readString();
			userInfo.sign = source.readString();
			userInfo.backGround = source.readString();
			userInfo.headIconUrl = source.readString();
			userInfo.fansSum = source.readInt();
			userInfo.isFocus = source.readInt();
			
			return userInfo;
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};

	public String userId;
	/**
	 * Package-private, unlike the fields around it, so code outside the package reaches it only
	 * through getUserType and setUserType.
	 */
	int userType;
	
	public String headIconUrl;
	public String nikeName;
	public String praiseSum;
	public String backGround;
	public String sign;
	public int fansSum;
	public int focusSum;
	public String realName;
	public String sex;
	public int age;
	public int areaId;
	public String area;
	public String postalcode;
	public String detailAddress;
	public String cityCode;
	public String birthDate;
	public String grate;
	
	public String myarea;
	
	public int remainScore;
	public int midou;
	public String phone;
	public String userName;
	
	public double longitude;//经度
	public double latitude;//纬度
	public String distance;//距离
	
	public String getBirthDate() {
		return birthDate;
	}
	
	public int getIsFocus() {
		return isFocus;
	}
	
	public void setIsFocus(int isFocus) {
		this.isFocus = isFocus;
	}
	public int isFocus; //是否已关注
	public String getArea() {
		return area;
	}
	/**
	 * Ignores the age field. It parses birthDate with the pattern yyyy-MM-dd, for example
	 * "1990-05-20", and passes the resulting Date to StringUtils.calculateAge. If birthDate is
	 * null or can't be parsed, the try block throws, the exception is printed and 0 is returned.
	 */
	public int getAge() {
		int age = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            age = StringUtils.calculateAge(sdf.parse(getBirthDate()));
		}catch (ParseException e) {
			System.out.println(e.getMessage());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return age;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * Makes a shallow copy through Object.clone: primitives are duplicated and String references
	 * are shared, which is enough because Strings are immutable. It returns null only if
	 * super.clone throws.
	 */
	@Override
	public UserInfo clone() {
		UserInfo article = null;  
        try{  
        	article = (UserInfo)super.clone();  
        }catch(CloneNotSupportedException e) {  
            e.printStackTrace();  
        }  
        return article;  
		
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public int getFansSum() {
		return fansSum;
	}

	public int getFocusSum() {
		return focusSum;
	}

	public String getGrate() {
		return grate;
	}

	public String getHeadIconUrl() {
		return headIconUrl;
	}

	public int getMidou() {
		return midou;
	}

	public String getNikeName() {
		return nikeName;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public String getPraiseSum() {
		return praiseSum;
	}

	public String getRealName() {
		return realName;
	}

	public int getRemainScore() {
		return remainScore;
	}

	public String getSign() {
		return sign;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Boxes the int field, so this never returns null. setUserType unboxes its argument and
	 * therefore throws NullPointerException when given null.
	 */
	public Integer getUserType() {
		return userType;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public void setFansSum(int fansSum) {
		this.fansSum = fansSum;
	}

	public void setFocusSum(int focusSum) {
		this.focusSum = focusSum;
	}

	public void setGrate(String grate) {
		this.grate = grate;
	}

	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}

	public void setMidou(int midou) {
		this.midou = midou;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public void setPraiseSum(String praiseSum) {
		this.praiseSum = praiseSum;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRemainScore(int remainScore) {
		this.remainScore = remainScore;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes the eight parcelled fields in the order CREATOR reads them. Adding a field means
	 * adding a write here and a read at the same position in CREATOR.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeInt(userType);
		
		dest.writeString(nikeName);
		dest.writeString(sign);
		dest.writeString(backGround);
		dest.writeString(headIconUrl);
		dest.writeInt(fansSum);
		dest.writeInt(isFocus);
		
	}
}
