/*
 * An empty class kept in the data access package.
 */
package com.normevo.greyocc.dao;

public class CoreDataOperations  {

}
