// Stand-in for the vivo union SDK.
package com.vivo.unionsdk.open;

public class VivoQueryOrderInfo {

	public String signature, appId, cpId, cpOrderNumber, orderNumber, orderAmount;

	public static class Builder {
		private final VivoQueryOrderInfo info = new VivoQueryOrderInfo();

		public Builder(String signature) { info.signature = signature; }
		public Builder appId(String appId) { info.appId = appId; return this; }
		public Builder cpId(String cpId) { info.cpId = cpId; return this; }
		public Builder cpOrderNumber(String cpOrderNumber) { info.cpOrderNumber = cpOrderNumber; return this; }
		public Builder orderNumber(String orderNumber) { info.orderNumber = orderNumber; return this; }
		public Builder orderAmount(String orderAmount) { info.orderAmount = orderAmount; return this; }
		public VivoQueryOrderInfo build() { return info; }
	}
}
