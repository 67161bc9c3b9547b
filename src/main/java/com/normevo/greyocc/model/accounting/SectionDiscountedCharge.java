package com.normevo.greyocc.model.accounting;

/**
 * A section charge of the statement. Declares no members.
 */
public class SectionDiscountedCharge {
}
