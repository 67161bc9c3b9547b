package com.normevo.greyocc.dao.spa;

/**
 * Provider preferences model.
 */
@SuppressWarnings("unused")
public class ProviderPreferences
{
	/**
	 * The Provider gender.
	 */
	private String providerGender;

	/**
	 * Gets provider gender.
	 *
	 * @return the provider gender
	 */
	public String getProviderGender()
	{
		// Returns whatever was last set, or null if nothing was; no check is made that the value
		// is a known gender.
		return providerGender;
	}

	/**
	 * Sets provider gender.
	 *
	 * @param providerGender the provider gender
	 */
	public void setProviderGender( String providerGender )
	{
		this.providerGender = providerGender;
	}
}
