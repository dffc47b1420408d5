/*
 * Wraps a non-null name string as one typed, read-only object.
 */
package app.model

class NameHolder(val name: String)
