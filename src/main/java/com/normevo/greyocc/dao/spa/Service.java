package com.normevo.greyocc.dao.spa;

/**
 * A spa service of a spa type. No member of it is used in this code; lists of it are only
 * decoded and held.
 */
public class Service {
}
