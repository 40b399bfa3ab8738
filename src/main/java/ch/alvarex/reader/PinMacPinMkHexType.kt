package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object PinMacPinMkHexType : () -> KType {
  /**
   * Yields the KType of non-nullable String; String? would be a different type.
   */
  override fun invoke(): KType = typeOf<String>()
}
