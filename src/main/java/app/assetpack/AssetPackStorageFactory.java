/*
 * A Provider that builds a new AssetPackStorageSize on each get. It takes the Context from the
 * wrapped provider, which must be a ContextHolder or the cast fails.
 */
package app.assetpack;

import android.content.Context;

import inject.Provider;

public final class AssetPackStorageFactory implements Provider {
   private final Provider provider;

   public AssetPackStorageFactory(Provider provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      Context context = ((ContextHolder)this.provider).getContext();
      return new AssetPackStorageSize(context);
   }
}
