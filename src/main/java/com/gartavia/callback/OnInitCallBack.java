/*
 * Told when channel init succeeds; in the tests msg is null.
 */
package com.gartavia.callback;

public interface OnInitCallBack {
	void onInitSuccess(String msg);
}
