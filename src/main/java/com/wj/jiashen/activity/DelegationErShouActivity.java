package com.wj.jiashen.activity;

import android.os.Bundle;

/**
 * 在线委托出售: the rental delegation form, sent with itemType "1" (second-hand).
 */
public class DelegationErShouActivity extends DelegationZuFangActivity {

	public DelegationErShouActivity() {
		itemType = "1";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("在线委托出售");
	}
}
