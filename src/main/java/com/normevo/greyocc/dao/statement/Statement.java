/*
 * Mutable holder for one statement: balance figures, four aging amounts, minimums, transactions,
 * message texts, and dates kept as strings. The constructor starts the three lists empty, so their
 * getters return non-null lists unless a setter stores null. getDownloadUrl is the only method
 * with logic; it reads the current member and client from the Configuration singleton and builds a
 * download address from the statement date.
 */
package com.normevo.greyocc.dao.statement;

import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.model.MinimumService;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

public class Statement {
	private double balanceForward;
	private double amountDue;
	private double currentBalance;
	/**
	 * Four aging amounts stored independently; nothing in this class sums them or ties them to
	 * currentBalance or amountDue.
	 */
	private double agingBalance30;
	private double agingBalance60;
	private double agingBalance90;
	private double agingBalance120;
	private double creditBookBalance;
	private ArrayList<MinimumService> minimums;
	private ArrayList<StatementTransaction> statementTransactions;
	private ArrayList<String> messagesList;
	private String messageCreditCard;
	/**
	 * Held as text, unlike the double amounts above, and stored exactly as given.
	 */
	private String paymentAmount;
	/**
	 * getDownloadUrl expects this in MM/dd/yyyy form.
	 */
	private String statementDate;
	private String spouseName;
	private String messageStatement;
	private String dueDate;
	private Integer accountTypeId;

	public Statement() {
        super();
        // Lists start empty rather than null so callers can add to them or iterate over them at
        // once.
        minimums=new ArrayList<MinimumService>();
        statementTransactions=new ArrayList<StatementTransaction>();
        messagesList= new ArrayList<String>();
	}


	public double getCreditBookBalance() {
		return creditBookBalance;
	}

	public void setCreditBookBalance(double creditBookBalance) {
		this.creditBookBalance = creditBookBalance;
	}

	public String getSpouseName() {
		return spouseName;
	}

	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}

	public String getMessageCreditCard() {
		return messageCreditCard;
	}

	public void setMessageCreditCard(String messageCreditCard) {
		this.messageCreditCard = messageCreditCard;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}
	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getStatementDate() {
		return statementDate;
	}
	public void setStatementDate(String statementDate) {
		this.statementDate = statementDate;
	}

	public double getAmountDue() {
		return amountDue;
	}

	public void setAmountDue(double amountDue) {
		this.amountDue = amountDue;
	}

	public double getBalanceForward() {
		return balanceForward;
	}

	public void setBalanceForward(double balanceForward) {
		this.balanceForward = balanceForward;
	}

	public double getCurrentBalance() {
		return currentBalance;
	}

	public void setCurrentBalance(double currentBalance) {
		this.currentBalance = currentBalance;
	}

	public double getAgingBalance30() {
		return agingBalance30;
	}

	public void setAgingBalance30(double agingBalance30) {
		this.agingBalance30 = agingBalance30;
	}

	public double getAgingBalance60() {
		return agingBalance60;
	}

	public void setAgingBalance60(double agingBalance60) {
		this.agingBalance60 = agingBalance60;
	}

	public double getAgingBalance90() {
		return agingBalance90;
	}

	public void setAgingBalance90(double agingBalance90) {
		this.agingBalance90 = agingBalance90;
	}

	public double getAgingBalance120() {
		return agingBalance120;
	}

	public void setAgingBalance120(double agingBalance120) {
		this.agingBalance120 = agingBalance120;
	}

	public ArrayList<MinimumService> getMinimums() {
		return minimums;
	}

	/**
	 * Setters keep the passed list itself and getters return the stored list, so changes made
	 * through either reference show up in this statement.
	 */
	public void setMinimums(ArrayList<MinimumService> minimums) {
		this.minimums = minimums;
	}

	public ArrayList<StatementTransaction> getStatementTransactions() {
		return statementTransactions;
	}

	public void setStatementTransactions(ArrayList<StatementTransaction> statementTransactions) {
		this.statementTransactions = statementTransactions;
	}


	public ArrayList<String> getMessagesList() {
		return messagesList;
	}


	public void setMessagesList(ArrayList<String> messagesList) {
		this.messagesList = messagesList;
	}


	public String getMessageStatement() {
		return messageStatement;
	}

	public void setMessageStatement(String messageStatement) {
		this.messageStatement = messageStatement;
	}


	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDownloadUrl(){

		// Returns null if there is no current member, no client or no statement date; the member
		// id in the address comes from Configuration, not from this statement.
		if(null == Configuration.getInstance().getMember() || null == Configuration.getInstance().getClient() || null == this.getStatementDate())
			return null;

		// Reorders the date from MM/dd/yyyy to yyyy-MM-dd, moving the year to the front and using
		// dashes; a null result ends with no address.
		String dashSeparatedStatementDate = Utilities.getFormattedDate(this.getStatementDate(),"MM/dd/yyyy","yyyy-MM-dd");

		if (dashSeparatedStatementDate == null)
			return null;

		String extUrl = "downloadfile/?memberId="+Configuration.getInstance().getMember().getMemberId()+
						"&statementDate="+dashSeparatedStatementDate;

		// The result is the client's application root URL, a slash, then the downloadfile path
		// with memberId and statementDate query parameters.
		return Configuration.getInstance().getClient().getApplicationRootURL()+ "/" + extUrl;
	}

	public Integer getAccountTypeId() {
		return accountTypeId;
	}

	public void setAccountTypeId(Integer accountTypeId) {
		this.accountTypeId = accountTypeId;
	}
}
