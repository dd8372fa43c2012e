/*
 * Describes one picture of a listing detail: its URL, media type and a MAIN_TAG string, held as
 * text with plain accessors. Instances live in HouseDescInfo.picsList.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

public class HouseDescPicsList implements Serializable {
	/*
	 *房源描述图片列表
	 */
	private String PIC_URL; //图片
	private String MEDIA_TYPE; //媒体类型
	private String MAIN_TAG;
	public String getPIC_URL() {
		return PIC_URL;
	}

	public void setPIC_URL(String pIC_URL) {
		PIC_URL = pIC_URL;
	}

	public String getMEDIA_TYPE() {
		return MEDIA_TYPE;
	}

	public void setMEDIA_TYPE(String mEDIA_TYPE) {
		MEDIA_TYPE = mEDIA_TYPE;
	}

	public String getMAIN_TAG() {
		return MAIN_TAG;
	}

	public void setMAIN_TAG(String mAIN_TAG) {
		MAIN_TAG = mAIN_TAG;
	}

}
