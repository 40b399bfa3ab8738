package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object ScryptDerivePType : () -> KType {
  /**
   * Yields the KType of non-nullable Int; Int? would be a different type.
   */
  override fun invoke(): KType = typeOf<Int>()
}
