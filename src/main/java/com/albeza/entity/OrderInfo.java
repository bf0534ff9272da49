/*
 * Plain holder for one purchase passed to Payment.pay; the tests show that the charge fee comes
 * from amount, and that extrasParams and goodsID come back to the PayNotifier.
 */
package com.albeza.entity;

/**
 * 支付订单信息
 */
public class OrderInfo {

	private String cpOrderID;
	/**
	 * Given back as productCode in PayNotifier.onSuccess.
	 */
	private String goodsID;
	private String goodsName;
	/**
	 * Handed back unchanged as the extra argument of every PayNotifier call.
	 */
	private String extrasParams;
	private String callbackUrl;
	/**
	 * Given in currency units; the charge sends it times 100, so 30 gives fee=3000 and 0.29 gives
	 * fee=29.
	 */
	private double amount;
	private double price;
	private int count;

	public String getCpOrderID() {
		return cpOrderID;
	}
	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}
	public String getGoodsID() {
		return goodsID;
	}
	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getExtrasParams() {
		return extrasParams;
	}
	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
	public String getCallbackUrl() {
		return callbackUrl;
	}
	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return "OrderInfo [cpOrderID=" + cpOrderID + ", goodsID=" + goodsID + ", goodsName=" + goodsName
				+ ", extrasParams=" + extrasParams + ", callbackUrl=" + callbackUrl + ", amount=" + amount
				+ ", price=" + price + ", count=" + count + "]";
	}
}
