// Stand-in for the Umeng social SDK's UMSsoHandler (not the real SDK): a single-sign-on handler that
// takes the result of the sign-in activity.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
