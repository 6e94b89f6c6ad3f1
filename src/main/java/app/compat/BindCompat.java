package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class BindCompat
{
   /** The API 29 bind whose callbacks run on the executor. */
   public static boolean bindService(int flags, Context context, Intent service, ServiceConnection connection, Executor executor)
   {
      return context.bindService(service, flags, executor, connection);
   }
}
