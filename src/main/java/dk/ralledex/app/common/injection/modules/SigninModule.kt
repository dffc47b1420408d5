/*
 * Sets up AES/CBC/PKCS7 ciphers backed by a key named "eb_key" in the Android Keystore. provideKey
 * returns that key and generates it on first use. provideEncryptCipher initialises an encrypting
 * cipher, whose IV the cipher itself chooses, and saves that IV in SharedPreferences.
 * provideCipher loads the same key and the saved IV to build the matching decrypting cipher, so
 * the encrypt cipher must be created first. Every method logs failures and returns null rather
 * than throwing.
 */
package dk.ralledex.app.common.injection.modules

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import logging.Logger
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Named

class SigninModule {

    @SuppressLint("InlinedApi")
    @Named("decrypt")
    internal fun provideCipher(sharedPreferences: SharedPreferences): Cipher? {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // The cast fails when no key exists under the alias yet. Like any other exception
            // here, that failure is logged and yields a null cipher.
            val key = keyStore.getKey("eb_key", null) as SecretKey
            val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            val encryptionIv = Base64.decode(sharedPreferences.getString("ENCRYPT_IV", ""), Base64.DEFAULT)
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(encryptionIv))
            cipher
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    @SuppressLint("InlinedApi")
    @Named("encrypt")
    internal fun provideEncryptCipher(key: SecretKey?, sharedPreferences: SharedPreferences): Cipher? {
        return try {
            val cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // Each call overwrites the stored IV, so data encrypted by an earlier cipher can no
            // longer be decrypted through provideCipher. apply() writes to disk in the background,
            // but it updates the in-memory preferences at once.
            sharedPreferences.edit().putString("ENCRYPT_IV", Base64.encodeToString(cipher.iv, Base64.DEFAULT)).apply()
            cipher
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    @SuppressLint("InlinedApi")
    internal fun provideKey(): SecretKey? {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // An existing key is reused, so only the first successful call generates one, and the
            // key persists across app restarts.
            var key = keyStore.getKey("eb_key", null) as SecretKey?
            if (key != null) {
                return key
            }
            val keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // The key is limited to CBC with PKCS7 padding, which matches the transformation used
            // by both cipher providers. It also requires user authentication before the keystore
            // allows its use.
            keyGenerator.init(KeyGenParameterSpec.Builder("eb_key",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())
            key = keyGenerator.generateKey()
            return key
        } catch (e: NoSuchAlgorithmException) {
            Logger.logException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger.logException(e)
        } catch (e: KeyStoreException) {
            Logger.logException(e)
        } catch (e: CertificateException) {
            Logger.logException(e)
        } catch (e: NoSuchProviderException) {
            Logger.logException(e)
        } catch (e: IOException) {
            Logger.logException(e)
        } catch (e: UnrecoverableKeyException) {
            Logger.logException(e)
        }

        return null
    }
}
