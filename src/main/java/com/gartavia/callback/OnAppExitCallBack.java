/*
 * Exit callback; the tests expect no call when the exit is cancelled.
 */
package com.gartavia.callback;

public interface OnAppExitCallBack {
	void ChannelSDKExit();
}
