/*
 * Measures the bytes held in the assetpacks folder under the app's files directory by walking it
 * recursively and summing file lengths.
 */
package app.assetpack;

import android.content.Context;

import java.io.File;

final class AssetPackStorageSize {
   private final Context context;

   AssetPackStorageSize(Context context) {
      this.context = context;
   }

   /**
    * A plain file gives its length, and a directory gives the sum over its children. When
    * listFiles returns null, as for an unreadable directory, it counts as 0.
    */
   private static long directorySize(File file) {
      if(!file.isDirectory()) {
         return file.length();
      } else {
         File[] files = file.listFiles();
         long size;
         if(files != null) {
            long total = 0L;

            int i;
            for(i = 0; i < files.length; ++i) {
               total += directorySize(files[i]);
            }

            size = total;
         } else {
            size = 0L;
         }

         return size;
      }
   }

   final long getTotalSize() {
      return directorySize(new File(this.context.getFilesDir(), "assetpacks"));
   }
}
