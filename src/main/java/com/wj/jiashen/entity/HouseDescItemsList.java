/*
 * Describes one extra entry attached to a listing detail: an id, a type, a picture with its media
 * type, and a price, all kept as text with plain accessors.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * Instances are the elements of HouseDescInfo.itemsList and hold no link back to it.
 */
public class HouseDescItemsList implements Serializable {
	/*
	 * 房描述附加说明信息
	 */
	private String ITEM_ID; //房源id
	private String ITEM_TYPE; //房源分类
	private String PIC_URL; //图片
	private String MEDIA_TYPE; //图片类型
	private String PRICE; //价格

	public String getITEM_ID() {
		return ITEM_ID;
	}

	public void setITEM_ID(String iTEM_ID) {
		ITEM_ID = iTEM_ID;
	}

	public String getITEM_TYPE() {
		return ITEM_TYPE;
	}

	public void setITEM_TYPE(String iTEM_TYPE) {
		ITEM_TYPE = iTEM_TYPE;
	}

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

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

}
