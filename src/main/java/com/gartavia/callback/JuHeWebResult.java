/*
 * Receives a web request's response body, or null if it failed.
 */
package com.gartavia.callback;

public interface JuHeWebResult {
	void result(String res);
}
