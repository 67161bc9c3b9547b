package com.normevo.greyocc.dao.teetime;

/**
 * A time group of the tee time properties. No member of it is used in this code.
 */
public class TimeGroup {
}
