/*
 * Checks the vivo container end to end against VivoUnionSDK's static fields and the local sign
 * server. Each test starts from a fresh init and a vivo login as openid-7. So game.seen already
 * holds two entries, and later callbacks start at index 2.
 */
package com.gartavia;

import static com.gartavia.ExampleGame.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;

import api.example.SignServer;

import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_VIVO;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.*;
import com.vivo.unionsdk.open.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class JuHeSdkTest {

	private final ExampleGame game = new ExampleGame();
	private IContainer container;

	@Before
	public void init() throws Exception {
		SignServer.start();
		// These fields are static and outlive each test, so they are reset here.
		VivoUnionSDK.loginShownOn = null;
		VivoUnionSDK.payResult = -1;
		VivoUnionSDK.payInfos.clear();
		VivoUnionSDK.roles.clear();
		JuHeSdk.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), game);
		container = JuHeSdk.getInstance().getContainer();
		// Pay uses this login's openid as extUid.
		container.doChannelLogin(game);
		VivoUnionSDK.accountCallback.onVivoAccountLogin("player", "openid-7", "token-7");
	}

	@Test
	public void initLoginCancelVivoLogoutAndLogout() {
		container.doChannelLogin(game);
		// Cancel maps to onLoginFailed -1, and vivo logout code 0 maps to onLogoutSuccess 0.
		VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
		VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
		container.doChannelLogout(game);
		assertEquals(asList("onInitSuccess null", "onLoginSuccess openid-7 player token-7 null", "onLoginFailed -1", "onLogoutSuccess 0",
				"onLogoutSuccess channel VIVOsdk logout"), game.seen);
		// Login must be shown on the activity given to init.
		assertEquals(JuHeSdk.getInstance().getCurrentActivity(), VivoUnionSDK.loginShownOn);
		assertEquals("4.4.2.0", container.getChannelSdkVersion());
	}

	@Test
	public void loginBeforeInitIsDropped() {
		VivoUnionSDK.loginShownOn = null;
		// A container that never ran doChannelInit shows no login.
		new JuHeSdkContainer_VIVO().doChannelLogin(game);
		assertNull(VivoUnionSDK.loginShownOn);
	}

	@Test
	public void payPostsSignedOrderInCentsAndReportsEachResultCode() throws Exception {
		// -1 and -100 report failure, 0 reports success and 7 gives no callback at all, so seen
		// grows by 3 to 5.
		int[] codes = {-1, 0, -100, 7};
		for (int i = 0; i < codes.length; i++) {
			VivoUnionSDK.payResult = codes[i];
			container.doChannelPay(new JuHePayInfo("order-"+i, "gems", "6"), game);
			waitFor(VivoUnionSDK.payInfos, i+1);
		}
		VivoPayInfo pay = VivoUnionSDK.payInfos.get(0);
		String notifyUrl = "https://api.example/Api/Callback/pay/platform/Vivo/package_id/1001";
		// The form is signed in this field order; channelInfo is null because getChannelInfo
		// returns null, and 6 yuan becomes 600.
		assertEquals(SignServer.sign("cpOrderNumber=order-0&orderAmount=600&productName=gems&productDesc=gems&channelInfo=null&notifyUrl="+notifyUrl), pay.vivoSignature);
		assertEquals(asList("105500001", "order-0", "600", "gems", "openid-7", notifyUrl), asList(pay.appId, pay.cpOrderNo, pay.orderAmount, pay.productName, pay.extUid, pay.notifyUrl));
		assertEquals(5, game.seen.size());
		assertTrue(game.seen.get(2).startsWith("onPayFailed -1 cpOrderNumber=order-0&"));
		assertTrue(game.seen.get(3).startsWith("onPaySuccess cpOrderNumber=order-1&"));
		assertTrue(game.seen.get(4).startsWith("onPayFailed -100 cpOrderNumber=order-3&"));
	}

	@Test
	public void refusedSignFailsPay() throws Exception {
		// An empty productName puts "=&" in the form, so the server answers success false. That
		// raw body is reported as the order, and vivo is never asked to pay.
		container.doChannelPay(new JuHePayInfo("order-4", "", "6"), game);
		waitFor(game.seen, 3);
		assertEquals("onPayFailed -1 {\"success\":false}", game.seen.get(2));
		assertTrue(VivoUnionSDK.payInfos.isEmpty());
	}

	@Test
	public void paidOrderIsConfirmedWithVivo() throws Exception {
		VivoUnionSDK.completedOrders.clear();
		// With code 0 the paid order goes to the registered handler. The test expects it to be
		// queried with a signed form and confirmed; 3 yuan is 300.
		VivoUnionSDK.payResult = 0;
		container.doChannelPay(new JuHePayInfo("order-5", "gems", "3"), game);
		waitFor(VivoUnionSDK.completedOrders, 1);
		String transNo = VivoUnionSDK.completedOrders.get(0).getTransNo();
		assertEquals(SignServer.sign("cpId=cp20260001&cpOrderNumber=order-5&orderAmount=300&orderNumber="+transNo+"&version=1.0.0"), VivoUnionSDK.queryInfo.signature);
		// Init again, then replay the same paid order to whichever handler is now registered; a
		// second completion notice is expected.
		JuHeSdk.getInstance().init(JuHeSdk.getInstance().getCurrentActivity(), game);
		VivoUnionSDK.orderHandler.process(VivoUnionSDK.completedOrders.get(0));
		waitFor(VivoUnionSDK.completedOrders, 2);
		assertEquals(2, VivoUnionSDK.completedOrders.size());
	}

	@Test
	public void roleIsReportedForEveryDataType() {
		// Includes an unknown type; index 3 proves that it was reported too.
		for (String type : asList(JuHeConstants.JUHE_DATA_CREATE_ROLE, JuHeConstants.JUHE_DATA_ROLE_LEVELUP, JuHeConstants.JUHE_DATA_ROLE_LOGIN, "other")) {
			container.doChannelSubmitGameData(new JuHeGameData("r1", "Hero", "3", "s1", "Server 1"), type);
		}
		VivoRoleInfo role = VivoUnionSDK.roles.get(3);
		assertEquals(asList("r1", "Hero", "3", "s1", "Server 1"), asList(role.roleId, role.roleName, role.roleLevel, role.serviceAreaId, role.serviceAreaName));
	}

	@Test
	public void exitCancelDoesNothing() {
		container.doChannelAppExit(game);
		VivoUnionSDK.exitCallback.onExitCancel();
		// Cancel adds nothing beyond the init and login entries.
		assertEquals(2, game.seen.size());
	}
}
