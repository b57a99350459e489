/*
 * Public-field pair for an uploaded image's id and URL, both null until assigned.
 */
package com.norbelix.midou.entitys;

public class UploadImageInfo {
	public String imageId; //服务器返回上传图片编号
	public String imageUrl; //服务器返回上传图片url
}
