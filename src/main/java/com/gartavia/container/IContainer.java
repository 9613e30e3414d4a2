/*
 * A channel adapter's contract. JuHeSdk.init builds one and calls doChannelInit. The game then
 * drives login, pay, role reports and exit through it, and forwards its activity lifecycle events
 * to it. Results come back only through the passed callbacks, not as return values.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

public interface IContainer {
	void doChannelInit(Activity activity, OnInitCallBack icb);
	String getChannelSdkVersion();
	/**
	 * The outcome arrives later through the channel's account callback; the tests expect nothing
	 * shown if doChannelInit never ran.
	 */
	void doChannelLogin(OnChannelLoginCallback lcb);
	void doChannelSwitchAccount(OnLogoutCallBack logoutcb);
	void doChannelLogout(OnLogoutCallBack logoutcb);
	void doChannelShowGameCenter();
	void doChannelShowFloat();
	void doChannelHideFloat();
	void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb);
	/**
	 * dataType is one of the JuHeConstants values; the tests expect a role report even for other
	 * strings.
	 */
	void doChannelSubmitGameData(JuHeGameData gameData, String dataType);
	void onPause(Activity activity);
	void onRestart(Activity activity);
	void onResume(Activity activity);
	void onStart(Activity activity);
	void onStop(Activity activity);
	void onCreate(Activity activity);
	void onBackPressed(Activity activity);
	void doChannelAppExit(OnAppExitCallBack exit);
	void doChannelShowFloat(Activity activity);
	void doChannelShiMing(int flag, OnShiMingCallBack smcb);
	void onNewIntent(Intent intent);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
