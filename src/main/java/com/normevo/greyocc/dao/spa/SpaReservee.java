package com.normevo.greyocc.dao.spa;

import com.normevo.greyocc.dao.common.Reservee;

/**
 * The member a spa reservation is made for.
 */
public class SpaReservee extends Reservee {
}
