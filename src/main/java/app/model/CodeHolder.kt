/*
 * Wraps a nullable code string so it travels as one typed object.
 */
package app.model

class CodeHolder(val code: String?)
