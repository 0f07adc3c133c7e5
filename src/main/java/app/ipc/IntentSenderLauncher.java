/*
 * Starts an Android IntentSender for a result tagged with requestCode, using the same parameters
 * as Activity.startIntentSenderForResult; a failed send throws SendIntentException.
 */
package app.ipc;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IntentSenderLauncher {

  void launch(@NonNull IntentSender intent, int requestCode, @Nullable Intent fillInIntent,
             int flagsMask, int flagsValues, int extraFlags, @Nullable Bundle options)
          throws IntentSender.SendIntentException;
}
