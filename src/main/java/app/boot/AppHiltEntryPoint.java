package app.boot;

import com.ixrerio.world.IxrerioApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for IxrerioApplication in the singleton component; declares no methods of its own.
 */
@OriginatingElement(
   topLevelClass = IxrerioApplication.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface AppHiltEntryPoint {
}
