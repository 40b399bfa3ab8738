package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object AlvarexReaderModuleAsyncFunction31 : () -> KType {
	/**
	 * Value type is a non-null String; changing it alters callers' decoding.
	 */
	override fun invoke(): KType = typeOf<String>()
}
