// Stand-in for the Umeng social SDK's SocializeConfig (not the real SDK): no sign-in is ever started
// through this stand-in, so there is never a single-sign-on handler waiting for an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
