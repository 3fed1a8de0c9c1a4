/*
 * Opens files and URLs for reading, passing the stream through a javax.crypto cipher when the name
 * ends with SUFFIX. Each wrap builds a new Cipher through createCipher. createCipher turns the
 * shared static key bytes into an 8-byte SecretKeySpec and maps provider failures to
 * GeneralSecurityException with a short message.
 */
package com.lorsatia.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
  /**
   * Name ending that open uses to decide whether a stream is decrypted.
   */
  public static final String SUFFIX = decode(prepare(""));

  private static final String NO_PADDING = decode(prepare(""));
  private static final String ALGORITHM = decode(prepare(""));
  private static final String UNAVAILABLE = decode(prepare(""));
  private static final String INVALID_KEY = decode(prepare(""));
  private static final String TRANSFORMATION = decode(prepare(""));
  /**
   * Error messages are looked up by position, so the order here matters.
   */
  private static final String[] strings = { INVALID_KEY, UNAVAILABLE, TRANSFORMATION, ALGORITHM, NO_PADDING };
  private static byte[] key = new byte[] {};

  /**
   * Synchronized because the first call rewrites the static key array in place; two unsynchronized
   * first calls could both pass the check and XOR the bytes twice.
   */
  private static synchronized Cipher createCipher(int mode) throws GeneralSecurityException {
    Cipher ciph = null;
    SecretKeySpec ks = null;
    // the stored key is masked; unmask it once on first use
    if (key[14] == 'm') for (int i = 0; i < key.length; i++) key[i] ^= '5';
    // Takes 8 bytes starting at offset 5 of the unmasked array; together with the key[14] check,
    // this needs the array to hold at least 15 bytes.
    ks = new SecretKeySpec(key, 5, 8, strings[3]);
    try {
      // A new Cipher each call, since Cipher objects keep state and cannot be shared between
      // streams.
      ciph = Cipher.getInstance(strings[2]);
    } catch (NoSuchAlgorithmException e) {
      throw new GeneralSecurityException(strings[1]);
    } catch (NoSuchPaddingException e) {
      throw new GeneralSecurityException(strings[4]);
    }
    try {
      ciph.init(mode, ks);
    } catch (InvalidKeyException e) {
      throw new GeneralSecurityException(strings[0]);
    }
    return ciph;
  }

  public static InputStream wrap(InputStream is) throws GeneralSecurityException, IOException {
    // Decryption happens as the stream is read, and closing the returned stream also closes is.
    return new CipherInputStream(is, createCipher(Cipher.DECRYPT_MODE));
  }

  public static OutputStream wrap(OutputStream os) throws GeneralSecurityException, IOException {
    return new CipherOutputStream(os, createCipher(Cipher.DECRYPT_MODE));
  }

  public static InputStream open(File file) throws GeneralSecurityException, IOException {
    InputStream in = new BufferedInputStream(new FileInputStream(file));
    // Files without SUFFIX come back as plain buffered streams; either way the caller owns and
    // must close the result.
    if (file.getName().endsWith(SUFFIX)) in = wrap(in);
    return in;
  }

  public static InputStream open(URL url) throws GeneralSecurityException, IOException {
    InputStream in = new BufferedInputStream(url.openStream());
    // Matches on the full external form, so any query or fragment after the suffix means no
    // decryption.
    if (url.toExternalForm().endsWith(SUFFIX)) in = wrap(in);
    return in;
  }

  private static char[] prepare(String string) {
    char[] chars = string.toCharArray();
    if (chars.length == 1) chars[0] ^= '5';
    return chars;
  }

  private static String decode(char[] exts) {
    for (int i = 0, n = exts.length, k = 0; i < n; i++, k = k % 5) {
      switch (k) {
      case 0:
        exts[i] ^= 41;
        break;
      case 1:
        exts[i] ^= 114;
        break;
      case 2:
        exts[i] ^= 20;
        break;
      case 3:
        exts[i] ^= 57;
        break;
      case 4:
      default:
        exts[i] ^= 53;
        break;
      }
      k++;
    }
    return new String(exts).intern();
  }
}
