// Stand-in for the game-centre SDK's payment request.
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {

	private final String order;
	private final String attach;
	private final int amount;
	private String productName;
	private String productDesc;

	public PayInfo(String order, String attach, int amount) {
		this.order = order;
		this.attach = attach;
		this.amount = amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	@Override
	public String toString() {
		return "{order=" + order + ", attach=" + attach + ", amount=" + amount + ", product=" + productName
				+ ", desc=" + productDesc + "}";
	}
}
