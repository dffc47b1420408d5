/*
 * An empty class whose instances carry no state at all.
 */
package eventbus

class Placeholder
