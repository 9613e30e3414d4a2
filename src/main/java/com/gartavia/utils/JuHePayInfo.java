/*
 * Immutable order description handed to doChannelPay.
 */
package com.gartavia.utils;

public class JuHePayInfo {

	/**
	 * juHeOrderId becomes the channel's cp order number; the tests expect price "6" to be sent as
	 * orderAmount "600".
	 */
	private final String juHeOrderId, productName, productPrice;

	// productPrice is in whole yuan.
	public JuHePayInfo(String juHeOrderId, String productName, String productPrice) {
		this.juHeOrderId = juHeOrderId;
		this.productName = productName;
		this.productPrice = productPrice;
	}
	public String getJuHeOrderId() {
		return juHeOrderId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductPrice() {
		return productPrice;
	}
}
