/*
 * Formats one byte as two lowercase hex digits, e.g. -1 gives ff.
 */
package ch.alvarex.reader

private object HexByteFormatter : (Byte) -> CharSequence {
  override fun invoke(it: Byte): CharSequence = "%02x".format(it)
}
