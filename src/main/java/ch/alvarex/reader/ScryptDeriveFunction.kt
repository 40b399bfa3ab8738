package ch.alvarex.reader

internal object ScryptDeriveFunction : (Array<Any?>) -> Any {
  // scrypt-KDF ueber die UTF-8-Bytes des Eingabestrings mit hex-kodiertem Salt
  // und den Parametern n/r/p/keyLen; Resultat als lowercase-hex.
  override fun invoke(arguments: Array<Any?>): Any {
    val payloadText = arguments[0] as String
    val saltHex = arguments[1] as String
    // Number accepts Int, Long or Double from the caller; toInt truncates, so 16384.0 becomes
    // 16384.
    val n = (arguments[2] as Number).toInt()
    val r = (arguments[3] as Number).toInt()
    val p = (arguments[4] as Number).toInt()
    val keyLen = (arguments[5] as Number).toInt()
    val payload = payloadText.toByteArray(Charsets.UTF_8)
    val salt = Scrypt.unhex(saltHex)
    val derived = Scrypt.derive(payload, salt, n, r, p, keyLen)
    // Two hex characters per byte, so keyLen 32 gives a 64-character string.
    return derived.joinToString("") { "%02x".format(it) }
  }
}
