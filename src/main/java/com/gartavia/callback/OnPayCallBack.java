/*
 * Pay outcome; failures carry a code string such as -1 or -100.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
	void onPaySuccess(String order);
	void onPayFailed(String code, String msg, String order);
}
