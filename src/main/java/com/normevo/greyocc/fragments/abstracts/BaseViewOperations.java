/*
 * Callbacks a view offers for loaders, messages, argument reading and presenter setup.
 */
package com.normevo.greyocc.fragments.abstracts;

public interface BaseViewOperations
{
	void showLoaders();

	void hideLoaders();

	void showMessage(String msg);

	void getArgumentsData();

	void initPresenters();
}
