/*
 * Collects network adapter classes and later creates them by reflection, wrapping each outcome as
 * a success or failure result. addNetwork must come before instantiateAll for anything to be
 * produced; the set is created on the first add, so a registry with no additions yields an absent
 * Optional.
 */
package obrenor;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

public final class CustomNetworkRegistry {
  
  @Nullable
  public Set<Class<? extends BaseCustomNetWork<?, ?>>> networkClasses;
  
  @NonNull
  public static CustomNetworkRegistry create() {
    return new CustomNetworkRegistry();
  }
  
  @MainThread
  public final void addNetwork(  @NonNull Class<? extends BaseCustomNetWork<?, ?>> networkClass) {
    Objects.requireNonNull(networkClass);
    if (this.networkClasses == null) {
      // A hash set drops duplicate classes, so each class is created at most once per pass over
      // the result.
      this.networkClasses = Sets.newHashSet();
    }
    this.networkClasses.add(networkClass);
  }
  
  @NonNull
  public final Optional<Collection<NetworkResult<BaseCustomNetWork<?, ?>>>> instantiateAll() {
    Set<Class<? extends BaseCustomNetWork<?, ?>>> set = this.networkClasses;
    // Collections2.transform returns a lazy view, so newInstance runs again on every iteration and
    // classes added later appear in later iterations.
    return CollectionUtils.isEmpty(set) ? Optional.<Collection<NetworkResult<BaseCustomNetWork<?, ?>>>>absent() : Optional.<Collection<NetworkResult<BaseCustomNetWork<?, ?>>>>of(Collections2.transform(
          set,
          networkClass -> {
              try {
                return NetworkResult.success((BaseCustomNetWork<?, ?>)networkClass.newInstance());
              } catch (Throwable throwable) {
                return NetworkResult.failure(throwable);
              }
            }));
  }
}
