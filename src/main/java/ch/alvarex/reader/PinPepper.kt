package ch.alvarex.reader

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey

/** PIN material that never leaves the phone: a device-bound HMAC key
 *  in the Android keystore. StrongBox hardware first; when that fails
 *  the key is made in the regular keystore.
 *  No user authentication is required for the key. */
object PinPepper {
    private const val ALIAS = "alvarex.pin.pepper"

    /**
     * The Android keystore must be loaded, here with null, before any lookup.
     */
    private fun keyStore() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private fun make(strongBox: Boolean): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256,
            "AndroidKeyStore")
        // Only signing is allowed; the key cannot be exported or used to encrypt.
        val spec = KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
            .apply { if (strongBox && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) setIsStrongBoxBacked(true) }
            .build()
        generator.init(spec)
        return generator.generateKey()
    }

    private fun key(create: Boolean): SecretKey? {
        // An existing key is reused, so the MAC stays stable across calls.
        val existing = keyStore().getKey(ALIAS, null) as? SecretKey
        if (existing != null) return existing
        if (!create) return null
        // Any StrongBox failure falls back to the regular keystore once.
        return try { make(true) } catch (e: Exception) { make(false) }
    }

    fun mac(data: ByteArray, create: Boolean): ByteArray {
        // With create false and no key, this throws rather than making one.
        val secret = key(create) ?: throw IllegalStateException("No PIN key on this phone")
        val signer = Mac.getInstance("HmacSHA256")
        signer.init(secret)
        return signer.doFinal(data)
    }

    fun reset() {
        // Errors, including a missing entry, are ignored; the next mac with create makes a new
        // key.
        try { keyStore().deleteEntry(ALIAS) } catch (_: Exception) {}
    }
}
