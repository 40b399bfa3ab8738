package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object PdfLinesMaxPagesType : () -> KType {
	/**
	 * Value type is a non-null Int, not a String or Double.
	 */
	override fun invoke(): KType = typeOf<Int>()
}
