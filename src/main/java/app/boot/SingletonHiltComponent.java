/*
 * Abstract application-wide component type joining Hilt's SingletonComponent with the application
 * entry point, NotifyEntryPoint, the FragmentGetContextFix entry point, and the builder entry
 * points for activity-retained and service components. It adds no members.
 */
package app.boot;

import app.notify.NotifyEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonHiltComponent implements AppHiltEntryPoint, NotifyEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
