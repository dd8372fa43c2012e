// Stand-in for the Umeng social SDK's RequestType (not the real SDK): the kind of social service asked for.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
