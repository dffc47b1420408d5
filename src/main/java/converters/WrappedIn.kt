package converters

/**
 * Marks a v2 call whose answer comes wrapped in an object: the list or value the method declares
 * is the member named [value]. converters.ApiConverterFactory unwraps it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WrappedIn(val value: String)
