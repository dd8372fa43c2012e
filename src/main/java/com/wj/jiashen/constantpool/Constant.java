/*
 * Holds two server base addresses and the key strings for customer fields; each key equals its own
 * constant name and a field name in LoginInfo.
 */
package com.wj.jiashen.constantpool;

public class Constant {
	
	public static final String serverURL = "http://203.0.113.1:8080/SpringMVC/";
	public static final String serverAdUrl = "http://203.0.113.1:8080/SpringMVC/";
	
	//客户ID
	public static final String CUST_ID = "CUST_ID";
	//客户手机号
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
	//客户状态
	public static final String CUST_STATE = "CUST_STATE";
	//注册时间
	public static final String REG_DATE = "REG_DATE";
	//客户类型
	public static final String CUST_TYPE = "CUST_TYPE";
	

}
