package com.normevo.greyocc.dao.member.model;

/**
 * The member's privileges.
 */
public class MemberPrivileges {
}
