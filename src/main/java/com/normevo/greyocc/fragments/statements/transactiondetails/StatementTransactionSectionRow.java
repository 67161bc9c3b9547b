/*
 * One line of a transaction detail screen: subtitle, description, amount, a cell type and an
 * optional quantity.
 */
package com.normevo.greyocc.fragments.statements.transactiondetails;

public class StatementTransactionSectionRow {

	String description = "";
	String subTitle = "";
	double amount = 0;
	/**
	 * Defaults to 1, the value of CELL_1. The constructor stores whatever is passed without
	 * checking it against CELL_1 to CELL_7.
	 */
	int cellType = 1;

	public static final int CELL_1 = 1;
	public static final int CELL_2 = 2;
	public static final int CELL_3 = 3;
	public static final int CELL_4 = 4;
    public static final int CELL_5 = 5;
	public static final int CELL_6 = 6;
    public static final int CELL_7 = 7;


    /**
     * Boxed and not set by the constructor. It stays 0.0 unless setQuantity is called, and it can
     * become null through that setter.
     */
    Double quantity=0.0;

	/**
	 * A null subtitle or description keeps the empty-string default, so rows built here never
	 * return null from those getters.
	 */
	public StatementTransactionSectionRow(String subTitle, String description, double amount, int cellType) {
		if (subTitle != null) {
			this.subTitle = subTitle;
		}

		if (description != null) {
			this.description = description;
		}

		this.amount = amount;
		this.cellType = cellType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCellType() {
		return cellType;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}
}
