/*
 * Plays a whole session against VivoUnionSDK's public fields and the local SignServer. The steps
 * are init, three logins with a cancel between them, two role reports, a 6 yuan pay, a logout and
 * two exits. Each callback is printed and recorded in seen. Vivo's side is played by firing the
 * callbacks that VivoUnionSDK stored.
 */
package com.gartavia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import api.example.SignServer;

import com.gartavia.callback.*;
import com.gartavia.container.IContainer;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.*;
import com.vivo.unionsdk.open.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The game, run by the README's start command; the tests use it to see what the callbacks receive.
@RunWith(RobolectricTestRunner.class)
public class ExampleGame implements OnInitCallBack, OnChannelLoginCallback, OnLogoutCallBack, OnPayCallBack, OnAppExitCallBack {

	/**
	 * Callback records in arrival order; the tests assert on exact positions.
	 */
	final List<String> seen = new ArrayList<>();

	void see(String call) {
		System.out.println("game got "+call);
		seen.add(call);
	}
	public void onInitSuccess(String msg) {
		see("onInitSuccess "+msg);
	}
	public void onLoginSuccess(ChannelUserInfo u) {
		see("onLoginSuccess "+u.getChannel_userid()+" "+u.getChannel_username()+" "+u.getChannel_token()+" "+u.getChannel_deviceid());
	}
	public void onLoginFailed(String code, String msg, String data) {
		see("onLoginFailed "+code);
	}
	public void onLogoutSuccess(String msg) {
		see("onLogoutSuccess "+msg);
	}
	public void onPaySuccess(String order) {
		see("onPaySuccess "+order);
	}
	public void onPayFailed(String code, String msg, String order) {
		see("onPayFailed "+code+" "+order);
	}
	public void ChannelSDKExit() {
		see("ChannelSDKExit");
	}
	// Runs the main looper, where the container's handler works, until list has size items.
	static void waitFor(List<?> list, int size) throws InterruptedException {
		// At most 100 rounds of 50 ms, about 5 s; it returns quietly on timeout, so callers must
		// check the size themselves.
		for (int i = 0; i < 100 && list.size() < size; i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
	}

	@Test
	public void play() throws Exception {
		SignServer.start();
		JuHeSdk.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), this);
		IContainer container = JuHeSdk.getInstance().getContainer();
		container.doChannelLogin(this);
		// Plays vivo answering the pending login, since VivoUnionSDK.login only records the
		// activity.
		VivoUnionSDK.accountCallback.onVivoAccountLogin("player one", "openid-1", "token-1");
		container.doChannelLogin(this);
		VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
		container.doChannelLogin(this);
		VivoUnionSDK.accountCallback.onVivoAccountLogin("player two", "openid-2", "token-2");
		container.doChannelSubmitGameData(new JuHeGameData("r2", "Hero", "1", "s1", "Server 1"), JuHeConstants.JUHE_DATA_CREATE_ROLE);
		container.doChannelSubmitGameData(new JuHeGameData("r2", "Hero", "2", "s1", "Server 1"), JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
		container.doChannelPay(new JuHePayInfo("order-1", "60 gems", "6"), this);
		// Pay answers asynchronously, so wait until VivoUnionSDK has received its order.
		waitFor(VivoUnionSDK.payInfos, 1);
		VivoPayInfo pay = VivoUnionSDK.payInfos.get(0);
		System.out.println("vivo got "+VivoUnionSDK.roles.size()+" roles, pay "+pay.orderAmount+" "+pay.extUid+" "+pay.appId+" "+pay.vivoSignature);
		container.doChannelLogout(this);
		container.doChannelAppExit(this);
		// A cancelled exit must leave the game running, so a second exit is tried.
		VivoUnionSDK.exitCallback.onExitCancel();
		container.doChannelAppExit(this);
		VivoUnionSDK.exitCallback.onExitConfirm();
		// Reached only if onExitConfirm returns normally, which this test treats as failure.
		throw new AssertionError("the exit's confirm left the game running");
	}
}
