/*
 * Holds the customer record returned by a login: id, phone number, state, registration date and
 * type, each as text with a plain getter and setter.
 */
package com.wj.jiashen.entity;

import java.io.Serializable;

public class LoginInfo extends ResBaseInfo implements Serializable {

	/*登录结果
	 */
	private String CUST_ID;
	private String SERIAL_NUMBER;
	private String CUST_STATE;
	private String REG_DATE;
	private String CUST_TYPE;

	public String getCUST_ID() {
		return CUST_ID;
	}

	public void setCUST_ID(String cUST_ID) {
		CUST_ID = cUST_ID;
	}

	public String getSERIAL_NUMBER() {
		return SERIAL_NUMBER;
	}

	public void setSERIAL_NUMBER(String sERIAL_NUMBER) {
		SERIAL_NUMBER = sERIAL_NUMBER;
	}

	public String getCUST_STATE() {
		return CUST_STATE;
	}

	public void setCUST_STATE(String cUST_STATE) {
		CUST_STATE = cUST_STATE;
	}

	public String getREG_DATE() {
		return REG_DATE;
	}

	public void setREG_DATE(String rEG_DATE) {
		REG_DATE = rEG_DATE;
	}

	public String getCUST_TYPE() {
		return CUST_TYPE;
	}

	public void setCUST_TYPE(String cUST_TYPE) {
		CUST_TYPE = cUST_TYPE;
	}

}
