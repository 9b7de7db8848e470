// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): no WeChat app can be
// had here, so the API it makes never registers (registerApp answers false): the app stays
// unregistered and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}
		};
	}
}
