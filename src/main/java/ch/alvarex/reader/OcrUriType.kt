package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of a promise-based async module function.
object OcrUriType : () -> KType {
	/**
	 * Promise resolves with a non-null String value.
	 */
	override fun invoke(): KType = typeOf<String>()
}
