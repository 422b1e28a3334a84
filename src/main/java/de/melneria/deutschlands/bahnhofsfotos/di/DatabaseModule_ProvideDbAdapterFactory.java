/*
 * Adapts DatabaseModule.provideDbAdapter to a Factory so that a component can supply DbAdapter on
 * demand. Each get resolves a Context from its provider and calls the module method again, with no
 * caching at this level.
 */
package de.melneria.deutschlands.bahnhofsfotos.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.DbAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideDbAdapterFactory implements Factory<DbAdapter> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideDbAdapterFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // A Context is fetched fresh on every call, before the module method runs.
  @Override
  public DbAdapter get() {
    return provideDbAdapter(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDbAdapterFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDbAdapterFactory(module, contextProvider);
  }

  // Throws a NullPointerException if the module method returns null, instead of injecting null.
  public static DbAdapter provideDbAdapter(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDbAdapter(context));
  }
}
