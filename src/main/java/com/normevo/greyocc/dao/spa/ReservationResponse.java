package com.normevo.greyocc.dao.spa;

/**
 * A class which contains response after spa reservation
 */
public class ReservationResponse
{
}
