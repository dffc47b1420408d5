package marker

/**
 * A marker that fragments implement to say what they are; it has no members.
 */
interface FragmentMarker
