// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): WeChat is a payment and
// sign-in service that cannot be had here, so it is not rebuilt; see WXAPIFactory.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	/** Registers the app with the WeChat app; false when that cannot be done. */
	boolean registerApp(String appId);
}
