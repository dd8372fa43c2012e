// Stand-in for the Umeng social SDK's UMServiceFactory (not the real SDK): gives a social service.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

public class UMServiceFactory {
	private UMServiceFactory() {
	}

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
