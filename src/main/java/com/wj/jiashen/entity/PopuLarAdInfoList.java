/*
 * Describes a single ad entry as four String fields behind plain getters and setters. POPU_URL and
 * JUMP_URL are independent, so an entry can carry either link without the other, and any unset
 * field reads as null.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

/**
 * 热度栏广告
 */
public class PopuLarAdInfoList implements Serializable {
	private String POPU_ID;
	private String POPU_URL;
	private String POPU_DESC;
	private String JUMP_URL;

	public String getPOPU_ID() {
		return POPU_ID;
	}

	public void setPOPU_ID(String pOPU_ID) {
		POPU_ID = pOPU_ID;
	}

	public String getPOPU_URL() {
		return POPU_URL;
	}

	public void setPOPU_URL(String pOPU_URL) {
		POPU_URL = pOPU_URL;
	}

	public String getPOPU_DESC() {
		return POPU_DESC;
	}

	public void setPOPU_DESC(String pOPU_DESC) {
		POPU_DESC = pOPU_DESC;
	}

	public String getJUMP_URL() {
		return JUMP_URL;
	}

	public void setJUMP_URL(String jUMP_URL) {
		JUMP_URL = jUMP_URL;
	}

}
