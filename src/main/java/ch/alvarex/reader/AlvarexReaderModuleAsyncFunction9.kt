package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object AlvarexReaderModuleAsyncFunction9 : () -> KType {
	/**
	 * Value type is a non-null Double, so fractions are kept.
	 */
	override fun invoke(): KType = typeOf<Double>()
}
