/*
 * Adapts a Java annotation into a Kotlin reflection SourceElement whose containing file is always
 * the no-source placeholder.
 */
package app.annotations

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class AnnotationSource(val annotation : Annotation) : SourceElement {

    override fun getContainingFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }
}
