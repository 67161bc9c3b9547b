package com.normevo.greyocc.model.accounting;

/**
 * Statement model for an automated charge (transaction type 12): the server sends it with an
 * adjustment's fields, and it is shown like one.
 */
public class AutomatedCharge extends Adjustment {
}
