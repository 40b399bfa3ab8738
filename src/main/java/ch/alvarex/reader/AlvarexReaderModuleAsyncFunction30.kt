package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object AlvarexReaderModuleAsyncFunction30 : () -> KType {
	/**
	 * Resolves to a non-null String, the same type as the others.
	 */
	override fun invoke(): KType = typeOf<String>()
}
