/*
 * Ignores the requested class and returns a new LoaderViewModel on each create call.
 */
package loader;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

public final class LoaderViewModelFactory implements i0_2 {
   @Override
   public final g0_2 create(Class modelClass) {
      return new LoaderViewModel();
   }
}
