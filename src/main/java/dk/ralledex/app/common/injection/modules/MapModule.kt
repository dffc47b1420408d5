/*
 * Declares an empty class with no members or providers.
 */
package dk.ralledex.app.common.injection.modules

class MapModule
