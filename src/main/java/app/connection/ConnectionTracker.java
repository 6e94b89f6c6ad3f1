/*
 * Wraps Context.bindService and unbindService so that each ServiceConnection passed in is
 * remembered in a shared map between bind and unbind. bindSafely refuses packages flagged as
 * stopped and records the connection. It binds through the executor overload on Android Q and
 * later when an executor is given, and drops the record when binding fails or throws. unbindSafely
 * unbinds, then forgets the record, and swallows the exceptions the platform raises for
 * connections it does not know. Connections of type UntrackedConnection skip the map on both
 * paths, and one lazily built instance is shared by all callers.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.compat.BindCompat;
import app.service.UntrackedConnection;
import app.util.PackageWrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

// Tracks the service connections bound through this class so they can be unbound safely.
public final class ConnectionTracker
{
   /**
    * Monitor for the double-checked creation in getInstance.
    */
   public static final Object                                      lock       = new Object();
   /**
    * volatile so that a thread seeing a non-null instance also sees it fully constructed.
    */
   public static volatile ConnectionTracker                        instance;

   /**
    * Maps each tracked connection to itself, so the map acts as a concurrent set whose membership
    * putIfAbsent can test atomically.
    */
   public final ConcurrentHashMap<ServiceConnection, ServiceConnection> boundConnections = new ConcurrentHashMap();

   public static ConnectionTracker getInstance()
   {
      // The first check avoids locking once the instance exists; the second, under the lock, stops
      // two threads that both saw null from each creating an instance.
      if (instance == null)
      {
         synchronized (lock)
         {
            if (instance == null)
            {
               instance = new ConnectionTracker();
            }
         }
      }

      return instance;
   }

   public final boolean bindSafely(Context context, String callerName, Intent service, ServiceConnection connection, int flags, Executor executor)
   {
      ComponentName componentName = service.getComponent();

      if (componentName != null)
      {
         String packageName = componentName.getPackageName();
         try
         {
            // Reads the target application's flags; a missing package lands in the catch below,
            // and the bind is still attempted.
            int appFlags = PackageWrappers.of(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags;
            // Binding into a stopped package is refused up front.
            if ((appFlags & ApplicationInfo.FLAG_STOPPED) != 0)
            {
               Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
               return false;
            }
         }
         catch (PackageManager.NameNotFoundException e)
         {
            ;
         }
      }

      boolean result;

      if (!(connection instanceof UntrackedConnection))
      {
         // putIfAbsent returns null for a new entry, or returns the stored connection and leaves
         // the map unchanged when an equal key is already present.
         ServiceConnection previousEntry = this.boundConnections.putIfAbsent(connection, connection);

         // Warns only when an equal but distinct connection object is already stored; binding the
         // very same object again is silent.
         if (previousEntry != null && connection != previousEntry)
         {
            Log.w(
               "ConnectionTracker",
               String.format(
                  "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                  connection,
                  callerName,
                  service.getAction()
               )
            );
         }

         try
         {
            // The executor overload is used only from Android Q up and with a non-null executor;
            // otherwise plain bindService delivers callbacks on the main thread.
            result = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null ? context.bindService(service, connection, flags) : BindCompat.bindService(flags, context, service, connection, executor);

            if (!result)
            {
               // The two-argument remove deletes the entry only if the key still maps to this
               // connection, so a failed bind leaves no record for unbindSafely to act on.
               this.boundConnections.remove(connection, connection);
               return false;
            }
         }
         catch (Throwable e)
         {
            this.boundConnections.remove(connection, connection);
            // The record is removed before rethrowing, so an exception from binding leaves no
            // stale entry.
            throw e;
         }
      }
      else
      {
         result = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || executor == null ? context.bindService(service, connection, flags) : BindCompat.bindService(flags, context, service, connection, executor);
      }

      return result;
   }

   public final void unbindSafely(Context context, ServiceConnection connection)
   {
      // Untracked and unrecorded connections are unbound directly, and the platform's errors for
      // never-bound connections end the call quietly.
      if (connection instanceof UntrackedConnection || !this.boundConnections.containsKey(connection))
      {
         try
         {
            context.unbindService(connection);
         }
         catch (IllegalArgumentException | IllegalStateException | NoSuchElementException invalidArgument)
         {
            return;
         }
      }
      else
      {
         try
         {
            // Unbinds the stored object, which is the one that was passed to bindService.
            ServiceConnection boundConnection = this.boundConnections.get(connection);

            try
            {
               context.unbindService(boundConnection);
            }
            catch (IllegalArgumentException | IllegalStateException | NoSuchElementException invalidArgument)
            {
               ;
            }
         }
         finally
         {
            // finally drops the record even if unbinding throws something not caught above, so the
            // connection can be bound afresh.
            this.boundConnections.remove(connection);
         }
      }
   }
}
