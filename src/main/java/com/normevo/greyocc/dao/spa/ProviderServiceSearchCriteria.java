package com.normevo.greyocc.dao.spa;

/**
 * Search criteria for spa providers and services. No field of it is read or set in this code; it
 * is only passed through SpaManager.
 */
public class ProviderServiceSearchCriteria {
}
