package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Supplies the KType of a value of an async module function.
object PdfLinesUriType : () -> KType {
	/**
	 * Value type is String; nullability is not allowed here.
	 */
	override fun invoke(): KType = typeOf<String>()
}
