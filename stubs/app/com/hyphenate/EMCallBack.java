// Stand-in for the Hyphenate chat SDK's EMCallBack: the result callback of the stand-in EMClient's
// login and logout (the SDK itself is native code and is not served in a form that runs here).
package com.hyphenate;

public interface EMCallBack {

	void onSuccess();

	void onProgress(int progress, String status);

	void onError(int code, String error);
}
