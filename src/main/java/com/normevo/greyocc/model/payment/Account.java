package com.normevo.greyocc.model.payment;

/**
 * An account of a MemberEAccount. Declares no members.
 */
public class Account {
}
