/*
 * Empty entry point tied to MainActivity and installed in the activity component, which
 * ActivityHiltComponent implements.
 */
package app.boot;

import com.ixrerio.world.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MainActivityHiltComponent {
}
