/*
 * Reads and writes whole files as UTF-8 text or raw bytes, with the text calls routed through the
 * byte methods. Every exception is swallowed, so a failed write gives no signal and a failed read
 * returns null.
 */
package app.storage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {

  public static void writeText(String filepath, String text) {
    try {
      byte[] bytes = text.getBytes("UTF-8");
      writeBytes(filepath, bytes);
    } catch (Exception e) {
    }
  }

  public static void writeBytes(String filepath, byte[] bytes) {
    File file = new File(filepath);
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (Exception e) {
      }
    }

    // The append flag is false, so any existing content is replaced rather than extended.
    try (FileOutputStream fos = new FileOutputStream(file, false)) {
      fos.write(bytes, 0, bytes.length);
    } catch (Exception e) {
    }
  }

  public static String readText(String filepath) {
    File file;

    try {
      file = new File(filepath);
      // A missing or unreadable file returns null instead of throwing.
      if (file.exists()) {
        if (!file.canRead())
          return null;
      } else
        return null;

      byte[] content = new byte[512];
      int readBytes;
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
        // Each pass reads up to 512 bytes while the stream reports bytes available, and all of
        // them are buffered before decoding.
        while (bis.available() > 0) {
          readBytes = bis.read(content, 0, 512);
          text.write(content, 0, readBytes);
        }
      }

      // decode once so multi-byte characters split across chunks stay intact
      return text.toString("UTF-8");
    } catch (Exception e) {
    }

    return null;
  }

}
