package ch.alvarex.reader

import org.bouncycastle.crypto.generators.SCrypt

object Scrypt {
  // Throws IllegalArgumentException for an odd length or a character that is not hex.
  fun unhex(hex: String): ByteArray = hex.hexToByteArray()

  fun derive(payload: ByteArray, salt: ByteArray, n: Int, r: Int, p: Int, keyLen: Int): ByteArray =
    SCrypt.generate(payload, salt, n, r, p, keyLen)
}
