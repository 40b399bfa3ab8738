package ch.alvarex.reader

internal object PinMacFunction : (Array<Any?>) -> Any {
  // MAC ueber den hex-dekodierten Schluessel via PinPepper (Recovery-Variante per Flag);
  // Resultat als lowercase-hex.
  override fun invoke(arguments: Array<Any?>): Any {
    val pinMkHex = arguments[0] as String
    // A wrong argument type fails here with a ClassCastException.
    val recovery = arguments[1] as Boolean
    val digest = PinPepper.mac(Scrypt.unhex(pinMkHex), recovery)
    // Output length is twice the digest length in bytes.
    return digest.joinToString("") { "%02x".format(it) }
  }
}
