package ch.alvarex.reader

import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal object PinMacRecoveryType : () -> KType {
  /**
   * Yields the KType of non-nullable Boolean; Boolean? would be a different type.
   */
  override fun invoke(): KType = typeOf<Boolean>()
}
