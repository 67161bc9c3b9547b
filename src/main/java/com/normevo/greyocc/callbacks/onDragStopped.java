/*
 * Receives an untyped Object when a drag stops; the interface name is lowercase.
 */
package com.normevo.greyocc.callbacks;

public interface onDragStopped {
     void onDragStopped(Object object);
}
