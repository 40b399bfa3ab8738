// Stand-in for the phone's Android key store (a device, which Robolectric lacks): a JCA provider named
// "AndroidKeyStore" with an in-memory key store and an HmacSHA256 key generator taking KeyGenParameterSpec.
// This stand-in phone has no StrongBox: a StrongBox-backed key fails with StrongBoxUnavailableException.
package keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.StrongBoxUnavailableException
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for the Android key store") {
	init {
		put("KeyStore.AndroidKeyStore", Store::class.java.name)
		put("KeyGenerator.HmacSHA256", HmacGenerator::class.java.name)
	}

	companion object {
		private val keys = ConcurrentHashMap<String, SecretKey>()
	}

	class Store : KeyStoreSpi() {
		override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
		override fun engineDeleteEntry(alias: String) {
			keys.remove(alias)
		}
		override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
		override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys)
		override fun engineSize() = keys.size
		override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
		override fun engineLoad(stream: InputStream?, password: CharArray?) {}
		override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
		override fun engineGetCertificate(alias: String): Certificate? = null
		override fun engineGetCreationDate(alias: String): Date? = null
		override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
			throw UnsupportedOperationException("Keys are made inside the key store")
		override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
			throw UnsupportedOperationException("Keys are made inside the key store")
		override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
		override fun engineIsCertificateEntry(alias: String) = false
		override fun engineGetCertificateAlias(cert: Certificate): String? = null
		override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
	}

	class HmacGenerator : KeyGeneratorSpi() {
		private var spec: KeyGenParameterSpec? = null

		override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
			spec = params as KeyGenParameterSpec
		}
		override fun engineInit(random: SecureRandom?) = throw IllegalStateException("A KeyGenParameterSpec is required")
		override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("A KeyGenParameterSpec is required")

		override fun engineGenerateKey(): SecretKey {
			val spec = spec ?: throw IllegalStateException("Not initialized")
			if (spec.isStrongBoxBacked) throw StrongBoxUnavailableException()
			// This key is 32 random bytes in a SecretKeySpec, so getEncoded returns them and any
			// key size in the spec is ignored. Keys in the Android key store give null from
			// getEncoded and never leave the store.
			val key = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "HmacSHA256")
			keys[spec.keystoreAlias] = key
			return key
		}
	}
}
