package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object AlvarexReaderModuleAsyncFunction29 : () -> KType {
	/**
	 * Resolves to a non-null String; callers must not expect null.
	 */
	override fun invoke(): KType = typeOf<String>()
}
