// Stand-in for the vivo union SDK.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.*;

public class VivoUnionSDK {

	public static VivoAccountCallback accountCallback;
	public static VivoExitCallback exitCallback;
	public static OrderResultEventHandler orderHandler;
	public static Activity loginShownOn;
	public static int payResult = -1;
	public static final List<VivoPayInfo> payInfos = new ArrayList<>();
	public static VivoQueryOrderInfo queryInfo;
	public static final List<OrderResultInfo> completedOrders = new ArrayList<>();
	public static final List<VivoRoleInfo> roles = new ArrayList<>();
	private static final Map<String, OrderResultInfo> paidOrders = new HashMap<>();

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}
	public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
		orderHandler = handler;
	}
	// As for an app that did not come from vivo's store.
	public static String getChannelInfo(Context context) {
		return null;
	}
	public static void login(Activity activity) {
		// Only records the activity, where the vivo SDK shows its login screen.
		loginShownOn = activity;
	}
	public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
		payInfos.add(info);
		OrderResultInfo order = new OrderResultInfo(info.cpOrderNo, "vivo"+System.nanoTime(), info.orderAmount);
		// Answers at once with the preset payResult, where vivo answers after its payment screen.
		callback.onVivoPayResult(payResult, order);
		if (payResult == 0) {
			paidOrders.put(order.getTransNo(), order);
			orderHandler.process(order);
		}
	}
	public static void queryOrderResult(VivoQueryOrderInfo info, QueryOrderCallback callback) {
		queryInfo = info;
		OrderResultInfo order = paidOrders.get(info.orderNumber);
		callback.onResult(order == null ? -1 : 0, order);
	}
	public static void sendCompleteOrderNotification(OrderResultInfo order) {
		completedOrders.add(order);
	}
	public static void reportRoleInfo(VivoRoleInfo role) {
		roles.add(role);
	}
	public static void exit(Activity activity, VivoExitCallback callback) {
		exitCallback = callback;
	}
}
