/*
 * Adds a rawType property to Type by delegating to Types.getRawType.
 */
package com.squareup.moshi

import java.lang.reflect.Type

val Type.rawType: Class<*>
  get() = Types.getRawType(this)
