/*
 * Checked exception with no members of its own; callers must declare or catch it.
 */
package com.ixridor.adformtrackingsdk.exceptions;

public class TrackingHandlerException extends Exception {
}
