package com.normevo.greyocc.dao.dining.model;

/**
 * A dining location. No member of it is used in this code; lists of it are only decoded and
 * passed on.
 */
public class DiningLocation {
}
