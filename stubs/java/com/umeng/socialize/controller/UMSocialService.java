// Stand-in for the Umeng social SDK's UMSocialService (not the real SDK): the share/sign-in service, of which the app only reads the config.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}
}
