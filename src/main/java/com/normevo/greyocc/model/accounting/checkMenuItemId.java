/*
 * Declares an empty public class with no fields or methods.
 */
package com.normevo.greyocc.model.accounting;

public class checkMenuItemId {
}
