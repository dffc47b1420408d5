@file:JvmName("CardProcessKt")
package eu.quamera.pia.card

// Turns a when into an expression so the compiler checks that it covers every case.
internal fun Any.exhaustive(){}
