/*
 * Concrete subclass of FileExtensionsBase that adds no members of its own.
 */
package app.files

class FileUtils: FileExtensionsBase() {}
