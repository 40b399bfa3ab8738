package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of a promise-based async module function.
object AlvarexReaderModuleAsyncFunctionWithPromise2 : () -> KType {
	/**
	 * Nullable Int: the promise may resolve with no number at all.
	 */
	override fun invoke(): KType = typeOf<Int?>()
}
