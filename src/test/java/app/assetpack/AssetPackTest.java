/*
 * Checks that the asset pack storage size adds up only the files under assetpacks in the app's
 * files folder, nested folders included. It also checks that update options build from newBuilder
 * with an update type, while the builder implementation given only a type throws
 * IllegalStateException on build.
 */
package app.assetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetPackTest {
    static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void measuresAssetPacksAndBuildsUpdateOptions() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The 100 bytes two folders down and the 20 at the top of assetpacks count; other.bin lies
        // outside it, so the total is 120.
        write(new File(context.getFilesDir(), "assetpacks/cards/1/faces.bin"), 100);
        write(new File(context.getFilesDir(), "assetpacks/sounds.bin"), 20);
        write(new File(context.getFilesDir(), "other.bin"), 7);
        // ContextHolder hands the application context to the factory, and get returns an
        // AssetPackStorageSize, hence the cast.
        Object size = new AssetPackStorageFactory(new ContextHolder(context)).get();
        assertEquals(120, ((AssetPackStorageSize) size).getTotalSize());

        AppUpdateOptions.newBuilder(1).build();
        // The same update type that builds through newBuilder fails through this builder.
        assertThrows(IllegalStateException.class, () -> new AppUpdateOptionsBuilderImpl().setAppUpdateType(1).build());
    }
}
