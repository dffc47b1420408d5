/*
 * Declares the queries and conversions a type checker can make on a type system, all in terms of
 * marker interfaces instead of concrete type classes. It extends TypeEqualityChecker, so an
 * implementation supplies equalTypes for simple types as well as areEqualTypes for any marker.
 * Several reads come as a count plus an index accessor, some results are nullable and must be
 * checked, and a few hand back the Variance or TypeCheckMode enums or a
 * TypeCheckerState.SupertypesPolicy.
 */
package types

import typecheck.TypeCheckerState

internal interface TypeSystemContext : TypeEqualityChecker {

    /**
     * Nullable result, so callers need a path for a simple type with no classifier.
     */
    fun getClassifier(type: SimpleTypeMarker): TypeClassifierMarker?

    fun isEmptyIntersection(type: KotlinTypeMarker): Boolean

    /**
     * Takes only a FlexibleTypeMarker; asArgument does the same for any KotlinTypeMarker.
     */
    fun asTypeProjection(type: FlexibleTypeMarker): TypeArgumentMarker

    /**
     * Read together with getTypeArgumentAtIndex, which takes the same KotlinTypeMarker plus an Int
     * index.
     */
    fun getArgumentCount(type: KotlinTypeMarker): Int

    fun isDenotable(type: SimpleTypeMarker): Boolean

    fun getTypeArgumentAtIndex(type: KotlinTypeMarker, index: Int): TypeArgumentMarker

    fun getProjections(type: TypeConstructorMarker): List<KotlinTypeMarker>

    /**
     * Overloaded with the FlexibleTypeBounds version further down; same parameter and return types
     * as getLowerBoundOfType.
     */
    fun lowerBound(type: KotlinTypeMarker): SimpleTypeMarker

    fun getTypeParameters(type: TypeMarker): List<TypeConstructorMarker>

    /**
     * Returns the Variance enum, whose toString gives the in or out keyword.
     */
    fun getSubstitutedType(type: TypeArgumentMarker): Variance

    fun isIntersection(type: KotlinTypeMarker): Boolean

    fun isTypeArgumentInvariant(type: SimpleTypeMarker): Boolean

    fun isDefinitelyNotNull(type: KotlinTypeMarker): Boolean

    fun getTypeConstructor(type: TypeMarker): TypeConstructorMarker

    fun isPrimitive(type: TypeMarker): Boolean

    fun getArgumentAt(type: TypeMarker, index: Int): TypeConstructorMarker

    fun getTypeWithoutAnnotations(type: KotlinTypeMarker): KotlinTypeMarker

    fun isEqualTypeConstructor(c1: TypeConstructorMarker, c2: TypeMarker): Boolean

    /**
     * Returns a TypeCheckMode, not a Variance; getParameterVariance is the query here that returns
     * Variance.
     */
    fun getVariance(type: RigidTypeMarker): TypeCheckMode

    fun isStarProjectionOf(type: TypeParameterMarker): Boolean

    fun containsTypeArgument(type: TypeArgumentMarker): Boolean

    /**
     * withNullability, makeDefinitelyNotNull and makeNullable all take a useFactory flag, but
     * makeNotNullable does not.
     */
    fun withNullability(type: KotlinTypeMarker, useFactory: Boolean): KotlinTypeMarker

    fun isNothing(type: TypeMarker): Boolean

    fun getArgumentTypes(classifier: TypeClassifierMarker): TypeParameterMarker

    fun isDynamic(type: KotlinTypeMarker): Boolean

    fun isDenotableType(type: TypeMarker): Boolean

    fun isCapturedType(type: RigidTypeMarker): Boolean

    /**
     * Accepts any two markers, unlike the inherited equalTypes, which takes only simple types.
     */
    fun areEqualTypes(a: TypeMarker, b: TypeMarker): Boolean

    fun isTypeVariable(type: TypeMarker): Boolean

    fun isFlexibleType(type: KotlinTypeMarker): Boolean

    fun makeDefinitelyNotNull(type: KotlinTypeMarker, useFactory: Boolean): KotlinTypeMarker

    fun getTypeParameterBounds(type: TypeVariableMarker): TypeConstructorMarker

    fun getTypeKind(type: SimpleTypeMarker): TypeMarker

