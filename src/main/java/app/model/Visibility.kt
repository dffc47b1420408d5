/*
 * Wraps a Boolean visible value as one typed, read-only object.
 */
package app.model

class Visibility(val visible : Boolean)
