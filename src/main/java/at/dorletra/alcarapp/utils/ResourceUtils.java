/*
 * Loads a raw resource into a string. The stream is copied in 4096-byte chunks into memory and
 * decoded as UTF-8 only after all of it is read, so a character split across two chunks still
 * decodes correctly; the stream is closed even when reading throws.
 */
package at.dorletra.alcarapp.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {
  /**
   * Reads a raw resource whole and returns it as UTF-8 text.
   */
  public static String readRawResource(Context context, int resId) throws IOException {
    InputStream in = context.getResources().openRawResource(resId);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return out.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}
