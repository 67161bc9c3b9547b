/*
 * Empty base interface that presenter operation interfaces, such as the chat one, extend.
 */
package com.normevo.greyocc.fragments.abstracts;

public interface BasePresenterOperations
{
}
