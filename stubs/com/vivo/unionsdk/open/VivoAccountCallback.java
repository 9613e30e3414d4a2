// Stand-in for the vivo union SDK.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String username, String openid, String authtoken);
	void onVivoAccountLoginCancel();
	void onVivoAccountLogout(int code);
}
