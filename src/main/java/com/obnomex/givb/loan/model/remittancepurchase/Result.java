/*
 * Gson-mapped result of a remittance purchase that groups five nested objects: the response,
 * remittance, transaction, collection and payment. Each stays null until deserialized or set.
 */
package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

	/**
	 * Unlike the other four fields, response has only a getter, so only deserialization fills it.
	 */
	@SerializedName("response")
	@Expose
	private NetsPayResponse response;
	
	@SerializedName("remittance")
	@Expose
	private Remittance remittance;
	
	@SerializedName("transaction")
	@Expose
	private Transaction transaction;
	
	/**
	 * Collection is this package's own type, not java.util.Collection, which is not imported.
	 */
	@SerializedName("collection")
	@Expose
	private Collection collection;
	
	@SerializedName("payment")
	@Expose
	private Payment payment;

	public NetsPayResponse getResponse() {
		return response;
	}

	public Remittance getRemittance() {
		return remittance;
	}

	public void setRemittance(Remittance remittance) {
		this.remittance = remittance;
	}

	public Transaction getTransaction() {
		return transaction;
	}

	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
	}

	public Payment getPayment() {
		return payment;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	public Collection getCollection() {
		return collection;
	}

	public void setCollection(Collection collection) {
		this.collection = collection;
	}
	
	
}
