/*
 * Wraps a KType in an invariant KTypeProjection.
 */
package app.util3

import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

internal fun invariant(type: KType): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)
