/*
 * Process-wide SDK state: the activity passed to init and the channel container that init builds.
 * Every init makes a new vivo container, replacing the old one, and starts its channel init.
 */
package com.gartavia.juhesdk;

import android.app.Activity;

import com.gartavia.callback.OnInitCallBack;
import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_VIVO;

public class JuHeSdk {

	private static final JuHeSdk instance = new JuHeSdk();
	private Activity currentActivity;
	private IContainer container;

	public static JuHeSdk getInstance() {
		return instance;
	}
	public Activity getCurrentActivity() {
		return currentActivity;
	}
	/**
	 * null before the first init.
	 */
	public IContainer getContainer() {
		return container;
	}
	public void init(Activity activity, OnInitCallBack icb) {
		currentActivity = activity;
		container = new JuHeSdkContainer_VIVO();
		container.doChannelInit(activity, icb);
	}
}
