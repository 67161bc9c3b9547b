/*
 * Empty placeholder class with no fields or methods.
 */
package com.normevo.greyocc.dao.events;

public class TempClass {
}
