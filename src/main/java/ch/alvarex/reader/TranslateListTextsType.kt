package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object TranslateListTextsType : () -> KType {
  /**
   * typeOf keeps the String type argument, which a plain List class reference would lose.
   */
  override fun invoke(): KType = typeOf<List<String>>()
}