    fun getLowerBoundOfType(type: KotlinTypeMarker): SimpleTypeMarker

    /**
     * Nullable result, with a TypeCheckMode passed as status.
     */
    fun captureFromArguments(type: SimpleTypeMarker, status: TypeCheckMode): SimpleTypeMarker?

    fun getSizeOfTypes(types: TypeArgumentList): Int

    fun isError(type: KotlinTypeMarker): Boolean

    fun getParameterCount(type: TypeMarker): Int

    fun asTypeArgument(type: TypeArgumentMarker): KotlinTypeMarker

    /**
     * Takes a Collection of any size; isIntersection and isEmptyIntersection query
     * KotlinTypeMarkers of the same kind.
     */
    fun intersectTypes(types: Collection<KotlinTypeMarker>): KotlinTypeMarker

    fun getTypeArgumentAt(types: TypeArgumentList, index: Int): TypeArgumentMarker

    /**
     * Reads FlexibleTypeBounds, which asFlexibleType returns or null, so that null has to be
     * handled before calling here.
     */
    fun upperBound(bounds: FlexibleTypeBounds): SimpleTypeMarker

    fun isStubType(type: KotlinTypeMarker): Boolean

    fun isNothingOrNullable(type: KotlinTypeMarker): Boolean

    fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeBounds?

    fun isUnit(type: SimpleTypeMarker): Boolean

    fun typeConstructorOf(type: KotlinTypeMarker): TypeMarker

    fun asArgument(type: KotlinTypeMarker): TypeArgumentMarker

    fun makeNullable(type: SimpleTypeMarker, useFactory: Boolean): SimpleTypeMarker

    fun isInlineClass(type: SimpleTypeMarker): Boolean

    fun isDeprecated(type: SimpleTypeMarker): Boolean

    fun isStarProjection(type: SimpleTypeMarker): Boolean

    fun isInterface(type: TypeMarker): Boolean

    fun isRawType(type: RigidTypeMarker): Boolean

    fun getUpperBound(type: TypeParameterMarker): RigidTypeMarker

    fun isIntegerLiteral(type: TypeMarker): Boolean

    fun getAllSupertypes(type: TypeMarker): Collection<KotlinTypeMarker>

    fun getSupertypes(type: KotlinTypeMarker): List<TypeArgumentMarker>

    fun getParameterizedSupertypes(type: SimpleTypeMarker): Collection<KotlinTypeMarker>

    fun getArgumentsCount(type: SimpleTypeMarker): TypeParameterMarker

    fun asSimpleType(type: SimpleTypeMarker): RigidTypeMarker

    fun makeNotNullable(type: RigidTypeMarker): KotlinTypeMarker

    fun lowerBound(bounds: FlexibleTypeBounds): SimpleTypeMarker

    fun getSupertypesOf(type: SimpleTypeMarker, subType: TypeMarker): List<TypeParameterMarker>

    fun getAnnotations(type: FlexibleTypeBounds): AnnotationsMarker

    /**
     * Its TypeArgumentList is what getSizeOfTypes and getTypeArgumentAt take.
     */
    fun getArguments(type: SimpleTypeMarker): TypeArgumentList

    /**
     * Same parameter and return types as isFlexibleType; isDynamic and isDynamicType are paired
     * the same way.
     */
    fun isFlexible(type: KotlinTypeMarker): Boolean

    fun isMarkedNullable(type: KotlinTypeMarker): Boolean

    fun getFlexibleBounds(type: RigidTypeMarker): FlexibleTypeMarker

    fun getArgumentByIndex(type: SimpleTypeMarker, index: Int): TypeArgumentMarker

    fun isDynamicType(type: KotlinTypeMarker): Boolean

    /**
     * Returns the SupertypesPolicy nested in TypeCheckerState, the state type that TypeFactory
     * creates.
     */
    fun getSupertypesPolicy(type: SimpleTypeMarker): TypeCheckerState.SupertypesPolicy

    fun getParameterVariance(type: TypeConstructorMarker): Variance

    fun getUpperBoundOfType(type: KotlinTypeMarker): SimpleTypeMarker

    fun isNullableType(type: KotlinTypeMarker): Boolean

    fun isSingleClassifierType(type: KotlinTypeMarker): Boolean

    fun isFinalType(type: TypeMarker): Boolean
}
