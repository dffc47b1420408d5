package dk.taltaren.sdk.api.v3.tools

import com.squareup.moshi.JsonQualifier

/** Moshi qualifier for fields and parameters. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class XNullable
