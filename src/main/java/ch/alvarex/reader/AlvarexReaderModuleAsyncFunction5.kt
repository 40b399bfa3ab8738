package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object AlvarexReaderModuleAsyncFunction5 : () -> KType {
	/**
	 * Declares a non-null String as this function's value type.
	 */
	override fun invoke(): KType = typeOf<String>()
}
